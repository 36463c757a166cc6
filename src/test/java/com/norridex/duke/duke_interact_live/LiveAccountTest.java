package com.norridex.duke.duke_interact_live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.norridex.android.common.util.CacheManager;
import com.norridex.duke.Screens;
import com.norridex.duke.Session;
import com.norridex.duke.duke_common.base.LiveEntry;
import com.norridex.duke.duke_common.model.live.HongyunLiveUserBean;
import com.norridex.duke.rmtmain.ui.LoginActivity;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 2: the signed-in user's live account, as the "live" menu asks for it (LiveEntry). */
@RunWith(RobolectricTestRunner.class)
public class LiveAccountTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.store.reset();
    }

    private HongyunLiveUserBean account(String username) throws Exception {
        Session.login(backend, username);
        Activity screen = Screens.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        CacheManager.get(screen).remove("liveData");
        LiveEntry.requestLiveAccount(1, screen);
        Screens.settle(screen);
        return (HongyunLiveUserBean) CacheManager.get(screen).getAsObject("liveData");
    }

    @Test
    public void theLiveAccountOfTheSignedInUserIsKept() throws Exception {
        HongyunLiveUserBean editor = account("editor");
        assertTrue(editor.getActive().isState());
        assertEquals("rtmp://127.0.0.1/live/editor", editor.getSingle().getPush_url());
        assertEquals("5001", editor.getSingle().getComment().getContentid());

        assertFalse(account("reporter").getActive().isState());
    }
}

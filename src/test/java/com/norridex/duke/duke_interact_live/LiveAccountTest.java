/*
 * Checks that asking LiveEntry for a live's info leaves a HongyunLiveUserBean under the "liveData"
 * cache key, with push and play addresses built from the live id. setUp resets the backend store,
 * signs in as "editor", opens MenuActivity as the host screen and clears "liveData". pushAccount
 * makes the request, settles that screen and reads the cache back, so each test sees only what its
 * own request stored.
 */
package com.norridex.duke.duke_interact_live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.norridex.android.common.util.CacheManager;
import com.norridex.duke.Screens;
import com.norridex.duke.Session;
import com.norridex.duke.duke_common.base.LiveEntry;
import com.norridex.duke.duke_common.model.live.HongyunLiveUserBean;
import com.norridex.duke.rmtmain.ui.MenuActivity;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 2: a live's push and play addresses, as the live detail's push asks for them (LiveEntry). */
@RunWith(RobolectricTestRunner.class)
public class LiveAccountTest {
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        Backend backend = Backend.start();
        backend.store.reset();
        Session.login(backend, "editor");
        screen = Screens.open(new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class));
        // Clearing the key here keeps a bean cached by an earlier test from being read back, which
        // would make anUnknownLiveKeepsNoAccount pass or fail for the wrong reason.
        CacheManager.get(screen).remove("liveData");
    }

    private HongyunLiveUserBean pushAccount(String liveId) {
        LiveEntry.requestLiveInfo(liveId, 1, screen);
        // The cache is read only after the screen is settled, so the result of the request has
        // been handled before the cast and read.
        Screens.settle(screen);
        return (HongyunLiveUserBean) CacheManager.get(screen).getAsObject("liveData");
    }

    @Test
    public void aLivesAddressesBecomeASingleStreamAccount() {
        HongyunLiveUserBean account = pushAccount("l2");
        assertFalse(account.getActive().isState());
        assertEquals("rtmp://127.0.0.1/live/l2", account.getSingle().getPush_url());
        assertEquals("http://127.0.0.1/live/l2.m3u8", account.getSingle().getPlay_url());
    }

    @Test
    public void anUnknownLiveKeepsNoAccount() {
        // An id the backend does not know stores nothing, so the cast of a missing entry returns
        // null rather than failing.
        assertNull(pushAccount("nope"));
    }
}

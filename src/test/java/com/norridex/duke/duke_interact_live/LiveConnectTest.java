package com.norridex.duke.duke_interact_live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.galnefen.connectevent.sdk.CbEventIdDef;
import com.galnefen.connectevent.sdk.ShadowGalnefenConnEvtJni;
import com.galnefen.connectevent.test.http.model.LiveChannelBean;
import com.norridex.duke.Screens;
import com.norridex.duke.Session;
import com.norridex.duke.duke_interact_live.ui.LiveBuildConnectActivity;
import com.norridex.duke.duke_interact_live.ui.LiveConnectActivity4;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/** Job 1: calling the director's console of a live channel and going live when it invites. */
@RunWith(RobolectricTestRunner.class)
public class LiveConnectTest {

    @Before
    public void setUp() throws Exception {
        Backend backend = Backend.start();
        backend.store.reset();
        Session.login(backend, "editor");
        ShadowGalnefenConnEvtJni.reset();
    }

    private Activity openPreparation(String interactiveNumber) throws Exception {
        LiveChannelBean channel = new LiveChannelBean();
        channel.setInteractivenumber(interactiveNumber);
        Bundle extras = new Bundle();
        extras.putSerializable("liveChannel", channel);
        Screens.launch();
        ARouter.getInstance().build("/duke_interact_live/LiveBuildConnectActivity").with(extras).navigation();
        return Screens.next(5000);
    }

    @Test
    public void callingTheDirectorAndAcceptingItsInvitationOpensTheLive() throws Exception {
        Activity screen = openPreparation("80001");
        assertTrue(screen instanceof LiveBuildConnectActivity);
        TextView call = screen.findViewById(R.id.call_button);
        assertEquals("呼叫导播台", call.getText().toString());

        call.performClick();
        Screens.settle(screen);
        assertEquals(Collections.singletonList("80001"), ShadowGalnefenConnEvtJni.called);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_connecting).getVisibility());

        // the director's console calls back: its invitation
        ShadowGalnefenConnEvtJni.notify(CbEventIdDef.GALNEFEN_ANDROID_ON_NEWCALL,
                "{\"szCallerNum\":\"80001\",\"szCallerNickname\":\"导播台\",\"callType\":2}");
        Activity live = Screens.next(5000);
        assertTrue(live instanceof LiveConnectActivity4);
    }
}

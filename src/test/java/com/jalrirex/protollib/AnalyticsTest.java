package com.jalrirex.protollib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.jalrirex.protollib.protobuf.MobileAnalysis;
import com.jalrirex.protollib.util.MATool;
import com.norridex.duke.Screens;
import com.norridex.duke.rmtmain.ui.LoginActivity;

import backend.AnalyticsSocket;
import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Job 4: the analytics client sends the app's events to the log server (the stand-in socket). */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    private AnalyticsSocket socket;

    @Before
    public void setUp() throws Exception {
        Backend.start().store.reset();
        socket = AnalyticsSocket.start();
        socket.clear();
        // as MenuActivity.initAnalytics does with the config's log_server and log_port
        MATool.initialize(RuntimeEnvironment.getApplication(), 0, "APP", "127.0.0.1",
                AnalyticsSocket.PORT, "", "", "", 1000);
    }

    @Test
    public void leavingAScreenSendsItsPageView() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        ActivityController<LoginActivity> screen = Robolectric.buildActivity(LoginActivity.class, intent).setup();
        Screens.settle(screen.get());
        screen.pause();

        AnalyticsSocket.Event event = socket.await("action_log", 10000);
        assertNotNull("no event reached the log server", event);
        assertEquals("mobile_analysis", event.envelope.getMsgType());
        MobileAnalysis.action_log log = (MobileAnalysis.action_log) event.message;
        assertEquals("pageview", log.getAction());
        assertEquals(LoginActivity.class.getName(), log.getCtx());
    }
}

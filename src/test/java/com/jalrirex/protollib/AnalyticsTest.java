/*
 * Checks that pausing a screen makes the analytics client send a pageview event to the log socket
 * server and then handle that server's reply. setUp resets the backend store, starts and clears
 * the socket, and logs in a seeded user. The test builds the menu activity and pauses it. It then
 * waits for an action_log event, checks its envelope type, action and context, and polls the
 * Android log for the client's reply message.
 */
package com.jalrirex.protollib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.jalrirex.protollib.protobuf.MobileAnalysis;
import com.norridex.duke.Screens;
import com.norridex.duke.Session;
import com.norridex.duke.rmtmain.ui.MenuActivity;

import backend.AnalyticsSocket;
import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Job 4: the analytics client sends the app's events to the log server (the stand-in socket). */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {
    /**
     * Collects the events the client sends; cleared in setUp so that only this test's events are
     * seen.
     */
    private AnalyticsSocket socket;

    @Before
    public void setUp() throws Exception {
        Backend backend = Backend.start();
        backend.store.reset();
        socket = AnalyticsSocket.start();
        socket.clear();
        // The menu activity expects a signed-in user, so the editor's session is saved first.
        Session.login(backend, "editor");
    }

    @Test
    public void leavingAScreenSendsItsPageView() throws Exception {
        // the menu screen sets the client up with the config's log_server and log_port
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class);
        // setup creates, starts and resumes the activity; pausing it after the settle is what
        // triggers the pageview.
        ActivityController<MenuActivity> screen = Robolectric.buildActivity(MenuActivity.class, intent).setup();
        Screens.settle(screen.get());
        screen.pause();

        // Waits up to 10 s for an event whose message type is action_log.
        AnalyticsSocket.Event event = socket.await("action_log", 10000);
        assertNotNull("no event reached the log server", event);
        assertEquals("mobile_analysis", event.envelope.getMsgType());
        // The event's message is cast to the action_log type that the wanted event carries.
        MobileAnalysis.action_log log = (MobileAnalysis.action_log) event.message;
        assertEquals("pageview", log.getAction());
        assertEquals(MenuActivity.class.getName(), log.getCtx());

        // the send completes with the server's reply: the client logs its first frame at once
        long end = System.currentTimeMillis() + 2500;
        // Polls the LogUtils tag every 50 ms for up to 2.5 s until a line holding the expected
        // text appears.
        while (ShadowLog.getLogsForTag("LogUtils").stream().noneMatch(l -> l.msg.contains("angmar_common"))) {
            assertTrue("the client took no reply", System.currentTimeMillis() < end);
            Thread.sleep(50);
        }
    }
}

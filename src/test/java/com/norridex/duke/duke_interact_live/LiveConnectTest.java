package com.norridex.duke.duke_interact_live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.chanven.lib.cptr.PtrFrameLayout;
import com.evnoto.util.LogUtils;
import com.galnefen.connectevent.sdk.CbEventIdDef;
import com.galnefen.connectevent.sdk.ShadowGalnefenConnEvtJni;
import com.galnefen.connectevent.test.http.model.LiveChannelBean;
import com.norridex.duke.Screens;
import com.norridex.duke.Session;
import com.norridex.duke.duke_common.model.live.LiveCommentBean;
import com.norridex.duke.duke_interact_live.ui.LiveBuildConnectActivity;
import com.norridex.duke.duke_interact_live.ui.LiveConnectActivity4;
import com.norridex.duke.rmtmain.ui.MenuActivity;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Job 1: calling the director's console of a live channel and going live when it invites. */
@RunWith(RobolectricTestRunner.class)
public class LiveConnectTest {

    @Before
    public void setUp() throws Exception {
        // reset gives each test the same stored records, and ShadowGalnefenConnEvtJni.reset
        // empties the called and hungUp lists an earlier test left behind.
        Backend backend = Backend.start();
        backend.store.reset();
        Session.login(backend, "editor");
        ShadowGalnefenConnEvtJni.reset();
        // granted on the live screen before it opens the set-up (without them the engine hangs up),
        // and at the splash screen those the engine's init asks for
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.GET_ACCOUNTS);
    }

    /**
     * Returns the screen the route opens; the interactive number is the number the call button
     * dials.
     */
    private Activity openPreparation(String interactiveNumber) throws Exception {
        LiveChannelBean channel = new LiveChannelBean();
        channel.setInteractivenumber(interactiveNumber);
        LiveCommentBean comment = new LiveCommentBean();
        comment.setModule("live");
        comment.setContentid("L100");
        Bundle extras = new Bundle();
        extras.putSerializable("liveChannel", channel);
        extras.putSerializable("livecomment", comment);
        // the menu screen loads the common config (the comment server among it), as after login
        Screens.open(new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class));
        // Clears the activities the menu screen started, so Screens.next yields the one the route
        // starts and not one left over from the menu.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        ARouter.getInstance().build("/duke_interact_live/LiveBuildConnectActivity").with(extras).navigation();
        return Screens.next(5000);
    }

    @Test
    public void theSetUpGetsTheEnginesInitResultThroughItsCallback() throws Exception {
        openPreparation("80001");
        // A 0 in the logged callback text is what the test takes as a successful engine init.
        assertTrue(ShadowLog.getLogsForTag(LogUtils.TAG).stream()
                .anyMatch(log -> log.msg.equals("LiveSDKBizSDK.OnInitLive异步返回值:0")));
    }

    @Test
    public void callingTheDirectorAndAcceptingItsInvitationOpensTheLiveWithItsComments() throws Exception {
        Activity screen = openPreparation("80001");
        assertTrue(screen instanceof LiveBuildConnectActivity);
        TextView call = screen.findViewById(R.id.call_button);
        assertEquals("呼叫导播台", call.getText().toString());

        call.performClick();
        Screens.settle(screen);
        // Exactly one call, to the channel's interactive number.
        assertEquals(Collections.singletonList("80001"), ShadowGalnefenConnEvtJni.called);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_connecting).getVisibility());

        // the director's console calls back: its invitation
        ShadowGalnefenConnEvtJni.notify(CbEventIdDef.GALNEFEN_ANDROID_ON_NEWCALL,
                "{\"szCallerNum\":\"80001\",\"szCallerNickname\":\"导播台\",\"callType\":2}");
        // The invitation is a new-call event whose caller number matches the one dialled; the test
        // expects it to open the live screen.
        Activity live = Screens.next(5000);
        assertTrue(live instanceof LiveConnectActivity4);

        // job 2: the live's comments, from the stand-in
        live.findViewById(R.id.tv_comment).performClick();
        PopupWindow comments = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.settle(live);
        ListView list = comments.getContentView().findViewById(R.id.listview);
        assertEquals(2, list.getAdapter().getCount());
        comments.dismiss();

        // hanging up: the exit button, then confirming
        live.findViewById(R.id.backoff).performClick();
        // The exit button opens a confirmation dialog, and its OK button is what ends the call.
        ShadowDialog.getLatestDialog().findViewById(R.id.button_ok).performClick();
        Screens.settle(live);
        assertTrue(live.isFinishing());
        assertFalse(ShadowGalnefenConnEvtJni.hungUp.isEmpty());
    }

    @Test
    public void aRefusedOrEndedCallLetsTheReporterCallAgain() throws Exception {
        Activity screen = openPreparation("80001");
        TextView call = screen.findViewById(R.id.call_button);

        // the console refuses (reason 6031): the call ends and the button offers to call again
        call.performClick();
        Screens.settle(screen);
        // The disconnect event carries only a reason code; 6031 is the code this test treats as a
        // refusal by the console.
        ShadowGalnefenConnEvtJni.notify(CbEventIdDef.GALNEFEN_ANDROID_ON_DISCONNECT, "{\"reason\":6031}");
        Screens.settle(screen);
        assertEquals("直播连线被拒接了", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.layout_param).getVisibility());
        assertEquals("重新呼叫", call.getText().toString());

        // calling again, then hanging up from this screen: no "hung up by the console" message
        call.performClick();
        Screens.settle(screen);
        // The count includes the first call, so 2 means exactly one new call was made.
        assertEquals(2, ShadowGalnefenConnEvtJni.called.size());
        // Toasts are reset so that any toast counted below can only come from hanging up here.
        ShadowToast.reset();
        screen.findViewById(R.id.stop_button).performClick();
        Screens.settle(screen);
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(View.GONE, screen.findViewById(R.id.layout_connecting).getVisibility());
    }

    @Test
    public void theDirectorIsNotCalledWithoutCameraAndMicrophone() throws Exception {
        Activity screen = openPreparation("80001");
        // Permissions are denied after the screen has opened, so the check happens at the tap and
        // not when the screen starts.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        screen.findViewById(R.id.call_button).performClick();
        Screens.settle(screen);
        // The engine records a single hang-up with code 6104, the number is never dialled, and the
        // button again offers to call.
        assertEquals(Collections.singletonList(6104), ShadowGalnefenConnEvtJni.hungUp);
        assertTrue(ShadowGalnefenConnEvtJni.called.isEmpty());
        assertEquals("重新呼叫", ((TextView) screen.findViewById(R.id.call_button)).getText().toString());
    }

    @Test
    public void aLiveCommentedOnOnlyAfterTheCommentsOpenedShowsThemOnPullingDown() throws Exception {
        // The list the store returns is copied, then emptied, and refilled further down; the
        // assertions expect the backend's replies to follow these changes.
        List<JSONObject> stored = Backend.start().store.list("live_comments");
        List<JSONObject> later = new ArrayList<>(stored);
        stored.clear();
        Activity screen = openPreparation("80001");
        screen.findViewById(R.id.call_button).performClick();
        Screens.settle(screen);
        ShadowGalnefenConnEvtJni.notify(CbEventIdDef.GALNEFEN_ANDROID_ON_NEWCALL,
                "{\"szCallerNum\":\"80001\",\"szCallerNickname\":\"导播台\",\"callType\":2}");
        Activity live = Screens.next(5000);

        // no comments yet: the popup says so
        live.findViewById(R.id.tv_comment).performClick();
        View comments = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.settle(live);
        assertEquals(View.VISIBLE, comments.findViewById(R.id.no_comment).getVisibility());

        // the viewers comment; pulling the list down shows their comments
        stored.addAll(later);
        ((PtrFrameLayout) comments.findViewById(R.id.pulltorefresh)).autoRefresh();
        Screens.settle(live);
        // Two rows together with a hidden no-comment view mean the refreshed load replaced the
        // empty state.
        assertEquals(2, ((ListView) comments.findViewById(R.id.listview)).getAdapter().getCount());
        assertEquals(View.GONE, comments.findViewById(R.id.no_comment).getVisibility());
    }
}

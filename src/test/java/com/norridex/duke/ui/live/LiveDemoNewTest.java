/*
 * Reaches the live screen the way a user does: it logs in, opens the menu screen, hands
 * MenuClickHandler a live menu item, then waits for the screen that starts. What the screen offers
 * depends on the user's live account in the backend store: editor gets both the push and the
 * interactive live, reporter only the push. The interactive path signs in to the live platform on
 * the backend. The two failing tests edit the live_users or live_accounts records before login so
 * that this sign-in fails in two different ways.
 */
package com.norridex.duke.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.galnefen.connectevent.test.http.model.LiveChannelBean;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.R;
import com.norridex.duke.Screens;
import com.norridex.duke.Session;
import com.norridex.duke.duke_common.model.MenuData;
import com.norridex.duke.duke_interact_live.ui.LiveBuildConnectActivity;
import com.norridex.duke.duke_single_live.KsCameraActivity;
import com.norridex.duke.rmtmain.action.MenuClickHandler;
import com.norridex.duke.rmtmain.ui.MenuActivity;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The live screen: opened from the live menu with the user's live account, and its two lives. */
@RunWith(RobolectricTestRunner.class)
public class LiveDemoNewTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.store.reset();
        // Clearing the stored session keeps a login left over from an earlier test from deciding
        // which account the live screen uses.
        SessionStore.clearSession();
        // Both storage permissions are granted in advance, so the tests run as a user who has
        // already allowed them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Logs the user in, taps the live menu and opens the screen the app starts. */
    private Activity openLive(String username) throws Exception {
        Session.login(backend, username);
        Activity menu = Screens.open(new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class));
        // Intents the menu screen started while opening are dropped, so the next screen waited for
        // is the one started by the live item.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MenuData live = new MenuData();
        live.setMenuType("live");
        MenuClickHandler.handleMenuClick(menu, live);
        // Waits up to 5000 for that screen and returns it already opened.
        return Screens.next(5000);
    }

    @Test
    public void liveMenuOpensTheLiveScreenWithTheAccountsLives() throws Exception {
        Activity live = openLive("editor");
        assertTrue(live instanceof LiveDemoNew);
        assertEquals(View.VISIBLE, live.findViewById(R.id.tv_push).getVisibility());
        assertEquals(View.VISIBLE, live.findViewById(R.id.tv_interact).getVisibility());
        // The quit control finishes the live screen; no other screen is checked to start.
        live.findViewById(R.id.tv_quit).performClick();
        assertTrue(live.isFinishing());
    }

    @Test
    public void anAccountWithoutInteractiveLiveOffersOnlyThePushToTheCamera() throws Exception {
        Activity live = openLive("reporter");
        assertEquals(View.VISIBLE, live.findViewById(R.id.tv_push).getVisibility());
        assertEquals(View.GONE, live.findViewById(R.id.tv_interact).getVisibility());
        live.findViewById(R.id.tv_push).performClick();
        Intent camera = Screens.nextIntent(5000);
        assertEquals(KsCameraActivity.class.getName(), camera.getComponent().getClassName());
        // The stream address passed to the camera ends with the logged-in username.
        assertEquals("rtmp://127.0.0.1/live/reporter", camera.getStringExtra("url"));
    }

    @Test
    public void interactiveLiveSignsInToThePlatformAndOpensTheConnectSetUp() throws Exception {
        Activity live = openLive("editor");
        live.findViewById(R.id.tv_interact).performClick();
        Intent connect = Screens.nextIntent(5000);
        assertEquals(LiveBuildConnectActivity.class.getName(), connect.getComponent().getClassName());
        LiveChannelBean channel = (LiveChannelBean) connect.getSerializableExtra("liveChannel");
        // The connect screen receives the account's channel as a serializable extra. Exactly one
        // token in the store shows the platform sign-in ran once.
        assertEquals(1, channel.getId());
        assertEquals(1, backend.store.list("live_tokens").size());
    }

    @Test
    public void aPlatformSignInThatFailsShowsWhyAndOpensNothing() throws Exception {
        // Changing the stored password of the editor's active live user makes the platform sign-in
        // fail while the app login still succeeds.
        backend.store.find("live_users", "username", "editor").getJSONObject("active").put("password", "changed");
        Activity live = openLive("editor");
        live.findViewById(R.id.tv_interact).performClick();
        // A 2000 wait that returns null means no screen started. The toast gives the reason, and
        // no token is saved.
        assertNull(Screens.nextIntent(2000));
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(backend.store.list("live_tokens").isEmpty());
    }

    @Test
    public void aPlatformAccountWithoutEnterpriseSaysSoAndClosesTheWait() throws Exception {
        // Removing appid from the editor's live account leaves the sign-in without an enterprise.
        // The screen reports that with its own toast, and its waiting dialog must be dismissed
        // rather than left showing.
        backend.store.find("live_accounts", "username", "editor").remove("appid");
        Activity live = openLive("editor");
        live.findViewById(R.id.tv_interact).performClick();
        assertNull(Screens.nextIntent(2000));
        assertEquals("未获取到正确的账号", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}

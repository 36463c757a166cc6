/*
 * Checks the app's start under Robolectric against a local backend. Launching shows the splash
 * screen, which forwards to login when no session is stored and to the menu when one is. The tests
 * also check the request signature and auth headers the app builds, and that the session survives
 * losing the in-memory user. A start with one permission refused must open login exactly once.
 * Each test starts from a reset store and a cleared session, so no test depends on another's
 * login; most launch the app first so that ApiConfig and SessionStore are set up before they are
 * read.
 */
package com.norridex.duke;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.norridex.android.common.model.user.UserInfo;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.duke.duke_common.base.config.AppConstants;
import com.norridex.duke.rmtmain.ui.LoginActivity;
import com.norridex.duke.rmtmain.ui.MenuActivity;
import com.norridex.duke.rmtmain.ui.SplashActivity;
import com.evnoto.security.MD5Tool;

import backend.Backend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.Map;

/** The start: from the manifest through the splash screen to login or the menus. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // The store is reset and the session cleared before every test, so a login left from one
        // test cannot send the next one's splash screen to the menu.
        backend.store.reset();
        SessionStore.clearSession();
    }

    @Test
    public void nobodyLoggedInGoesFromSplashToLogin() throws Exception {
        Activity first = Screens.launch();
        assertTrue(first instanceof SplashActivity);
        // The application read its server addresses from the manifest's meta-data.
        assertEquals("http://127.0.0.1:" + Backend.PORT, ApiConfig.API_BASE_URL);
        // Screens.next waits, with a limit of 5000, for the activity the splash screen starts;
        // with no stored session that is the login screen.
        assertTrue(Screens.next(5000) instanceof LoginActivity);
    }

    @Test
    public void storedSessionGoesFromSplashToMenus() throws Exception {
        // Logging in before the launch stores a session, which the splash screen reads to choose
        // the menu over login.
        Session.login(backend, "editor");
        Screens.launch();
        // Only the started intent is checked, so the menu activity itself is never created here.
        Intent next = Screens.nextIntent(5000);
        assertEquals(MenuActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void requestsAreSignedWithTheAppSecret() throws Exception {
        Screens.launch();
        JSONObject body = ApiConfig.addTimeSignature(new JSONObject().put("id", "7"));
        long t = body.getLong("t");
        // "t" is in seconds; the tolerance of 5 allows for the clock moving between the call and
        // the check.
        assertTrue(Math.abs(t - System.currentTimeMillis() / 1000) < 5);
        String secret = AppConstants.Credentials.CREDENTIAL_SECONDARY;
        assertEquals("duke-secret", secret);
        // "v" is the MD5 of the time text followed by the secret, e.g. md5("100" + secret) for t =
        // 100. The body signature is "__=" and the MD5 of the whole JSON text plus the same
        // secret, so it covers id, t and v together.
        assertEquals(MD5Tool.md5(t + secret), body.getString("v"));
        assertEquals("__=" + MD5Tool.md5(body.toString() + secret), ApiConfig.signJsonBody(body));
    }

    @Test
    public void headersCarryTheSessionOnlyWhileLoggedIn() throws Exception {
        Screens.launch();
        Map<String, String> loggedOut = ApiConfig.buildHeadersWithAuth();
        // Logged out, the auth header is still present but empty, not missing.
        assertEquals("", loggedOut.get("X-Authentication"));
        assertEquals("com.norridex.duke", loggedOut.get("X-Package"));
        UserInfo user = Session.login(backend, "editor");
        assertEquals(user.getAuth(), ApiConfig.buildHeadersWithAuth().get("X-Authentication"));
    }

    @Test
    public void theSessionOutlivesTheProcessUntilCleared() throws Exception {
        Screens.launch();
        UserInfo user = Session.login(backend, "reporter");
        SessionStore.savePassword("reporter123");
        // Dropping the in-memory user makes getAuth read the persisted session, as a new process
        // would.
        SessionStore.currentUser = null;
        assertEquals(user.getAuth(), SessionStore.getAuth());
        assertEquals("reporter123", SessionStore.loadPassword());
        // Clearing the session removes the saved password too; loadPassword then gives an empty
        // string rather than null.
        SessionStore.clearSession();
        assertFalse(SessionStore.isLoggedIn());
        assertEquals("", SessionStore.loadPassword());
    }

    @Test
    public void aStartWithOnePermissionRefusedOpensLoginOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // setup() runs create, start and resume, so the splash screen has made its permission
        // request by the time it is read.
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        // Every requested permission except the first is granted; the results array starts all
        // zero, which is PERMISSION_GRANTED, and only index 0 is set to denied.
        String[] allowed = Arrays.copyOfRange(asked.requestedPermissions, 1, asked.requestedPermissions.length);
        shadowOf(app).grantPermissions(allowed);
        int[] results = new int[asked.requestedPermissions.length];
        results[0] = PackageManager.PERMISSION_DENIED;
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);

        // The real sleep lets any timed hand-off of the splash screen come due before the main
        // looper runs, so every start caused by the refusal or the timer is collected.
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idle();
        int logins = 0;
        // getNextStartedActivity pops one started intent per call until none is left; intents
        // without a component are skipped, and only starts of LoginActivity are counted.
        for (Intent next = shadowOf(app).getNextStartedActivity(); next != null; next = shadowOf(app).getNextStartedActivity()) {
            if (next.getComponent() != null && LoginActivity.class.getName().equals(next.getComponent().getClassName())) {
                logins++;
            }
        }
        assertEquals(1, logins);
    }
}

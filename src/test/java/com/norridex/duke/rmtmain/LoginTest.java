/*
 * Robolectric tests that sign in through LoginActivity and check what each outcome leaves behind.
 * Before each test the shared Backend is started and its store reset. The submit helper then fills
 * the account and password fields and taps the submit view. Each test checks the started screen,
 * the latest toast, SessionStore's user and saved password, and the JPush alias. A first login is
 * followed through UserAgreementActivity, whose 同意 tap both opens the menus and writes a read flag
 * into the server's store.
 */
package com.norridex.duke.rmtmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import cn.jpush.android.api.JPushInterface;

import com.norridex.android.common.model.user.UserInfo;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.Screens;
import com.norridex.duke.rmtmain.ui.LoginActivity;
import com.norridex.duke.rmtmain.ui.MenuActivity;
import com.norridex.duke.rmtmain.ui.UserAgreementActivity;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Logging in on LoginActivity against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Kept so tests can read the server's store directly, as the agreement test does for the
     * reporter's read flag.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Resetting first keeps one test's store changes from reaching the next, such as the
        // reporter's read flag set by agreeing.
        backend.store.reset();
    }

    /**
     * Opens a new LoginActivity on every call, so the four submits in
     * refusedOrEmptyLoginsStayOnTheScreen each start from their own screen. It returns the
     * activity so a caller can check whether it is finishing.
     */
    private Activity submit(String user, String password) throws Exception {
        Activity login = Screens.open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class));
        ((EditText) login.findViewById(R.id.login_account_et)).setText(user);
        ((EditText) login.findViewById(R.id.login_pwd_et)).setText(password);
        // Ui.tap settles the activity after the click, so the login request has been answered
        // before the caller asserts.
        Ui.tap(login, R.id.login_submit_tv);
        return login;
    }

    @Test
    public void rightPasswordOpensTheMenus() throws Exception {
        Activity login = submit("editor", "editor123");
        assertEquals(MenuActivity.class.getName(), Screens.nextIntent(5000).getComponent().getClassName());
        assertTrue(login.isFinishing());
        UserInfo user = SessionStore.getCurrentUser();
        assertEquals("编辑张三", user.getReal_name());
        assertFalse(user.getAuth().isEmpty());
        // The password is expected to be stored locally after a successful login, not only the
        // user.
        assertEquals("editor123", SessionStore.loadPassword());
        // The push alias becomes the username on login; logging out sets it to "logout" instead.
        assertEquals("editor", JPushInterface.getAlias());
    }

    @Test
    public void refusedOrEmptyLoginsStayOnTheScreen() throws Exception {
        submit("editor", "wrong");
        // A wrong password and an unknown user give the same message.
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        submit("nobody", "editor123");
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        submit("", "editor123");
        // Empty fields get their own messages, one for the account and one for the password.
        assertEquals("请先输入用户名", ShadowToast.getTextOfLatestToast());
        submit("editor", "");
        assertEquals("请先输入密码", ShadowToast.getTextOfLatestToast());
        // None of the four attempts may have started another screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(SessionStore.isLoggedIn());
    }

    @Test
    public void firstLoginAsksForTheAgreementFirst() throws Exception {
        submit("reporter", "reporter123");
        Activity agreement = Screens.open(Screens.nextIntent(5000));
        assertTrue(agreement instanceof UserAgreementActivity);
        String page = shadowOf((android.webkit.WebView) agreement.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("采编规范"));
        // The session is not kept until the agreement is accepted.
        assertFalse(SessionStore.isLoggedIn());

        Ui.tap(agreement, "同意");
        assertEquals(MenuActivity.class.getName(), Screens.nextIntent(5000).getComponent().getClassName());
        // Agreeing is recorded on the server, as the user's read field set to "1".
        assertEquals("1", backend.store.find("users", "username", "reporter").getString("read"));
        assertEquals("reporter", SessionStore.getCurrentUser().getUsername());
    }

}

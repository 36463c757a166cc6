/*
 * Exercises changing a password and recovering a forgotten one against the backend store's users,
 * captchas and sms_codes rows. setUp only resets the store; tests that need a session sign in as
 * "reporter" themselves. type fills fields, and click settles the screen after each tap, so toasts
 * and store changes have landed before the asserts. storedPassword reads the users row directly,
 * so every refusal is also checked to leave "reporter123" unchanged.
 */
package com.norridex.duke.duke_usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.evnoto.util.PhoneUtil;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.Screens;
import com.norridex.duke.Session;
import com.norridex.duke.rmtmain.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** Changing the password (old one checked by the stand-in) and recovering it by captcha and SMS. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.store.reset();
    }

    private String storedPassword(String username) {
        return backend.store.find("users", "username", username).getString("password");
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Settling after each tap lets the request it starts be answered and handled before the
        // caller reads toasts or the store.
        Screens.settle(screen);
    }

    @Test
    public void changingThePasswordNeedsTheRightOldOneAndSignsOut() throws Exception {
        Session.login(backend, "reporter");
        // The change screen is reached as a user reaches it, from the user centre fragment hosted
        // by UserCenterTest.openUserCentre.
        UserCenterTest.openUserCentre().getView().findViewById(R.id.changePassword).performClick();
        Activity screen = Screens.next(3000);

        type(screen, R.id.old_pwd_et, "guess");
        type(screen, R.id.new_pwd_et, "newpass1");
        type(screen, R.id.new_repwd_et, "newpass1");
        click(screen, R.id.submit_tv);
        assertEquals("旧密码错误", ShadowToast.getTextOfLatestToast());
        // The wrong old password is turned down by the backend and the stored password stays
        // "reporter123".
        assertEquals("reporter123", storedPassword("reporter"));

        // Only the old password is retyped; both new fields still hold "newpass1" from the first
        // attempt.
        type(screen, R.id.old_pwd_et, "reporter123");
        click(screen, R.id.submit_tv);
        assertEquals("newpass1", storedPassword("reporter"));
        // A successful change both clears the session and opens LoginActivity.
        assertFalse(SessionStore.isLoggedIn());
        assertEquals(LoginActivity.class, Screens.next(3000).getClass());
    }

    @Test
    public void mismatchedNewPasswordsAreRefusedByTheApp() throws Exception {
        Session.login(backend, "reporter");
        ARouter.getInstance().build("/duke_usercenter/UserModifyPwdActivity").navigation();
        Activity change = Screens.next(3000);
        type(change, R.id.old_pwd_et, "reporter123");
        type(change, R.id.new_pwd_et, "newpass1");
        type(change, R.id.new_repwd_et, "newpass2");
        click(change, R.id.submit_tv);
        // The two new passwords differ, so the app refuses them itself; the stored password,
        // checked at the end, is unchanged after both screens.
        assertEquals("两次密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());

        ARouter.getInstance().build("/duke_usercenter/FindPwdActivity").navigation();
        Activity recover = Screens.next(3000);
        type(recover, R.id.et_account, "reporter");
        type(recover, R.id.et_new_pwd, "newpass1");
        type(recover, R.id.et_new_repwd, "newpass2");
        click(recover, R.id.submit_tv);
        assertEquals("两次密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("reporter123", storedPassword("reporter"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheCaptchaAndTheSmsCode() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("userName", "reporter");
        ARouter.getInstance().build("/duke_usercenter/FindPwdActivity").with(extras).navigation();
        Activity screen = Screens.next(3000);
        // The captcha row is keyed by the device id from PhoneUtil.getDeviceId, and it exists
        // because opening the screen fetched the captcha image; its code is read back from the
        // store below.
        JSONObject captcha = backend.store.find("captchas", "mac", PhoneUtil.getDeviceId(screen));
        assertNotNull("the captcha image was fetched", captcha);

        // A wrong captcha is refused before any SMS is sent, so no sms_codes row is needed yet.
        type(screen, R.id.et_yzm, "wrong");
        type(screen, R.id.et_phone_number, "13800000002");
        click(screen, R.id.tv_identify_code);
        assertEquals("图形验证码错误", ShadowToast.getTextOfLatestToast());

        type(screen, R.id.et_yzm, captcha.getString("code"));
        click(screen, R.id.tv_identify_code);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // The SMS code is read from the row stored for the mobile number typed above.
        String sms = backend.store.find("sms_codes", "mobile", "13800000002").getString("code");

        type(screen, R.id.et_new_pwd, "newpass1");
        type(screen, R.id.et_new_repwd, "newpass1");
        type(screen, R.id.et_identify_code, sms);
        click(screen, R.id.submit_tv);
        // No account was typed on this screen; the "userName" extra passed when routing names the
        // account whose password changes.
        assertEquals("newpass1", storedPassword("reporter"));
        assertEquals(LoginActivity.class, Screens.next(3000).getClass());
    }
}

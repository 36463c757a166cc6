/*
 * Robolectric tests of the personal centre tab in the menus. Each test resets the backend store
 * and signs a user in through Session.login, then opens the menus with MenuTest.openMenus. It
 * checks the user details, the channel dialog, the scanner route, logging out, the server-side
 * check before a password change, the new-version offer and the about page. Some tests change
 * store records before login so the menus read the changed data when they open.
 */
package com.norridex.duke.rmtmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.norridex.android.common.model.user.UserInfo;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.Screens;
import com.norridex.duke.Session;
import com.norridex.duke.rmtmain.ui.LoginActivity;
import com.norridex.duke.rmtmain.ui.QrScanActivity;
import com.norridex.duke.rmtmain.ui.UserAgreementActivity;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

/** The personal centre tab: the user's details, its items, the version check and logging out. */
@RunWith(RobolectricTestRunner.class)
public class PersonalCenterTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // The store reset comes before any record edits, so the edits in a test are not lost to
        // it.
        backend = Backend.start();
        backend.store.reset();
    }

    @Test
    public void showsTheUserChannelsAndScanner() throws Exception {
        // Signs in without the login screen, so openMenus starts with a user already set.
        Session.login(backend, "auditor");
        Activity menu = MenuTest.openMenus();
        View screen = menu.getWindow().getDecorView();
        assertNotNull(Ui.text(screen, "审核王五"));
        assertNotNull(Ui.text(screen, "编辑部"));

        Ui.tap(menu, R.id.rl_channel);
        // Tapping rl_channel shows the channels in a dialog, so they are looked up in the latest
        // dialog and not in the menu window.
        View channels = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(Ui.text(channels, "社会"));
        assertNotNull(Ui.text(channels, "民生"));

        Ui.tap(menu, "扫一扫");
        assertEquals(QrScanActivity.class.getName(), Screens.nextIntent(5000).getComponent().getClassName());
    }

    @Test
    public void logoutEndsTheSessionAndReturnsToLogin() throws Exception {
        UserInfo user = Session.login(backend, "auditor");
        Activity menu = MenuTest.openMenus();
        Ui.tap(menu, "退出登录");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.settle(menu);

        assertEquals(LoginActivity.class.getName(), Screens.nextIntent(5000).getComponent().getClassName());
        assertTrue(menu.isFinishing());
        assertFalse(SessionStore.isLoggedIn());
        assertEquals("logout", JPushInterface.getAlias());
        // After logout the old auth token must be refused: the config request answers with result
        // 1005.
        try (InputStream reply = new URL("http://127.0.0.1:18080/api/common/config?auth=" + user.getAuth()).openStream()) {
            assertTrue(new Scanner(reply, "UTF-8").useDelimiter("\\A").next().contains("\"result\":1005"));
        }
    }

    @Test
    public void changingThePasswordIsCheckedWithTheServerFirst() throws Exception {
        // Disabling the changePassword operation before login makes the app's server check refuse
        // the change with a toast.
        backend.store.find("operations", "handle_name", "changePassword").put("enabled", false);
        Session.login(backend, "auditor");
        Activity menu = MenuTest.openMenus();
        Ui.tap(menu, "修改密码");
        assertEquals("当前账号不能修改密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aNewerVersionIsOffered() throws Exception {
        JSONObject newer = new JSONObject();
        newer.put("package", "com.norridex.duke");
        newer.put("version", "4.1.0");
        newer.put("version_code", 25);
        newer.put("description", "修复已知问题");
        // The version record is added before login so the menus can offer it, with its version
        // name and description, when they open.
        backend.store.add("versions", newer);
        Session.login(backend, "auditor");
        MenuTest.openMenus();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertNotNull(Ui.text(offer.getWindow().getDecorView(), "发现新版本 v4.1.0"));
        assertNotNull(Ui.text(offer.getWindow().getDecorView(), "修复已知问题"));
    }

    @Test
    public void aboutShowsTheAgreementFromTheSystemInfo() throws Exception {
        Intent about = new Intent(RuntimeEnvironment.getApplication(), UserAgreementActivity.class)
                .putExtra("comfrom", "about").putExtra("title", "用户协议");
        Activity agreement = Screens.open(about);
        String page = shadowOf((WebView) agreement.findViewById(R.id.wv)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("采编规范"));
        assertEquals(View.GONE, agreement.findViewById(R.id.tv_title_right).getVisibility());
    }
}

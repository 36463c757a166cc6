/*
 * Robolectric tests of MenuActivity for the auditor role: its menus as pager tabs, the items each
 * tab lists, and the add button's visibility. They also cover an ended session that leads back to
 * login, a config missing some keys, a permission removed from the role, and a tab bar built
 * without text colours. Most tests reset the Backend store, change stored records before login
 * where needed, log in the auditor and open the menu screen with an explicit intent.
 */
package com.norridex.duke.rmtmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.norridex.android.common.model.user.UserInfo;
import com.norridex.android.common.util.CacheManager;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.Screens;
import com.norridex.duke.Session;
import com.norridex.duke.duke_common.base.ui.view.navigation.BottomNavigationGroup;
import com.norridex.duke.rmtmain.ui.LoginActivity;
import com.norridex.duke.rmtmain.ui.MenuActivity;
import com.norridex.duke.rmtmain.ui.WebViewActivity;
import com.norridex.duke.rmtmain.ui.fragment.ContentManagmentFragment;
import com.norridex.duke.rmtmain.ui.fragment.DataAnalysisFragment;
import com.norridex.duke.rmtmain.ui.fragment.PersonalCenterFragment;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** MenuActivity: the user's menus as tabs, each listing its items. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.store.reset();
    }

    static Activity openMenus() throws Exception {
        // Opens MenuActivity by class through an explicit intent and returns the started activity.
        return Screens.open(new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class));
    }

    @Test
    public void theUsersMenusAreTheTabsAndTheirItemsOpenTheirScreens() throws Exception {
        Session.login(backend, "auditor");
        Activity menu = openMenus();
        ViewPager pager = menu.findViewById(R.id.view_pager);
        // The auditor has three tabs, in the order content, data analysis and personal centre.
        assertEquals(3, pager.getAdapter().getCount());
        assertTrue(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(0) instanceof ContentManagmentFragment);
        assertTrue(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(1) instanceof DataAnalysisFragment);
        assertTrue(((android.support.v4.app.FragmentPagerAdapter) pager.getAdapter()).getItem(2) instanceof PersonalCenterFragment);
        View screen = menu.getWindow().getDecorView();
        for (String shown : new String[]{"数据分析", "个人中心", "内容审核", "素材审核", "数据统计", "通知公告", "关于我们"}) {
            // The shown text is the assertion message, so a failure names the missing entry.
            assertNotNull(shown, Ui.text(screen, shown));
        }
        // The auditor's role sees neither the planning tab nor the reporters' items.
        assertNull(Ui.text(screen, "指挥调度"));
        assertNull(Ui.text(screen, "我的稿酬"));

        Ui.tap(menu, "使用帮助");
        // Captures the next started intent instead of an activity, so the web screen is never
        // created and the test only checks where the tap leads.
        Intent help = Screens.nextIntent(5000);
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/page/help", help.getStringExtra("url"));
    }

    @Test
    public void theAddButtonShowsOnlyOnThePlanningAndContentTabs() throws Exception {
        Session.login(backend, "auditor");
        Activity menu = openMenus();
        ViewPager pager = menu.findViewById(R.id.view_pager);
        View add = menu.findViewById(R.id.iv_add_article);
        // Index 1 is moved to first so that returning to index 0 shows that the button comes back,
        // not only that it starts visible.
        pager.setCurrentItem(1);
        assertEquals(View.GONE, add.getVisibility());
        pager.setCurrentItem(0);
        assertEquals(View.VISIBLE, add.getVisibility());
        pager.setCurrentItem(2);
        assertEquals(View.GONE, add.getVisibility());
    }

    @Test
    public void anEndedSessionSendsTheUserBackToLogin() throws Exception {
        UserInfo user = Session.login(backend, "auditor");
        backend.closeSession(user.getAuth());
        Activity menu = openMenus();
        // The refusal shows the retry text; a retry, made while the screen listens, asks to log in again.
        Ui.tap(menu, "请检查网络后重试\n点击重试");
        // The dialog only appears when the retry is made while the screen is listening for the
        // refusal.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());

        // The negative button leads to the login screen; it clears the stored login and sets the
        // push alias to "logout".
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(LoginActivity.class.getName(), Screens.nextIntent(5000).getComponent().getClassName());
        assertFalse(SessionStore.isLoggedIn());
        assertEquals("logout", JPushInterface.getAlias());
    }

    @Test
    public void aConfigWithoutTheLogPortOrImageCountIsStillTaken() throws Exception {
        JSONObject config = backend.store.list("config").get(0);
        // The keys are removed from the stored config record before login, so the app receives a
        // config without them.
        config.remove("log_port");
        config.remove("article_img_num");
        Session.login(backend, "auditor");
        Activity menu = openMenus();
        // The config is still cached under common_config even without the two keys.
        assertNotNull(CacheManager.getInstance(menu).getAsObject("common_config"));
    }

    @Test
    public void anItemWhosePermissionTheConfigLeavesOutIsRefused() throws Exception {
        // Removing article_audit from the auditor's stored permissions before login makes that
        // item refused, with a toast, when tapped.
        backend.store.find("roles", "role", "auditor").getJSONObject("permissions").remove("article_audit");
        Session.login(backend, "auditor");
        Activity menu = openMenus();
        Ui.tap(menu, "同行评议");
        assertEquals("无操作权限", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTabBarBuiltWithoutTextColoursStillGetsItsTabs() {
        BottomNavigationGroup bar = new BottomNavigationGroup(RuntimeEnvironment.getApplication());
        new BottomNavigationGroup.Builder().addTab("数据分析", new ColorDrawable(Color.RED)).build(bar);
        // The builder gets only a title and a drawable, with no text colours, and still adds one
        // tab view.
        assertEquals(1, bar.getChildCount());
    }
}

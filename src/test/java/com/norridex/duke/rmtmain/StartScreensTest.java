/*
 * Drives the main app's start screens under Robolectric against a local Backend, and checks both
 * what the user sees and what ends up stored. The backend's store is reset before each test. Login
 * tests read the server popup through the shadow application and check the choice with
 * ApiConfig.loadServerBean. QR tests log a user in with Session before scanning, then read the
 * qrcodes record by its authorization value. Web-page tests pass MenuData to MenuClickHandler and
 * open the intent it starts. Push tests hand a JPush message intent to MyReceiver and open the
 * intent saved in the resulting notification.
 */
package com.norridex.duke.rmtmain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSONObject;
import com.norridex.duke.Screens;
import com.norridex.duke.Session;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.duke.duke_common.model.MenuData;
import com.norridex.duke.duke_common.model.ServerBean;
import com.norridex.duke.rmtmain.action.MenuClickHandler;
import com.norridex.duke.rmtmain.push.MyReceiver;
import com.norridex.duke.rmtmain.push.PushDetailActivity;
import com.norridex.duke.rmtmain.ui.LoginActivity;
import com.norridex.duke.rmtmain.ui.QrLoginActivity;
import com.norridex.duke.rmtmain.ui.QrScanActivity;

import backend.AnalyticsSocket;
import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashSet;
import java.util.Set;

/** The other screens the start opens: server selection, QR login, web pages and push messages. */
@RunWith(RobolectricTestRunner.class)
public class StartScreensTest {
    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // The store is reset after start() so every test begins from the same contents, whatever
        // an earlier test changed; aSingleServerIsTakenWithoutAsking, for one, deletes a server
        // from it.
        backend = Backend.start();
        backend.store.reset();
        // Used both to build intents and, through shadowOf(app), to read the latest popup and the
        // next started activity.
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void withNoServerChosenLoginOffersTheServerList() throws Exception {
        // Nothing calls ApiConfig.saveServerBean before this open, so the login is expected to
        // show the server popup straight away.
        Screens.open(new Intent(app, LoginActivity.class));
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView servers = popup.getContentView().findViewById(R.id.listview_server);
        // The backend's server list holds two entries; the next test removes one of them to reach
        // the single-server branch.
        assertEquals(2, servers.getAdapter().getCount());

        // Position 1 selects the second entry. The popup's label changes before OK is pressed, and
        // the stored server is checked only after tv_ok is clicked.
        servers.performItemClick(null, 1, 1);
        assertNotNull(Ui.text(popup.getContentView(), "当前服务器：备用服务器"));
        popup.getContentView().findViewById(R.id.tv_ok).performClick();
        assertEquals("备用服务器", ApiConfig.loadServerBean().getName());
        assertTrue(!popup.isShowing());
    }

    @Test
    public void aSingleServerIsTakenWithoutAsking() throws Exception {
        // Removing index 1 leaves one server, so the login takes it without building a popup. That
        // is why getLatestPopupWindow is null, rather than returning a hidden popup.
        backend.store.list("servers").remove(1);
        Screens.open(new Intent(app, LoginActivity.class));
        assertEquals("本地服务器", ApiConfig.loadServerBean().getName());
        assertNull(shadowOf(app).getLatestPopupWindow());
    }

    @Test
    public void aScannedCodeLogsTheWebPageIn() throws Exception {
        // The user logged in here is the one the confirmation writes onto the QR record, asserted
        // below as "editor".
        Session.login(backend, "editor");
        QrScanActivity scan = (QrScanActivity) Screens.open(new Intent(app, QrScanActivity.class));
        // The scanned URL is the local backend's qrLogin path. After the scan, the record for
        // qr-7f3a9c reads "scanned" and a QrLoginActivity is started, which the test opens from
        // the next intent.
        scan.onScanQRCodeSuccess("http://127.0.0.1:18080/api/user/qrLogin");
        Activity confirm = Screens.open(Screens.nextIntent(5000));
        assertTrue(confirm instanceof QrLoginActivity);
        assertEquals("scanned", backend.store.find("qrcodes", "authorization", "qr-7f3a9c").getString("status"));

        // Confirming moves the record from "scanned" to "confirmed" and stores the logged-in
        // username; the screen then finishes itself after its toast.
        Ui.tap(confirm, R.id.tv_login_confirm);
        assertEquals("授权成功", ShadowToast.getTextOfLatestToast());
        assertTrue(confirm.isFinishing());
        JSONObject qr = backend.store.find("qrcodes", "authorization", "qr-7f3a9c");
        assertEquals("confirmed", qr.getString("status"));
        assertEquals("editor", qr.getString("username"));
    }

    @Test
    public void anUnknownCodeIsRefusedAndScanningGoesOn() throws Exception {
        Session.login(backend, "editor");
        QrScanActivity scan = (QrScanActivity) Screens.open(new Intent(app, QrScanActivity.class));
        // A URL outside the qrLogin path is refused. Settling lets the asynchronous handling post
        // its toast before the assertions run.
        scan.onScanQRCodeSuccess("http://127.0.0.1:18080/elsewhere");
        Screens.settle(scan);
        assertEquals("二维码已失效，请刷新后重新扫描", ShadowToast.getTextOfLatestToast());
        // A null next started activity shows that no confirmation screen was queued, so the
        // scanner stays where it is.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void webPagesOpenFromTheirMenusWithTheirBackButtons() throws Exception {
        MenuData hot = new MenuData();
        hot.setMenuType("hotsPot");
        hot.setUrl("http://127.0.0.1:18080/page/hotspot");
        MenuData help = new MenuData();
        help.setMenuType("useHelp");
        help.setUrl("http://127.0.0.1:18080/page/help");
        // Both menu types go through the same handler. For each one, the loop checks the page
        // title, the URL loaded into the WebView and the left image's visibility.
        for (MenuData item : new MenuData[]{hot, help}) {
            MenuClickHandler.handleMenuClick(app, item);
            Activity page = Screens.open(Screens.nextIntent(5000));
            assertNotNull(Ui.text(page.getWindow().getDecorView(), item == hot ? "热点" : "使用帮助"));
            assertEquals(item.getUrl(), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
            // Hot spots have only a close button; help pages go back through their history.
            int closeOnly = item == hot ? View.VISIBLE : View.GONE;
            assertEquals(closeOnly, page.findViewById(R.id.title_left_img1).getVisibility());
        }
    }

    @Test
    public void aPushedMessageIsNotifiedAndOpensItsDetail() throws Exception {
        Intent pushed = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_TITLE, "选题通知")
                .putExtra(JPushInterface.EXTRA_MESSAGE, "今晚八点开会");
        // Calling onReceive directly leaves the JPush SDK out. The receiver posts a notification
        // whose content intent carries the title and the message.
        new MyReceiver().onReceive(app, pushed);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // The intent saved in the notification's PendingIntent is the one a tap on the
        // notification would start.
        Intent open = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();

        Activity detail = Screens.open(open);
        assertTrue(detail instanceof PushDetailActivity);
        assertNotNull(Ui.text(detail.getWindow().getDecorView(), "标题 : 选题通知"));
        assertNotNull(Ui.text(detail.getWindow().getDecorView(), "内容：今晚八点开会"));
    }

    @Test
    public void aPushedDetailTurnedAroundStaysWithoutOpeningTheMenu() throws Exception {
        Session.login(backend, "reporter");
        // The page analytics the menu screen starts (MenuActivity.initAnalytics), which pausing a page logs to.
        AnalyticsSocket.start();
        com.jalrirex.protollib.util.MATool.initialize(app, 0, "YOUR_APP_KEY", "127.0.0.1",
                AnalyticsSocket.PORT, "", "", "YOUR_MTA_APP_KEY", 1000);
        new MyReceiver().onReceive(app, new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                .putExtra(JPushInterface.EXTRA_TITLE, "选题通知")
                .putExtra(JPushInterface.EXTRA_MESSAGE, "今晚八点开会"));
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent open = shadowOf(shadowOf(notifications).getAllNotifications().get(0).contentIntent).getSavedIntent();
        // setup() takes the activity through create, start and resume. recreate() then destroys
        // and rebuilds it the way a rotation does, which is the turn-around this test covers.
        org.robolectric.android.controller.ActivityController<PushDetailActivity> detail =
                org.robolectric.Robolectric.buildActivity(PushDetailActivity.class, open).setup();
        detail.recreate();
        Screens.settle(detail.get());
        // The rebuilt detail starts no other activity and still shows the message from the same
        // intent.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNotNull(Ui.text(detail.get().getWindow().getDecorView(), "内容：今晚八点开会"));
    }

    @Test
    public void theChosenServerCanBeChangedFromTheLogin() throws Exception {
        ServerBean chosen = new ServerBean();
        chosen.setName("本地服务器");
        chosen.setHost("http://127.0.0.1:18080");
        // Saving a server first takes the login past the automatic popup, so the list can then be
        // reached only through server_select.
        ApiConfig.saveServerBean(chosen);
        Activity login = Screens.open(new Intent(app, LoginActivity.class));
        assertNull(shadowOf(app).getLatestPopupWindow());

        Ui.tap(login, R.id.server_select);
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertNotNull(Ui.text(popup.getContentView(), "当前服务器：本地服务器"));
        ((ListView) popup.getContentView().findViewById(R.id.listview_server)).performItemClick(null, 1, 1);
        popup.getContentView().findViewById(R.id.tv_ok).performClick();
        assertEquals("备用服务器", ApiConfig.loadServerBean().getName());
    }

    @Test
    public void eachPushedMessageKeepsItsOwnNotification() throws Exception {
        // The two messages share a title but differ in content, so only the content can tell their
        // notifications apart.
        for (String message : new String[]{"今晚八点开会", "明早九点交稿"}) {
            new MyReceiver().onReceive(app, new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED)
                    .putExtra(JPushInterface.EXTRA_TITLE, "选题通知")
                    .putExtra(JPushInterface.EXTRA_MESSAGE, message));
        }
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Set<String> shown = new HashSet<>();
        for (Notification notification : shadowOf(notifications).getAllNotifications()) {
            // Collecting the content extras into a set counts the distinct intents. If the second
            // notification replaced the first, or both saved intents carried the same message, the
            // set would hold 1 entry instead of 2.
            shown.add(shadowOf(notification.contentIntent).getSavedIntent().getStringExtra("content"));
        }
        assertEquals(2, shown.size());
        assertTrue(shown.contains("今晚八点开会") && shown.contains("明早九点交稿"));
    }
}

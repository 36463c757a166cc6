/*
 * Tests the emergency broadcast screens, opened by ARouter routes, signed in as "editor" against a
 * reset store holding two broadcasts. The helpers find views by id or exact text. laidOut gives
 * dialog and popup views a 1080×1920 layout, and chooseInDialog picks a row and confirms. Each
 * test drives the list, detail, edit or add screen and then checks the RecyclerView rows, the
 * detail's buttons and the emergencies rows. Results of finished screens are handed back with
 * receiveResult.
 */
package com.norridex.duke.emergency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.norridex.duke.Screens;
import com.norridex.duke.Session;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.view.SelectVideoImageView1;
import com.norridex.duke.emergency.module.EmergencyBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import backend.Backend;

/** Emergency broadcasts: the list by app, the detail's publish switch and delete, adding one. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.store.reset();
        Session.login(backend, "editor");
        // as the review list request leaves them for an editor
        CommonApplication.permissionList = Arrays.asList("app:emerbcst:update", "app:emerbcst:openOrClose");
    }

    private static Activity open(String path, Bundle extras) throws Exception {
        ARouter.getInstance().build(path).with(extras).navigation();
        return Screens.next(3000);
    }

    private static Activity openDetail(String id) throws Exception {
        // The bean carries only the id; the detail shows the title, app and device group loaded
        // for that id, as the edit test's prefilled title confirms.
        EmergencyBean bean = new EmergencyBean();
        bean.setId(id);
        Bundle extras = new Bundle();
        extras.putSerializable("data", bean);
        return open("/duke_emergency/EmergencyDetailActivity", extras);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /**
     * Depth-first search for the first TextView whose text equals the given string exactly; unlike
     * OrderScreens.find it ignores visibility. It returns null when nothing matches.
     */
    private static View viewWithText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lays out a dialog's or popup's views (the host lays out only the activity's window). */
    private static View laidOut(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root;
    }

    /** Taps the row showing the text in the latest dialog, then its "确定". */
    private static void chooseInDialog(Activity screen, String row) {
        View dialog = laidOut(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        ((View) viewWithText(dialog, row).getParent()).performClick();
        // Settling between the row tap and the confirm lets the row's selection be handled before
        // "确定" reads it.
        Screens.settle(screen);
        viewWithText(dialog, "确定").performClick();
        Screens.settle(screen);
    }

    @Test
    public void theListShowsTheNewestFirstAndFiltersByApp() throws Exception {
        Activity list = open("/duke_emergency/EmergencyListActivity", null);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.listview);
        // With two broadcasts stored, the newest, "道路施工提示", comes first and shows as closed.
        assertEquals(2, rows.getChildCount());
        assertEquals("道路施工提示", text(rows.getChildAt(0), R.id.tv_title));
        assertEquals("已关闭", text(rows.getChildAt(0), R.id.tv_state));

        list.findViewById(R.id.btn_filter).performClick();
        View popup = laidOut(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView());
        ((View) viewWithText(popup, "城市大屏").getParent()).performClick();
        Screens.settle(list);
        assertEquals(1, rows.getChildCount());
        assertEquals("暴雨红色预警", text(rows.getChildAt(0), R.id.tv_title));
    }

    @Test
    public void theDetailsSwitchPublishesAClosedBroadcast() throws Exception {
        Activity list = open("/duke_emergency/EmergencyListActivity", null);
        ((RecyclerView) list.findViewById(R.id.listview)).getChildAt(0).performClick();
        Activity detail = Screens.next(3000);
        assertEquals("应用：社区广播", text(detail, R.id.tv_app_name));
        assertEquals("插入到设备组：东区广播", text(detail, R.id.tv_organization));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_layout).getVisibility());

        detail.findViewById(R.id.right_layout).performClick();
        viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        Screens.settle(detail);
        // Confirming the switch sets broadcast 2's status to "1", hides the buttons and sets
        // RESULT_OK for the screen that opened the detail.
        assertEquals("1", backend.store.find("emergencies", "id", "2").getString("status"));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_layout).getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void aClosedBroadcastCanBeDeletedAndAPublishedOneOffersNoButtons() throws Exception {
        // Broadcast 1's detail shows no button bar at all.
        assertEquals(View.GONE, openDetail("1").findViewById(R.id.btn_layout).getVisibility());

        Activity closed = openDetail("2");
        closed.findViewById(R.id.delete_layout).performClick();
        viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        Screens.settle(closed);
        // Deleting the closed broadcast removes its row and closes the detail.
        assertNull(backend.store.find("emergencies", "id", "2"));
        assertTrue(closed.isFinishing());
    }

    @Test
    public void editingAClosedBroadcastKeepsItsRecordAndRefreshesTheDetail() throws Exception {
        Activity detail = openDetail("2");
        detail.findViewById(R.id.edit_layout).performClick();
        Activity edit = Screens.next(3000);
        EditText title = (EditText) edit.findViewById(R.id.edit_title);
        assertEquals("道路施工提示", title.getText().toString());

        title.setText("道路施工提示（延期）");
        edit.findViewById(R.id.right_layout2).performClick();
        Screens.settle(edit);
        // Still two broadcasts after saving, so the edit updated broadcast 2 rather than adding
        // one; its device group "g-3", untouched in the form, is kept.
        assertEquals(2, backend.store.list("emergencies").size());
        JSONObject saved = backend.store.find("emergencies", "id", "2");
        assertEquals("道路施工提示（延期）", saved.getString("title"));
        assertEquals("g-3", saved.getJSONArray("devices").getJSONObject(0).getString("groupId"));

        // The edit screen's result is handed to the detail by hand, and the detail then reloads.
        shadowOf(detail).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        Screens.settle(detail);
        // endsWith is used because the title view shows the title after a prefix.
        assertTrue(text(detail, R.id.tv_title).endsWith("道路施工提示（延期）"));
    }

    @Test
    public void addingABroadcastSavesItsTextAppDevicesAndPicture() throws Exception {
        Activity list = open("/duke_emergency/EmergencyListActivity", null);
        list.findViewById(R.id.right_layout).performClick();
        Activity add = Screens.next(3000);

        ((EditText) add.findViewById(R.id.edit_title)).setText("燃气管道检修");
        ((EditText) add.findViewById(R.id.edit_time_duration)).setText("15");
        add.findViewById(R.id.layout_cancel_enable).performClick();
        // Answering "是" here is what stores allowClose as true below.
        viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "是").performClick();
        add.findViewById(R.id.select_app_view).performClick();
        chooseInDialog(add, "城市大屏");
        add.findViewById(R.id.img_add).performClick();
        // The device group "地铁站屏" is stored as groupId "g-2".
        chooseInDialog(add, "地铁站屏");
        FileItem picture = new FileItem();
        picture.setFileurl("http://127.0.0.1:18080/files/gas.jpg");
        // A picture with a url and progress 100 is set straight on the left-screen selector, with
        // no upload.
        picture.setProgress(100L);
        ((SelectVideoImageView1) add.findViewById(R.id.media_left)).setPicture(Collections.singletonList(picture));

        add.findViewById(R.id.right_layout2).performClick();
        Screens.settle(add);
        JSONObject saved = backend.store.find("emergencies", "title", "燃气管道检修");
        // A new broadcast is saved with status "0", its app name, device group and picture url,
        // and the add screen closes.
        assertEquals("0", saved.getString("status"));
        assertEquals("城市大屏", saved.getString("rcvAppName"));
        assertEquals("g-2", saved.getJSONArray("devices").getJSONObject(0).getString("groupId"));
        assertEquals("http://127.0.0.1:18080/files/gas.jpg", saved.getString("screenFirst"));
        assertTrue(saved.getBooleanValue("allowClose"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void theAddScreenRefusesAnIncompleteBroadcast() throws Exception {
        Activity add = open("/duke_emergency/EmergencyAddActivity", null);
        View save = add.findViewById(R.id.right_layout2);
        save.performClick();
        // Each save is refused with the first missing item, in this order: title, a non-zero
        // duration ("0" is refused), app, device group, then an attachment on the left or right
        // screen.
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_title)).setText("燃气管道检修");
        ((EditText) add.findViewById(R.id.edit_time_duration)).setText("0");
        save.performClick();
        assertEquals("插播时间不能为0", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edit_time_duration)).setText("15");
        save.performClick();
        assertEquals("请选择应用", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.select_app_view).performClick();
        chooseInDialog(add, "城市大屏");
        save.performClick();
        assertEquals("请选择设备组", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.img_add).performClick();
        chooseInDialog(add, "地铁站屏");
        save.performClick();
        assertEquals("左屏和右屏至少要有一个附件", ShadowToast.getTextOfLatestToast());
        // None of the refused saves stored a broadcast; the count stays at the two the store
        // starts with.
        assertEquals(2, backend.store.list("emergencies").size());
    }
}

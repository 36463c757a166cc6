/*
 * Robolectric tests that drive the announcement screens through ARouter routes and a push receiver
 * against a local Backend, checking both the views shown and the stored notice records. Each test
 * logs in a role through Session and opens a screen. It waits for that screen with Screens.next
 * and calls Screens.settle after clicks that send requests, so the assertions see the responses.
 * Some tests assign the static CommonApplication.commonConfig or ApiConfig.API_BASE_URL directly.
 * Where no id is used, viewWithText finds a view by its displayed text.
 */
package com.norridex.duke.duke_usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.norridex.duke.Screens;
import com.norridex.duke.Session;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.model.CommonConfig;
import com.norridex.duke.rmtmain.push.MyReceiver;

import cn.jpush.android.api.JPushInterface;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.Backend;

/** Announcements: the list with read state, the detail (also opened by a push), publishing one. */
@RunWith(RobolectricTestRunner.class)
public class AnnouncementTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        // Resetting before each test gives every test the same stored records, such as notices
        // with ids 1 and 2, which the tests read without adding them.
        backend.store.reset();
    }

    private static Activity openList() throws Exception {
        ARouter.getInstance().build("/duke_usercenter/GongGaoActivity").navigation();
        // Returns the next activity that starts, with 3000 passed as the wait limit; callers get
        // the list screen itself, not an intent.
        return Screens.next(3000);
    }

    /** The received announcements' list (the first page of the list screen). */
    private static RecyclerView receivedList(Activity list) {
        // The published page's list shares the id listview, so this works only because
        // findViewById returns the received page's list first in tree order.
        return (RecyclerView) list.findViewById(R.id.listview);
    }

    private static String title(RecyclerView rows, int index) {
        // The index is a position among the laid-out child views, not an adapter position, so it
        // only reaches rows that are on screen.
        return ((TextView) rows.getChildAt(index).findViewById(R.id.tv_title)).getText().toString();
    }

    private static View viewWithText(View root, String text) {
        // Depth-first search that needs the whole text to match exactly. EditText counts too,
        // since it is a TextView. Returns null when nothing matches.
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

    @Test
    public void listShowsReadStateAndReadingADetailMarksItRead() throws Exception {
        Session.login(backend, "reporter");
        Activity list = openList();
        RecyclerView rows = receivedList(list);
        // The reporter receives two notices; the first row is unread, as its tv_from label shows.
        assertEquals(2, rows.getChildCount());
        assertEquals("周一编前会", title(rows, 0));
        assertEquals("未读", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_from)).getText().toString());

        rows.getChildAt(0).performClick();
        Activity detail = Screens.next(3000);
        assertEquals("周一编前会", ((TextView) detail.findViewById(R.id.title_name_tv)).getText().toString());
        assertTrue(viewWithText(detail.findViewById(R.id.content_layout), "三楼会议室") != null);
        assertEquals(View.GONE, detail.findViewById(R.id.bottom_layout).getVisibility());
        // The first row is notice id 2, and opening its detail records the reporter in that
        // notice's read_by array.
        assertTrue(backend.store.find("notices", "id", "2").getJSONArray("read_by").contains("reporter"));

        detail.onBackPressed();
        // Robolectric does not pass a finished activity's result back on its own, so the detail's
        // result code and intent are handed to the list here.
        shadowOf(list).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(),
                shadowOf(detail).getResultIntent());
        Screens.settle(list);
        // After the result, the list refreshes the row and marks its title as selected, which is
        // how read state is shown.
        assertTrue(rows.getChildAt(0).findViewById(R.id.tv_title).isSelected());
    }

    @Test
    public void aLaterPageThatCannotBeReachedKeepsThePublishedRowsShown() throws Exception {
        Session.login(backend, "editor");
        // Fourteen published notices by the editor are added, and the published page then holds
        // 15, so the reset store must hold one more of them.
        for (int i = 0; i < 14; i++) {
            backend.store.add("notices", new JSONObject().fluentPut("title", "通知" + i).fluentPut("creator", "editor").fluentPut("status", "1"));
        }
        CommonConfig config = new CommonConfig();
        config.setNotice_publish(true);
        CommonApplication.commonConfig = config;
        Activity list = openList();
        ((ViewPager) list.findViewById(R.id.view_pager)).setCurrentItem(1);
        Screens.settle(list);
        View published = ((FragmentActivity) list).getSupportFragmentManager().getFragments().get(1).getView();
        RecyclerView rows = (RecyclerView) published.findViewById(R.id.listview);
        assertEquals(15, rows.getAdapter().getItemCount());

        // Port 1 on the loopback address refuses connections, so the next page request is sure to
        // fail.
        ApiConfig.API_BASE_URL = "http://127.0.0.1:1";
        // Scrolling far past the end triggers the request for the next page.
        rows.scrollBy(0, 100000);
        Screens.settle(list);
        assertEquals(View.GONE, published.findViewById(R.id.loading_layout).getVisibility());
        // After the failed load, the spinner is hidden and the 15 rows already loaded stay in the
        // adapter.
        assertEquals(15, rows.getAdapter().getItemCount());
    }

    @Test
    public void aPushedAnnouncementOpensItsDetail() throws Exception {
        Session.login(backend, "reporter");
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED)
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"push_type\":\"noticeDetail\",\"notice_id\":\"1\"}");
        // The receiver is called directly with the notification-opened action; its extras name
        // push_type noticeDetail and notice_id 1, which opens the detail of notice 1.
        new MyReceiver().onReceive(RuntimeEnvironment.getApplication(), push);
        Activity detail = Screens.next(3000);
        assertEquals("五一假期值班安排", ((TextView) detail.findViewById(R.id.title_name_tv)).getText().toString());
    }

    @Test
    public void anEditorBuildsFillsAndPublishesAnAnnouncement() throws Exception {
        Session.login(backend, "editor");
        CommonConfig config = new CommonConfig();
        config.setNotice_publish(true);
        CommonApplication.commonConfig = config;
        Activity list = openList();

        list.findViewById(R.id.right_layout).performClick();
        Activity choose = Screens.next(3000);
        // Choosing a type opens a dialog, and confirming it creates the notice and opens its
        // detail.
        viewWithText(choose.findViewById(R.id.rcy_type), "会议通知").performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        viewWithText(picker.getWindow().getDecorView(), "确定").performClick();
        Activity detail = Screens.next(3000);
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // The new notice's title is today's date in yyyy-MM-dd followed by the type name, such as
        // today + "会议通知", and its status is "-2" until it is published.
        JSONObject built = backend.store.find("notices", "title", today + "会议通知");
        assertEquals("-2", built.getString("status"));

        detail.findViewById(R.id.edit_btn_tv).performClick();
        PopupWindow input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((EditText) input.getContentView().findViewById(R.id.v_b_edittext)).setText("周五 15:00");
        input.getContentView().findViewById(R.id.send).performClick();
        Screens.settle(detail);
        // built is not fetched again, so this sees the edit only if the store's find returned the
        // stored object itself.
        assertEquals("周五 15:00", built.getJSONArray("content").getJSONObject(0).getString("value"));
        assertTrue(viewWithText(detail.findViewById(R.id.content_layout), "周五 15:00") != null);

        detail.findViewById(R.id.layout_submit).performClick();
        Screens.settle(detail);
        assertEquals("1", built.getString("status"));
        assertTrue(detail.isFinishing());

        // The list is resumed by hand so it reloads and shows the just-published notice as its
        // first row.
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        Screens.settle(list);
        assertEquals(today + "会议通知", title(receivedList(list), 0));
    }

    @Test
    public void theDetailOffersOnlyWhatTheUserMayDoAndDeletingWithdrawsIt() throws Exception {
        Session.login(backend, "editor");
        Bundle extras = new Bundle();
        extras.putString("id", "1");
        ARouter.getInstance().build("/duke_usercenter/GongGaoDetail").with(extras).navigation();
        Activity detail = Screens.next(3000);
        // For notice 1, the editor is offered delete but neither submit nor edit.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.layout_delete).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.layout_submit).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.edit_btn_tv).getVisibility());

        detail.findViewById(R.id.layout_delete).performClick();
        viewWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        Screens.settle(detail);
        // Deleting sets the status to "-1" rather than removing the record.
        assertEquals("-1", backend.store.find("notices", "id", "1").getString("status"));

        Session.login(backend, "reporter");
        Activity list = openList();
        // After the withdrawal, the reporter's list shrinks from two rows to one, and the
        // withdrawn title is gone.
        assertEquals(1, receivedList(list).getChildCount());
        assertFalse("五一假期值班安排".equals(title(receivedList(list), 0)));
    }
}

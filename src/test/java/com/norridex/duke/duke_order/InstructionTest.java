/*
 * Drives the issued-instruction detail screen against a freshly reset backend store, signed in as
 * "editor". openIssued routes to OrderPubDetailActivity with a recordId extra. Each test then acts
 * through OrderScreens clicks and dialog confirmations, which settle after each step. It checks
 * both the texts on screen and the rows left in order_issues, order_records and order_replies.
 * Issue 101 is an issued instruction and 103 a draft, which is why the edit and notice buttons
 * show differently.
 */
package com.norridex.duke.duke_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.duke.Screens;
import com.norridex.duke.Session;
import com.norridex.duke.duke_common.base.helper.ReviewListChecker;
import com.norridex.duke.duke_order.ui.pub.OrderPubActivity;
import com.norridex.duke.duke_order.ui.pub.OrderPubDetailActivity;
import com.norridex.duke.duke_order.ui.pub.ReadCountActivity;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


/** Job 5: an issued instruction's detail: counts by office, readers, remind, delete, change a draft. */
@RunWith(RobolectricTestRunner.class)
public class InstructionTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.store.reset();
        Session.login(backend, "editor");
        // The permissions the app loads at login
        ReviewListChecker.loadReviewList();
        // OrderScreens.settle idles the main looper until the OkHttp dispatcher has no running or
        // queued calls for three passes in a row, with at most 500 passes of 10 ms sleep each.
        // This lets the permissions request finish before a test opens any screen.
        OrderScreens.settle();
    }

    private Activity openIssued(String id) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("recordId", id);
        ARouter.getInstance().build("/duke_order/OrderPubDetail").with(extras).navigation();
        Activity detail = Screens.next(5000);
        // Checking the type here makes a wrong route fail at once, instead of failing later as a
        // missing text or view.
        assertTrue(detail instanceof OrderPubDetailActivity);
        return detail;
    }

    @Test
    public void theDetailCountsReadersByOfficeAndListsThem() throws Exception {
        Activity detail = openIssued("101");
        assertTrue(OrderScreens.shows(detail, "紧急做好暴雨天气报道"));
        assertTrue(OrderScreens.shows(detail, "阅读统计"));
        // Issue 101 shows one office at 0 of 1 read and another at 1 of 1, so both count lines
        // must appear.
        assertTrue(OrderScreens.shows(detail, "阅读0/1"));
        assertTrue(OrderScreens.shows(detail, "阅读1/1"));
        // An issued instruction hides its edit button; only the draft in
        // aDraftIsChangedFromItsDetail reaches the edit form.
        assertEquals(View.GONE, detail.findViewById(R.id.edit).getVisibility());

        // Clicking by text finds the visible TextView showing the office name, then climbs to its
        // nearest clickable ancestor, so the whole office row takes the tap.
        OrderScreens.click(detail, "采访部");
        Activity readers = Screens.next(5000);
        assertTrue(readers instanceof ReadCountActivity);
        assertTrue(OrderScreens.shows(readers, "记者李四"));
        assertTrue(OrderScreens.shows(readers, "已读"));
    }

    @Test
    public void remindingCountsTheUnreadAndDeletingRemovesAll() throws Exception {
        Activity detail = openIssued("101");
        OrderScreens.click(detail, R.id.notice);
        OrderScreens.clickInDialog("确定");
        // Only one reader of issue 101 is unread, so the toast reports 1 and record 201's
        // reminders counter goes from 0 to 1.
        assertEquals("已提醒1人", ShadowToast.getTextOfLatestToast());
        assertEquals(1, backend.store.find("order_records", "id", "201").getIntValue("reminders"));

        OrderScreens.click(detail, R.id.delete);
        OrderScreens.clickInDialog("确定");
        // Deleting the issue also removes every record whose issueId is 101 and the reply 301
        // hanging off them, not just the issue row.
        assertNull(backend.store.find("order_issues", "id", "101"));
        assertTrue(backend.store.where("order_records", "issueId", "101").isEmpty());
        assertNull(backend.store.find("order_replies", "id", "301"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void aDraftIsChangedFromItsDetail() throws Exception {
        Activity detail = openIssued("103");
        // On draft 103 the remind button is hidden, the reverse of issue 101, where edit is
        // hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.notice).getVisibility());
        OrderScreens.click(detail, R.id.edit);
        Activity form = Screens.next(5000);
        assertTrue(form instanceof OrderPubActivity);
        assertTrue(OrderScreens.shows(form, "修改指令"));
        assertTrue(OrderScreens.shows(form, "记者李四"));
        ((EditText) form.findViewById(R.id.et_order_title)).setText("周末专题策划（二稿）");
        OrderScreens.click(form, "存草稿");

        assertEquals("周末专题策划（二稿）", backend.store.find("order_issues", "id", "103").getString("title"));
        // Four issues remain after saving, so the draft was changed in place and not saved as a
        // new issue.
        assertEquals(4, backend.store.list("order_issues").size());
    }
}

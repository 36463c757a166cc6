/*
 * Drives the instruction detail screen under Robolectric the way a pushed instruction opens it:
 * the test routes to the detail path with a record id and then checks what the screen shows and
 * what it wrote to the backend store. Each test logs a user in, opens a record with openPushed and
 * reads the screen through OrderScreens. Record 201 opens for the editor and 202 for the reporter,
 * so opening 201 as the reporter exercises the refusal path.
 */
package com.norridex.duke.duke_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.duke.Screens;
import com.norridex.duke.Session;
import com.norridex.duke.duke_order.ui.OrderDetailActivity;
import com.norridex.duke.duke_order.ui.ReplyDetailActivity;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 2: a received instruction's detail, reading it, and its replies. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // A fresh backend and a reset store before every test keep the read flag one test sets on
        // 201 from reaching anotherUsersInstructionIsNotShown, which asserts that flag is still
        // false.
        backend = Backend.start();
        backend.store.reset();
    }

    /** Opens the detail as a pushed instruction does. */
    private Activity openPushed(String recordId) throws Exception {
        // The id travels under "recordId", the same extra the list screens put on the intent they
        // start. openPushed returns whatever activity the router starts next, waiting with the
        // 5000 given to Screens.next.
        Bundle extras = new Bundle();
        extras.putString("recordId", recordId);
        ARouter.getInstance().build("/duke_order/OrderDetail").with(extras).navigation();
        return Screens.next(5000);
    }

    @Test
    public void openingAReceivedInstructionShowsItAndMarksItRead() throws Exception {
        Session.login(backend, "editor");
        Activity detail = openPushed("201");
        assertTrue(detail instanceof OrderDetailActivity);
        assertTrue(OrderScreens.shows(detail, "紧急做好暴雨天气报道"));
        assertTrue(OrderScreens.shows(detail, "发布：新闻中心"));
        assertTrue(OrderScreens.shows(detail, "接受：新闻中心"));
        assertTrue(OrderScreens.shows(detail, "发布人：编辑张三"));
        assertTrue(OrderScreens.shows(detail, "要求：必须执行"));
        assertTrue(OrderScreens.shows(detail, "plan.pdf"));
        // Opening the detail is what sets read on the record. The store is read directly, so this
        // proves the screen sent the update and did not only show the text.
        assertTrue(backend.store.find("order_records", "id", "201").getBooleanValue("read"));
    }

    @Test
    public void aReplyOpensFromTheDetail() throws Exception {
        Session.login(backend, "reporter");
        Activity detail = openPushed("202");
        assertTrue(OrderScreens.shows(detail, "报道平台：客户端"));
        // Clicking the reply's title must start a second screen. The platform line is checked on
        // both screens so the detail's reply row and the reply detail agree.
        OrderScreens.click(detail, "暴雨天气现场报道");

        Activity reply = Screens.next(5000);
        assertTrue(reply instanceof ReplyDetailActivity);
        assertTrue(OrderScreens.shows(reply, "报道平台：客户端"));
        assertTrue(OrderScreens.shows(reply, "报道链接：http://127.0.0.1:18080/news/301点击查看"));
        // The link row's container must stay VISIBLE for a reply that carries a link.
        assertEquals(View.VISIBLE, reply.findViewById(R.id.linerButton).getVisibility());
    }

    @Test
    public void anotherUsersInstructionIsNotShown() throws Exception {
        Session.login(backend, "reporter");
        Activity detail = openPushed("201");
        // When the reporter asks for the editor's record, the screen shows "指令不存在" instead of the
        // content. The record's read flag must stay false, because a refused open may not mark
        // anything.
        assertTrue(OrderScreens.shows(detail, "指令不存在"));
        assertFalse(OrderScreens.shows(detail, "做好暴雨天气报道"));
        assertFalse(backend.store.find("order_records", "id", "201").getBooleanValue("read"));
    }

    @Test
    public void theReplyBarDoesNothingUntilTheInstructionHasLoaded() throws Exception {
        Session.login(backend, "reporter");
        Activity detail = openPushed("201");
        assertTrue(OrderScreens.shows(detail, "指令不存在"));
        // The reply bar is tapped on a screen whose instruction never loaded. No activity may
        // start, so the bar's handler has to check for a loaded record before navigating.
        OrderScreens.click(detail, R.id.layout_reply_click);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}

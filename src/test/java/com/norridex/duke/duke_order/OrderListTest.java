package com.norridex.duke.duke_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.dorrolor.manager.home.HostActivity;
import com.norridex.duke.Screens;
import com.norridex.duke.Session;
import com.norridex.duke.duke_order.ui.OrderDetailActivity;
import com.norridex.duke.duke_order.ui.pub.OrderInstructionListActivity;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 1: the instruction lists, by state, with search and paging. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    /**
     * Kept so scrollingToTheEndLoadsTheNextPage can add records before the list loads.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.store.reset();
        Session.login(backend, "editor");
    }

    @Test
    public void theMenuShowsReceivedThenIssuedInstructions() throws Exception {
        Activity list = OrderScreens.openInstructions();
        assertTrue(list instanceof OrderInstructionListActivity);
        // The received list opens first, and the issued instruction 发布会采访安排 is absent from it.
        assertTrue(OrderScreens.shows(list, "最新指令"));
        assertTrue(OrderScreens.shows(list, "宣传稿件素材上报"));
        assertTrue(OrderScreens.shows(list, "紧急做好暴雨天气报道"));
        assertTrue(OrderScreens.shows(list, "未读"));
        assertFalse(OrderScreens.shows(list, "发布会采访安排"));

        // The title row opens the list switch, where 指令发布 selects the issued instructions.
        OrderScreens.click(list, R.id.ll_title);
        OrderScreens.click(list, "指令发布");
        assertTrue(OrderScreens.shows(list, "通知发布会采访安排"));
        assertTrue(OrderScreens.shows(list, "草稿"));
        assertFalse(OrderScreens.shows(list, "稿件素材上报"));

        OrderScreens.click(list, "通知发布会采访安排");
        Intent opened = shadowOf(list).getNextStartedActivity();
        // Tapping a row starts its detail with the record id as an extra.
        assertEquals("102", opened.getStringExtra("recordId"));
    }

    @Test
    public void theFilterKeepsTheInstructionsOfTheChosenType() throws Exception {
        Activity list = OrderScreens.openInstructions();
        filterByPublicity(list);
        assertTrue(OrderScreens.shows(list, "宣传稿件素材上报"));
        assertFalse(OrderScreens.shows(list, "做好暴雨天气报道"));

        // the other list's panel shows nothing chosen, nor does its request filter
        OrderScreens.click(list, R.id.ll_title);
        OrderScreens.click(list, "指令发布");
        assertTrue(OrderScreens.shows(list, "通知发布会采访安排"));
    }

    @Test
    public void theListFragmentsFilterKeepsTheInstructionsOfTheChosenType() throws Exception {
        Bundle args = new Bundle();
        args.putBoolean("canRefresh", true);
        // canRefresh is passed as the fragment's argument, as its route would receive it.
        FragmentActivity host = showOrderList(args);
        assertTrue(OrderScreens.shows(host, "做好暴雨天气报道"));

        filterByPublicity(host);
        assertTrue(OrderScreens.shows(host, "宣传稿件素材上报"));
        assertFalse(OrderScreens.shows(host, "做好暴雨天气报道"));
    }

    /** Shows the order list fragment, as its route hands it out, in a screen of its own. */
    private static FragmentActivity showOrderList(Bundle args) throws Exception {
        // The route yields a fragment instance rather than starting a screen, so the fragment is
        // cast and attached by hand.
        Fragment fragment = (Fragment) ARouter.getInstance().build("/duke_order/NewOrderListIndexFragment")
                .with(args).navigation();
        FragmentActivity host = (FragmentActivity) Screens.open(new Intent(RuntimeEnvironment.getApplication(), HostActivity.class));
        // commitNow attaches the fragment at once, so its views exist before the requests are
        // settled.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        OrderScreens.settle();
        return host;
    }

    /** Picks the type 宣传 in the screen's filter panel and confirms it. */
    private static void filterByPublicity(Activity screen) throws InterruptedException {
        OrderScreens.click(screen, R.id.tv_shaixuan);
        // The panel opens 100 ms after the tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        OrderScreens.settle();
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // 指令类型 opens a second popup, from which the type is picked; panel still refers to the
        // first popup, which holds 确定.
        OrderScreens.click(panel, "指令类型");
        OrderScreens.settle();
        OrderScreens.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "宣传");
        OrderScreens.click(panel, "确定");
        OrderScreens.settle();
    }

    @Test
    public void searchFindsByTitleAndABlankSearchIsRefused() throws Exception {
        ARouter.getInstance().build("/duke_order/OrderList").navigation();
        Activity list = Screens.next(5000);
        EditText search = list.findViewById(R.id.et_search);
        // An empty search box is refused with a toast before any request is made.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入您想要搜索的内容", ShadowToast.getTextOfLatestToast());

        search.setText("暴雨");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        OrderScreens.settle();
        assertTrue(OrderScreens.shows(list, "做好暴雨天气报道"));
        assertFalse(OrderScreens.shows(list, "稿件素材上报"));

        // Clearing the search brings back the rows the search had hidden.
        OrderScreens.click(list, R.id.iv_clear);
        assertTrue(OrderScreens.shows(list, "稿件素材上报"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() throws Exception {
        // 23 extra records for editor, all for instruction 102, make the list long enough to need
        // a second page.
        for (int i = 0; i < 23; i++) {
            JSONObject record = new JSONObject();
            record.put("issueId", "102");
            record.put("username", "editor");
            record.put("recvDate", "1718100000000");
            backend.store.add("order_records", record);
        }
        ARouter.getInstance().build("/duke_order/OrderList").navigation();
        Activity list = Screens.next(5000);
        RecyclerView rows = list.findViewById(R.id.listview);
        int firstPage = rows.getAdapter().getItemCount();
        // The first load stops short of all the records, so something is left to page in.
        assertTrue(firstPage < 25);

        // Scrolling far past the end reaches the last row, which is what triggers the next page.
        rows.scrollBy(0, 100000);
        OrderScreens.settle();
        // The next load adds five rows to the first page.
        assertEquals(firstPage + 5, rows.getAdapter().getItemCount());
    }

    @Test
    public void theSearchFragmentsListWhatTheirTitleFinds() throws Exception {
        Intent host = new Intent(RuntimeEnvironment.getApplication(), HostActivity.class)
                .putExtra("class", "com.norridex.duke.duke_order.ui.OrderListFragment?title=素材");
        Activity found = Screens.open(host);
        assertTrue(OrderScreens.shows(found, "稿件素材上报"));
        assertFalse(OrderScreens.shows(found, "做好暴雨天气报道"));

        Bundle args = new Bundle();
        args.putString("title", "暴雨");
        args.putBoolean("canRefresh", true);
        FragmentActivity other = showOrderList(args);
        assertTrue(OrderScreens.shows(other, "做好暴雨天气报道"));
        // The row is tapped by its full title, while the search term matched only part of it.
        OrderScreens.click(other, "紧急做好暴雨天气报道");
        Intent detail = shadowOf(other).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets record 201 for this row.
        assertEquals("201", detail.getStringExtra("recordId"));
    }

    @Test
    public void aSearchThatFindsNothingLeavesNoRowsBehind() throws Exception {
        Activity list = OrderScreens.openInstructions();
        assertTrue(OrderScreens.shows(list, "宣传稿件素材上报"));
        EditText search = list.findViewById(R.id.et_search);
        // 发布会 matches only an issued instruction, so the received list must come back empty.
        search.setText("发布会");
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        OrderScreens.settle();
        // Both the empty text and the absence of the earlier rows are checked, so stale rows from
        // the previous load would fail the test.
        assertTrue(OrderScreens.shows(list, "暂无数据"));
        assertFalse(OrderScreens.shows(list, "稿件素材上报"));
        assertFalse(OrderScreens.shows(list, "做好暴雨天气报道"));
    }
}

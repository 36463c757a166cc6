/*
 * Robolectric tests for orders, run against the in-process Backend and starting signed in as the
 * editor. They cover the order list with read counts and an order's detail, a reporter's recent
 * orders and read marking, opening an order by ARouter route, and creating an order with an
 * uploaded picture and a chosen receiver. host starts HostActivity with a fragment class name and
 * a title, and returns the screen that opens. Results between screens are passed back by hand with
 * receiveResult, because the tests drive each started activity themselves.
 */
package com.dorrolor.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrolor.manager.home.HostActivity;
import com.dorrolor.manager.order.NewOrderActivity;
import com.dorrolor.manager.order.OrderDetailActivity;
import com.norridex.duke.Screens;
import com.norridex.duke.Session;

import backend.Backend;

import org.devio.takephoto.model.TImage;
import org.devio.takephoto.model.TResult;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Job 3: the manager's orders (their uploaded pictures), an order's detail, and the recent orders sent to the user. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Manager.signIn();
    }

    private Activity host(String fragment, String title) throws Exception {
        HostActivity.start(RuntimeEnvironment.getApplication(), fragment, title);
        return Screens.next(5000);
    }

    @Test
    public void listsOrdersWithTheirReadCountsAndOpensOne() throws Exception {
        Activity screen = host("com.dorrolor.manager.home.OrderManagerFragment", "指令管理");
        String shown = Screens.describe(screen).toString();
        // 0/1 and 1/2 are the read-count texts expected for the two orders.
        assertTrue(shown, shown.contains("指令管理") && shown.contains("采访龙舟赛") && shown.contains("0/1")
                && shown.contains("做好防汛宣传") && shown.contains("1/2"));

        // Row 1 is 做好防汛宣传, whose receiver 记者李四 has not read it yet.
        Manager.list(screen).getChildAt(1).performClick();
        Activity detail = Screens.next(5000);
        assertTrue(detail instanceof OrderDetailActivity);
        String order = Screens.describe(detail).toString();
        assertTrue(order, order.contains("做好防汛宣传") && order.contains("接收人：记者李四") && order.contains("状态：未读"));
    }

    @Test
    public void marksARecentOrderReadWhenItIsOpened() throws Exception {
        // Switches the session to the reporter without calling Manager.signIn, so the store is not
        // reset.
        Session.login(backend, "reporter");
        Activity screen = host("com.dorrolor.manager.check.RecentOrderFragment", "最新指令");
        assertTrue(Screens.describe(screen).toString().contains("未阅"));

        Manager.list(screen).getChildAt(0).performClick();
        Activity detail = Screens.next(5000);
        // Opening the detail is enough to mark o2's first receiver as read in the store.
        assertEquals("1", backend.store.find("mgr_orders", "id", "o2").getJSONArray("receivers").getJSONObject(0).getString("read"));
        detail.onBackPressed();
        // Hands the detail's result back to the list by hand with request code 101. The list then
        // reloads, and row 0 must show 已阅.
        org.robolectric.Shadows.shadowOf(screen).receiveResult(org.robolectric.Shadows.shadowOf(screen).getNextStartedActivityForResult().intent,
                101, org.robolectric.Shadows.shadowOf(detail).getResultIntent());
        Screens.settle(screen);
        assertTrue(((android.widget.TextView) Manager.list(screen).getChildAt(0)
                .findViewById(R.id.i_f_recent_order_browse_status)).getText().toString().equals("已阅"));
    }

    @Test
    public void opensAnOrderByItsRoute() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", "o2");
        extras.putString("readFlag", "1");
        ARouter.getInstance().build("/rmt_module/OrderDetail").with(extras).navigation();
        assertTrue(Screens.describe(Screens.next(5000)).toString().contains("采访龙舟赛"));
        // Opened as already read, it marks nothing.
        assertEquals("0", backend.store.find("mgr_orders", "id", "o2").getJSONArray("receivers").getJSONObject(0).getString("read"));
    }

    @Test
    public void makesAnOrderForTheChosenReceivers() throws Exception {
        Activity make = Screens.open(new Intent(RuntimeEnvironment.getApplication(), NewOrderActivity.class));
        ((EditText) make.findViewById(R.id.a_order_input_title)).setText("周末值班安排");
        ((EditText) make.findViewById(R.id.a_order_input_content)).setText("请按排班表值班。");
        // A picture: the first tap uploads it, the next chooses the receivers.
        java.io.File picture = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "duty.png");
        // The file holds text bytes rather than an image, so the later download can be compared as
        // a string.
        java.nio.file.Files.write(picture.toPath(), "值班表图片".getBytes("UTF-8"));
        TImage image = new TImage(picture.getPath());
        image.setCompressPath(picture.getPath());
        ((NewOrderActivity) make).takeSuccess(TResult.of(java.util.Collections.singletonList(image)));
        Screens.settle(make);
        make.findViewById(R.id.a_new_order_bt_choose).performClick();
        Screens.settle(make);
        make.findViewById(R.id.a_new_order_bt_choose).performClick();
        Intent pick = Shadows.shadowOf(make).getNextStartedActivityForResult().intent;
        // The receiver picker uses the same tree recycler id as the live-channel picker. Its rows
        // are scanned for 记者李四, and that row's check box is ticked.
        Activity receivers = Screens.open(pick);
        RecyclerView rows = receivers.findViewById(R.id.act_tree_channel_recycler);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("记者李四".equals(((TextView) rows.getChildAt(i).findViewById(R.id.i_a_tree_name)).getText().toString())) {
                rows.getChildAt(i).findViewById(R.id.i_a_tree_check).performClick();
            }
        }
        receivers.findViewById(R.id.common_tv_right).performClick();
        // Relays the picker's RESULT_OK and extras to the order screen, which then submits the
        // order.
        Shadows.shadowOf(make).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(receivers).getResultIntent());
        Screens.settle(make);
        JSONObject order = backend.store.find("mgr_orders", "title", "周末值班安排");
        // Type "1" and receiver username reporter show that the ticked 记者李四 row maps to the
        // reporter account.
        assertEquals("1", order.getString("type"));
        assertEquals("reporter", order.getJSONArray("receivers").getJSONObject(0).getString("username"));
        // The picture's address serves what was uploaded.
        try (java.io.InputStream in = new java.net.URL(order.getString("files").split(",")[0]).openStream()) {
            assertEquals("值班表图片", new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next());
        }
        // A successful submit finishes the order screen.
        assertTrue(make.isFinishing());

        // The camera capture goes through the app's file provider.
        Activity again = Screens.open(new Intent(RuntimeEnvironment.getApplication(), NewOrderActivity.class));
        // Camera permission is granted before onCapture so that the capture intent is what gets
        // started.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        ((NewOrderActivity) again).onCapture();
        Intent capture = Shadows.shadowOf(again).getNextStartedActivityForResult().intent;
        assertEquals("com.norridex.duke.fileProvider",
                ((android.net.Uri) capture.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT)).getAuthority());
    }
}

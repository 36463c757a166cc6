/*
 * Tests publishing an instruction as the editor. setUp opens the issued list, fillForm walks the
 * publish form through its picker screens and the receiver screen, and each test then publishes,
 * saves a draft or triggers a validation toast. Results are checked in the store (order_issues for
 * the instruction, order_records for each receiver's copy), in the toasts and in the list rows.
 * The shared list field is the screen the form returns to, so fillForm and pick rely on setUp
 * having switched to "指令发布" first.
 */
package com.norridex.duke.duke_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.norridex.duke.Screens;
import com.norridex.duke.Session;
import com.norridex.duke.duke_common.base.helper.ReviewListChecker;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_order.ui.pub.OrderPubActivity;
import com.norridex.duke.duke_order.ui.pub.OrderReceiverActivity;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.view.SelectVideoImageView;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** Job 4: publish an instruction from the issued list. */
@RunWith(RobolectricTestRunner.class)
public class PubTest {
    private Backend backend;
    private Activity list;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.store.reset();
        Session.login(backend, "editor");
        // The permissions the app loads at login
        ReviewListChecker.loadReviewList();
        // settle lets the permission request finish before the list is opened.
        OrderScreens.settle();
        list = OrderScreens.openInstructions();
        OrderScreens.click(list, R.id.ll_title);
        OrderScreens.click(list, "指令发布");
    }

    /** Opens the form from the list and fills it in, all but the content. */
    private Activity fillForm(String title) throws Exception {
        // The add button on the issued list opens the publish form as the next started activity.
        OrderScreens.click(list, R.id.tv_add_order);
        Activity form = Screens.next(5000);
        assertTrue(form instanceof OrderPubActivity);
        ((EditText) form.findViewById(R.id.et_order_title)).setText(title);
        // the editor publishes as its own office only
        assertFalse(OrderScreens.shows(pick(form, R.id.layout_order_off, "新闻中心"), "采访部"));
        // pick opens a picker, taps the item, returns the result to the form and hands back the
        // picker so the caller can still inspect it, as the office check does with "采访部".
        pick(form, R.id.layout_order_type, "紧急");
        // order_requir_two sets the execution requirement; the published issue is later expected
        // to store execReq "1".
        OrderScreens.click(form, R.id.order_requir_two);

        OrderScreens.click(form, R.id.layout_receiver);
        Activity receivers = Screens.next(5000);
        assertTrue(receivers instanceof OrderReceiverActivity);
        // On the receiver screen the same id selects the tab that lists "记者李四", while
        // order_requir_three is the group tab the last test uses.
        OrderScreens.click(receivers, R.id.order_requir_two);
        // The name label is not the checkbox: its parent row holds the check view, and that view
        // must be clicked to select the person.
        View row = (View) OrderScreens.find(receivers.getWindow().getDecorView(), "记者李四").getParent();
        row.findViewById(R.id.check).performClick();
        OrderScreens.click(receivers, "确定");
        // returnTo carries the receiver screen's result back to the form, which must then show the
        // chosen name.
        OrderScreens.returnTo(form, receivers);
        assertTrue(OrderScreens.shows(form, "记者李四"));
        return form;
    }

    /**
     * Each picker is the next activity started after tapping the form row, so only one picker may
     * be open at a time.
     */
    private Activity pick(Activity form, int row, String item) throws Exception {
        OrderScreens.click(form, row);
        Activity picker = Screens.next(5000);
        OrderScreens.click(picker, item);
        OrderScreens.returnTo(form, picker);
        return picker;
    }

    @Test
    public void aPublishedInstructionReachesItsReceiverAndTheList() throws Exception {
        Activity form = fillForm("防汛值班安排");
        // The content editor has no id of its own; it is the first child of the et_fragment
        // container.
        EditText content = (EditText) ((ViewGroup) form.findViewById(R.id.et_fragment)).getChildAt(0);
        content.setText("今晚请记者值班。");
        FileItem picture = new FileItem();
        // The picture is given as an already uploaded URL on the local backend, and the stored
        // issue must keep that same URL first in files.
        picture.setFileurl("http://127.0.0.1:18080/files/order_attachment/1/map.jpg");
        ((SelectVideoImageView) form.findViewById(R.id.selectvideoimage)).setPicture(Collections.singletonList(picture));
        OrderScreens.click(form, "发布");

        // The publish is looked up by title. Status "1" marks it published, and pubOffId "o1" is
        // the office picked as "新闻中心".
        JSONObject issue = backend.store.find("order_issues", "title", "防汛值班安排");
        assertEquals("1", issue.getString("status"));
        assertEquals("1", issue.getString("execReq"));
        assertEquals("o1", issue.getString("pubOffId"));
        assertEquals(picture.getFileurl(), issue.getJSONArray("files").getString(0));
        // Content is stored as HTML, so it is rendered back to plain text before matching.
        assertTrue(Html.fromHtml(issue.getString("content"), 0).toString().contains("今晚请记者值班。"));
        // Exactly one copy goes to order_records, owned by the single receiver, reporter.
        List<JSONObject> records = backend.store.where("order_records", "issueId", issue.getString("id"));
        assertEquals(1, records.size());
        assertEquals("reporter", records.get(0).getString("username"));
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());

        OrderScreens.returnTo(list, form);
        // Back on the list, the row shows the type in front of the title, "紧急" plus "防汛值班安排", with
        // the published label.
        assertTrue(OrderScreens.shows(list, "紧急防汛值班安排"));
        assertTrue(OrderScreens.shows(list, "已发布"));
    }

    @Test
    public void anEmptyContentIsRefused() throws Exception {
        Activity form = fillForm("防汛值班安排");
        OrderScreens.click(form, "发布");
        assertEquals("请输入指令内容", ShadowToast.getTextOfLatestToast());
        // 4 is the issue count the reset store starts with, so a refused publish must leave
        // order_issues unchanged.
        assertEquals(4, backend.store.list("order_issues").size());
    }

    @Test
    public void aDraftIsSavedWithoutReachingAnyone() throws Exception {
        Activity form = fillForm("周末值班草稿");
        EditText content = (EditText) ((ViewGroup) form.findViewById(R.id.et_fragment)).getChildAt(0);
        content.setText("待定");
        OrderScreens.click(form, "存草稿");
        JSONObject issue = backend.store.find("order_issues", "title", "周末值班草稿");
        // A draft is stored with status "0" and creates no order_records rows, so no receiver gets
        // it.
        assertEquals("0", issue.getString("status"));
        assertTrue(backend.store.where("order_records", "issueId", issue.getString("id")).isEmpty());
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theGroupTabAsksForAGroupBeforeConfirming() throws Exception {
        OrderScreens.click(list, R.id.tv_add_order);
        Activity form = Screens.next(5000);
        OrderScreens.click(form, R.id.layout_receiver);
        Activity receivers = Screens.next(5000);
        // On the group tab, confirming with no group chosen must show "请选择群组" and keep the
        // receiver screen open.
        OrderScreens.click(receivers, R.id.order_requir_three);
        OrderScreens.click(receivers, "确定");
        assertEquals("请选择群组", ShadowToast.getTextOfLatestToast());
        assertFalse(receivers.isFinishing());
    }
}

/*
 * Covers a reporter's side of an instruction, signed in as "reporter" against a reset backend
 * store. openDetail routes to the instruction detail by recordId. From there a test opens the
 * reply form, fills title, platform, date and link, and submits with "上报". It then checks the
 * order_replies rows and the toasts. pickPlatformAndDate is the shared path through the platform
 * screen and the date dialog. Results of finished screens reach their parents only through
 * OrderScreens.returnTo, so each child screen's outcome is handed back by hand before the parent
 * is checked.
 */
package com.norridex.duke.duke_order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.widget.EditText;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.norridex.duke.Screens;
import com.norridex.duke.Session;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_order.ui.ReplyDetailActivity;
import com.norridex.duke.duke_order.ui.ReplyingOrEditActivity;
import com.norridex.duke.duke_order.ui.ReportPlatformsActivity;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.view.SelectVideoImageView;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

/** Job 3: report on an instruction, change and delete the report. */
@RunWith(RobolectricTestRunner.class)
public class ReplyTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.store.reset();
        Session.login(backend, "reporter");
    }

    private Activity openDetail(String recordId) throws Exception {
        Bundle extras = new Bundle();
        extras.putString("recordId", recordId);
        ARouter.getInstance().build("/duke_order/OrderDetail").with(extras).navigation();
        return Screens.next(5000);
    }

    /** Picks the platform in its own screen and today's date in the picker. */
    private void pickPlatformAndDate(Activity form, String platform) throws Exception {
        OrderScreens.click(form, R.id.layout_reply_platform);
        Activity platforms = Screens.next(5000);
        assertTrue(platforms instanceof ReportPlatformsActivity);
        OrderScreens.click(platforms, platform);
        // Without handing the platform screen's result back, the form never learns the platform,
        // and submitting stops at "请选择报道平台", as aReportNeedsTitlePlatformAndDate shows.
        OrderScreens.returnTo(form, platforms);
        OrderScreens.click(form, R.id.layout_reply_date);
        // The date dialog is confirmed with the value it opens with, and no other date is set.
        OrderScreens.clickInDialog("确定");
    }

    @Test
    public void aReportIsStoredAndShownOnTheInstruction() throws Exception {
        Activity detail = openDetail("203");
        OrderScreens.click(detail, R.id.layout_reply_click);
        Activity form = Screens.next(5000);
        assertTrue(form instanceof ReplyingOrEditActivity);
        ((EditText) form.findViewById(R.id.et_reply_title)).setText("发布会现场");
        pickPlatformAndDate(form, "微博");
        ((EditText) form.findViewById(R.id.et_reply_link)).setText("http://127.0.0.1:18080/news/9");
        OrderScreens.click(form, "上报");

        List<JSONObject> replies = backend.store.where("order_replies", "recordId", "203");
        assertEquals(1, replies.size());
        assertEquals("发布会现场", replies.get(0).getString("title"));
        // Choosing "微博" on the platform screen is stored on the reply as platcode "3".
        assertEquals("3", replies.get(0).getString("platcode"));
        assertEquals("上报成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        // The detail shows the new reply's platform only after it receives the form's result and
        // reloads.
        OrderScreens.returnTo(detail, form);
        assertTrue(OrderScreens.shows(detail, "报道平台：微博"));
    }

    @Test
    public void aReportCarriesOnePictureUploadedForIt() throws Exception {
        Activity detail = openDetail("203");
        OrderScreens.click(detail, R.id.layout_reply_click);
        Activity form = Screens.next(5000);
        ((EditText) form.findViewById(R.id.et_reply_title)).setText("发布会现场");
        pickPlatformAndDate(form, "客户端");

        // A picture from the device, uploaded the way the selector uploads what is picked
        File file = new File(form.getCacheDir(), "scene.jpg");
        // Writing exactly four bytes gives the upload a known size, which the store's row is
        // checked against below.
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        FileItem picture = new FileItem();
        picture.setImagePath(file.getAbsolutePath());
        picture.setFilepath("/uploads/file/scene.jpg");
        SelectVideoImageView selector = form.findViewById(R.id.selectvideoimage);
        // The upload goes through the selector's own upload factory with an empty callback, so the
        // picture item itself is polled for its state.
        selector.getHttpOrderUploadFactory().createAction(form).upload(picture, item -> { });
        // Polls at most 100 times with 50 ms sleeps, about five seconds, until upstate reaches 92;
        // the asserts below run whether or not it got there.
        for (int i = 0; i < 100 && picture.getUpstate() != 92; i++) {
            Thread.sleep(50);
        }
        // The backend recorded the upload under the url the picture item now carries, with size 4,
        // the length of the file written above.
        assertEquals(4, backend.store.find("uploads", "url", picture.getFileurl()).getIntValue("size"));
        selector.setPicture(Collections.singletonList(picture));

        // With one picture already attached, trying to add a video opens a dialog refusing a
        // second attachment, which is confirmed before submitting.
        OrderScreens.click(form, R.id.ll_video);
        assertTrue(OrderScreens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "附件只能上传一个，请删除附件再试一试") != null);
        OrderScreens.clickInDialog("确定");
        OrderScreens.click(form, "上报");
        JSONObject reply = backend.store.where("order_replies", "recordId", "203").get(0);
        // The stored reply's attachment points at the uploaded file's url, so the picture set on
        // the selector travels with the report.
        assertEquals(picture.getFileurl(), reply.getJSONObject("attachment").getString("fileurl"));
    }

    @Test
    public void aReportNeedsTitlePlatformAndDate() throws Exception {
        Activity detail = openDetail("203");
        OrderScreens.click(detail, R.id.layout_reply_click);
        Activity form = Screens.next(5000);
        // Validation runs title first, then platform, so each message appears only once the
        // earlier field is filled; the date check is never reached here.
        OrderScreens.click(form, "上报");
        assertEquals("请输入报道标题", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.et_reply_title)).setText("发布会现场");
        OrderScreens.click(form, "上报");
        assertEquals("请选择报道平台", ShadowToast.getTextOfLatestToast());
        // Neither refused submit stored a reply for record 203.
        assertTrue(backend.store.where("order_replies", "recordId", "203").isEmpty());
    }

    @Test
    public void aReportIsChangedThenDeleted() throws Exception {
        // Record 202 already has reply 301 with the title "暴雨天气现场报道", which opens the reply's own
        // detail screen.
        Activity detail = openDetail("202");
        OrderScreens.click(detail, "暴雨天气现场报道");
        Activity reply = Screens.next(5000);
        assertTrue(reply instanceof ReplyDetailActivity);

        OrderScreens.click(reply, R.id.edit);
        Activity form = Screens.next(5000);
        EditText title = form.findViewById(R.id.et_reply_title);
        // The edit form opens filled with the stored reply, so changing the title and submitting
        // updates reply 301 in place.
        assertEquals("暴雨天气现场报道", title.getText().toString());
        title.setText("暴雨天气现场报道（更新）");
        OrderScreens.click(form, "上报");
        assertEquals("暴雨天气现场报道（更新）", backend.store.find("order_replies", "id", "301").getString("title"));
        // The reply detail shows the new title only after the form's result is handed back to it.
        OrderScreens.returnTo(reply, form);
        assertTrue(OrderScreens.shows(reply, "暴雨天气现场报道（更新）"));

        OrderScreens.click(reply, R.id.delete);
        OrderScreens.clickInDialog("确定");
        assertNull(backend.store.find("order_replies", "id", "301"));
        // After a confirmed delete, reply 301 is gone from the store and the detail screen closes
        // itself.
        assertTrue(reply.isFinishing());
    }
}

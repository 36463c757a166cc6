/*
 * Drives the publishing and content-management screens after a sign-in and checks both what the
 * screens show and what the backend store then holds. Each test opens its first screen through the
 * menu handler, an ARouter path or a direct launch. It acts on views by id, lets the main looper
 * run with Screens.settle, and reads the screen with Screens.describe. It then checks rows in the
 * mgr_news or mgr_sends tables. The private helpers chain into longer flows: open the publish
 * screen, send an item, open the waiting list, then check the item's content row.
 */
package com.dorrolor.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.dorrolor.manager.content.RmtArticleListActivity;
import com.dorrolor.manager.content.SendResultActivity;
import com.dorrolor.manager.content.TreeChannelActivity;
import com.norridex.duke.Screens;
import com.norridex.duke.rmtmain.action.MenuClickHandler;
import com.norridex.duke.rmtpublish.ui.NormalPublishActivity;
import com.norridex.duke.duke_common.model.MenuData;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Jobs 5 and 6: content management (its list of an account's channels), publishing and mass sending. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    /**
     * Set afresh by each setUp; tests read its store to confirm that a screen's action reached the
     * server side.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each screen starts with a signed-in session and the store the
        // sign-in returns.
        backend = Manager.signIn();
    }

    @Test
    public void showsTheNewsOfTheFirstAccountsChannels() throws Exception {
        // Menu id m5 with code contentManagement makes the handler start the content list;
        // Screens.next waits up to 5 s for that start and opens the activity.
        MenuClickHandler.handleMenuClick(RuntimeEnvironment.getApplication(), Manager.menu("m5", "内容管理", "contentManagement"));
        Activity screen = Screens.next(5000);
        assertTrue(screen instanceof RmtArticleListActivity);
        // The described lines, joined by the list's toString, also serve as the failure message,
        // so a failed check prints the whole screen.
        String shown = Screens.describe(screen).toString();
        // 看度新闻's channels as tabs; 要闻 holds its sub-channel 本地 too.
        assertTrue(shown, shown.contains("看度新闻") && shown.contains("要闻") && shown.contains("民生"));
        assertTrue(shown, shown.contains("全市春耕生产有序推进") && shown.contains("地铁三号线今日开通"));
        // An item outside the first account's shown channels must not appear.
        assertTrue(shown, !shown.contains("社区食堂开到家门口"));

        // Another account: its channels and their news.
        screen.findViewById(R.id.f_news_channel_rl_toggle).performClick();
        // The toggle shows the account picker as a popup window, so the rows are found through the
        // application shadow's latest popup, not the activity. Each child of the container is cast
        // to TextView.
        android.view.ViewGroup accounts = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.ll_account_container);
        // Clicks every row whose text is the wanted account, with no break. If no row matches,
        // nothing is clicked and the assertion after the settle fails.
        for (int i = 0; i < accounts.getChildCount(); i++) {
            if ("看度生活".equals(((TextView) accounts.getChildAt(i)).getText().toString())) accounts.getChildAt(i).performClick();
        }
        // Gives the account switch time to load the other account's channels and news before the
        // screen is read again.
        Screens.settle(screen);
        shown = Screens.describe(screen).toString();
        assertTrue(shown, shown.contains("看度生活") && shown.contains("美食") && shown.contains("夜市美食地图"));
    }

    @Test
    public void sendsANewsItemToChosenChannelsAndShowsTheResult() throws Exception {
        Bundle extras = new Bundle();
        // The news id goes in the "id" extra that the tree-channel route reads.
        extras.putString("id", "n3");
        ARouter.getInstance().build("/rmt_publish/PublishTreeChannel").with(extras).navigation();
        Activity tree = Screens.next(5000);
        assertTrue(tree instanceof TreeChannelActivity);
        check(tree, "要闻");
        check(tree, "民生");
        // The right title text acts as the send button. After the settle the screen must be
        // finishing and the store must hold one mgr_sends row per ticked channel: two for n3.
        tree.findViewById(R.id.common_tv_right).performClick();
        Screens.settle(tree);
        assertTrue(tree.isFinishing());
        assertEquals(2, backend.store.where("mgr_sends", "nid", "n3").size());

        // Opened with the finishing tree activity as context. 本地 is expected on the result screen
        // although only 要闻 and 民生 were ticked.
        SendResultActivity.start(tree, "n3");
        String result = Screens.describe(Screens.next(5000)).toString();
        assertTrue(result, result.contains("看度新闻") && result.contains("要闻") && result.contains("本地")
                && result.contains("民生"));
    }

    @Test
    public void refusesToSendWithNoChannelChosen() throws Exception {
        // Launched directly with the same news id. Sending with no box ticked must leave the
        // screen open and add no mgr_sends row.
        TreeChannelActivity.launch(RuntimeEnvironment.getApplication(), "n3");
        Activity tree = Screens.next(5000);
        tree.findViewById(R.id.common_tv_right).performClick();
        Screens.settle(tree);
        assertTrue(!tree.isFinishing() && backend.store.list("mgr_sends").isEmpty());
    }

    /** Opens the publish screen from 内容管理's add button. */
    private static Activity openPublish() throws Exception {
        MenuClickHandler.handleMenuClick(RuntimeEnvironment.getApplication(), Manager.menu("m5", "内容管理", "contentManagement"));
        // The content list's add button starts the publish screen.
        Screens.next(5000).findViewById(R.id.duke_main_add).performClick();
        Activity publish = Screens.next(5000);
        assertTrue(publish instanceof NormalPublishActivity);
        return publish;
    }

    /** Writes an item in 要闻/本地 by both authors and sends it. */
    private static void send(Activity publish, String title) {
        ((EditText) publish.findViewById(R.id.rmt_publish_et_title)).setText(title);
        body(publish).setText("正文内容");
        ((RecyclerView) publish.findViewById(R.id.rmt_publish_rv_category)).getChildAt(1).performClick();
        ((RecyclerView) publish.findViewById(R.id.rmt_publish_rv_author)).getChildAt(1).findViewById(R.id.layout).performClick();
        // The category and author clicks each take the second laid-out child (index 1). The screen
        // must then show the 要闻/本地 path before right_layout sends.
        assertTrue(Screens.describe(publish).contains("要闻/本地"));
        publish.findViewById(R.id.right_layout).performClick();
        Screens.settle(publish);
    }

    /** The 内容审核 list of the items waiting for review (status 1), the new item third. */
    private static Activity openWaiting() throws Exception {
        MenuData audit = Manager.menu("m1", "内容审核", "contentAudit");
        // The child menu with code "1" makes the audit handler open the waiting list rather than
        // another status.
        audit.getChildren().add(Manager.menu("m11", "待审核", "1"));
        MenuClickHandler.handleMenuClick(RuntimeEnvironment.getApplication(), audit);
        Activity list = Screens.next(5000);
        // Scrolling to position 2 lays out the third item, the new one, so later lookups by child
        // index can reach its row.
        Manager.list(list).scrollToPosition(2);
        Screens.settle(list);
        return list;
    }

    @Test
    public void publishesFromTheAddButtonAndEditsFromTheAuditPopup() throws Exception {
        Activity publish = openPublish();
        // A first send with an empty title must be refused with the 请输入标题 toast, leaving the
        // screen open for the real send.
        publish.findViewById(R.id.right_layout).performClick();
        Screens.settle(publish);
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        send(publish, "新建稿件标题");
        JSONObject news = backend.store.find("mgr_news", "title", "新建稿件标题");
        assertEquals("c11", news.getString("categoryId"));
        // The two authors picked in send are stored as one comma-joined createName.
        assertEquals("编辑张三,记者李四", news.getString("createName"));
        assertTrue(publish.isFinishing());

        // It waits in the audit list, whose 编辑 loads it into the same screen and saves the change.
        Activity list = openWaiting();
        // The last laid-out child is taken as the new item's row; its ll_edit button starts the
        // editor for a result.
        Manager.operate(list, Manager.list(list).getChildCount() - 1, R.id.ll_edit);
        // Robolectric records the started activity without running it, so the intent is opened by
        // hand. The editor's result intent is then delivered back to the list through
        // receiveResult.
        Intent edit = Shadows.shadowOf(list).getNextStartedActivityForResult().intent;
        Activity editor = Screens.open(edit);
        EditText title = editor.findViewById(R.id.rmt_publish_et_title);
        assertEquals("新建稿件标题", title.getText().toString());
        assertEquals("正文内容", body(editor).getText().toString());
        title.setText("改过的稿件标题");
        editor.findViewById(R.id.right_layout).performClick();
        Screens.settle(editor);
        Shadows.shadowOf(list).receiveResult(edit, Activity.RESULT_OK, Shadows.shadowOf(editor).getResultIntent());
        Screens.settle(list);
        assertEquals("c11", news.getString("categoryId"));
        assertEquals("编辑张三,记者李四", news.getString("createName"));
        // The list reloads after the result, so it is scrolled again before its text is read.
        Manager.list(list).scrollToPosition(2);
        Screens.settle(list);
        assertTrue(Screens.describe(list).toString().contains("改过的稿件标题"));
    }

    @Test
    public void showsASentItemsIdDateAuthorsAndChannelInItsRowBeforeAndAfterItsPass() throws Exception {
        send(openPublish(), "新建稿件标题");
        assertContentRow();
        Activity waiting = openWaiting();
        // Passes the new item from the waiting list and confirms the dialog; the content row must
        // read the same before and after the pass.
        Manager.operate(waiting, Manager.list(waiting).getChildCount() - 1, R.id.ll_pass);
        Manager.confirm(waiting);
        assertContentRow();
    }

    /** 内容管理's row of the sent item shows its ID and today's date, its authors and channel. */
    private void assertContentRow() throws Exception {
        MenuClickHandler.handleMenuClick(RuntimeEnvironment.getApplication(), Manager.menu("m5", "内容管理", "contentManagement"));
        Activity content = Screens.next(5000);
        RecyclerView rows = Manager.list(content);
        // Scrolls to the adapter's last item, where the newly sent item is expected, then searches
        // only the laid-out children for its title.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Screens.settle(content);
        View row = null;
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView title = rows.getChildAt(i).findViewById(R.id.i_f_news_list_title);
            if (title != null && "新建稿件标题".equals(title.getText().toString())) row = rows.getChildAt(i);
        }
        String id = backend.store.find("mgr_news", "title", "新建稿件标题").getString("id");
        // The date uses the default time zone and locale in yyyy-MM-dd form. The expected ID text
        // is "ID", the stored id, seven spaces, then that date.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertEquals("ID" + id + "       " + today, ((TextView) row.findViewById(R.id.tv_id)).getText().toString());
        // The channel field holds the joined authors, seven spaces, then the channel 本地.
        assertEquals("编辑张三,记者李四       本地", ((TextView) row.findViewById(R.id.i_f_news_list_channel)).getText().toString());
        // Closes the content screen so the next call opens and checks a new one.
        content.finish();
    }

    /** The editor's text field. */
    private static EditText body(Activity publish) {
        // The editor's field is the first child of fragment_layout, cast to EditText without a
        // check.
        return (EditText) ((ViewGroup) publish.findViewById(R.id.fragment_layout)).getChildAt(0);
    }

    /** Ticks the box of the tree row that shows the name. */
    private static void check(Activity tree, String name) {
        // Only laid-out rows are searched, so the named row must be on screen without scrolling.
        RecyclerView rows = tree.findViewById(R.id.act_tree_channel_recycler);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.i_a_tree_name)).getText().toString())) {
                // Ticks the box and lets the screen update before returning; only the first
                // matching row is ticked.
                row.findViewById(R.id.i_a_tree_check).performClick();
                Screens.settle(tree);
                return;
            }
        }
        // Reached when no laid-out row shows the name.
        throw new AssertionError("no row " + name);
    }
}

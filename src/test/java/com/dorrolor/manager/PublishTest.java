package com.dorrolor.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrolor.manager.content.RmtArticleListActivity;
import com.dorrolor.manager.content.SendResultActivity;
import com.dorrolor.manager.content.TreeChannelActivity;
import com.norridex.duke.Screens;
import com.norridex.duke.rmtmain.action.MenuClickHandler;
import com.norridex.duke.rmtpublish.ui.TestActivity;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** Jobs 5 and 6: content management (its list of an account's channels), publishing and mass sending. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Manager.signIn();
    }

    @Test
    public void showsTheNewsOfTheFirstAccountsChannels() throws Exception {
        MenuClickHandler.handleMenuClick(RuntimeEnvironment.getApplication(), Manager.menu("m5", "内容管理", "contentManagement"));
        Activity screen = Screens.next(5000);
        assertTrue(screen instanceof RmtArticleListActivity);
        String shown = Screens.describe(screen).toString();
        // 看度新闻's channels as tabs; 要闻 holds its sub-channel 本地 too.
        assertTrue(shown, shown.contains("看度新闻") && shown.contains("要闻") && shown.contains("民生"));
        assertTrue(shown, shown.contains("全市春耕生产有序推进") && shown.contains("地铁三号线今日开通"));
        assertTrue(shown, !shown.contains("社区食堂开到家门口"));

        // Another account: its channels and their news.
        screen.findViewById(R.id.f_news_channel_rl_toggle).performClick();
        android.view.ViewGroup accounts = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getLatestPopupWindow().getContentView().findViewById(R.id.ll_account_container);
        for (int i = 0; i < accounts.getChildCount(); i++) {
            if ("看度生活".equals(((TextView) accounts.getChildAt(i)).getText().toString())) accounts.getChildAt(i).performClick();
        }
        Screens.settle(screen);
        shown = Screens.describe(screen).toString();
        assertTrue(shown, shown.contains("看度生活") && shown.contains("美食") && shown.contains("夜市美食地图"));
    }

    @Test
    public void sendsANewsItemToChosenChannelsAndShowsTheResult() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("id", "n3");
        ARouter.getInstance().build("/rmt_publish/PublishTreeChannel").with(extras).navigation();
        Activity tree = Screens.next(5000);
        assertTrue(tree instanceof TreeChannelActivity);
        check(tree, "要闻");
        check(tree, "民生");
        tree.findViewById(R.id.common_tv_right).performClick();
        Screens.settle(tree);
        assertTrue(tree.isFinishing());
        assertEquals(2, backend.store.where("mgr_sends", "nid", "n3").size());

        SendResultActivity.start(tree, "n3");
        String result = Screens.describe(Screens.next(5000)).toString();
        assertTrue(result, result.contains("看度新闻") && result.contains("要闻") && result.contains("本地")
                && result.contains("民生"));
    }

    @Test
    public void refusesToSendWithNoChannelChosen() throws Exception {
        TreeChannelActivity.launch(RuntimeEnvironment.getApplication(), "n3");
        Activity tree = Screens.next(5000);
        tree.findViewById(R.id.common_tv_right).performClick();
        Screens.settle(tree);
        assertTrue(!tree.isFinishing() && backend.store.list("mgr_sends").isEmpty());
    }

    @Test
    public void opensTheEditorForANormalPublish() throws Exception {
        Bundle extras = new Bundle();
        extras.putString("type", "normal");
        ARouter.getInstance().build("/rmt_publish/NormalPublish").with(extras).navigation();
        Activity editor = Screens.next(5000);
        assertTrue(editor instanceof TestActivity);
        assertTrue(editor.findViewById(R.id.fragment_layout) != null);
    }

    /** Ticks the box of the tree row that shows the name. */
    private static void check(Activity tree, String name) {
        RecyclerView rows = tree.findViewById(R.id.act_tree_channel_recycler);
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.i_a_tree_name)).getText().toString())) {
                row.findViewById(R.id.i_a_tree_check).performClick();
                Screens.settle(tree);
                return;
            }
        }
        throw new AssertionError("no row " + name);
    }
}

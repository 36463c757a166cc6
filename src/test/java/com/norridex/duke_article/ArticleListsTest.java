/*
 * Robolectric tests that log a seeded user in against the local backend, open article screens and
 * check the text their view trees show. Screens open three ways: the menu activity whose first tab
 * holds the list, an ARouter path through ArticleScreens.route, or a menu entry passed to
 * MenuClickHandler and picked up with Screens.next. Some tests add or clear records in
 * backend.store before opening a screen, so the screen loads the changed data. Screens.settle
 * follows each action that starts a load, so the asserts see the finished list.
 */
package com.norridex.duke_article;

import static com.norridex.duke_article.ArticleScreens.find;
import static com.norridex.duke_article.ArticleScreens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.norridex.duke.Screens;
import com.norridex.duke.duke_common.model.MenuData;
import com.norridex.duke.rmtmain.action.MenuClickHandler;
import com.norridex.duke.rmtmain.ui.MenuActivity;
import com.norridex.duke_article.ui.act.EditActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import backend.Backend;

/** The article lists: the command-planning tab's list, the review list and the report list. */
@RunWith(RobolectricTestRunner.class)
public class ArticleListsTest {
    /**
     * The server whose store the screens read; each test changes its records directly to shape
     * what a screen loads.
     */
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = ArticleScreens.backend();
    }

    /** The menu screen, whose first tab (command planning) hosts the article list by its route. */
    private Activity homeList() throws Exception {
        // The activity is started with the application as its context; all later lookups go
        // through its decor view, which includes the tab's list.
        return Screens.open(new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class));
    }

    /** The menu entry of the given type, as the login's menus carry it. */
    private MenuData menu(String type) {
        // Only the children of each stored menu are compared, never the top-level entries. Every
        // stored menu needs a "children" array, since the loop reads it without a check. The first
        // match wins, and null comes back when no child has the type.
        for (JSONObject menu : backend.store.list("menus")) {
            for (Object child : menu.getJSONArray("children")) {
                if (type.equals(((JSONObject) child).getString("menuType"))) {
                    // fastjson maps the child's keys onto MenuData's fields by name.
                    return ((JSONObject) child).toJavaObject(MenuData.class);
                }
            }
        }
        return null;
    }

    @Test
    public void theTabListsTheUsersArticlesNewestFirstAndByState() throws Exception {
        ArticleScreens.login(backend, "reporter");
        Activity host = homeList();
        List<String> shown = Screens.describe(host);
        // indexOf gives -1 for missing text, so the first part requires "社区活动报道" to be shown. The
        // second requires it to come before "夏季旅游推荐". If the latter is missing, its index is -1
        // and the test fails.
        assertTrue(shown.indexOf("社区活动报道") >= 0 && shown.indexOf("社区活动报道") < shown.indexOf("夏季旅游推荐"));
        assertNull("another user's article", find(host.getWindow().getDecorView(), "会议纪要"));

        tap(host.getWindow().getDecorView(), "全部稿件");
        // The tap opens a popup. Robolectric keeps the most recent one, and its content view holds
        // the states with their counts.
        View states = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // the states and counts come from the user centre's count request over the stored articles
        assertNotNull("the user's four articles", find(states, "4条"));
        tap(states, "已退稿");
        // Choosing a state reloads the list, so the screen is settled before its rows are read.
        Screens.settle(host);
        View screen = host.getWindow().getDecorView();
        assertNotNull(find(screen, "城区交通管制通知"));
        assertNull(find(screen, "夏季旅游推荐"));
    }

    @Test
    public void eachRowShowsTheColourOfItsOwnState() throws Exception {
        ArticleScreens.login(backend, "reporter");
        View list = homeList().findViewById(com.norridex.duke_article.R.id.listview);
        // Colours are ARGB ints, fully opaque here. The state label's background must be a
        // GradientDrawable, else the cast fails. Its ColorStateList's default colour is what the
        // row shows.
        assertEquals(0xffffeedb, ((GradientDrawable) find(list, "待提交").getBackground()).getColor().getDefaultColor());
        assertEquals(0xfffffad6, ((GradientDrawable) find(list, "待采用").getBackground()).getColor().getDefaultColor());
    }

    @Test
    public void theAddButtonOfTheFirstTabOpensTheEditor() throws Exception {
        ArticleScreens.login(backend, "reporter");
        // The button's id comes from the host app's R, not the article module's, because the
        // button sits on the menu screen around the tab.
        View add = homeList().findViewById(com.norridex.duke.R.id.iv_add_article);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        // The click must start EditActivity; the started intent is checked, not a running screen.
        assertEquals(EditActivity.class.getName(), Screens.nextIntent(5000).getComponent().getClassName());
    }

    @Test
    public void dukeSubmissionsListTheUsersArticles() throws Exception {
        ArticleScreens.login(backend, "reporter");
        // The "duke_article" child of the stored menus launches the submissions list, which is
        // then taken from the started activities and settled.
        MenuClickHandler.handleMenuClick(RuntimeEnvironment.getApplication(), menu("duke_article"));
        Activity list = Screens.next(5000);
        Screens.settle(list);
        assertNotNull(find(list.getWindow().getDecorView(), "社区活动报道"));
    }

    @Test
    public void moreArticlesThanAPageLoadTheNextPage() throws Exception {
        ArticleScreens.login(backend, "reporter");
        // The 20 extra copies of a3 get ids p1 to p20 and titles "第1篇" to "第20篇". Together with
        // the seeded articles they push "暴雨预警发布" onto a later page. fastjson's clone copies the
        // top-level map, so changing id and title leaves the stored a3 as it was.
        for (int i = 1; i <= 20; i++) {
            JSONObject article = (JSONObject) ArticleScreens.article(backend, "a3").clone();
            article.put("article_id", "p" + i);
            article.put("article_title", "第" + i + "篇");
            backend.store.add("articles", article);
        }
        Activity host = homeList();
        RecyclerView list = (RecyclerView) host.findViewById(com.norridex.duke_article.R.id.listview);
        // The large scroll reaches the end and asks for the next page. Scrolling to the new last
        // position after settling lays out the appended rows, so find can reach the last one.
        list.scrollBy(0, 100000);
        Screens.settle(host);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Screens.settle(host);
        assertNotNull("the last article, on the second page", find(host.getWindow().getDecorView(), "暴雨预警发布"));
    }

    @Test
    public void dukeSubmissionsLoadTheSecondPageNext() throws Exception {
        ArticleScreens.login(backend, "reporter");
        // Only the ids change here, so every copy shows a3's title; the assert looks only for the
        // title of the later page's article.
        for (int i = 1; i <= 20; i++) {
            JSONObject article = (JSONObject) ArticleScreens.article(backend, "a3").clone();
            article.put("article_id", "p" + i);
            backend.store.add("articles", article);
        }
        MenuClickHandler.handleMenuClick(RuntimeEnvironment.getApplication(), menu("duke_article"));
        Activity list = Screens.next(5000);
        RecyclerView rows = (RecyclerView) list.findViewById(com.norridex.duke_article.R.id.listview);
        rows.scrollBy(0, 100000);
        Screens.settle(list);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        Screens.settle(list);
        assertNotNull("the last article, on the second page", find(list.getWindow().getDecorView(), "暴雨预警发布"));
    }

    @Test
    public void theReviewListShowsWhatWaitsForReview() throws Exception {
        ArticleScreens.login(backend, "editor");
        Activity review = ArticleScreens.route("/duke_article/VertifyArticleListActivity", new Bundle());
        View screen = review.getWindow().getDecorView();
        assertNotNull(find(screen, "暴雨预警发布"));
        // The review list must leave out articles that were already decided, such as "会议纪要".
        assertNull("already decided", find(screen, "会议纪要"));
    }

    @Test
    public void theReportListShowsTheReportedArticlesOfTheFirstChannel() throws Exception {
        ArticleScreens.login(backend, "editor");
        Activity reports = ArticleScreens.route("/duke_article/ReportListActivity", new Bundle());
        Screens.settle(reports);
        View screen = reports.getWindow().getDecorView();
        // The first channel's name, its state and one of its reported articles must all be visible
        // after settling.
        assertNotNull(find(screen, "省台"));
        assertNotNull(find(screen, "待处理"));
        assertNotNull(find(screen, "社区活动报道"));
    }

    @Test
    public void theReportListWithNoChannelsOpensEmptyAndItsFilterWaits() throws Exception {
        ArticleScreens.login(backend, "editor");
        // The list the store hands out is cleared in place, so the channel request finds none.
        backend.store.list("article_report_channels").clear();
        Activity reports = ArticleScreens.route("/duke_article/ReportListActivity", new Bundle());
        Screens.settle(reports);
        tap(reports.getWindow().getDecorView(), "筛选");
        // Even with no channel to filter by, tapping "筛选" must still show its "上报" choice.
        assertNotNull(find(reports.getWindow().getDecorView(), "上报"));
    }

    @Test
    public void theStatisticsMenuListsItsPagesAndOpensOne() throws Exception {
        ArticleScreens.login(backend, "editor");
        MenuClickHandler.handleMenuClick(RuntimeEnvironment.getApplication(), menu("shujutongji"));
        Activity screen = Screens.next(5000);
        tap(screen.getWindow().getDecorView(), "发稿统计");
        Intent page = Screens.nextIntent(5000);
        assertEquals("发稿统计", page.getStringExtra("title"));
        // The page address must point at the local backend's port 18080 and carry a query.
        assertTrue(page.getStringExtra("url").startsWith("http://127.0.0.1:18080/page/statistic?"));
    }
}

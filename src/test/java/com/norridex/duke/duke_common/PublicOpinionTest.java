/*
 * Drives the public opinion and hot news screens with an editor signed in against the local
 * backend, whose store holds the items these tests look for by their titles. Most tests open the
 * menu screen, click its view-all rows to reach the full lists, and find views by their exact
 * visible text. tap climbs from a found text to its nearest clickable ancestor and then settles
 * the activity. page fetches the URL a detail intent carries, so the HTML a web view would load
 * can be checked. Tests that change the store do so before opening any screen.
 */
package com.norridex.duke.duke_common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norridex.duke.R;
import com.norridex.duke.Screens;
import com.norridex.duke.Session;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.model.CommonConfig;
import com.norridex.duke.duke_common.ui.act.publicOpinion.RelatedNewsActivity;
import com.norridex.duke.duke_topic.ui.act.PublishTopicActivity;
import com.norridex.duke.rmtmain.ui.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.Scanner;

import backend.Backend;

/**
 * Public opinion and hot news: the block on 指挥调度 (editor), the full lists it opens, a topic
 * filled from an item, the related news; then the lists' paging, filters and search.
 */
@RunWith(RobolectricTestRunner.class)
public class PublicOpinionTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.store.reset();
        Session.login(backend, "editor");
        // The first stored config row becomes the app's common config directly, so screens opened
        // without the menu, like the topic and related news screens, can read it too.
        CommonApplication.commonConfig = backend.store.list("config").get(0).toJavaObject(CommonConfig.class);
    }

    @Test
    public void commandPlanningListsTodaysOpinionAndHotNewsAndOpensTheirPages() throws Exception {
        Activity menu = commandPlanning();
        List<String> shown = Screens.describe(menu);
        assertTrue(shown.contains("太原地铁二号线早高峰临时停运引发关注"));
        assertTrue(shown.contains("高速免费通行首日车流量创新高"));
        // Heat is shown as the 热度: prefix followed by the item's hots value.
        assertTrue(shown.contains("热度:23万"));

        tap(menu, "太原地铁二号线早高峰临时停运引发关注");
        // page() downloads the URL extra of the started intent from the backend, so the check is
        // on the content, not on the URL itself.
        assertTrue(page(Screens.nextIntent(5000)).contains("乘客在微博上集中反映出行受阻"));
        tap(menu, "高速免费通行首日车流量创新高");
        assertTrue(page(Screens.nextIntent(5000)).contains("全省高速公路车流量同比增长三成"));
    }

    @Test
    public void hotNewsWithoutAHeatYetIsListedWithoutOne() throws Exception {
        for (JSONObject item : backend.store.list("hot_news")) {
            // With hots removed from every hot news item, the label must still appear as the bare
            // prefix "热度:".
            item.remove("hots");
        }
        List<String> shown = Screens.describe(commandPlanning());
        assertTrue(shown.contains("高速免费通行首日车流量创新高"));
        assertTrue(shown.contains("热度:"));
    }

    @Test
    public void theOpinionListsSwitchByTheMenuAndOpenTheirItems() throws Exception {
        Activity menu = commandPlanning();
        menu.findViewById(R.id.layou_public_all).performClick();
        Activity list = Screens.next(5000);
        List<String> shown = Screens.describe(list);
        assertTrue(shown.contains("今日舆情"));
        // The check compares positions in the describe output, so the list must keep the order the
        // server sends.
        assertTrue(shown.indexOf("太原地铁二号线早高峰临时停运引发关注") < shown.indexOf("大同古城墙修缮工程完工"));

        // the search: the config's default words ("新闻") in the last 24 hours
        tapMenu(list, "舆情搜索");
        assertNotNull(text(list, "晋祠景区举行夜游项目新闻发布会"));
        assertNull("older than a day", text(list, "暴雨致部分路段积水 交警发布新闻提示"));
        assertNull("without the words", text(list, "太原地铁二号线早高峰临时停运引发关注"));
        tap(list, "晋祠景区举行夜游项目新闻发布会");
        assertTrue(page(Screens.nextIntent(5000)).contains("夜游项目下月开放"));

        tapMenu(list, "媒体报道");
        assertNotNull(text(list, "全省春耕备耕工作全面展开"));
        tap(list, "全省春耕备耕工作全面展开");
        assertTrue(page(Screens.nextIntent(5000)).contains("春耕备耕工作有序推进"));

        tapMenu(list, "关键词趋势");
        // The keyword trend menu opens a page rather than a list; its HTML lists each keyword with
        // its count.
        assertTrue(page(Screens.nextIntent(5000)).contains("<li>地铁 1</li>"));
    }

    @Test
    public void theHotNewsListsSwitchByTheMenuAndOpenTheirItems() throws Exception {
        Activity menu = commandPlanning();
        menu.findViewById(R.id.layout_host_all).performClick();
        Activity list = Screens.next(5000);
        List<String> shown = Screens.describe(list);
        assertTrue(shown.contains("新闻热榜"));
        assertTrue("by heat", shown.indexOf("太原马拉松报名人数突破五万") < shown.indexOf("老旧小区改造进度公示"));

        tapMenu(list, "突发新闻");
        // text() matches the whole text exactly, so the importance label must read precisely
        // "重要度0.83".
        assertNotNull(text(list, "重要度0.83"));
        tap(list, "平遥古城附近发生车辆追尾事故");
        assertTrue(page(Screens.nextIntent(5000)).contains("暂无人员伤亡"));

        tapMenu(list, "热点推送");
        assertNotNull(text(list, "山西新闻客户端"));
        tap(list, "今冬首场降雪即将到来");
        // Items of the push list open no detail page; a tap only shows a toast.
        assertEquals("暂无此功能", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTopicStartedFromAnOpinionOrAHotNewsItemIsFilledFromIt() throws Exception {
        // The topic screen loads the item named by type and id and fills its title and key word
        // fields from it; the hot news item is sent with an _index extra as well.
        Activity topic = Screens.open(new Intent(RuntimeEnvironment.getApplication(), PublishTopicActivity.class)
                .putExtra("type", "public_opinion").putExtra("id", "op4"));
        assertEquals("小区供暖不热 居民投诉物业", field(topic, R.id.report_title));
        assertEquals("供暖,投诉", field(topic, R.id.report_key_words));

        topic = Screens.open(new Intent(RuntimeEnvironment.getApplication(), PublishTopicActivity.class)
                .putExtra("type", "hot_news").putExtra("id", "hm2").putExtra("_index", "media_202612"));
        assertEquals("文旅消费季启动 多地推出惠民措施", field(topic, R.id.report_title));
        assertEquals("文旅,消费", field(topic, R.id.report_key_words));
    }

    @Test
    public void relatedNewsListsTheItemsSharingAKeyWordWithTheTitle() throws Exception {
        // Only items sharing a key word with the given title are listed; the marathon item shares
        // none and is left out.
        Activity related = Screens.open(new Intent(RuntimeEnvironment.getApplication(), RelatedNewsActivity.class)
                .putExtra("titleStr", "春节假期高速公路车流量预计明日达到高峰"));
        assertNotNull(text(related, "高速免费通行首日车流量创新高"));
        assertNull(text(related, "太原马拉松报名人数突破五万"));
        tap(related, "高速免费通行首日车流量创新高");
        Intent page = Screens.nextIntent(5000);
        // A detail opened from the related list carries &similar_news=1 at the end of its URL.
        assertTrue(page.getStringExtra("url").endsWith("&similar_news=1"));
        assertTrue(page(page).contains("全省高速公路车流量同比增长三成"));
    }

    @Test
    public void moreHotNewsThanAPageLoadOnScrolling() throws Exception {
        // The 22 copies of hn3 get new ids, titles and hots from 999 down to 978, so the 22nd copy
        // has the lowest heat of them.
        for (int i = 1; i <= 22; i++) {
            JSONObject item = (JSONObject) backend.store.find("hot_news", "id", "hn3").clone();
            item.put("id", "x" + i);
            item.put("title", "热点第" + i + "条");
            item.put("hots", String.valueOf(1000 - i));
            backend.store.add("hot_news", item);
        }
        Activity menu = commandPlanning();
        menu.findViewById(R.id.layout_host_all).performClick();
        Activity list = Screens.next(5000);
        RecyclerView rows = (RecyclerView) list.findViewById(R.id.listview);
        // A page holds 20 items, so the first load gives 20 rows plus the footer.
        assertEquals("a page of 20 and the footer", 21, rows.getAdapter().getItemCount());
        // Scrolling far past the end makes the list ask for the next page; settle lets that
        // request finish.
        rows.scrollBy(0, 100000);
        Screens.settle(list);
        assertEquals(26, rows.getAdapter().getItemCount());
        // Only rows that are laid out have views, so the list is moved near its end before looking
        // for the last copy's text.
        rows.scrollToPosition(24);
        Screens.settle(list);
        assertNotNull("the last, on the second page", text(list, "热点第22条"));
    }

    @Test
    public void theFilterPanelNarrowsTheListToWhatItSends() throws Exception {
        Activity menu = commandPlanning();
        menu.findViewById(R.id.layou_public_all).performClick();
        Activity list = Screens.next(5000);
        list.findViewById(R.id.tv_shaixuan).performClick();
        // The looper is advanced 100 ms so that work posted by the click, such as showing the
        // panel, has run before the popup is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Screens.settle(list);
        View panel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((EditText) panel.findViewById(R.id.et_key)).setText("供暖");
        // Confirming reloads the list with the typed key word, so only items matching 供暖 remain.
        panel.findViewById(R.id.tv_confirm).performClick();
        Screens.settle(list);
        assertNotNull(text(list, "小区供暖不热 居民投诉物业"));
        assertNull(text(list, "太原地铁二号线早高峰临时停运引发关注"));
    }

    /** The menu screen of the signed-in editor, whose first tab is 指挥调度. */
    private static Activity commandPlanning() throws Exception {
        // The menu screen opens on its first tab, 指挥调度.
        return Screens.open(new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class));
    }

    /** Opens the list's menu panel (open at first) and picks a menu. */
    private static void tapMenu(Activity list, String name) {
        // text() returns null for a hidden view, so a missing menu name means the panel is closed
        // and the title row must be clicked to open it.
        if (text(list, name) == null) {
            list.findViewById(R.id.ll_title).performClick();
        }
        tap(list, name);
    }

    private static String field(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    /** The page of a detail the app opens, as the stand-in serves it. */
    private static String page(Intent intent) throws Exception {
        // The \A delimiter matches only the start of input, so next() returns the whole response;
        // the stream is closed by the try block.
        try (InputStream in = new URL(intent.getStringExtra("url")).openStream()) {
            return new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
        }
    }

    private static TextView text(Activity activity, String text) {
        return text(activity.getWindow().getDecorView(), text);
    }

    private static TextView text(View root, String text) {
        // A view that isn't VISIBLE hides its whole subtree, so nothing inside it can match.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        // The search is depth-first over children in order, so when two views show the same text,
        // the first in layout order wins.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            TextView found = text(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the text's nearest clickable view and lets the app finish what that started. */
    private static void tap(Activity activity, String text) {
        View view = text(activity, text);
        // Texts usually sit in rows whose click listener is on a parent, so the walk goes up until
        // a view with a listener is found.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Settling lets requests and posted work started by the click finish before the caller
        // checks the result.
        Screens.settle(activity);
    }
}

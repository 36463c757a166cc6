package com.norridex.duke.duke_topic.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.norridex.duke.Screens;
import com.norridex.duke.Session;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.model.CommonConfig;
import com.norridex.duke.duke_common.model.MenuData;
import com.norridex.duke.duke_common.model.topic.ReporterMapBean;
import com.norridex.duke.duke_common.model.topic.TopicBean;
import com.norridex.duke.rmtmain.action.MenuClickHandler;

import backend.AnalyticsSocket;
import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The topic screens as the menus and the map open them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TopicScreensTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.store.reset();
        // Set directly instead of loaded from the server, so every test sees the same limits and
        // buttons.
        CommonApplication.commonConfig = com.alibaba.fastjson.JSON.parseObject("{\"permissions\":{\"topic\":true},"
                + "\"article_img_num\":9,\"article_img_filesize\":1024,\"article_video_time\":600,"
                + "\"article_video_filesize\":104857600,\"record_video_time\":120,\"article_title_maxlen\":60,\"article_content_maxlen\":5000,"
                + "\"topic_submit_button_display\":true,\"topic_pub_button_display\":true}", CommonConfig.class);
    }

    /**
     * The menu's name is its type, so a tab made from it shows the type string; the children
     * become its nested menu entries.
     */
    private static MenuData menu(String type, MenuData... children) {
        MenuData menu = new MenuData();
        menu.setMenuType(type);
        menu.setName(type);
        List<MenuData> list = new ArrayList<>();
        for (MenuData child : children) {
            list.add(child);
        }
        menu.setChildren(list);
        return menu;
    }

    private static Activity openFromMenu(MenuData menu) throws Exception {
        // The click handler starts a screen for the menu type, and Screens.next returns that
        // screen.
        MenuClickHandler.handleMenuClick(RuntimeEnvironment.getApplication(), menu);
        return Screens.next(5000);
    }

    private static String shown(Activity screen) {
        // Joins the lines from Screens.describe into one string, used both for contains checks and
        // as the failure message.
        return String.join("\n", Screens.describe(screen));
    }

    private static View withText(View view, String text) {
        // Depth-first search: a view matches only if its whole text equals the given text and it
        // and all its ancestors are visible, so hidden tabs and rows are skipped. The first match
        // in child order wins, and null means none.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void click(Activity screen, String text) {
        // On failure the assertion message holds the screen's text dump, showing what was visible
        // when the control was missing.
        assertNotNull("no control " + text + " on\n" + shown(screen), withText(screen.getWindow().getDecorView(), text));
        tap(screen.getWindow().getDecorView(), text);
        Screens.settle(screen);
    }

    /** Taps the view showing the text, or its nearest clickable parent. */
    private static void tap(View root, String text) {
        View view = withText(root, text);
        // Climbs until it reaches a clickable view or the top of the tree. If nothing matched,
        // view is null and this line throws, so callers that skip the check in click must be sure
        // the text is shown.
        while (!view.isClickable() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    /** Writes the description into the screen's editor fragment. */
    private static void describe(android.support.v4.app.FragmentActivity screen, String html) {
        for (android.support.v4.app.Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Each RichFragment among the screen's fragments gets the text through its method b.
            if (fragment instanceof org.wordpress.android.editor.up.dukerichfragment.RichFragment) {
                ((org.wordpress.android.editor.up.dukerichfragment.RichFragment) fragment).b((CharSequence) html);
            }
        }
    }

    @Test
    public void myTopicsListTheReportersTasksAndTakeOne() throws Exception {
        Session.login(backend, "reporter");
        Activity screen = openFromMenu(menu("topic"));
        assertTrue(screen instanceof MyTopicListActivity);
        String text = shown(screen);
        assertTrue(text, text.contains("城东新区交通调查"));
        // Claims the first task row that shows a 领取 button.
        click(screen, "领取");
        assertEquals("领取成功", ShadowToast.getTextOfLatestToast());
        // Claiming sets both task 601 and its topic 501 to status 1.
        assertEquals(1, backend.store.find("topic_tasks", "id", "601").getIntValue("status"));
        assertEquals(1, backend.store.find("topics", "id", "501").getIntValue("status"));
    }

    @Test
    public void myTopicsStillFilterAndSwitchTabsOnceTheScreenIsRecreated() throws Exception {
        Session.login(backend, "reporter");
        // The page analytics the menu screen starts (MenuActivity.initAnalytics), which pausing a page logs to.
        AnalyticsSocket.start();
        com.jalrirex.protollib.util.MATool.initialize(RuntimeEnvironment.getApplication(), 0, "YOUR_APP_KEY", "127.0.0.1",
                AnalyticsSocket.PORT, "", "", "YOUR_MTA_APP_KEY", 1000);
        MenuClickHandler.handleMenuClick(RuntimeEnvironment.getApplication(), menu("topic"));
        // The intent the menu handler started is replayed through an ActivityController, which
        // recreate needs.
        org.robolectric.android.controller.ActivityController<MyTopicListActivity> controller =
                org.robolectric.Robolectric.buildActivity(MyTopicListActivity.class, Screens.nextIntent(5000)).setup();
        Screens.settle(controller.get());
        controller.recreate();
        android.support.v4.app.FragmentActivity screen = controller.get();
        Screens.settle(screen);
        // FragmentPagerAdapter tags its pages "android:switcher:<pager id>:<position>", so this is
        // page 0, the unclaimed tasks, in the recreated screen.
        View unclaimed = screen.getSupportFragmentManager().findFragmentByTag(
                "android:switcher:" + com.norridex.duke.duke_topic.R.id.vpViewPager + ":0").getView();
        assertNotNull(withText(unclaimed, "城东新区交通调查"));
        assertNull(withText(unclaimed, "社区图书馆开馆"));
        click(screen, "已领取");
        // Tapping the claimed tab must move the pager to page 1 in the recreated screen.
        assertEquals(1, ((android.support.v4.view.ViewPager) screen.findViewById(com.norridex.duke.duke_topic.R.id.vpViewPager)).getCurrentItem());
    }

    @Test
    public void topicManagementShowsTabsPerStatusAndTheirTopics() throws Exception {
        Session.login(backend, "editor");
        // topicManage holds three child menus, and allTopic has a child of its own; the screen
        // builds its tabs from them.
        Activity screen = openFromMenu(menu("topicManage", menu("allTopic", menu("topic_pub")), menu("myTopic"), menu("myTopicTask")));
        assertTrue(screen instanceof TopicsActivityNew);
        String text = shown(screen);
        assertTrue(text, text.contains("全部选题") && text.contains("待审核"));
        assertTrue(text, text.contains("城东新区交通调查") && text.contains("夜市烟火气"));
    }

    @Test
    public void theEditorsTopicRowListsTheTasksAndATaskToWriteGoesToTheEditor() throws Exception {
        Session.login(backend, "reporter");
        // The editor opens with no topic, so its topic row offers the list of tasks.
        Activity edit = edit(null);
        edit.findViewById(com.norridex.duke_article.R.id.ll_topic).performClick();
        Activity screen = Screens.next(5000);
        assertTrue(screen instanceof TopicListActivity);
        String text = shown(screen);
        assertTrue(text, text.contains("城东新区交通调查") && text.contains("社区图书馆开馆"));
        click(screen, "待发稿");
        // The row marked 待发稿 starts the editor again, with task 602 as its topic.
        Intent write = Screens.nextIntent(5000);
        assertEquals(com.norridex.duke_article.ui.act.EditActivity.class.getName(), write.getComponent().getClassName());
        assertEquals("602", ((TopicBean) write.getSerializableExtra("topic")).getId());
    }

    /** Opens the article editor as the app's routes do, with the topic a task detail hands it. */
    private static Activity edit(TopicBean topic) throws Exception {
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putSerializable("topic", topic);
        // The bundle travels with the route; a null topic is put as null.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/duke_article/Edit").with(bundle).navigation();
        return Screens.next(5000);
    }

    @Test
    public void aTappedTaskOpensItsDetailWhoseWriteButtonOpensTheEditor() throws Exception {
        Session.login(backend, "reporter");
        Activity list = openFromMenu(menu("topic"));
        // Switches to the claimed tab, where the task 社区图书馆开馆 is listed.
        click(list, "已领取");
        click(list, "社区图书馆开馆");
        Activity detail = Screens.next(5000);
        assertTrue(detail instanceof TopicDetailWebActivity);
        click(detail, "发布稿件");
        Intent write = Screens.nextIntent(5000);
        assertNotNull(write);
        // The editor's topic carries topic id 502 from the task that was opened.
        assertEquals("502", ((TopicBean) write.getSerializableExtra("topic")).getTopic_id());
    }

    @Test
    public void anArticleSentForATaskMovesTheTaskAsItIsPassed() throws Exception {
        Session.login(backend, "reporter");
        // A claimed task (status 1), as a task detail would hand it to the editor.
        TopicBean task = new TopicBean();
        task.setId("602");
        task.setTopic_id("502");
        task.setTitle("社区图书馆开馆");
        task.setStatus(1);
        Activity edit = edit(task);
        // The channel picker is started for a result, and that result is handed back by hand below
        // because Robolectric does not pass it between screens.
        click(edit, "机构");
        Activity channels = Screens.next(5000);
        click(channels, "采访部");
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent,
                shadowOf(channels).getResultCode(), shadowOf(channels).getResultIntent());
        ((EditText) edit.findViewById(com.norridex.duke_article.R.id.et_title)).setText("图书馆开馆首日");
        ((EditText) ((android.view.ViewGroup) edit.findViewById(com.norridex.duke_article.R.id.et_fragment)).getChildAt(0)).setText("读者排队入馆。");
        // The title and the first child of the content fragment are filled in before sending.
        click(edit, "发送");
        // sent is the store's own record, and the loop rereads its status after each settle, so
        // the test expects the backend to update that object in place.
        JSONObject sent = backend.store.find("topic_tasks", "id", "602");
        // Waits up to five rounds and stops as soon as the status leaves 1, since sending takes
        // several requests.
        for (int i = 0; i < 5 && sent.getIntValue("status") == 1; i++) {
            Screens.settle(edit);
        }
        // The latest toast is used as the failure message, so a refused send shows why.
        assertEquals(ShadowToast.getTextOfLatestToast(), 2, sent.getIntValue("status"));

        Session.login(backend, "editor");
        android.os.Bundle extras = new android.os.Bundle();
        extras.putString("id", sent.getString("article_id"));
        // type 1 is passed with the article id; in this mode the screen offers 通过.
        extras.putInt("type", 1);
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/duke_article/ArticleDetail").with(extras).navigation();
        Activity review = Screens.next(5000);
        click(review, "通过");
        // Passing asks for confirmation, and 确定 is searched for in the dialog's own window rather
        // than in the screen.
        withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        Screens.settle(review);
        // Passing the article moves the task from status 2 to status 4.
        assertEquals(4, sent.getIntValue("status"));
    }

    @Test
    public void submittingADraftGivesThePickedReporterATaskAndThePickerShowsWhoHoldsIt() throws Exception {
        Session.login(backend, "editor");
        // A draft (status -3) whose assigned reporter uid is 102; add returns the stored record
        // with its id.
        JSONObject draft = backend.store.add("topics", com.alibaba.fastjson.JSON.parseObject("{\"title\":\"河道清淤\",\"channel_id\":\"12\","
                + "\"status\":-3,\"topic_submit_source\":\"1\",\"creator\":\"editor\",\"assigned_reporter_uid\":\"102\",\"files\":[]}"));
        Intent open = new Intent(RuntimeEnvironment.getApplication(), MyTopicDetailWebActivity.class).putExtra("topic_id", draft.getString("id"));
        // The same intent opens a fresh detail screen each time it is used.
        click(Screens.open(open), "提交");
        // Submitting creates a task for the user that uid belongs to.
        assertEquals("reporter", backend.store.find("topic_tasks", "topic_id", draft.getString("id")).getString("username"));
        click(Screens.open(open), "修改人员");
        SelectAppointManActivity picker = (SelectAppointManActivity) Screens.next(5000);
        // The picker preselects the reporter who is already assigned.
        assertTrue(picker.organizationUserBeans.get(0).isSelect);
    }

    @Test
    public void changingThePeopleOfAClaimedTopicMovesItsTasks() throws Exception {
        Session.login(backend, "editor");
        // Two more reporters, both in channel 12, so the picker lists them.
        for (String[] user : new String[][]{{"reporter2", "104", "记者赵六"}, {"reporter3", "105", "记者孙七"}}) {
            backend.store.add("users", new JSONObject().fluentPut("username", user[0]).fluentPut("user_id", user[1])
                    .fluentPut("real_name", user[2]).fluentPut("role", "reporter"));
            backend.store.add("topic_people", new JSONObject().fluentPut("username", user[0]).fluentPut("channel_id", "12"));
        }
        // Topic 502 is assigned to 102 and 104, with reporter2's unclaimed task next to reporter's
        // task 602.
        backend.store.find("topics", "id", "502").put("assigned_reporter_uid", "102,104");
        backend.store.add("topic_tasks", new JSONObject().fluentPut("topic_id", "502").fluentPut("username", "reporter2").fluentPut("status", 0));
        Activity detail = Screens.open(new Intent(RuntimeEnvironment.getApplication(), MyTopicDetailWebActivity.class).putExtra("topic_id", "502"));
        click(detail, "修改人员");
        Activity picker = Screens.next(5000);
        // 赵六 starts selected and 孙七 does not, so these taps swap them; the assertions below expect
        // exactly that.
        click(picker, "记者赵六");
        click(picker, "记者孙七");
        click(picker, "确定");
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        Screens.settle(detail);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The claimed task 602 keeps its status, reporter2's task is removed, and reporter3 gets a
        // new task at status 0.
        assertEquals(1, backend.store.find("topic_tasks", "id", "602").getIntValue("status"));
        assertNull(backend.store.find("topic_tasks", "username", "reporter2"));
        assertEquals(0, backend.store.find("topic_tasks", "username", "reporter3").getIntValue("status"));
    }

    @Test
    public void theFilterNarrowsTheTopicsToTheTypePicked() throws Exception {
        Session.login(backend, "editor");
        Activity screen = openFromMenu(menu("topicManage", menu("allTopic", menu("topic_pub")), menu("myTopic"), menu("myTopicTask")));
        click(screen, "筛选");
        // The filter popup is taken before settling and used after its types have loaded.
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.settle(screen);
        // tap is used because the popup is not in the screen's window, so click would not find
        // these texts.
        tap(filter, "视频");
        tap(filter, "确定");
        Screens.settle(screen);
        String text = shown(screen);
        assertTrue(text, text.contains("夜市烟火气") && !text.contains("城东新区交通调查"));
    }

    /** The topics screen with one tab per menu, as the topic menu hands it its children. */
    private static TopicsActivity topics(MenuData... tabs) throws Exception {
        ArrayList<MenuData> menu = new ArrayList<>();
        for (MenuData tab : tabs) {
            menu.add(tab);
        }
        // Hands the menus as a parcelable list under "menu", and each one becomes a tab.
        return (TopicsActivity) Screens.open(new Intent(RuntimeEnvironment.getApplication(), TopicsActivity.class)
                .putParcelableArrayListExtra("menu", menu));
    }

    /** Opens the screen's status filter and picks the row at the given place. */
    private static void pickStatus(TopicsActivity screen, int row) {
        // Opens the status popup; the row is then picked by its position in the popup's list.
        screen.findViewById(com.norridex.duke.duke_topic.R.id.select_layout).performClick();
        Screens.settle(screen);
        ((android.widget.ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(com.norridex.duke.duke_topic.R.id.listView)).performItemClick(null, row, row);
        Screens.settle(screen);
    }

    @Test
    public void theFilterStaysShutWhenItsStatusesArriveAfterTheScreenIsLeft() throws Exception {
        Session.login(backend, "editor");
        TopicsActivity screen = topics(menu("allTopic"));
        // The tap requests the statuses, and the screen is finished before they arrive.
        screen.findViewById(com.norridex.duke.duke_topic.R.id.select_layout).performClick();
        screen.finish();
        Screens.settle(screen);
        // A null latest popup means none was shown after finishing.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    @Test
    public void theTaskTabListsOnlyTheLastStatusPicked() throws Exception {
        Session.login(backend, "reporter");
        TopicsActivity screen = topics(menu("myTopicTask"));
        // Picking status 2 after status 1 must replace it, not add to it.
        pickStatus(screen, 1);
        pickStatus(screen, 2);
        String text = shown(screen);
        assertTrue(text, text.contains("社区图书馆开馆") && !text.contains("城东新区交通调查"));
    }

    @Test
    public void theApprovalSearchStillAppliesOnceTheFilterIsConfirmed() throws Exception {
        Session.login(backend, "editor");
        Activity check = openFromMenu(menu("topicCheck"));
        assertTrue(shown(check), shown(check).contains("夜市烟火气"));
        // The status selector is opened before searching; the search must still hold after the
        // filter is confirmed later.
        check.findViewById(com.norridex.duke.duke_topic.R.id.select_layout).performClick();
        EditText search = check.findViewById(com.norridex.duke.duke_topic.R.id.et_search);
        // A search that matches no topic, so any topic shown after confirming means the search was
        // dropped.
        search.setText("无此选题");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Screens.settle(check);
        click(check, "筛选");
        // As in the order filter, the panel opens 100 ms after the tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        View filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Screens.settle(check);
        tap(filter, "视频");
        tap(filter, "确定");
        Screens.settle(check);
        assertTrue(shown(check), !shown(check).contains("夜市烟火气"));
    }

    @Test
    public void assigningFromTheMapPublishesATopicForThatReporter() throws Exception {
        Session.login(backend, "editor");
        Activity map = openFromMenu(menu("author_map"));
        assertTrue(map instanceof ReporterMapActivity);
        ReporterMapFragment fragment = ((ReporterMapActivity) map).fragment;
        assertEquals(1, fragment.overlaySet.size());
        ReporterMapBean reporter = fragment.reporters.get(0);
        assertEquals("记者李四", reporter.getReal_name());

        // The reporter picked on the map is passed to the publish screen under "reporterMapBean".
        Intent assign = new Intent(map, PublishTopicActivity.class).putExtra("reporterMapBean", reporter);
        PublishTopicActivity publish = (PublishTopicActivity) Screens.open(assign);
        ((EditText) publish.findViewById(com.norridex.duke.duke_topic.R.id.report_title)).setText("菜市场调价");
        describe(publish, "<p>去菜市场看看价格</p>");
        // submit is called directly with "2", without going through the buttons.
        publish.submit("2");
        Screens.settle(publish);
        JSONObject topic = backend.store.find("topics", "title", "菜市场调价");
        // The new topic is stored at status 0, and a task is made for the map's reporter.
        assertEquals(0, topic.getIntValue("status"));
        assertEquals("reporter", backend.store.find("topic_tasks", "topic_id", topic.getString("id")).getString("username"));
    }

    @Test
    public void anEmptyTitleIsRefusedBeforeAnythingIsSent() throws Exception {
        Session.login(backend, "editor");
        PublishTopicActivity publish = (PublishTopicActivity) Screens.open(new Intent(RuntimeEnvironment.getApplication(), PublishTopicActivity.class));
        // Topics are counted first, so the assertion shows that none was added.
        int before = backend.store.list("topics").size();
        publish.submit("1");
        assertEquals("请输入选题标题", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.store.list("topics").size());
    }

    @Test
    public void aReportWaitsForAuditAndTheEditorSendsItBackWithAReason() throws Exception {
        Session.login(backend, "reporter");
        ReportTopicActivity report = (ReportTopicActivity) Screens.open(new Intent(RuntimeEnvironment.getApplication(), ReportTopicActivity.class));
        ((EditText) report.findViewById(com.norridex.duke.duke_topic.R.id.report_title)).setText("桥下积水");
        describe(report, "<p>雨后桥下积水严重</p>");
        // The channel is set on the field directly instead of through the channel picker.
        report.channelBean = new com.norridex.duke.duke_common.model.topic.ChannelBean();
        report.channelBean.setChannel_id("12");
        click(report, "发布");
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JSONObject topic = backend.store.find("topics", "title", "桥下积水");
        // A reporter's report waits at status -4.
        assertEquals(-4, topic.getIntValue("status"));

        Session.login(backend, "editor");
        Activity check = openFromMenu(menu("topicCheck"));
        assertTrue(check instanceof CheckTopicActivity);
        assertTrue(shown(check), shown(check).contains("桥下积水"));
        MyTopicDetailWebActivity detail = (MyTopicDetailWebActivity) Screens.open(new Intent(check, MyTopicDetailWebActivity.class)
                .putExtra("topic_id", topic.getString("id")));
        // For a report awaiting audit, the detail offers both pass and return.
        assertTrue(shown(detail), shown(detail).contains("通过") && shown(detail).contains("退回"));
        // check is called directly with the action and the reason.
        detail.check("unpass", "线索不足");
        Screens.settle(detail);
        // Sent back, the topic becomes -6 and keeps the reason given.
        assertEquals(-6, topic.getIntValue("status"));
        assertEquals("线索不足", topic.getString("reasons_for_rejection"));
    }

    @Test
    public void passingPublishesTheReportToAllReporters() throws Exception {
        Session.login(backend, "editor");
        MyTopicDetailWebActivity detail = (MyTopicDetailWebActivity) Screens.open(new Intent(RuntimeEnvironment.getApplication(), MyTopicDetailWebActivity.class)
                .putExtra("topic_id", "503"));
        detail.check("pass", null);
        Screens.settle(detail);
        // Passing 503 publishes it at status 0 with a single task.
        assertEquals(0, backend.store.find("topics", "id", "503").getIntValue("status"));
        assertEquals(1, backend.store.where("topic_tasks", "topic_id", "503").size());
        // A second pass on the topic already passed is refused with a toast.
        detail.check("pass", null);
        Screens.settle(detail);
        assertEquals("当前状态不能进行该操作", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTaskDetailShowsItsAttachmentsAndARefusedTaskLeavesTheList() throws Exception {
        Session.login(backend, "reporter");
        TopicDetailWebActivity detail = (TopicDetailWebActivity) Screens.open(new Intent(RuntimeEnvironment.getApplication(), TopicDetailWebActivity.class)
                .putExtra("id", "601").putExtra("topic_id", "501"));
        String text = shown(detail);
        // map.jpg is the attachment's file name as the detail shows it.
        assertTrue(text, text.contains("城东新区交通调查") && text.contains("map.jpg") && text.contains("领取"));
        click(detail, "拒绝");
        withText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        Screens.settle(detail);
        // Refusing takes a confirmation and leaves task 601 at status -4.
        assertEquals("已拒绝该选题", ShadowToast.getTextOfLatestToast());
        assertEquals(-4, backend.store.find("topic_tasks", "id", "601").getIntValue("status"));
    }

    @Test
    public void aReportersTopicsFromTheMap() throws Exception {
        Session.login(backend, "editor");
        Activity screen = Screens.open(new Intent(RuntimeEnvironment.getApplication(), SomeOneReporterTopicActivity.class).putExtra("user_id", "102"));
        String text = shown(screen);
        assertTrue(text, text.contains("城东新区交通调查") && text.contains("社区图书馆开馆"));
        // Viewing another reporter's topics must not create a task for the editor who is looking.
        assertNull(backend.store.find("topic_tasks", "username", "editor"));
    }

    @Test
    public void aReportersTopicsNarrowToTheStatusTheListIsRefreshedWith() throws Exception {
        Session.login(backend, "editor");
        SomeOneReporterTopicActivity screen = (SomeOneReporterTopicActivity) Screens.open(
                new Intent(RuntimeEnvironment.getApplication(), SomeOneReporterTopicActivity.class).putExtra("user_id", "102"));
        // refresh is called directly with status "1", and only the task in that status must
        // remain.
        screen.fragment.refresh("1");
        Screens.settle(screen);
        String text = shown(screen);
        assertTrue(text, text.contains("社区图书馆开馆") && !text.contains("城东新区交通调查"));
    }
}

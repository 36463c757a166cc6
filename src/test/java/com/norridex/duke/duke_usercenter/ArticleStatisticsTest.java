/*
 * Robolectric tests of the article statistics screen, which the store's articles and remuneration
 * records fill, checked for all time and for the current year and when the session has been
 * refused. Each test resets the Backend store, logs in the reporter and opens the screen by route.
 * Two tests add an article dated now, so the year filter has something of this year to count.
 */
package com.norridex.duke.duke_usercenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.norridex.duke.Screens;
import com.norridex.duke.Session;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import backend.Backend;

/** The user's article statistics (counted from the stored articles) and remuneration, over all time or a year. */
@RunWith(RobolectricTestRunner.class)
public class ArticleStatisticsTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.store.reset();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String row(ListView rows, int index) {
        // Joins a row's title and count with one space, such as "全部稿件 5".
        return ((TextView) rows.getChildAt(index).findViewById(R.id.title)).getText() + " "
                + ((TextView) rows.getChildAt(index).findViewById(R.id.count)).getText();
    }

    /** An article of the reporter's adopted this month, beside the four stored ones of 2024. */
    private void adoptedThisMonth() {
        // The article is stored under user_id 102 with status 7, and article_addtime is seconds
        // since the epoch, so it falls in the current month and year.
        backend.store.add("articles", JSONObject.parseObject("{\"article_id\":\"n1\",\"user_id\":\"102\",\"article_status\":\"7\","
                + "\"article_title\":\"本月稿件\",\"article_addtime\":\"" + System.currentTimeMillis() / 1000 + "\"}"));
    }

    @Test
    public void statisticsCountTheUsersStoredArticlesByStateOverAllTime() throws Exception {
        Session.login(backend, "reporter");
        adoptedThisMonth();
        ARouter.getInstance().build("/duke_usercenter/ArticlesStatisticallyActivity").navigation();
        Activity screen = Screens.next(3000);
        // Only one adopted article is counted over all time, so the status-7 article added here is
        // the only adopted one.
        assertEquals("已采用 1", text(screen, R.id.userAticleName) + " " + text(screen, R.id.userAticleNumber));
        assertEquals("840.5", text(screen, R.id.money));
        ListView rows = (ListView) screen.findViewById(R.id.listView);
        assertEquals(6, rows.getChildCount());
        // Five articles in all: the four stored ones and the one added here. The six rows end with
        // the returned count.
        assertEquals("全部稿件 5", row(rows, 0));
        assertEquals("已退稿 1", row(rows, 5));
    }

    @Test
    public void choosingTheCurrentYearCountsOnlyItsMonths() throws Exception {
        Session.login(backend, "reporter");
        adoptedThisMonth();
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        backend.store.add("remunerations", JSONObject.parseObject("{\"username\":\"reporter\",\"month\":\"" + month
                + "\",\"remuner\":66}"));
        ARouter.getInstance().build("/duke_usercenter/ArticlesStatisticallyActivity").navigation();
        Activity screen = Screens.next(3000);

        screen.findViewById(R.id.select_time).performClick();
        // Choosing curYear in the dialog limits the counts to this year, which leaves out the four
        // stored articles.
        ShadowDialog.getLatestDialog().findViewById(R.id.curYear).performClick();
        Screens.settle(screen);
        assertEquals("(" + month.substring(0, 4) + "年)", text(screen, R.id.time));
        assertEquals("1", text(screen, R.id.userAticleNumber));
        // Only the remuneration stored for this month counts, and 66 is shown as "66.0".
        assertEquals("66.0", text(screen, R.id.money));
        assertEquals("全部稿件 1", row((ListView) screen.findViewById(R.id.listView), 0));
    }

    @Test
    public void aRefusedRequestShowsItsMessageWithARetryInsteadOfTheSpinner() throws Exception {
        // Closing the session that login opened makes the backend refuse the screen's requests.
        backend.closeSession(Session.login(backend, "reporter").getAuth());
        ARouter.getInstance().build("/duke_usercenter/ArticlesStatisticallyActivity").navigation();
        Activity screen = Screens.next(3000);
        Screens.settle(screen);
        // The refusal message is shown with a retry prompt under it, instead of the loading
        // spinner.
        assertTrue(Screens.describe(screen).contains("请先登录\n点击重试"));
    }
}

package com.norridex.duke.duke_usercenter;

import static org.junit.Assert.assertEquals;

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

/** The user's article statistics and remuneration, over all time or for the year chosen. */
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
        return ((TextView) rows.getChildAt(index).findViewById(R.id.title)).getText() + " "
                + ((TextView) rows.getChildAt(index).findViewById(R.id.count)).getText();
    }

    @Test
    public void statisticsShowTheUsersCountsAndRemunerationOverAllTime() throws Exception {
        Session.login(backend, "reporter");
        ARouter.getInstance().build("/duke_usercenter/ArticlesStatisticallyActivity").navigation();
        Activity screen = Screens.next(3000);
        assertEquals("我的稿件 18", text(screen, R.id.userAticleName) + " " + text(screen, R.id.userAticleNumber));
        assertEquals("840.5", text(screen, R.id.money));
        ListView rows = (ListView) screen.findViewById(R.id.listView);
        assertEquals(3, rows.getChildCount());
        assertEquals("已采用 12", row(rows, 0));
        assertEquals("已退回 3", row(rows, 2));
    }

    @Test
    public void choosingTheCurrentYearCountsOnlyItsMonths() throws Exception {
        Session.login(backend, "reporter");
        String month = new SimpleDateFormat("yyyy-MM").format(new Date());
        backend.store.add("article_counts", JSONObject.parseObject("{\"username\":\"reporter\",\"month\":\"" + month
                + "\",\"counts\":{\"1\":2,\"2\":0,\"3\":1},\"remuner\":66}"));
        ARouter.getInstance().build("/duke_usercenter/ArticlesStatisticallyActivity").navigation();
        Activity screen = Screens.next(3000);

        screen.findViewById(R.id.select_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.curYear).performClick();
        Screens.settle(screen);
        assertEquals("(" + month.substring(0, 4) + "年)", text(screen, R.id.time));
        assertEquals("3", text(screen, R.id.userAticleNumber));
        assertEquals("66.0", text(screen, R.id.money));
        assertEquals("已采用 2", row((ListView) screen.findViewById(R.id.listView), 0));
    }
}

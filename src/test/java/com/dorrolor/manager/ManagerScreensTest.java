/*
 * Robolectric tests for several manager screens, run against the in-process Backend, each starting
 * with reset data and signed in as the editor. They cover the log opened from the myDiary menu, a
 * function launched from MoreFuncActivity into HostActivity, the message center, a mass-send
 * record, and the material audit list. Each test checks what the screen shows and, where the test
 * writes, the stored record.
 */
package com.dorrolor.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.dorrolor.manager.bean.Menu;
import com.dorrolor.manager.data.MassSendRecordActivity;
import com.dorrolor.manager.home.HostActivity;
import com.dorrolor.manager.home.MoreFuncActivity;
import com.dorrolor.manager.message.MessageActivity;
import com.dorrolor.manager.mine.MineLogActivity;
import com.norridex.duke.Screens;
import com.norridex.duke.rmtmain.action.MenuClickHandler;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/** Job 6 and the material audit: my log, messages, more functions, a send record, materials. */
@RunWith(RobolectricTestRunner.class)
public class ManagerScreensTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Manager.signIn();
    }

    @Test
    public void showsThisMonthsLogFromTheDiaryMenu() throws Exception {
        JSONObject log = new JSONObject();
        log.put("username", "editor");
        log.put("title", "群发稿件");
        log.put("remarks", "发送《社区食堂开到家门口》");
        // The entry is stamped with the current time so that it lands inside the default range.
        log.put("createDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        backend.store.add("mgr_logs", log);
        MenuClickHandler.handleMenuClick(RuntimeEnvironment.getApplication(), Manager.menu("m6", "我的日志", "myDiary"));
        Activity screen = Screens.next(5000);
        assertTrue(screen instanceof MineLogActivity);
        String shown = Screens.describe(screen).toString();
        // The 2020 entry lies before this month, the default range.
        assertTrue(shown, shown.contains("群发稿件") && !shown.contains("审核稿件"));
    }

    @Test
    public void opensAFunctionFromTheMoreList() throws Exception {
        Menu orders = new Menu();
        orders.setName("指令管理");
        // The fragment named here is the one that the tap below is expected to show inside
        // HostActivity, which is why an order title is checked there.
        orders.setAppClassName("com.dorrolor.manager.home.OrderManagerFragment");
        ArrayList<Menu> menus = new ArrayList<>();
        menus.add(orders);
        MoreFuncActivity.start(RuntimeEnvironment.getApplication(), menus);
        Activity more = Screens.next(5000);
        assertTrue(Screens.describe(more).contains("指令管理"));
        ((RecyclerView) more.findViewById(R.id.a_more_func_recycler)).getChildAt(0).performClick();
        Activity host = Screens.next(5000);
        assertTrue(host instanceof HostActivity);
        assertTrue(Screens.describe(host).toString().contains("做好防汛宣传"));
    }

    @Test
    public void showsMessagesAndASendRecord() throws Exception {
        MessageActivity.start(RuntimeEnvironment.getApplication());
        assertTrue(Screens.describe(Screens.next(5000)).contains("消息中心"));

        // Opens record r1 directly, and its page must show the article title, the account type and
        // the send result.
        MassSendRecordActivity.start(RuntimeEnvironment.getApplication(), "r1");
        String record = Screens.describe(Screens.next(5000)).toString();
        assertTrue(record, record.contains("全市春耕生产有序推进") && record.contains("微信号") && record.contains("成功"));
    }

    @Test
    public void approvesAMaterialFromTheMaterialAuditMenu() throws Exception {
        MenuClickHandler.handleMenuClick(RuntimeEnvironment.getApplication(), Manager.menu("m2", "素材审核", "materialAudit"));
        Activity screen = Screens.next(5000);
        String shown = Screens.describe(screen).toString();
        assertTrue(shown, shown.contains("春耕现场图片") && shown.contains("地铁开通视频"));
        // Tapping the status control of row 0 (material mt1) asks for confirmation. Confirming
        // stores auditStatus "1" and removes the row from the list.
        Manager.list(screen).getChildAt(0).findViewById(R.id.i_f_status).performClick();
        Manager.confirm(screen);
        assertEquals("1", backend.store.find("mgr_materials", "id", "mt1").getString("auditStatus"));
        assertTrue(!Screens.describe(screen).toString().contains("春耕现场图片"));
    }
}

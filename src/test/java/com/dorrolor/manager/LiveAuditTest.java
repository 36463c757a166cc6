package com.dorrolor.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ListView;

import com.dorrolor.manager.check.NoPassActivity;
import com.dorrolor.manager.zhibo.LiveDetailActivity;
import com.norridex.duke.Screens;
import com.norridex.duke.rmtpublish.live.AddAuditLiveActivity;
import com.norridex.duke.duke_common.model.MenuData;
import com.norridex.duke.rmtmain.action.MenuClickHandler;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** Job 4: live audit from the live-review menu: the list, its status filter, passing and sending back. */
@RunWith(RobolectricTestRunner.class)
public class LiveAuditTest {
    private Backend backend;
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        backend = Manager.signIn();
        MenuData review = Manager.menu("m3", "直播审核", "liveReview");
        review.getChildren().add(Manager.menu("m31", "直播申请", "liveApply"));
        MenuClickHandler.handleMenuClick(RuntimeEnvironment.getApplication(), review);
        screen = Screens.next(5000);
    }

    private Activity openLive(int row) throws Exception {
        Manager.list(screen).getChildAt(row).performClick();
        Activity detail = Screens.next(5000);
        assertTrue(detail instanceof LiveDetailActivity);
        return detail;
    }

    @Test
    public void passesALiveUnderReview() throws Exception {
        String shown = Screens.describe(screen).toString();
        assertTrue(shown, shown.contains("直播申请") && shown.contains("龙舟赛直播") && shown.contains("新闻发布会直播"));
        Activity detail = openLive(0);
        assertTrue(Screens.describe(detail).toString().contains("审核中"));
        detail.findViewById(R.id.btn_live_pass).performClick();
        Manager.confirm(detail);
        assertEquals("9", backend.store.find("mgr_lives", "id", "l1").getString("status"));
        assertTrue(detail.isFinishing());
    }

    @Test
    public void sendsALiveBackWithAReason() throws Exception {
        Activity detail = openLive(0);
        detail.findViewById(R.id.btn_live_return).performClick();
        Activity noPass = Screens.next(5000);
        assertTrue(noPass instanceof NoPassActivity);
        ((EditText) noPass.findViewById(R.id.a_no_pass_et_reason)).setText("场地未定");
        noPass.findViewById(R.id.a_no_pass_bt_sure).performClick();
        Manager.confirm(noPass);
        assertEquals("10", backend.store.find("mgr_lives", "id", "l1").getString("status"));
        assertEquals("场地未定", backend.store.find("mgr_lives", "id", "l1").getString("reason"));
    }

    @Test
    public void filtersTheListByStatus() throws Exception {
        screen.findViewById(R.id.title_layout).performClick();
        ListView statuses = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listView);
        Shadows.shadowOf(statuses).performItemClick(3);
        Screens.settle(screen);
        String shown = Screens.describe(screen).toString();
        assertTrue(shown, shown.contains("已通过") && shown.contains("新闻发布会直播") && !shown.contains("龙舟赛直播"));
    }

    @Test
    public void editsALiveApplicationWithAnotherChannel() throws Exception {
        Activity detail = openLive(0);
        detail.findViewById(R.id.btn_live_edit).performClick();
        Intent edit = Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity form = Screens.open(edit);
        assertTrue(form instanceof AddAuditLiveActivity);
        EditText name = form.findViewById(R.id.et_live_name);
        assertEquals("龙舟赛直播", name.getText().toString());
        name.setText("端午龙舟赛直播");

        form.findViewById(R.id.layout_live_channel).performClick();
        Intent pick = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        Activity channels = Screens.open(pick);
        RecyclerView rows = channels.findViewById(R.id.act_tree_channel_recycler);
        for (int i = 0; i < rows.getChildCount(); i++) {
            if ("民生".equals(((TextView) rows.getChildAt(i).findViewById(R.id.i_a_tree_name)).getText().toString())) {
                rows.getChildAt(i).findViewById(R.id.i_a_tree_check).performClick();
            }
        }
        channels.findViewById(R.id.common_tv_right).performClick();
        Shadows.shadowOf(form).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(channels).getResultIntent());
        assertTrue(Screens.describe(form).contains("民生"));

        form.findViewById(R.id.btn_submit).performClick();
        Screens.settle(form);
        assertEquals("端午龙舟赛直播", backend.store.find("mgr_lives", "id", "l1").getString("title"));
        assertEquals("c2", backend.store.find("mgr_lives", "id", "l1").getString("categoryid"));
        assertTrue(form.isFinishing());
    }
}

/*
 * Robolectric tests of the content-audit flow, run against the in-process Backend. Each test opens
 * the audit list through MenuClickHandler, acts on rows through Manager's popup and dialog
 * helpers, and then asserts on the text shown and on the status stored for the news item. The
 * tests cover passing an item, final approval, sending an item back with a reason, opening a
 * detail by tap and by route, popup buttons that differ by role, status pages fetched when the
 * menu has none, and a closed session.
 */
package com.dorrolor.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrolor.manager.check.CheckContentActivity;
import com.dorrolor.manager.check.NoPassActivity;
import com.dorrolor.manager.content.ContentDetailActivity;
import com.norridex.duke.Screens;
import com.norridex.duke.duke_common.model.MenuData;
import com.norridex.duke.rmtmain.action.MenuClickHandler;

import backend.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Job 1: content to check, opened from the content-audit menu: pass, send back, detail. */
@RunWith(RobolectricTestRunner.class)
public class ContentCheckTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Each test starts from reset data, signed in as the editor, with the audit permissions
        // already loaded.
        backend = Manager.signIn();
    }

    /** The content-audit menu with its one status page, "待审核" (status 1). */
    private Activity openAudit() throws Exception {
        MenuData audit = Manager.menu("m1", "内容审核", "contentAudit");
        // The child's menu type carries the status value "1" for the single page.
        audit.getChildren().add(Manager.menu("m11", "待审核", "1"));
        MenuClickHandler.handleMenuClick(RuntimeEnvironment.getApplication(), audit);
        Activity screen = Screens.next(5000);
        assertTrue(screen instanceof CheckContentActivity);
        return screen;
    }

    @Test
    public void passesContentFromTheAuditMenu() throws Exception {
        Activity screen = openAudit();
        String shown = Screens.describe(screen).toString();
        assertTrue(shown, shown.contains("城市书房延长开放时间") && shown.contains("暴雨预警发布"));
        assertFalse(shown.contains("全市春耕生产有序推进"));
        // Glide (through the app's GlideRequests) shows the placeholder for a row without a picture.
        assertNotNull(((ImageView) Manager.list(screen).getChildAt(0).findViewById(R.id.i_f_news_list_pic)).getDrawable());

        Manager.operate(screen, 0, R.id.ll_pass);
        Manager.confirm(screen);
        // Row 0 is item n4. Passing it stores status 9 and drops it from the list.
        assertEquals(9, backend.store.find("mgr_news", "id", "n4").getIntValue("status"));
        assertFalse(Screens.describe(screen).toString().contains("城市书房延长开放时间"));
    }

    @Test
    public void givesTheFinalApprovalToContentThatAsksForIt() throws Exception {
        Activity screen = openAudit();
        // Row 1 is n5, whose pass opens a further popup offering the final-approval choice before
        // the confirm dialog.
        Manager.operate(screen, 1, R.id.ll_pass);
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.tv_audit_final).performClick();
        Manager.confirm(screen);
        assertEquals(9, backend.store.find("mgr_news", "id", "n5").getIntValue("status"));
    }

    @Test
    public void sendsContentBackWithAReason() throws Exception {
        Activity screen = openAudit();
        Manager.operate(screen, 1, R.id.ll_reject);
        Activity noPass = Screens.next(5000);
        assertTrue(noPass instanceof NoPassActivity);
        ((EditText) noPass.findViewById(R.id.a_no_pass_et_reason)).setText("标题有误");
        noPass.findViewById(R.id.a_no_pass_bt_sure).performClick();
        Manager.confirm(noPass);
        // Sending an item back stores status 10 along with the typed reason, and closes the reason
        // screen.
        assertEquals(10, backend.store.find("mgr_news", "id", "n5").getIntValue("status"));
        assertEquals("标题有误", backend.store.find("mgr_news", "id", "n5").getString("reason"));
        assertTrue(noPass.isFinishing());
    }

    @Test
    public void opensTheDetailOfAContent() throws Exception {
        Activity screen = openAudit();
        // Tapping the row itself, not its operate icon, opens the detail.
        Manager.list(screen).getChildAt(0).performClick();
        Activity detail = Screens.next(5000);
        assertTrue(detail instanceof ContentDetailActivity);
        assertTrue(Screens.describe(detail).contains("城市书房延长开放时间"));

        // The route a push message opens.
        Bundle extras = new Bundle();
        extras.putString("id", "n2");
        // Navigates by ARouter path with only an id, so the detail screen has to load item n2 by
        // itself.
        ARouter.getInstance().build("/rmt_module/ContentDetail").with(extras).navigation();
        assertTrue(Screens.describe(Screens.next(5000)).contains("地铁三号线今日开通"));
    }

    @Test
    public void labelsThePopupsButtonsForEditorAndAuditor() throws Exception {
        Manager.operate(openAudit(), 0, R.id.tv_close);
        View popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("[通过]", texts(popup.findViewById(R.id.ll_pass)).toString());
        assertEquals("[驳回]", texts(popup.findViewById(R.id.ll_reject)).toString());

        // The auditor may not send back: no 驳回, and the pass button keeps its label.
        Manager.signIn("auditor");
        Manager.operate(openAudit(), 0, R.id.tv_close);
        popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        assertEquals("[通过]", texts(popup.findViewById(R.id.ll_pass)).toString());
        assertEquals(View.GONE, popup.findViewById(R.id.ll_reject).getVisibility());
    }

    /** The texts a button shows. */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // An invisible view contributes nothing, and neither do its children. For example, ll_pass
        // holding an icon and a visible TextView showing 通过 yields [通过].
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    @Test
    public void loadsTheStatusPagesByMenuIdWhenTheMenuCarriesNone() throws Exception {
        // The menu is given no child pages, so the status tabs shown, such as 二审 and 已退稿, must
        // come from the backend for this menu.
        MenuClickHandler.handleMenuClick(RuntimeEnvironment.getApplication(), Manager.menu("m1", "内容审核", "contentAudit"));
        String shown = Screens.describe(Screens.next(5000)).toString();
        assertTrue(shown, shown.contains("二审") && shown.contains("已退稿") && shown.contains("城市书房延长开放时间"));
    }

    @Test
    public void refusesRequestsWithoutASession() throws Exception {
        // The session is closed on the backend only, so the app still sends its stored auth and
        // must show the server's expiry message.
        backend.closeSession(com.norridex.android.common.util.SessionStore.getAuth());
        Activity screen = openAudit();
        assertTrue(Screens.describe(screen).toString().contains("登录已失效，请重新登录"));
    }
}

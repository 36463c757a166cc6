/*
 * Robolectric tests that drive the live review screens against a Backend fake and check the rows
 * it stores. setUp signs in and opens the live review list from a menu entry with one child item.
 * Each test then clicks through list, detail, form and picker screens. Screens started for a
 * result are opened by hand, and their result intents are fed back to the caller. The final state
 * is read from the "mgr_lives" rows in backend.store. Status values asserted are "9" after
 * passing, "10" after sending back, and "1" then "9" for a live the app created.
 */
package com.dorrolor.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.ListView;

import com.dorrolor.manager.check.NoPassActivity;
import com.dorrolor.manager.zhibo.LiveDetailActivity;
import com.norridex.duke.Screens;
import com.norridex.duke.duke_single_live.KsCameraActivity;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/** Job 4: live audit from the live-review menu: the list, its status filter, passing and sending back, a new live started. */
@RunWith(RobolectricTestRunner.class)
public class LiveAuditTest {
    /**
     * Signed-in fake server; its store is where each test checks what the screens sent.
     */
    private Backend backend;
    /**
     * The live list opened in setUp; most tests start from it.
     */
    private Activity screen;

    @Before
    public void setUp() throws Exception {
        backend = Manager.signIn();
        MenuData review = Manager.menu("m3", "直播审核", "liveReview");
        review.getChildren().add(Manager.menu("m31", "直播申请", "liveApply"));
        // The menu entry and its child are built here, so the opened screen gets a list with one
        // tab.
        MenuClickHandler.handleMenuClick(RuntimeEnvironment.getApplication(), review);
        // Waits up to 5000 ms for the activity the menu click starts.
        screen = Screens.next(5000);
    }

    /**
     * Row indexes refer to child views, so only rows currently laid out on screen can be opened.
     */
    private Activity openLive(int row) throws Exception {
        Manager.list(screen).getChildAt(row).performClick();
        Activity detail = Screens.next(5000);
        assertTrue(detail instanceof LiveDetailActivity);
        return detail;
    }

    @Test
    public void passesALiveUnderReview() throws Exception {
        String shown = Screens.describe(screen).toString();
        // Both lives must be listed before any action; the message on failure is the full screen
        // text.
        assertTrue(shown, shown.contains("直播申请") && shown.contains("龙舟赛直播") && shown.contains("新闻发布会直播"));
        Activity detail = openLive(0);
        assertTrue(Screens.describe(detail).toString().contains("审核中"));
        detail.findViewById(R.id.btn_live_pass).performClick();
        // The pass button asks for confirmation, and the store changes only after the dialog is
        // confirmed.
        Manager.confirm(detail);
        assertEquals("9", backend.store.find("mgr_lives", "id", "l1").getString("status"));
        // A passed live closes its detail screen.
        assertTrue(detail.isFinishing());
    }

    @Test
    public void sendsALiveBackWithAReason() throws Exception {
        Activity detail = openLive(0);
        detail.findViewById(R.id.btn_live_return).performClick();
        // Sending back opens a separate screen to enter the reason instead of changing the status
        // directly.
        Activity noPass = Screens.next(5000);
        assertTrue(noPass instanceof NoPassActivity);
        ((EditText) noPass.findViewById(R.id.a_no_pass_et_reason)).setText("场地未定");
        noPass.findViewById(R.id.a_no_pass_bt_sure).performClick();
        Manager.confirm(noPass);
        assertEquals("10", backend.store.find("mgr_lives", "id", "l1").getString("status"));
        // The typed reason is stored on the same row as the new status.
        assertEquals("场地未定", backend.store.find("mgr_lives", "id", "l1").getString("reason"));
    }

    @Test
    public void filtersTheListByStatus() throws Exception {
        // Tapping the title opens a popup list of statuses; item 3 is the one that shows only the
        // live listed as passed.
        screen.findViewById(R.id.title_layout).performClick();
        ListView statuses = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listView);
        Shadows.shadowOf(statuses).performItemClick(3);
        // Lets the reload after filtering finish before the screen text is read.
        Screens.settle(screen);
        String shown = Screens.describe(screen).toString();
        assertTrue(shown, shown.contains("已通过") && shown.contains("新闻发布会直播") && !shown.contains("龙舟赛直播"));
    }

    @Test
    public void editsALiveApplicationWithAnotherChannel() throws Exception {
        Activity detail = openLive(0);
        detail.findViewById(R.id.btn_live_edit).performClick();
        // The edit screen is started for a result, so it is taken from the shadow and opened by
        // hand.
        Intent edit = Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity form = Screens.open(edit);
        assertTrue(form instanceof AddAuditLiveActivity);
        EditText name = form.findViewById(R.id.et_live_name);
        // The form opens filled with the current title of row 0, the live stored as l1.
        assertEquals("龙舟赛直播", name.getText().toString());
        name.setText("端午龙舟赛直播");

        pickChannel(form, "民生");
        assertTrue(Screens.describe(form).contains("民生"));

        form.findViewById(R.id.btn_submit).performClick();
        Screens.settle(form);
        assertEquals("端午龙舟赛直播", backend.store.find("mgr_lives", "id", "l1").getString("title"));
        // Choosing "民生" stores the channel id "c2", so the tree picker sends ids and not names.
        assertEquals("c2", backend.store.find("mgr_lives", "id", "l1").getString("categoryid"));
        assertTrue(form.isFinishing());
    }

    @Test
    public void showsTheEditedLiveInTheListOnReturnFromItsDetail() throws Exception {
        Manager.list(screen).getChildAt(0).performClick();
        // Opening the detail this way, instead of Screens.next, keeps the request intent needed to
        // return its result to the list.
        Intent open = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity detail = Screens.open(open);
        detail.findViewById(R.id.btn_live_edit).performClick();
        Intent edit = Shadows.shadowOf(detail).getNextStartedActivityForResult().intent;
        Activity form = Screens.open(edit);
        ((EditText) form.findViewById(R.id.et_live_name)).setText("端午龙舟赛直播");
        form.findViewById(R.id.btn_submit).performClick();
        Screens.settle(form);
        // Robolectric does not deliver activity results itself, so the form's result is handed to
        // the detail manually.
        Shadows.shadowOf(detail).receiveResult(edit, Activity.RESULT_OK, Shadows.shadowOf(form).getResultIntent());
        Screens.settle(detail);

        // Going back from the detail must finish it and carry a result that tells the list to
        // reload.
        detail.findViewById(R.id.left_layout).performClick();
        assertTrue(detail.isFinishing());
        Shadows.shadowOf(screen).receiveResult(open, Activity.RESULT_OK, Shadows.shadowOf(detail).getResultIntent());
        Screens.settle(screen);
        String shown = Screens.describe(screen).toString();
        // The list shows the new title only if the result chain reached it and triggered a reload.
        assertTrue(shown, shown.contains("端午龙舟赛直播"));
    }

    @Test
    public void showsALiveWhoseTimesAreDatesOnly() throws Exception {
        // The list in setUp was loaded before this change, so the menu is clicked again to load a
        // fresh list with date-only times.
        backend.store.find("mgr_lives", "id", "l1").fluentPut("startTime", "2024-06-10").put("endTime", "2024-06-10");
        MenuData review = Manager.menu("m3", "直播审核", "liveReview");
        review.getChildren().add(Manager.menu("m31", "直播申请", "liveApply"));
        MenuClickHandler.handleMenuClick(RuntimeEnvironment.getApplication(), review);
        String shown = Screens.describe(Screens.next(5000)).toString();
        // The date-only start and end still show in the list as a date range.
        assertTrue(shown, shown.contains("直播时间：2024-06-10至2024-06-10"));
    }

    @Test
    public void startsALiveAppliedForInTheAppFromMyLivesOnceItPasses() throws Exception {
        // The submit button on the list opens a blank application form.
        screen.findViewById(R.id.btn_submit).performClick();
        Intent add = Shadows.shadowOf(screen).getNextStartedActivityForResult().intent;
        Activity form = Screens.open(add);
        ((EditText) form.findViewById(R.id.et_live_name)).setText("车展直播");
        ((EditText) form.findViewById(R.id.et_live_summary)).setText("国际车展开幕");
        ((EditText) form.findViewById(R.id.et_live_online)).setText("100");
        pickChannel(form, "民生");
        form.findViewById(R.id.layout_start_time).performClick();
        // Confirms the start time picker without changing it.
        tap(ShadowDialog.getLatestDialog(), "确定");
        // The end a year after the start: its year wheel turned by one.
        form.findViewById(R.id.layout_end_time).performClick();
        // Takes the first NumberPicker in the dialog, which this test treats as the year wheel.
        NumberPicker year = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, null);
        // Called through reflection with notify true, because setValue on a NumberPicker does not
        // notify its value listener, so the dialog would not see the change.
        ReflectionHelpers.callInstanceMethod(year, "setValueInternal",
                ClassParameter.from(int.class, year.getValue() + 1), ClassParameter.from(boolean.class, true));
        tap(ShadowDialog.getLatestDialog(), "确定");
        form.findViewById(R.id.btn_submit).performClick();
        Screens.settle(form);
        Shadows.shadowOf(screen).receiveResult(add, Activity.RESULT_OK, Shadows.shadowOf(form).getResultIntent());
        Screens.settle(screen);
        // The new row is found by title, since the backend assigns its id.
        String id = backend.store.find("mgr_lives", "title", "车展直播").getString("id");

        // Its detail in the list submits it for review, then passes it.
        for (String status : new String[]{"1", "9"}) {
            // Scrolls so the last laid-out row is the newly added live before opening it.
            Manager.list(screen).scrollToPosition(3);
            Screens.settle(screen);
            // The same button first submits the new live for review, giving status "1", then
            // passes it, giving "9".
            Activity detail = openLive(Manager.list(screen).getChildCount() - 1);
            detail.findViewById(R.id.btn_live_pass).performClick();
            Manager.confirm(detail);
            assertEquals(status, backend.store.find("mgr_lives", "id", id).getString("status"));
        }

        // My lives lists only the user's own lives, so the live from the other rows must not
        // appear.
        MenuClickHandler.handleMenuClick(RuntimeEnvironment.getApplication(), Manager.menu("m35", "我的直播", "mineLive"));
        Activity mine = Screens.next(5000);
        String shown = Screens.describe(mine).toString();
        assertTrue(shown, shown.contains("新闻发布会直播") && shown.contains("车展直播") && !shown.contains("龙舟赛直播"));
        // Row 1 is the newly created live in this list.
        Manager.list(mine).getChildAt(1).performClick();
        Activity detail = Screens.next(5000);
        // Permissions are granted before the start button is tapped, so starting goes straight to
        // the camera screen.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_live_start_live).getVisibility());
        detail.findViewById(R.id.btn_live_start_live).performClick();
        Manager.confirm(detail);
        Intent camera = Screens.nextIntent(5000);
        assertEquals(KsCameraActivity.class.getName(), camera.getComponent().getClassName());
        // The stream address passed to the camera ends with the new live's id.
        assertEquals("rtmp://127.0.0.1/live/" + id, camera.getStringExtra("url"));
    }

    /** Picks the channel of that name in the form's channel tree. */
    private static void pickChannel(Activity form, String name) throws Exception {
        form.findViewById(R.id.layout_live_channel).performClick();
        Intent pick = Shadows.shadowOf(form).getNextStartedActivityForResult().intent;
        Activity channels = Screens.open(pick);
        RecyclerView rows = channels.findViewById(R.id.act_tree_channel_recycler);
        // Only rows currently laid out are searched, and every matching row is ticked, not just
        // the first.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (name.equals(((TextView) rows.getChildAt(i).findViewById(R.id.i_a_tree_name)).getText().toString())) {
                rows.getChildAt(i).findViewById(R.id.i_a_tree_check).performClick();
            }
        }
        // The right title button confirms the choice and sets the picker's result.
        channels.findViewById(R.id.common_tv_right).performClick();
        // The picker's result is handed back to the form manually, as Robolectric does not deliver
        // it.
        Shadows.shadowOf(form).receiveResult(pick, Activity.RESULT_OK, Shadows.shadowOf(channels).getResultIntent());
    }

    /** Taps the view showing the text in a dialog. */
    private static void tap(Dialog dialog, String text) {
        find(dialog.getWindow().getDecorView(), TextView.class, text).performClick();
    }

    /** The first view of the type under a view, showing the text when one is given. */
    private static <T extends View> T find(View view, Class<T> type, String text) {
        // When text is given, the matching view is cast to TextView, so text is only meaningful
        // for TextView types.
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        // Depth-first in child order, so the first match in layout order is returned; null when
        // nothing matches.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type, text);
            if (found != null) return found;
        }
        return null;
    }
}

/*
 * Tests the upload of the device position and the places built around it, with the GPS last known
 * location set in setUp near the seeded places. runLocationService starts LocationUpService with a
 * given intent and polls the reporter's stored row until position_time appears. uploadFromTheMenu
 * signs the reporter in, opens the menu and runs the service from the intent the menu started.
 * Other tests cover the reporters' map, which they read through the fragment's private list, and
 * the config switch that turns reporting off. The rest cover the address picker the article editor
 * opens: its list near the device, its search and cancel, and its return from the background.
 */
package com.norridex.duke.duke_location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.norridex.android.common.util.CacheManager;
import com.norridex.duke.Screens;
import com.norridex.duke.Session;
import com.norridex.duke.duke_common.model.CommonConfig;
import com.norridex.duke.duke_common.model.MenuData;
import com.norridex.duke.duke_common.model.topic.ReporterMapBean;
import com.norridex.duke.duke_common.service.LocationUpService;
import com.norridex.duke.duke_location.activity.MyAdressSelectAct;
import com.norridex.duke.duke_topic.ui.act.ReporterMapActivity;
import com.norridex.duke.duke_topic.ui.act.ReporterMapFragment;
import com.norridex.duke.rmtmain.action.MenuClickHandler;
import com.norridex.duke.rmtmain.ui.MenuActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

/** The device's position: its upload, the address picker around it, the reporters' map. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.store.reset();
        // The device knows where it is (near 春熙路 in the seeded places), as a phone's GPS would.
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.6561);
        fix.setLongitude(104.0801);
        fix.setTime(System.currentTimeMillis());
        // The app reads this fix as the last known location of the shadowed LocationManager.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
    }

    /** Runs the location service with the intent it was started by, until a report is stored (2 s at most). */
    private JSONObject runLocationService(Intent started) throws InterruptedException {
        ServiceController<LocationUpService> service = Robolectric.buildService(LocationUpService.class, started)
                .create().startCommand(0, 1);
        // The row is fetched once and then polled, so the loop relies on the store handing back
        // the same object that the backend updates.
        JSONObject user = backend.store.find("users", "username", "reporter");
        // The loop runs at most 40 rounds of idling the main looper and sleeping 50 ms, 2000 ms in
        // all; if no report arrives, the row is returned without it and the caller's assertions
        // decide.
        for (int i = 0; i < 40 && user.get("position_time") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The service is destroyed before returning, so it does not keep running into the next
        // test.
        service.destroy();
        return user;
    }

    /** Signs the reporter in, opens the menu and runs the location service it starts. */
    private JSONObject uploadFromTheMenu() throws Exception {
        Session.login(backend, "reporter");
        Screens.open(new Intent(app, MenuActivity.class));
        Intent started = shadowOf(app).getNextStartedService();
        // The menu can start other services first; they are skipped until LocationUpService is
        // reached.
        while (!LocationUpService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        return runLocationService(started);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void theMenuUploadsTheDevicesPositionAndTheReportersMapShowsIt() throws Exception {
        JSONObject user = uploadFromTheMenu();
        // Coordinates are stored as text, and the description names the district and the nearby
        // seeded place, 春熙路.
        assertEquals("30.6561", user.getString("latitude"));
        assertEquals("104.0801", user.getString("longitude"));
        assertEquals("成都市锦江区(在春熙路附近)", user.getString("posdesc"));

        Session.login(backend, "editor");
        MenuData map = new MenuData();
        map.setMenuType("author_map");
        // The map is opened through the same handler the menu uses, with menu type author_map.
        MenuClickHandler.handleMenuClick(app, map);
        Fragment fragment = ((ReporterMapActivity) Screens.next(5000)).getSupportFragmentManager().getFragments().get(0);
        // The reporters field is private, so it is read by reflection; its first entry is the
        // reporter whose position was just uploaded.
        Field shown = ReporterMapFragment.class.getDeclaredField("reporters");
        shown.setAccessible(true);
        ReporterMapBean reporter = ((List<ReporterMapBean>) shown.get(fragment)).get(0);
        assertEquals("记者李四", reporter.getReal_name());
        assertEquals(30.6561, reporter.getLatitude(), 1e-9);
        assertEquals("成都市锦江区(在春熙路附近)", reporter.getPosdesc());
    }

    @Test
    public void aPositionFarFromTheSeededPlacesIsUploadedWithItsCoordinates() throws Exception {
        Location far = new Location(LocationManager.GPS_PROVIDER);
        far.setLatitude(30.6950);
        far.setLongitude(104.0050);
        far.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.GPS_PROVIDER, far);
        JSONObject user = uploadFromTheMenu();
        // Trailing zeros are dropped from the stored coordinates, so 30.6950 is stored as
        // "30.695". Far from any seeded place, the description is empty.
        assertEquals("30.695", user.getString("latitude"));
        assertEquals("104.005", user.getString("longitude"));
        assertEquals("", user.getString("posdesc"));
    }

    @Test
    public void nothingIsReportedWhenTheConfigTurnsReportingOff() throws Exception {
        Session.login(backend, "reporter");
        CommonConfig config = new CommonConfig();
        // With reporter_position false in the cached common_config, the service stores nothing,
        // and position_time is still null after the full 2000 ms wait.
        config.setReporter_position(false);
        CacheManager.get(app).put("common_config", config);
        assertNull(runLocationService(new Intent().putExtra("time", 120)).get("position_time"));
    }

    private static List<String> names(Activity picker) {
        RecyclerView list = picker.findViewById(R.id.address_list);
        List<String> names = new ArrayList<>();
        // Only rows that are laid out are children of the list, so the names are the visible rows,
        // in order.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_adress)).getText().toString());
        }
        return names;
    }

    @Test
    public void theEditorsPickerListsPlacesNearTheDeviceAndAPickedOneIsTheArticlesPosition() throws Exception {
        Session.login(backend, "reporter");
        // The location permissions are granted before the editor opens, so the picker can read the
        // position without asking.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ARouter.getInstance().build("/duke_article/Edit").navigation();
        Activity edit = Screens.next(5000);
        edit.findViewById(com.norridex.duke_article.R.id.ll_location).performClick();
        Activity picker = Screens.next(5000);
        // the office buildings (写字楼) within 3 km, nearest first, under the city
        assertEquals(Arrays.asList("成都市", "国际金融中心", "时代广场", "平安财富中心"), names(picker));

        ((EditText) picker.findViewById(R.id.seach_edit_text)).setText("广场");
        Screens.settle(picker);
        // The search results replace the nearby list; 天府广场 appears only in them.
        assertEquals(Arrays.asList("时代广场", "天府广场"), names(picker));

        RecyclerView list = picker.findViewById(R.id.address_list);
        // Child 1 is 天府广场; clicking it sets the picker's result.
        list.getChildAt(1).performClick();
        // The picker's result is handed back to the editor by hand, for the request the editor
        // started, and the editor then shows the picked name after 定位：.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent,
                shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        TextView position = edit.findViewById(com.norridex.duke_article.R.id.show_position);
        assertEquals("定位：天府广场", position.getText().toString());
    }

    /** The address picker the article editor, opened after the menu, opens from its location row. */
    private Intent pickerFromTheEditor() throws Exception {
        Session.login(backend, "reporter");
        Screens.open(new Intent(app, MenuActivity.class));
        // The menu is opened first, as after login, and the permissions are granted before the
        // editor reads the position.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ARouter.getInstance().build("/duke_article/Edit").navigation();
        Screens.next(5000).findViewById(com.norridex.duke_article.R.id.ll_location).performClick();
        // Only the intent is returned, so each test can open the picker in its own way.
        return Screens.nextIntent(5000);
    }

    @Test
    public void thePickersSearchClosesAfterASearchFromTheKeyboard() throws Exception {
        Activity picker = Screens.open(pickerFromTheEditor());
        picker.findViewById(R.id.layout_search_tips).performClick();
        // The looper runs 300 ms of posted work so the search field the tips open is ready before
        // typing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        EditText search = picker.findViewById(R.id.seach_edit_text);
        search.setText("广场");
        // The keyboard searches from the focused field; the search clears its focus and, in touch
        // mode, no other view takes it.
        shadowOf(picker).setCurrentFocus(search);
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(picker).setCurrentFocus(null);
        Screens.settle(picker);
        assertEquals(Arrays.asList("时代广场", "天府广场"), names(picker));

        // Cancelling the search brings back the nearby list in its first order.
        picker.findViewById(R.id.search_cancel).performClick();
        Screens.settle(picker);
        assertEquals(Arrays.asList("成都市", "国际金融中心", "时代广场", "平安财富中心"), names(picker));
    }

    @Test
    public void thePickerListsThePlacesAgainWhenTheUserComesBackToIt() throws Exception {
        ActivityController<MyAdressSelectAct> controller =
                Robolectric.buildActivity(MyAdressSelectAct.class, pickerFromTheEditor()).setup();
        Activity picker = controller.get();
        Screens.settle(picker);
        // Pausing and stopping, then restarting, starting and resuming, imitates leaving the
        // picker and coming back to it.
        controller.pause().stop();
        controller.restart().start().resume();
        Screens.settle(picker);
        // The loading text must be gone, with the nearby places listed again in the same order.
        assertFalse(Screens.describe(picker).contains("加载中..."));
        assertEquals(Arrays.asList("成都市", "国际金融中心", "时代广场", "平安财富中心"), names(picker));
    }
}

package com.norridex.duke.duke_location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.os.Looper;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.cache.LocationCache;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.norridex.android.common.util.CacheManager;
import com.norridex.duke.Screens;
import com.norridex.duke.Session;
import com.norridex.duke.duke_common.model.CommonConfig;
import com.norridex.duke.duke_common.service.LocationUpService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

/** The address chooser and the position upload, on the location stand-in's last known fix. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        backend.store.reset();
    }

    private static void lastFix(double latitude, double longitude, String address) {
        Location fix = new Location("gps");
        fix.setLatitude(latitude);
        fix.setLongitude(longitude);
        LocationCache.setLastLocation(fix);
        LocationCache.setAddress(address);
    }

    /** Runs the location service once with reporting as the cached config says. */
    private JSONObject reportWith(boolean reporting) throws InterruptedException {
        CommonConfig config = new CommonConfig();
        config.setReporter_position(reporting);
        CacheManager.get(RuntimeEnvironment.getApplication()).put("common_config", config);
        ServiceController<LocationUpService> service = Robolectric.buildService(LocationUpService.class,
                new Intent().putExtra("time", 120)).create().startCommand(0, 1);
        JSONObject user = backend.store.find("users", "username", "reporter");
        for (int i = 0; i < 40 && user.get("latitude") == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        service.destroy();
        return user;
    }

    @Test
    public void theLocationServiceReportsThePositionToTheStandIn() throws Exception {
        Session.login(backend, "reporter");
        lastFix(30.657, 104.066, "四川省成都市锦江区红星路二段");
        JSONObject user = reportWith(true);
        assertEquals("30.657", user.getString("latitude"));
        assertEquals("104.066", user.getString("longitude"));
    }

    @Test
    public void nothingIsReportedWhenTheConfigTurnsReportingOff() throws Exception {
        Session.login(backend, "reporter");
        lastFix(30.657, 104.066, "四川省成都市锦江区红星路二段");
        assertNull(reportWith(false).get("latitude"));
    }

    @Test
    public void theAddressChooserSearchesAroundTheFixAndCanClearTheChoice() throws Exception {
        lastFix(30.657, 104.066, "四川省成都市锦江区红星路二段");
        PoiInfo chosen = new PoiInfo();
        chosen.name = "红星路二段";
        chosen.address = "四川省成都市锦江区红星路二段";
        chosen.location = new LatLng(30.657, 104.066);
        Bundle extras = new Bundle();
        extras.putParcelable("poiinfo", chosen);
        ARouter.getInstance().build("/location/MyAdressSelectAct").with(extras).navigation();
        Activity screen = Screens.next(3000);
        // the map stand-in has no places to find around the fix
        assertEquals("未搜索到位置信息", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.title_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertFalse(shadowOf(screen).getResultIntent().hasExtra("poiinfo"));
    }
}

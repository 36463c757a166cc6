/*
 * Process-wide entry to location: getInstance hands out one shared manager, which lazily owns a
 * LocationHelper. startLocation registers an inner receiver that writes the first non-null fix
 * into the static coordinates string and then stops updates, while requestLocation lets the caller
 * supply its own listener. initSdk separately initializes the Baidu map SDK with the application
 * context.
 */
package com.norridex.duke.duke_location.manager;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.SDKInitializer;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.evnoto.util.ObjTool;

public class LocationManager {

    private static LocationManager instance;

    /**
     * Stays "0:0" until a fix arrives; for example, longitude 113.25 and latitude 23.1 become
     * "113.25:23.1".
     */
    public static String coordinates = "0:0";//定位经纬度，格式为 经度:纬度

    private LocationHelper client;

    public static LocationManager getInstance() {
        if (!ObjTool.isNotNull(instance)) {
            instance = new LocationManager();
        }
        return instance;
    }

    public void initSdk() {
        SDKInitializer.initialize(CommonApplication.getAppContext());
    }

    /**
     * With the 1000 ms scan span the caller's listener keeps getting fixes until the caller calls
     * stopLocation.
     */
    public void requestLocation(BDLocationListener l) {
        initClient();
        client.start(l);
    }

    /**
     * Stops the updates requestLocation started. Call only after requestLocation.
     */
    public void stopLocation() {
        client.stop();
    }

    public void startLocation() {
        initClient();
        client.start(new LocationReceiver());
    }

    public void initClient() {
        if (!ObjTool.isNotNull(client)) {
            client = new LocationHelper();
        }
    }

    public class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix leaves coordinates unchanged, and updates keep running until a real fix
            // arrives.
            if (null == location) {
                return;
            }
            coordinates = location.getLongitude() + ":" + location.getLatitude();
            client.stop();
        }
    }
}

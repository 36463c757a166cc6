package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.cache.LocationCache;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.Places;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location client. No positioning service is here: on start it takes the
 * device's last known location from the platform's LocationManager (the newest of its enabled
 * providers), keeps it in LocationCache with the address of the nearest seeded place (Places,
 * within 1 km) in place of Baidu's, or, with no place that near, its coordinates written out as the
 * address (no city, district or description), and reports it on the main thread, as is, without
 * coordinate conversion; nothing when the device knows no location.
 */
public class LocationClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public synchronized void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    /**
     * Reports at most once per start and ignores the option's scan span; Baidu's client keeps
     * locating every scan span when that is 1000 ms or more.
     */
    public synchronized void start() {
        started = true;
        Location last = lastKnownLocation();
        if (last == null) {
            return;
        }
        JSONObject place = Places.nearest(new LatLng(last.getLatitude(), last.getLongitude()), 1000);
        String address = place == null ? last.getLatitude() + "," + last.getLongitude() : place.optString("address");
        LocationCache.setLastLocation(last);
        LocationCache.setAddress(address);
        LocationCache.setLastUpdateTime(System.currentTimeMillis());
        final BDLocation fix = place == null
                ? new BDLocation(BDLocation.TypeCacheLocation, last.getLatitude(), last.getLongitude(), address, null, null, null)
                : new BDLocation(BDLocation.TypeCacheLocation, last.getLatitude(), last.getLongitude(),
                address, place.optString("city"), place.optString("district"),
                "在" + place.optString("name") + "附近");
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                List<BDLocationListener> current;
                synchronized (LocationClient.this) {
                    if (!started) {
                        return;
                    }
                    current = new ArrayList<>(listeners);
                }
                for (BDLocationListener listener : current) {
                    listener.onReceiveLocation(fix);
                }
            }
        });
    }

    private Location lastKnownLocation() {
        android.location.LocationManager manager =
                (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        try {
            for (String provider : manager.getProviders(true)) {
                Location fix = manager.getLastKnownLocation(provider);
                if (fix != null && (newest == null || fix.getTime() > newest.getTime())) {
                    newest = fix;
                }
            }
        } catch (SecurityException noPermission) {
            return null;
        }
        return newest;
    }

    public synchronized void stop() {
        started = false;
    }
}

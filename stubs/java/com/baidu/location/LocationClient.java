package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.baidu.location.cache.LocationCache;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu location client. No positioning service is here: on start it reports,
 * on the main thread, the last known location kept in LocationCache (with its address), as is,
 * without coordinate conversion, or nothing when none was set.
 */
public class LocationClient {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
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

    public synchronized void start() {
        started = true;
        Location last = LocationCache.getLastLocation();
        if (last == null) {
            return;
        }
        final BDLocation fix = new BDLocation(BDLocation.TypeCacheLocation, last.getLatitude(),
                last.getLongitude(), LocationCache.getAddress());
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

    public synchronized void stop() {
        started = false;
    }
}

/*
 * Holds process-wide location state in static fields (a last Location, a LocationInfo, an address
 * and an update time), each set and read independently; no setter touches another field.
 */
package com.baidu.location.cache;

import android.location.Location;

import com.baidu.location.network.LocationInfo;

public class LocationCache {
    private static Location lastLocation;
    private static LocationInfo locationInfo;
    private static String address;
    private static long lastUpdateTime;

    /**
     * Does not update lastUpdateTime, so callers record the time separately through
     * setLastUpdateTime.
     */
    public static void setLastLocation(Location location) {
        lastLocation = location;
    }

    /**
     * Returns null until a non-null location has been stored.
     */
    public static Location getLastLocation() {
        if (lastLocation != null) {
            return lastLocation;
        }
        return null;
    }

    public static void setLocationInfo(LocationInfo location) {
        locationInfo = location;
    }

    public static LocationInfo getLocationInfo() {
        if (locationInfo != null) {
            return locationInfo;
        }
        return null;
    }

    public static void setAddress(String add) {
        address = add;
    }

    public static String getAddress() {
        return address;
    }

    /**
     * Reads 0 until setLastUpdateTime is called.
     */
    public static long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public static void setLastUpdateTime(long lastUpdateTime) {
        LocationCache.lastUpdateTime = lastUpdateTime;
    }
}

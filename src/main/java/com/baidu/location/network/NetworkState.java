/*
 * Answers whether the device's active network is Wi-Fi, through one shared instance that reads the
 * context BMapManager holds.
 */
package com.baidu.location.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.baidu.mapapi.BMapManager;

/** Stand-in for the location SDK's network watcher: asks the system whether Wi-Fi is connected. */
public class NetworkState {
    /**
     * Built eagerly when the class loads, so getInstance always returns this same object.
     */
    private static final NetworkState instance = new NetworkState();

    public static NetworkState getInstance() {
        return instance;
    }

    public boolean isWifiConnected() {
        Context context = BMapManager.getContext();
        // Until the map SDK holds a context there is nothing to ask, so the answer is no Wi-Fi.
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // Only a connected active network of the Wi-Fi type counts; mobile data, a network still
        // connecting, or no active network all give false.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}

/*
 * Reads the active network through ConnectivityManager to answer whether the device is online,
 * what kind of network it is on, and whether that suits video. It can also ask the system for a
 * cellular network with internet access.
 */
package com.galnefen.connectevent.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;
import android.telephony.TelephonyManager;

/**
 * The network state as the SDK reads it: connected or not, its type, whether it carries video,
 * and a request that forces traffic onto mobile data.
 */
public class NetWorkUtil {
    /** checkNetworkType's answer for wifi. */
    public static final int TYPE_WIFI = 14;

    public static boolean isNetworkConnected(Context context) {
        // False when there is no ConnectivityManager or no active network.
        NetworkInfo info = activeInfo(context);
        return info != null && info.isConnected();
    }

    /**
     * The type of the active network: TYPE_WIFI, the mobile network's type as TelephonyManager
     * names it (e.g. 13 for LTE), or -1 when there is none.
     */
    public static int checkNetworkType(Context context) {
        NetworkInfo info = activeInfo(context);
        if (info == null || !info.isConnected()) {
            return -1;
        }
        // Wifi is checked first; any other connected network reports its subtype.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return TYPE_WIFI;
        }
        return info.getSubtype();
    }

    /** Video needs wifi or a 3G/4G mobile network. */
    public static boolean isGoodNetSupportVideo(Context context) {
        int type = checkNetworkType(context);
        // Anything else, including -1, the 2G types and unknown subtypes, is not good enough.
        return type == TYPE_WIFI || type == TelephonyManager.NETWORK_TYPE_LTE
                || type == TelephonyManager.NETWORK_TYPE_HSPAP || type == TelephonyManager.NETWORK_TYPE_HSPA
                || type == TelephonyManager.NETWORK_TYPE_UMTS || type == TelephonyManager.NETWORK_TYPE_EVDO_A
                || type == TelephonyManager.NETWORK_TYPE_EVDO_B || type == TelephonyManager.NETWORK_TYPE_HSDPA
                || type == TelephonyManager.NETWORK_TYPE_HSUPA || type == TelephonyManager.NETWORK_TYPE_NR;
    }

    /**
     * Asks for a mobile data network; the callback hears when it is there. -1 below API 21.
     */
    public static int forceSendRequestByMobileData(Context context, ConnectivityManager.NetworkCallback callback) {
        // NetworkRequest needs API 21.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return -1;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkRequest request = new NetworkRequest.Builder()
                .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR).build();
        // The request stays registered with the system until the callback is unregistered. A
        // return of 0 only means the request was sent, not that a network is there.
        manager.requestNetwork(request, callback);
        return 0;
    }

    private static NetworkInfo activeInfo(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null manager is reported as no active network, which callers read as not connected.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}

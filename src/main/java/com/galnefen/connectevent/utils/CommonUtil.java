package com.galnefen.connectevent.utils;

import android.content.Context;
import android.hardware.Camera;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.util.DisplayMetrics;

import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;

import java.util.UUID;

/**
 * Helpers of the SDK: the network and the microphone checks, the storage folder, the screen
 * size, a guard against double taps, the camera to use and the ids it sends.
 */
public class CommonUtil {
    private static long lastClickTime;

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Whether the microphone can be recorded from. */
    public static boolean isRecordUsefull() {
        // True unless the adapter reports a recording failure.
        return !GalnefenConnEvtAdapter.getLuYinExeption();
    }

    /** The external storage folder, or the app's files folder when there is none. */
    public static String getSDPath(Context context) {
        // When external storage is not mounted, the app-private folder is used instead, which
        // needs no storage permission.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return getSDPath();
        }
        return context.getFilesDir().getAbsolutePath();
    }

    public static String getSDPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }

    /** True when called again within the given milliseconds of the last call. */
    public static synchronized boolean isFastDoubleClick(int interval) {
        long now = SystemClock.elapsedRealtime();
        boolean fast = now - lastClickTime < interval;
        lastClickTime = now;
        return fast;
    }

    public static boolean isFastDoubleClick() {
        return isFastDoubleClick(500);
    }

    /** The camera to open when none matched the facing: the front one (1) if there are two. */
    public static int getCameraUse() {
        // With no camera at all, this returns 0 as well.
        return Camera.getNumberOfCameras() > 1 ? 1 : 0;
    }

    public static String getUUID() {
        return UUID.randomUUID().toString();
    }

    /** The device's maker, model and Android version, for the engine. */
    public static String getDeviceInfo(Context context) {
        // E.g. "maker;model;14": three fields joined by ';'. The context is not read.
        return Build.MANUFACTURER + ";" + Build.MODEL + ";" + Build.VERSION.RELEASE;
    }
}

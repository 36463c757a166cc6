package com.baidu.location.storage;

import android.content.Context;

import com.baidu.mapapi.BMapManager;

/** Stand-in for the location SDK's storage helper: the app's files folder, once the SDK is started. */
public class PathUtil {
    /**
     * Returns null until BMapManager has a context, so callers check before building paths on it.
     */
    public static String getDataDirectory() {
        Context context = BMapManager.getContext();
        return context == null ? null : context.getFilesDir().getPath();
    }
}

package com.galnefen.connectevent.utils;

import android.util.Log;

/**
 * The SDK's debug log for its own helpers.
 */
public class LogUtil {
    private static final String TAG = "galnefen";

    public static void d(String msg) {
        // String.valueOf logs a null message as "null".
        Log.d(TAG, String.valueOf(msg));
    }
}

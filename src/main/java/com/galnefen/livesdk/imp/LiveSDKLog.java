package com.galnefen.livesdk.imp;

import android.util.Log;

/**
 * The live SDK's debug log.
 */
public class LiveSDKLog {
    private static final String TAG = "LiveSDKLog";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}

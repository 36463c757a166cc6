package com.galnefen.connectevent.base;

import android.util.Log;

/**
 * The SDK's log: debug, info and error lines under a tag. LogDir is the folder the SDK keeps its
 * log files in (set by the adapter at init).
 */
public class ManageLog {
    /**
     * Empty until the adapter assigns it.
     */
    public static String LogDir = "";

    public static void D(String tag, String msg) {
        // String.valueOf turns a null message into the text "null" before it goes to
        // android.util.Log.
        Log.d(tag, String.valueOf(msg));
    }

    public static void I(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void E(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}

/*
 * Logs errors under one fixed tag; String.valueOf turns a null message into the text "null".
 */
package com.norridex.duke.duke_common.base.helper;

import android.util.Log;

/**
 * 错误日志
 */
public class LogUtil2 {

    private static final String TAG = "duke";

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }
}

package com.yixia.weibo.sdk.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the yixia video SDK's toast helper (the SDK is not served): shows the message in a
 * short toast.
 */
public class ToastHelper {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}

/*
 * Reports whether runtime permissions are granted, treating them as granted on Android before M or
 * for apps targeting below M.
 */
package com.galnefen.connectevent.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class PermissionUtil {
    private static final String TAG = "PermissionUtil";

    public static boolean checkSelfPermission(Context context,
                                              String[] permissions) {
        // Every entry is checked without stopping early; an empty array yields true.
        boolean result = true;

        for (int i = 0; i < permissions.length; i++) {
            if (!PermissionUtil.checkSelfPermission(context, permissions[i])) {
                result = false;
            }
        }

        return result;
    }

    public static boolean checkSelfPermission(Context context,
                                              String permission) {
        boolean result = true;
        // A null context or permission counts as granted.
        if (context == null || permission == null) {
            return result;
        }

        int targetSdk = context.getApplicationInfo().targetSdkVersion;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && targetSdk >= Build.VERSION_CODES.M) {
            result = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        }

        return result;
    }
}

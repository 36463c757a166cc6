/*
 * A single API-level check against Build.VERSION.SDK_INT, for guarding calls that need API 16.
 */
package com.norridex.android.common.util;

import android.os.Build;

/**
 * 系统版本判断
 */
public class VersionUtil {

    /**
     * 系统版本是否为 Android 4.1 (JELLY_BEAN) 及以上
     */
    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }
}

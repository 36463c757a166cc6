/*
 * Reads device facts on each call, with nothing cached: whether a /sdcard-ext path exists on the
 * file system, and the release string and model name from android.os.Build.
 */
package com.norridex.android.common.util;

import android.os.Build;

import java.io.File;

/**
 * 系统信息工具
 */
public class SystemUtils {

    /**
     * 设备的外置存储是否挂在 /sdcard-ext 下
     */
    public static boolean isSdcardExt() {
        return new File("/sdcard-ext").exists();
    }

    /**
     * Android 版本，例如 9
     */
    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * 设备型号
     */
    public static String getDeviceModel() {
        return Build.MODEL;
    }
}

/*
 * Mutable static settings for the download code: two package names, data and files paths left null
 * until set, a target class and a launcher-drawable icon id.
 */
package com.yixia.weibo.sdk.download;

import com.yixia.camera.R;

/**
 * This class stores some download-related configuration.
 */
public final class DownloadConfig {

    public static String vdownloaderPackage = "com.yixia.videoeditor.vdownloader";
    public static String appPackage = "com.yixia.videoeditor";
    public static String appDataPath;
    public static String appFilesPath;

    public static Class targetClass;
    public static int iconResId = R.drawable.ic_launcher;
}

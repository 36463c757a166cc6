package com.norridex.duke.duke_common.base.config;

import android.os.Environment;

/**
 * App-wide constants and the few flags the screens share.
 */
public class AppConstants {

    /**
     * Values of the "come_from" extra: which entry opened a topic or article screen.
     */
    public static final String COME_FROM_DUKE_KEY = "duke";
    /**
     * These are compared with the value of the "come_from" extra, so sender and receiver must use
     * the same strings.
     */
    public static final String COME_FROM_RMT_KEY = "rmt";
    public static final String COME_FROM_TOPIC_KEY = "topic";

    /**
     * 文件存储路径 (each ends with "/")
     */
    public static final String STORAGE_DIR = Environment.getExternalStorageDirectory().getAbsolutePath() + "/duke/";
    /**
     * The path is computed once, when the class loads, from the external storage root. Every
     * directory ends with "/", so a file name can be appended directly.
     */
    public static final String RECORD_DIR = STORAGE_DIR + "record/";
    public static final String IMAGE_CACHE_DIR = STORAGE_DIR + "photo/";
    public static final String DUKE_LIVE_VIDEO_DIR = STORAGE_DIR + "live/";

    /**
     * Set when an article is submitted, so the list screen shows the result toast once and
     * clears it.
     */
    public static boolean SHOW_TOAST_ENABLED = false;

    /**
     * 0: the edit screen works on a new article; 1: on an existing one.
     */
    public static int currentStatus = 0;

    /**
     * The app's key and secret, read from the manifest meta-data APP_KEY and APP_SERCET at start.
     * The secret signs requests (see ApiConfig.addTimeSignature).
     */
    public static class Credentials {
        public static String CREDENTIAL_PRIMARY = "";
        public static String CREDENTIAL_SECONDARY = "";
    }
}

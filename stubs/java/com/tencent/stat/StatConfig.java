package com.tencent.stat;

import android.content.Context;

/** Stand-in for Tencent MTA's settings: it keeps what it is given; nothing is sent anywhere. */
public class StatConfig {
    static String appKey;
    static String installChannel;
    static boolean debugEnable;
    static boolean autoExceptionCaught;
    static StatReportStrategy sendStrategy = StatReportStrategy.APP_LAUNCH;

    public static void setAppKey(Context context, String key) {
        appKey = key;
    }

    public static void setInstallChannel(Context context, String channel) {
        installChannel = channel;
    }

    public static void setDebugEnable(boolean enable) {
        debugEnable = enable;
    }

    public static void setAutoExceptionCaught(boolean caught) {
        autoExceptionCaught = caught;
    }

    public static void setStatSendStrategy(StatReportStrategy strategy) {
        sendStrategy = strategy;
    }
}

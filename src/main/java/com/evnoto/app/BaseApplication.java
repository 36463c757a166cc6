/*
 * Holds app-wide static values: a Context slot, two coordinate strings in colon-separated form
 * with their defaults, and a browser user-agent string.
 */
package com.evnoto.app;

import android.app.Application;
import android.content.Context;

public class BaseApplication extends Application {
    public static Context mContext;
    /**
     * 在线视频描点用坐标
     * */
    public static String location = "0:0";

    /**
     * 点播描点用坐标
     * */
    public static String clickLocation = "-7000:-7000:-7000:-7000:-7000:-7000";

    public static String USER_AGENT = "Mozilla/5.0 (Windows NT 5.1; zh-CN) AppleWebKit/533.33 (KHTML, like Gecko) Chrome/30.0.1599.101 Safari/533.33";
}

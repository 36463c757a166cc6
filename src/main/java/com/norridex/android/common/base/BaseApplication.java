/*
 * Application base class that keeps a static reference to itself, set in onCreate, along with
 * shared constant strings for intent actions, default values and a user agent. showToast uses that
 * static instance as its context, so it and getInstance only work after onCreate has run.
 */
package com.norridex.android.common.base;

import android.content.Context;
import android.support.multidex.MultiDexApplication;
import android.widget.Toast;

public class BaseApplication extends MultiDexApplication {

    public static String DEFAULT_POSITION = "0:0";
    public static String DEFAULT_SIGNAL_VALUES = "-7000:-7000:-7000:-7000:-7000:-7000";
    public static final String APP_FINISH_ACTION = "app_finish";
    public static final String RECEIVER_ACTION = "com.norridex.duke.receiver";
    public static Context appContext;
    protected static BaseApplication instance;
    public static String USER_AGENT = "Mozilla/5.0 (Windows NT 5.1; zh-CN) AppleWebKit/533.33 (KHTML, like Gecko) Chrome/30.0.1599.101 Safari/533.33";

    // 重复登录
    public static final String REPEAT_LOGIN_ACTION = "com.norridex.duke.userinfo.repeat.login";

    public static BaseApplication getInstance() {
        return instance;
    }

    /**
     * The context set in appContext by the running application; null before that.
     */
    public static Context getAppContext() {
        return appContext;
    }

    public static void showToast(String msg) {
        Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Must run before any getInstance or showToast call, since both read this static field.
        instance = this;

    }
}

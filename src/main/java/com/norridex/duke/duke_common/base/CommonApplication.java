package com.norridex.duke.duke_common.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import com.norridex.android.common.base.BaseApplication;
import com.norridex.android.common.util.AppUtils;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.model.CommonConfig;
import com.norridex.duke.duke_common.model.FtpConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * Application base of the app: keeps the application context, the config the server sends after
 * login, the last known position and the list of open screens, so that logout can close them.
 */
public class CommonApplication extends BaseApplication {

    /**
     * 通用配置，登录后从服务器获取
     */
    public static CommonConfig commonConfig;
    /**
     * FTP配置
     */
    public static FtpConfig ftpConfig;
    /**
     * 当前用户可审核的权限列表
     */
    public static List<String> permissionList;
    /**
     * 统计账号
     */
    public static String analyticsAccount = "";

    /**
     * Font sizes in sp for the font setting flags "1" to "4".
     */
    private static final int[] FONT_SIZES = {15, 18, 21, 24};

    /**
     * Last reported position. It is 0, 0 with an empty description until a location is set.
     */
    private static double locLat;
    private static double locLon;
    private static String locPosdesc = "";

    private static boolean loggedOut;
    private static long lastClickTime;

    /**
     * Open activities, oldest first.
     */
    private static final List<Activity> activities = new ArrayList<>();

    public static CommonApplication getInstance() {
        return (CommonApplication) instance;
    }

    /**
     * The application, as the context that outlives every screen.
     */
    public static CommonApplication getAppContext() {
        return getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // appContext backs getVersionName and applyFontSize. The tracker is registered before any
        // activity is created, so the list sees every screen.
        appContext = getApplicationContext();
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }

    /**
     * 版本名
     */
    public static String getVersionName() {
        return AppUtils.getVersionName(appContext);
    }

    /**
     * 距上次点击不到1秒时返回true
     */
    public static synchronized boolean isFastClick() {
        // The window is 1000 ms. A fast click does not move lastClickTime, so repeated taps are
        // measured from the last accepted one. A zero or negative gap, as after a clock change,
        // counts as not fast.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Sets the font size chosen in the font settings on the given views (null is allowed) and
     * returns it in px.
     */
    public static int applyFontSize(TextView... views) {
        int flag;
        try {
            // A missing or non-numeric setting falls back to flag 2 (18 sp), since parsing null
            // also throws NumberFormatException.
            flag = Integer.parseInt(SessionStore.loadFontSize());
        } catch (NumberFormatException e) {
            flag = 2;
        }
        // Out-of-range flags are clamped to 1..4, e.g. "7" gives 24 sp and "0" gives 15 sp.
        flag = Math.max(1, Math.min(FONT_SIZES.length, flag));
        // Converted to px once and applied in px, e.g. 18 sp at a scaled density of 2.0 gives 36
        // px.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, FONT_SIZES[flag - 1],
                appContext.getResources().getDisplayMetrics());
        if (views != null) {
            for (TextView view : views) {
                if (view != null) {
                    view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
                }
            }
        }
        return size;
    }

    public static double getLocLat() {
        return locLat;
    }

    public static void setLocLat(double lat) {
        locLat = lat;
    }

    public static double getLocLon() {
        return locLon;
    }

    public static void setLocLon(double lon) {
        locLon = lon;
    }

    public static String getLocPosdesc() {
        return locPosdesc;
    }

    public static void setLocPosdesc(String posdesc) {
        locPosdesc = posdesc;
    }

    /**
     * A page came back into view. Nothing app-wide follows from it here: the page reloads its own
     * data.
     */
    public static void onPageResume() {
    }

    public static void setLoggedOut(boolean value) {
        loggedOut = value;
    }

    /**
     * Drops the config of the previous user, so the next screens load the current user's.
     */
    public void clearUser() {
        commonConfig = null;
        ftpConfig = null;
        permissionList = null;
    }

    /**
     * Clears the user's state and closes every open screen; the caller then opens the login page.
     */
    public void logout() {
        // The previous user's config is dropped before the screens close, so nothing that reopens
        // reads it.
        clearUser();
        finishAll(null);
    }

    /**
     * The login page is the only screen left open: any other open screen is closed.
     */
    public void prepareForLogin() {
        // The newest screen, the last in the list, is kept and taken to be the login page. With no
        // screens open, nothing happens.
        if (!activities.isEmpty()) {
            finishAll(activities.get(activities.size() - 1));
        }
    }

    /**
     * Closes every open screen of the given class name.
     */
    public static void finishActivity(String className) {
        // Iterates over a copy, so the list may change while screens close.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().getName().equals(className)) {
                activity.finish();
            }
        }
    }

    /**
     * Closes every open screen, the given one included.
     */
    public static void exitApp(Activity activity) {
        finishAll(null);
        activity.finish();
    }

    private static void finishAll(Activity keep) {
        // Iterates over a copy, so the list may change while screens close.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != keep) {
                activity.finish();
            }
        }
    }

    /**
     * Only create and destroy matter. A screen stays in the list from creation until destruction,
     * including while it is in the background.
     */
    private static class ActivityTracker implements Application.ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            activities.add(activity);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activities.remove(activity);
        }

        @Override
        public void onActivityStarted(Activity activity) {
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }
    }
}

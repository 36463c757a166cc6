/*
 * Static helpers for app info: version name and code from the PackageManager, directory creation,
 * and whether a service class is running. init stores the application context that the version
 * lookups fall back on when given null, so init must run before any call passes null.
 */
package com.norridex.android.common.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.List;

/**
 * 应用信息工具：版本、目录、服务状态
 */
public class AppUtils {

    private static Context appContext;
    private static boolean logEnabled;

    /**
     * 保存应用Context，getVersionName / getVersionCode 传入null时使用
     */
    public static void init(Context context) {
        // Keeps the application context rather than the one passed in, so the static field does
        // not hold on to an activity.
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    /**
     * 创建目录（含上级目录），已存在时直接返回true
     */
    public static boolean createDir(String path) {
        File dir = new File(path);
        // exists is checked first because mkdirs returns false for a directory that is already
        // there; a path that exists as a plain file also returns true.
        return dir.exists() || dir.mkdirs();
    }

    private static PackageInfo getPackageInfo(Context context) {
        // If both the argument and the stored context are null, the next line throws
        // NullPointerException.
        Context ctx = context != null ? context : appContext;
        try {
            return ctx.getPackageManager().getPackageInfo(ctx.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 版本名，取不到时为空串
     */
    public static String getVersionName(Context context) {
        PackageInfo info = getPackageInfo(context);
        // A failed lookup and a missing versionName both give an empty string.
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    /**
     * 版本号，取不到时为0
     */
    public static int getVersionCode(Context context) {
        PackageInfo info = getPackageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    /**
     * 指定类名的服务是否正在运行
     */
    public static boolean isWorked(String serviceClassName, Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Integer.MAX_VALUE asks for every running service the manager will report.
        List<ActivityManager.RunningServiceInfo> services = manager.getRunningServices(Integer.MAX_VALUE);
        if (services == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo info : services) {
            // Matches the fully qualified class name exactly, such as com.example.PushService, not
            // a short name.
            if (info.service.getClassName().equals(serviceClassName)) {
                return true;
            }
        }
        return false;
    }
}

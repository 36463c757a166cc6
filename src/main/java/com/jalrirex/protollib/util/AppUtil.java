package com.jalrirex.protollib.util;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

/**
 * 应用状态工具。
 */
public class AppUtil {

    /**
     * 应用是否在前台：MATool 初始化时给的 Application 的进程是否为前台进程。未初始化时没有可计时的
     * 应用，按在前台处理。
     */
    public static boolean isAppOnForeground() {
        Context context = MATool.mApplication;
        if (context == null) {
            return true;
        }
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (process.processName.equals(context.getPackageName())
                    && process.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }
}

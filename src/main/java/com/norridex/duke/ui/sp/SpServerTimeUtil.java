/*
 * Converts the device clock into server time using a stored offset in seconds. The offset is kept
 * in the static TIME_DIFF, which starts at the sentinel INIT_DIFF. gTimeDiff loads it from shared
 * preferences the first time it is needed. saveTimeDiff writes only to preferences, so the
 * in-memory value changes only when refreshTimeDiff runs.
 */
package com.norridex.duke.ui.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.norridex.duke.base.CustomApplication;

/**
 * sp服务器时间工具
 */
public class SpServerTimeUtil {

    /**
     * 初始化的时间差
     */
    public static final long INIT_DIFF = 10000000L;

    /**
     * 存储时间差
     */
    public static String TIME_DIFF_STR = "TIME_DIFF_STR";

    /**
     * 时间间隔差
     */
    public static long TIME_DIFF = INIT_DIFF;

    /**
     * 获取时间差
     * @return
     */
    public static long gTimeDiff() {
        // Once a value has been read, even the default -1, the sentinel no longer matches and
        // preferences are not read again.
        if (TIME_DIFF == INIT_DIFF) {
            //当内存中标记的时间差还未初始化时,先刷新新sp中的时间差
            refreshTimeDiff();
        }
        return TIME_DIFF;
    }

    /**
     * 获取系统服务器时间
     * @return
     */
    public static long getSystemTime() {
        // The offset is in seconds, so it is scaled to milliseconds: an offset of 5 adds 5000 ms,
        // and the -1 default subtracts 1000 ms.
        return System.currentTimeMillis() + gTimeDiff() * 1000L;
    }

    /**
     * 刷新时间差
     */
    public static void refreshTimeDiff() {
        SharedPreferences sharedPreferences = CustomApplication
                .getInstance().getSharedPreferences(TIME_DIFF_STR, Context.MODE_MULTI_PROCESS);
        // -1 is the fallback when nothing has been saved under "time_diff".
        TIME_DIFF = sharedPreferences.getLong("time_diff", -1);
    }

    /**
     * 保存时间差
     * @param timeDiff
     */
    public static void saveTimeDiff(long timeDiff) {
        try {
            SharedPreferences sharedPreferences = CustomApplication
                    .getInstance().getSharedPreferences(TIME_DIFF_STR, Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putLong("time_diff", timeDiff);
            editor.commit();
        } catch (Exception e) {
        }
    }
}

/*
 * Keeps the offset in seconds between server time and device time, persisted in shared preferences
 * and loaded lazily into the static timeDiff.
 */
package com.norridex.duke.duke_common.base.helper;

import android.content.Context;
import android.content.SharedPreferences;

import com.norridex.duke.duke_common.base.CommonApplication;

public class ServerTimeUtils {

    /** 默认时间差 */
    public final static long DEFAULT_TIME_DIFF = 10000000L;
    /** 时间差 */
    public static  long timeDiff = DEFAULT_TIME_DIFF;

    public static String            TIME_DIFF_PREF_NAME = "TIME_DIFF_STR";

    /** 获取服务器与设备时间差，单位：秒 */
    public static long getTimeDiff() {
        // DEFAULT_TIME_DIFF marks not yet loaded; a stored value equal to it would make every call
        // read the preferences again.
        if (timeDiff == DEFAULT_TIME_DIFF) {
            loadTimeDiff();
        }
        return timeDiff;
    }

    /** 获取服务器时间 */
    public static long getServerTimeMillis() {
        // Seconds are scaled to milliseconds, so an offset of 5 gives the device clock plus 5000
        // ms.
        return System.currentTimeMillis() + getTimeDiff() * 1000;
    }


    public static void loadTimeDiff() {
        SharedPreferences spfs = CommonApplication.getAppContext().getSharedPreferences(TIME_DIFF_PREF_NAME,
                Context
                        .MODE_MULTI_PROCESS);
        // A missing entry yields -1, which getServerTimeMillis applies as minus one second.
        timeDiff = spfs.getLong("time_diff", -1);
    }

    /**
     * Writes only to the preferences and leaves the in-memory timeDiff unchanged until the next
     * loadTimeDiff; any exception is discarded.
     */
    public static void saveTimeDiff(long timeDiff) {
        try {
            SharedPreferences sp = CommonApplication.getAppContext().getSharedPreferences(TIME_DIFF_PREF_NAME,
                    Context
                            .MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = sp.edit();
            editor.putLong("time_diff", timeDiff);
            editor.commit();
        } catch (Exception e) {

        }
    }
}

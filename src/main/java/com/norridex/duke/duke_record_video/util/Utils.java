/*
 * Debounces taps across the whole app: isFastClick returns true when it is called within 1500 ms
 * of the last accepted tap.
 */
package com.norridex.duke.duke_record_video.util;

public class Utils {

    private static long lastClickTime;

    /**
     * 防止快速点击
     *
     * @return true:快速点击，false没有快速点击
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 1500)   //1500为两次点击的间隔时间
        {
            return true;
        }
        // Only accepted taps move the timestamp. A gap of zero or a negative number of ms counts
        // as not fast.
        lastClickTime = time;
        return false;
    }
}

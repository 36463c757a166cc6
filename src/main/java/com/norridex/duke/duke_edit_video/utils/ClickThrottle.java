/*
 * Flags a click under 1.5 seconds after the last accepted one; rejected clicks leave the shared
 * static timestamp unchanged, so the window never extends.
 */
package com.norridex.duke.duke_edit_video.utils;

public class ClickThrottle {
    private static long lastClickTime;
    /**
     * 判断是否是快速点击,此处限制点击时间间隔1.5s内快速连续点击将视为非法操作
     */
    public static boolean isRapidClick(){
        long time = System.currentTimeMillis();
        long timeDiff = time - lastClickTime;
        if(0 < timeDiff && timeDiff < 1500){
            // 快速点击
            return true;
        }
        lastClickTime = time;
        return false;
    }
}

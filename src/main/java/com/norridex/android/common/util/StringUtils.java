/*
 * Thin wrappers: both emptiness checks go through TextUtils, so null and "" count as empty, and
 * time formatting is handed to StringTool.
 */
package com.norridex.android.common.util;

import android.text.TextUtils;

import com.evnoto.util.StringTool;

/**
 * 字符串工具
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isNotEmpty(String str) {
        return !TextUtils.isEmpty(str);
    }

    /**
     * 毫秒转为 mm:ss，满一小时为 h:mm:ss
     */
    public static String formatTime(long timeMs) {
        return StringTool.stringForTime(timeMs);
    }
}

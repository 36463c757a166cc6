package com.norridex.android.common.util;

import android.content.Context;
import android.content.res.Configuration;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 验证工具类
 */
public class ValidateUtil {

    /**
     * Matches digits with at most one dot: "12.5", ".5" and "5.". It also matches "" and ".". No
     * sign or exponent is allowed.
     */
    private static final String NUMBER_PATTERN = "\\d*\\.{0,1}\\d*";
    /**
     * ASCII letters and digits only. An empty string matches.
     */
    private static final String ALNUM_PATTERN = "[A-Za-z0-9]*";

    /**
     * Check if the value is alphanumeric.
     *
     * @param value
     * @return True if the value is alphanumeric.
     */
    public static boolean isAlphanumeric(String value) {
        final Pattern pattern = Pattern.compile(ALNUM_PATTERN);
        // A null value throws NullPointerException.
        final Matcher matcher = pattern.matcher(value);

        return matcher.matches();
    }

    /**
     * Check if the value is numeric.
     *
     * @param value
     * @return True if the value is numeric.
     */
    public static boolean isNumeric(String value) {
        final Pattern pattern = Pattern.compile(NUMBER_PATTERN);
        final Matcher matcher = pattern.matcher(value);

        return matcher.matches();
    }

    /**
     * Check if the string is null or is a zero-length string
     */
    public static boolean isEmpty(String text) {
        return (text == null) || (text.length() == 0);
    }

    /**
     * Check if the object is null or its string form is zero-length
     */
    public static boolean isObjectEmpty(Object text) {
        return (text == null) || (text.toString().length() == 0);
    }

    /**
     * 是否有为null或空
     *
     * @return true if any is empty
     */
    public static boolean anyEmpty(String... strs) {
        // Calling with no arguments also counts as empty.
        if (strs == null || strs.length == 0) {
            return true;
        }
        for (String s : strs) {
            if (s == null || s.length() == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 包含判断（区分大小写）
     *
     * @param str
     * @param searchText 需要查找的字符
     * @return boolean 包含返回true
     */
    public static boolean contains(String str, String searchText) {
        if (isEmpty(str)) {
            return false;
        }
        // An empty searchText matches any non-empty str. A null searchText throws.
        return str.indexOf(searchText) > -1; // 有就返回角标(>-1), 没有就返回-1(<0)
    }

    /**
     * 包含判断（不区分大小写）
     *
     * @param str
     * @param searchText 需要查找的字符
     * @return boolean 包含则返回true，反之返回false
     */
    public static boolean containsIgnoreCase(String str, String searchText) {
        if (isEmpty(str)) {
            return false;
        }
        // Lower-casing uses the default locale.
        return str.toLowerCase().indexOf(searchText.toLowerCase()) > -1;
    }

    /**
     * 安全比较两字符串是否相等（是否包括 null）
     *
     * @param str1
     * @param str2
     * @return true if str1 is equal to str2
     */
    public static boolean equalsSafe(String str1, String str2) {
        if (str1 == str2) {
            return true;
        }
        // A null str1 is compared as "".
        if (str1 == null) {
            str1 = "";
        }
        return str1.equals(str2);
    }

    /**
     * 判断是否是平板
     *
     * @param context
     * @return
     */
    public static boolean isLargeScreen(Context context) {
        // True for both the large and xlarge size classes.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

}

package com.dorrolor.manager.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Each call builds a fresh SimpleDateFormat, so these methods can be called from any thread
 * without sharing a formatter.
 */
public class DateFormatUtils {

    private static final String DATE_FORMAT_MONTH_DAY = "MM-dd";
    private static final String DATE_FORMAT_MINUTE = "yyyy/MM/dd HH:mm";
    private static final String DATE_FORMAT_SECOND = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_FORMAT_SHORT_TIME = "MM-dd HH:mm";

    /**
     * 格式化时间
     * @param date     要格式化的 时间戳
     * @param pattern  格式化的 样式
     * @return 格式化后的时间
     */
    public static String formatDate(long date, String pattern){
        // The timestamp is in milliseconds since the epoch and is formatted in the device's
        // default time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(date));
    }

    /**
     * 返回格式化:MM-dd 的时间，如:03-10
     * @param date 要格式化的 时间戳
     * @return 格式化:MM-dd 的时间
     */
    public static String formatMonthDay(long date){
        return new SimpleDateFormat(DATE_FORMAT_MONTH_DAY, Locale.CHINA).format(new Date(date));
    }

    /**
     * 返回格式化:yyyy/MM/dd HH:mm 的时间，如:2017/10/11 09:12
     * @param date 要格式化的 时间戳
     * @return 格式化:yyyy/MM/dd HH:mm 的时间
     */
    public static String formatMinute(long date){
        return new SimpleDateFormat(DATE_FORMAT_MINUTE, Locale.CHINA).format(new Date(date));
    }

    /**
     * 返回格式化:yyyy-MM-dd HH:mm:ss 的时间，如:2017-10-11 09:12:00
     * @param date 要格式化的 时间戳
     * @return 格式化:yyyy-MM-dd HH:mm:ss 的时间
     */
    public static String formatSecond(long date){
        return new SimpleDateFormat(DATE_FORMAT_SECOND, Locale.CHINA).format(new Date(date));
    }


    /**
     * 返回格式化:MM-dd HH:mm 的时间，如:10-11 09:12
     * @param date 要格式化的 时间戳
     * @return 格式化:MM-dd HH:mm 的时间
     */
    public static String formatShortTime(long date){
        return new SimpleDateFormat(DATE_FORMAT_SHORT_TIME, Locale.CHINA).format(new Date(date));
    }
}

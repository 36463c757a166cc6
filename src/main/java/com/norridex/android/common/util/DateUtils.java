/*
 * Static helpers that convert between epoch milliseconds or seconds, Date objects and date
 * strings, build duration and relative-time text, and do simple calendar arithmetic. Most methods
 * create a new SimpleDateFormat on each call, so they share no mutable state. Only friendlyTime
 * and parseFriendlyTime reuse per-thread formatters held in the two ThreadLocal fields. Many
 * string-taking methods return the input unchanged, an empty string, 0 or null when it will not
 * parse, instead of throwing. parseDate and addDays are building blocks for several other methods,
 * so their accepted format limits what those methods accept.
 */
package com.norridex.android.common.util;

import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;
import java.util.Random;

public class DateUtils {
    //获取时间格式串
    private static final ThreadLocal<SimpleDateFormat> DAY_FORMATTER = new ThreadLocal<SimpleDateFormat>() {
        // SimpleDateFormat keeps internal parsing state, so each thread gets its own instance,
        // created lazily through createFormatter on its first get().
        protected SimpleDateFormat initialValue() {
            return createFormatter();
        }

        protected SimpleDateFormat createFormatter() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static final String DATE_MINUTE_PATTERN = "yyyy-MM-dd HH:mm";

    /**
     * Per-thread formatter at minute precision, used by parseFriendlyTime. It is created lazily
     * per thread in the same way as DAY_FORMATTER.
     */
    private static final ThreadLocal<SimpleDateFormat> MINUTE_FORMATTER = new ThreadLocal<SimpleDateFormat>() {
        protected SimpleDateFormat initialValue() {
            return createFormatter();
        }

        protected SimpleDateFormat createFormatter() {
            return new SimpleDateFormat(DATE_MINUTE_PATTERN);
        }
    };

    /**
     * 获取时间
     * 时间换算 到天 hour 分 秒
     */
    public static String formatDuration(Long ms) {
        // Unit sizes in milliseconds are 1000, 60000, 3600000 and 86400000, and the largest still
        // fits in an int.
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        // Each unit is what remains after subtracting all larger units, divided by that unit's
        // size. Example: 90061001 ms gives 1 day, 1 hour, 1 minute, 1 second and 1 ms, so the
        // result is 1天1小时1分1秒1毫秒.
        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

        StringBuffer sb = new StringBuffer();
        // Units that are zero are left out, so 3600000 gives just 1小时. Zero or negative input
        // makes every part non-positive and returns an empty string.
        if (day > 0) {
            sb.append(day + "天");
        }
        if (hour > 0) {
            sb.append(hour + "小时");
        }
        if (minute > 0) {
            sb.append(minute + "分");
        }
        if (second > 0) {
            sb.append(second + "秒");
        }
        if (milliSecond > 0) {
            sb.append(milliSecond + "毫秒");
        }
        return sb.toString();
    }

    /**
     * 毫秒转：123456789 -> 1天10小时17分36秒，忽略毫秒
     */
    public static String formatDurationNoMillis(Long ms) {
        // Uses the same unit split as formatDuration, but the millisecond remainder is never
        // appended, so any input under 1000 ms returns an empty string.
        Integer ss = 1000;
        Integer mi = ss * 60;
        Integer hh = mi * 60;
        Integer dd = hh * 24;

        Long day = ms / dd;
        Long hour = (ms - day * dd) / hh;
        Long minute = (ms - day * dd - hour * hh) / mi;
        Long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        Long milliSecond = ms - day * dd - hour * hh - minute * mi - second * ss;

        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "天");
        }
        if (hour > 0) {
            sb.append(hour + "小时");
        }
        if (minute > 0) {
            sb.append(minute + "分");
        }
        if (second > 0) {
            sb.append(second + "秒");
        }
        return sb.toString();
    }


    /**
     * 毫秒转：123456789 -> 34:17:36
     */
    public static String formatClock(Long ms) {
        int ss = 1000;
        int mi = 60;
        int hh = 60;

        // Whole seconds are derived from ms.intValue(), so the input has to fit in an int for the
        // split below to hold.
        int second = ms.intValue() / ss;
        int milliSecond = ms.intValue() % 100;
        int minute = 0;
        int hour = 0;
        // Seconds roll into minutes and minutes into hours, but hours never roll into days.
        // Example: 3725000 ms is 3725 s, which is 62 min 5 s, then 1 h 2 min, giving 01:02:05.
        if (second >= 60) {
            minute = second / mi;
            second = second % mi;
        }
        if (minute >= 60) {
            hour = minute / hh;
            minute = minute % hh;
        }

        // padTwo only prefixes values below 10, so a count of 100 hours or more prints with three
        // or more digits.
        return padTwo(hour) + ":" + padTwo(minute) + ":" + padTwo(second);
    }

    /**
     * Pads 0 to 9 to two characters. Larger values pass through unchanged.
     */
    private static String padTwo(int num) {
        return num < 10 ? ("0" + num) : ("" + num);
    }

    /**
     * 获取当前时间
     * @return  Date
     */
    public static Date parseNow() {
        // Formatting and then re-parsing with a seconds-level pattern drops the milliseconds, so
        // the returned Date is the current time truncated to whole seconds.
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String dateString = formatter.format(currentTime);
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(dateString, pos);
    }

    /**
     * 13位 时间戳 显示效果
     * @param timestamp 时间戳
     * @param pattern 格式
     * @return
     */
    public static String formatTimestamp(String timestamp, String pattern) {
        long lcc_time;
        try {
            // Any string that Long.valueOf rejects is returned exactly as given, so callers get
            // the raw text rather than an exception.
            lcc_time = Long.valueOf(timestamp);
        } catch (Exception e) {
            return timestamp;
        }
        // The number is read as epoch milliseconds and rendered in the default time zone with the
        // caller's pattern. An invalid pattern throws from the SimpleDateFormat constructor.
        SimpleDateFormat format = new SimpleDateFormat(pattern);//时间转为固定格式显示

        return format.format(new Timestamp(lcc_time));
    }

    /**
     * 13位 时间戳 转成时间格式
     * @param mills  时间戳
     * @return
     */
    public static String formatMills(long mills) {
        // Renders epoch milliseconds in the default time zone at second precision.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Timestamp(mills));
    }


    /**
     * 13位 时间戳 转成时间格式
     * @param mills 时间戳
     */
    public static String formatMillsString(String mills) {
        long lcc_time;
        try {
            // Unparseable input is echoed back. A parsed value is treated as milliseconds, unlike
            // formatSecondsString, which multiplies by 1000.
            lcc_time = Long.valueOf(mills);
        } catch (Exception e) {
            return mills;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Timestamp(lcc_time));
    }

    /**
     * 10位 秒时间戳 转成长日期格式
     * @param seconds 时间戳
     */
    public static String formatSecondsString(String seconds) {
        long lcc_time;
        try {
            lcc_time = Long.valueOf(seconds);
        } catch (Exception e) {
            return seconds;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Seconds are scaled to milliseconds before formatting; for example 60 becomes 60000 ms.
        return format.format(new Timestamp(lcc_time * 1000));
    }

    /**
     * 10位 秒时间戳 转成 短日期格式
     * @param seconds 时间戳
     * @return
     */
    public static String formatSecondsShortDate(String seconds) {
        long lcc_time;
        try {
            lcc_time = Long.valueOf(seconds);
        } catch (Exception e) {
            return seconds;
        }
        // The pattern has no year, so instants in different years with the same month, day and
        // time render identically.
        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm");
        return format.format(new Timestamp(lcc_time * 1000));
    }


    /**
     * 10位 秒时间戳 转成 短日期格式
     * @param seconds 时间戳
     * @return
     */
    public static String formatSecondsDotDate(String seconds) {
        long lcc_time;
        try {
            lcc_time = Long.valueOf(seconds);
        } catch (Exception e) {
            return seconds;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        // Seconds input, rendered as a dot-separated date with the time of day discarded.
        return format.format(new Timestamp(lcc_time * 1000));
    }

    /**
     * 13位 毫秒时间戳转换
     * @param millisecond 时间戳
     * @return
     */
    public static Date toTimestamp(long millisecond) {
        // A java.sql.Timestamp is a Date subclass, so it is returned directly as the Date result
        // after its value is printed to standard output.
        Timestamp timestamp1 = new Timestamp(millisecond);
        Date utilDate = new Date();
        try {
            System.out.println(timestamp1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return timestamp1;
    }

    /**
     * 10位时间戳转
     * @param seconds 时间戳
     */
    public static String formatSecondsDotMinute(String seconds) {
        long lcc_time;
        try {
            lcc_time = Long.valueOf(seconds);
        } catch (Exception e) {
            return seconds;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        // Uses the same seconds-to-milliseconds scaling as formatSecondsString, rendered to the
        // minute with dots.
        return format.format(new Timestamp(lcc_time * 1000));
    }


    /**
     * 13位 时间戳 转成短日期格式
     * @param mills 时间戳
     * @return
     */
    public static String formatMillsDotMinute(long mills) {
        // Takes milliseconds directly; there is no string parsing and so no fallback path.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        return format.format(new Timestamp(mills));
    }


    /**
     * 获取今天日期
     * @return  Date
     */
    public static Date today() {
        Date currentTime = new Date();
        // Round-tripping through the date-only pattern zeroes the time fields, giving local
        // midnight of the current day.
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_PATTERN);
        String dateString = formatter.format(currentTime);
        ParsePosition pos = new ParsePosition(0);
        return formatter.parse(dateString, pos);
    }

    /**
     * 获取当前时间字符串
     * @return 字符串
     */
    public static String nowDateTimeString() {
        Date now = new Date();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return f.format(now);
    }


    /**
     * 获取今天日期字串
     * @return 字串
     */
    public static String todayString() {
        Date now = new Date();
        SimpleDateFormat f = new SimpleDateFormat(DATE_PATTERN);
        return f.format(now);
    }

    public static String nowTimeString() {
        Date now = new Date();
        SimpleDateFormat f = new SimpleDateFormat("HH:mm:ss");
        return f.format(now);
    }

    /**
     * 从字符串 转 "yyyy-MM-dd HH:mm:ss" 格式 Date
     * @param dateString 字串
     * @return Date  时间格式
     */
    public static Date parseDateTime(String dateString) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Parsing with a ParsePosition returns null instead of throwing when the text does not
        // match, and any text after the matched part is ignored.
        return f.parse(dateString, new ParsePosition(0));
    }

    /**
     * 字串转 "yyyy-MM-dd HH:mm" 格式 Date
     * @param dateString 字串
     * @return  Date 格式
     */
    public static Date parseMinute(String dateString) {
        SimpleDateFormat f = new SimpleDateFormat(DATE_MINUTE_PATTERN);
        // Returns null on mismatch, like parseDateTime. A longer string that also carries seconds
        // still parses, and the seconds are ignored.
        return f.parse(dateString, new ParsePosition(0));
    }

    /**
     * 从Date 转 "yyyy-MM-dd HH:mm:ss"格式 字串
     * @param date -> Date 格式
     * @return  字串
     */
    public static String formatDateTime(Date date) {
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return f.format(date);
    }

    /**
     * 从Date 转 "yyyy-MM-dd HH:mm" 格式 字串
     * @param date Date
     * @return 字串
     */
    public static String formatMinute(Date date) {
        SimpleDateFormat f = new SimpleDateFormat(DATE_MINUTE_PATTERN);
        return f.format(date);
    }

    /**
     * 从Date格式转 "yyyy-MM-dd"格式字串
     * @param date Date格式
     * @return 字串
     */
    public static String formatDate(Date date) {
        SimpleDateFormat f = new SimpleDateFormat(DATE_PATTERN);
        return f.format(date);
    }

    /**
     * 从字符串换成 "yyyy-MM-dd"格式
     * @param dateString 字串
     * @return Date格式
     */
    public static Date parseDate(String dateString) {
        SimpleDateFormat f = new SimpleDateFormat(DATE_PATTERN);
        // Returns null for text that does not begin with a yyyy-MM-dd date. isLeapYear,
        // weekdayDate, weekdayName, addDays and mondayOfWeek all go through this method.
        return f.parse(dateString, new ParsePosition(0));
    }

    /**
     * 获取当前日期，时分秒
     * @return Date
     */
    public static Date now() {
        return new Date();
    }

    /**
     * 以 24 小时为一个单位往前推算的日期
     * @param days 单位数
     * @return　Date格式日期
     */
    public static Date daysBefore(long days) {
        Date currDate = new Date();
        // Subtracts whole 24-hour blocks from the current instant; for example, days = 2 subtracts
        // 172800000 ms.
        long pDate = currDate.getTime() - 86400000L * days;
        currDate.setTime(pDate);
        return currDate;
    }

    /**
     * 紧凑格式的日期-时间格式
     * @return String   yyyyMMdd HHmmss
     */
    public static String compactNow() {
        Date now = new Date();
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd HHmmss");
        return f.format(now);
    }

    /**
     * 当前时间，小时
     * @return 小时
     */
    public static String currentHour() {
        Date now = new Date();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String s = f.format(now);
        // In the yyyy-MM-dd HH:mm:ss string, characters 11 and 12 are the 24-hour hour, as long as
        // the year has four digits.
        return s.substring(11, 13);
    }

    /**
     * 当前时间，返回分钟
     * @return  String:分钟
     */
    public static String currentMinute() {
        Date now = new Date();
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String s = f.format(now);
        // Characters 14 and 15 of the same layout are the minutes.
        return s.substring(14, 16);
    }


    /**
     * 当前时间，返回yyyy/MMdd格式的字符串
     * @return 字符串 yyyy/MMdd
     */
    public static String slashDateString() {
        String dateStr;
        Date now = new Date();
        // The pattern puts no separator between month and day, so the part after the slash is four
        // digits.
        SimpleDateFormat f = new SimpleDateFormat("yyyy/MMdd");
        dateStr = f.format(now);
        LogUtils.e("dateStr==" + dateStr);
        return dateStr;
    }

    /**
     * 当前时间，返回指定格式的时间型字符串
     * @param format yyyyy, yyyyMMdd...
     * @return 字串，日期字符串
     */
    public static String formatNow(String format) {
        Date now = new Date();
        // The pattern comes from the caller, and an invalid one throws from the SimpleDateFormat
        // constructor.
        SimpleDateFormat f = new SimpleDateFormat(format);
        return f.format(now);
    }

    /**
     * 计算两个时间相差的小时数
     * @param date1 HH:mm
     * @param date2 HH:mm
     * @return date1和date2相差的小时数（小数），不大于0时为 "0"
     */
    public static String hoursDifference(String date1, String date2) {
        // Both arguments need a colon with numeric parts on each side. Otherwise parseInt,
        // parseDouble or the index [1] throws.
        String[] split1 = date1.split(":");
        String[] split2 = date2.split(":");
        // If date1 has an earlier hour, the method returns 0 before the minutes are looked at.
        if (Integer.parseInt(split1[0]) < Integer.parseInt(split2[0])) {
            return "0";
        } else {
            // Each time becomes hours plus a fraction from the minutes. Example: 10:30 is 10.5 and
            // 08:15 is 8.25, so the result is 2.25.
            double time1 = Double.parseDouble(split1[0]) + Double.parseDouble(split1[1]) / 60;
            double time2 = Double.parseDouble(split2[0]) + Double.parseDouble(split2[1]) / 60;
            double result = time1 - time2;
            // Zero or negative differences, such as the same hour with fewer minutes in date1,
            // return 0.
            if (result > 0) {
                return result + "";
            } else {
                return "0";
            }
        }

    }

    /**
     * 获取2个指定日期相差多少天
     * @param date1 date1
     * @param date2 date2
     * @return 2个指定日期相差多少天
     */
    public static String daysBetween(String date1, String date2) {
        long day = 0;
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_PATTERN);
        Date date = null;
        Date mydate = null;
        try {
            // DateFormat.parse(String) throws ParseException on bad input, which makes the method
            // return an empty string.
            date = formatter.parse(date1);
            mydate = formatter.parse(date2);
        } catch (Exception e) {
            return "";
        }
        // The difference is counted in whole 24-hour blocks, truncated toward zero. It is positive
        // when date1 is later; for example, date1 three days after date2 gives 3.
        day = (date.getTime() - mydate.getTime()) / (24 * 60 * 60 * 1000);
        return day + "";
    }

    /**
     * 增加分钟
     * @param date Date格式
     * @param min 分钟
     * @return String:分钟
     */
    public static String addMinutes(String date, String min) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date[] pdate = { null };
        String rtime = "";
        try {
            // date must match yyyy-MM-dd HH:mm:ss. Any failure, including a non-numeric min, is
            // caught and leaves rtime as an empty string.
            pdate[0] = formatter.parse(date);
            // Dividing by 1000 drops the milliseconds, then min × 60 seconds are added before
            // scaling back; for example, 30 adds 1800 seconds.
            pdate[0].setTime((pdate[0].getTime() / 1000 + Integer.parseInt(min) * 60) * 1000);
            rtime = formatter.format(pdate[0]);
        } catch (Exception e) {
        }
        return rtime;
    }

    /**
     * 增加天数
     * @param date String格式
     * @param days 数字
     * @return String 日期字串
     */
    public static String addDays(String date, String days) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(DATE_PATTERN);
            Date[] pdate = { null };
            // parseDate returns null on mismatch, so the setTime call below then throws a
            // NullPointerException. The catch turns that into an empty string.
            pdate[0] = parseDate(date);
            // days is converted to seconds as days × 86400 in int arithmetic; for example, 2 adds
            // 172800 seconds. A negative value moves backwards, which mondayOfWeek relies on.
            pdate[0].setTime((pdate[0].getTime() / 1000 + Integer.parseInt(days) * 24 * 60 * 60) * 1000);
            return formatter.format(pdate[0]);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 获取明天此刻的时间
     * @return 毫秒
     */
    public static long tomorrowMillis() {
        Date now = now();
        // Adds exactly 86400000 ms to the current instant.
        return now.getTime() + 86400000;
    }

    /**
     * 判断是否是闰年
     * @param date date
     * @return true or false
     */
    public static boolean isLeapYear(String date) {
    /*
    * 详细设计：
    * 1.被400整除是闰年，否则：
    * 2.不能被4整除则不是闰年
    * 3.能被4整除同时不能被100整除则是闰年
    *3.能被4整除同时能被100整除则不是闰年
    */
        Date d = parseDate(date);
        // The year is read from the parsed date, so the input must be a full yyyy-MM-dd string for
        // parseDate to succeed.
        GregorianCalendar gc = (GregorianCalendar) Calendar.getInstance();
        gc.setTime(d);
        int year = gc.get(Calendar.YEAR);
        // Example: 2000 is divisible by 400, so it is a leap year. 1900 is divisible by 4 and by
        // 100, so it is not. 2024 is divisible by 4 but not by 100, so it is.
        if ((year % 400) == 0) {
            return true;
        } else if ((year % 4) == 0) {
            if ((year % 100) == 0) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * String格式的日期，格式化为　15JAN24
     * @param date Date
     * @return　日 + 大写月份缩写 + 两位年份
     */
    public static String dateKey(String date) {
        // Date.toString has the form EEE MMM dd HH:mm:ss zzz yyyy. After splitting on spaces,
        // index 2 is the day, index 1 the English month abbreviation and index 5 the year, whose
        // last two digits are kept.
        Date d = new SimpleDateFormat(DATE_PATTERN).parse(date, new ParsePosition(0));
        String[] arr = d.toString().split(" ");//切割
        return (arr[2] + arr[1].toUpperCase() + arr[5].substring(2, 4));
    }

    /**
     * 格式到分钟的日期，格式化为　15JAN24
     * @param date  date
     * @return  日 + 大写月份缩写 + 两位年份
     */
    public static String dateMinuteKey(String date) {
        // Extracts the day, month and year tokens from Date.toString in the same way as dateKey.
        Date d = new SimpleDateFormat("yyyy-MM-dd HH:ss").parse(date, new ParsePosition(0));
        String arr[] = d.toString().split(" ");
        return (arr[2] + arr[1].toUpperCase() + arr[5].substring(2, 4));
    }

    /**
     * String格式的日期，获取月份最后一天的具体日期
     * @param mon String格式日期
     * @return 日期字串
     */
    public static String lastDayOfMonth(String mon) {
        // mon must start with yyyy-MM-. The first eight characters keep that prefix, and
        // characters 5 and 6 give the month.
        String prefix = mon.substring(0, 8);
        int month = Integer.parseInt(mon.substring(5, 7));
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
            return prefix + "31";
        } else if (month == 4 || month == 6 || month == 9 || month == 11) {
            return prefix + "30";
        } else {
            // For February, isLeapYear parses the whole string with parseDate, so mon must be a
            // complete yyyy-MM-dd date here. A year divisible by 4 but not by 100 gives day 29.
            return isLeapYear(mon) ? prefix + "29" : prefix + "28";
        }
    }

    /**
     * 是否是同一星期
     * @param date1 Date格式 星期一
     * @param date2 Date格式 星期日
     * @return 是否是同一星期  true or false
     */
    public static boolean isSameWeek(Date date1, Date date2) {
        int subYear = 0;
        Calendar c1 = Calendar.getInstance();
        Calendar c2 = Calendar.getInstance();
        c1.setTime(date1);
        c2.setTime(date2);
        // Compares WEEK_OF_YEAR from calendars in the default locale. Across a year boundary it
        // compares only when the earlier date is in December, where the week number may already
        // have rolled over to 1. Any other year difference returns false.
        subYear = c1.get(Calendar.YEAR) - c2.get(Calendar.YEAR);
        // subYear==0,说明是同一年
        if (0 == subYear) {
            if (c1.get(Calendar.WEEK_OF_YEAR) == c2.get(Calendar.WEEK_OF_YEAR))
                // subYear==1,说明c1比c2大一年;java的一月用"0"标识，那么12月用"11"
            {
                return true;
            }
        } else if (1 == subYear && 11 == c2.get(Calendar.MONTH)) {
            // 如果c1是"2015"年的第一周，c2是""2014"年的最后一周
            if (c1.get(Calendar.WEEK_OF_YEAR) == c2.get(Calendar.WEEK_OF_YEAR))
                // subYear==-1,说明c2比c1大一年
            {
                return true;
            }
        } else if (-1 == subYear && 11 == c1.get(Calendar.MONTH)) {
            if (c1.get(Calendar.WEEK_OF_YEAR) == c2.get(Calendar.WEEK_OF_YEAR))
                return true;
        }
        return false;
    }

    /**
     * 返回当前年份和周数拼成的字串
     * @return yyyyww
     */
    public static String currentWeekKey() {
        // Week numbering follows the China locale's week rules.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        String week = Integer.toString(calendar.get(Calendar.WEEK_OF_YEAR));
        // Single-digit weeks are zero-padded, so a four-digit year always gives a six-character
        // key.
        if (week.length() == 1) {
            week = "0" + week;
        }
        int year = calendar.get(Calendar.YEAR);
        // Week 1 reported while still in December belongs to the next year. For example, year 2024
        // with week 1 in December becomes 202501.
        if (calendar.get(Calendar.WEEK_OF_YEAR) == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
            year++;
        }
        return Integer.toString(year) + week;
    }

    /**
     * 通过指定的一个日期，获取周一到周日的任意一天。
     * @param strDate1 String格式
     * @param strWeek 星期　0到6
     * @return 周一到周日的任意一天
     */
    public static String weekdayDate(String strDate1, String strWeek) {
        Date d1 = DateUtils.parseDate(strDate1);
        Calendar cal = Calendar.getInstance();
        cal.setTime(d1);
        // Calendar.set(DAY_OF_WEEK) moves within the current week as defined by the default
        // locale's first day of the week. Any strWeek other than "0" to "6" leaves the parsed date
        // unchanged.
        if (strWeek.equals("1"))
            cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        else if (strWeek.equals("2"))
            cal.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
        else if (strWeek.equals("3"))
            cal.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        else if (strWeek.equals("4"))
            cal.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
        else if (strWeek.equals("5"))
            cal.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
        else if (strWeek.equals("6"))
            cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        else if (strWeek.equals("0"))
            cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        return new SimpleDateFormat(DATE_PATTERN).format(cal.getTime());
    }

    /**
     * 返回星期名
     * @param date date
     * @return "EEEE"
     */
    public static String weekdayName(String date) {
        Date d1 = DateUtils.parseDate(date);
        Calendar cal = Calendar.getInstance();
        cal.setTime(d1);
        // EEEE gives the full weekday name in the default locale.
        return new SimpleDateFormat("EEEE").format(cal.getTime());
    }

    /**
     * 转换星期几
     * @param weekday 星期
     * @return weekday
     */
    public static String weekdayChinese(String weekday) {
        String weekday_chiness = weekdayName(weekday);
        if ("1".equals(weekday_chiness)) {
            weekday_chiness = "星期日";
        } else if ("2".equals(weekday_chiness)) {
            weekday_chiness = "星期一";
        } else if ("3".equals(weekday_chiness)) {
            weekday_chiness = "星期二";
        } else if ("4".equals(weekday_chiness)) {
            weekday_chiness = "星期三";
        } else if ("5".equals(weekday_chiness)) {
            weekday_chiness = "星期四";
        } else if ("6".equals(weekday_chiness)) {
            weekday_chiness = "星期五";
        } else if ("7".equals(weekday_chiness)) {
            weekday_chiness = "星期六";
        }
        return weekday_chiness;
    }

    /**
     * 安全地计算某天到另一天相距的天数
     * @param date1 起始日期 1 开始
     * @param date2 结束日期（静态，计算需要） 2 结束
     * @return = 到达天数
     */
    public static long daysBetweenSafe(String date1, String date2) {
        // Returns 0 at once when ObjTool.isNotNull rejects either argument.
        if (!ObjTool.isNotNull(date1)) {
            return 0;
        }
        if (!ObjTool.isNotNull(date2)) {
            return 0;
        }

        long day = 0;
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_PATTERN);
        Date date = null;
        Date mydate = null;
        // Parse failures are swallowed. The null check below then leaves day at 0, so invalid
        // input and two identical dates both return 0.
        try {
            date = formatter.parse(date1);
            mydate = formatter.parse(date2);
        } catch (Exception e) {

        }
        if (date != null && mydate != null) {
            day = (date.getTime() - mydate.getTime()) / (24 * 60 * 60 * 1000);
        }
        return day;
    }

    /**
     * 指定日期所在月份的1号 那周第一天（周日）
     * @param date1
     * @return  day
     */
    public static String mondayOfWeek(String date1) {
        // Replaces the day with 01, so only the yyyy-MM- prefix of date1 matters.
        String time = date1.substring(0, 8) + "01";
        Date d1 = parseDate(time);
        Calendar cal = Calendar.getInstance();
        cal.setTime(d1);
        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so adding 1 - startDay days steps back
        // to the Sunday on or before the 1st. For example, a 1st that falls on a Wednesday (4)
        // moves back 3 days.
        int startDay = cal.get(Calendar.DAY_OF_WEEK);
        return addDays(time, (1 - startDay) + "");
    }

    /**
     * 取当前时间的long值-yyyyMMddhhmmss,生成随机 len 位
     * @param len 长度
     * @return String 单号
     */
    public static String generateId(int len) {
        // A 14-character time prefix is followed by len random digits from randomDigits.
        return formatNow("yyyyMMddhhmmss") + randomDigits(len);
    }

    /**
     * 随机数
     * @param len 长度
     * @return String 随机数
     */
    public static String randomDigits(int len) {
        Random r = new Random();
        // len 0 returns an empty string, and a negative len also gives an empty string because the
        // loop never runs.
        if (len == 0) {
            return "";
        }
        String ret = "";
        for (int i = 0; i < len; i++) {
            ret += r.nextInt(9);
        }
        return ret;
    }

    /**
     * 转换显示时间：n分钟前，n小时前，昨天，前天，n天前，日期（超过10天）
     * @param dateString
     * @return
     */
    public static String friendlyTime(String dateString) {
        // The input must match yyyy-MM-dd HH:mm through parseFriendlyTime; anything else returns
        // Unknown.
        Date date = parseFriendlyTime(dateString);
        if (date == null) {
            return "Unknown";
        }

        String strTime = "";
        Calendar current = Calendar.getInstance();
        String currentDay = DAY_FORMATTER.get().format(current.getTime());
        String tappedDay = DAY_FORMATTER.get().format(date);
        // Same local calendar day, compared as formatted date strings: shows elapsed hours, or
        // minutes floored at 1, so something 20 seconds old shows 1分钟前.
        if (currentDay.equals(tappedDay)) { //same day  ,same hours or last hours
            int hours = (int) ((current.getTimeInMillis() - date.getTime())/(1000*60*60));
            if (0 == hours) {
                strTime = Math.max(((current.getTimeInMillis() - date.getTime())/(1000*60)), 1)+"分钟前";
            } else {
                strTime = hours+"小时前";
            }
            return strTime;
        } else { //before day
            // Day counts divide epoch milliseconds by 86400000, so they follow UTC day boundaries.
            // days can be 0 even when the local dates differ, and that case falls back to the
            // minute or hour text.
            long postTime = date.getTime()/(1000*60*60*24);
            long currentTime = current.getTimeInMillis()/(1000*60*60*24);
            int days = (int) (currentTime - postTime);
            if (0 == days) { //same day by day count
                int hours = (int) ((current.getTimeInMillis() - date.getTime())/(1000*60*60));
                if (0 == hours) {
                    strTime = Math.max(((current.getTimeInMillis() - date.getTime())/(1000*60)), 1)+"分钟前";
                } else {
                    strTime = hours+"小时前";
                }
            } else if (1 == days) {  //1 day before
                strTime = "昨天";
            } else if (2 == days) { //2 days before
                strTime = "前天";
            } else if (days > 2 && days <= 10) { //days before
                strTime = days + "天前";
            }  else if (days > 10) { //before 10 days
                strTime = DAY_FORMATTER.get().format(date);
            }
            return strTime;
        }
    }

    public static Date parseFriendlyTime(String dateString) {
        Date date = null;
            try {
                // Reuses this thread's shared minute formatter. A ParseException leaves the result
                // null, which friendlyTime checks for.
                date = MINUTE_FORMATTER.get().parse(dateString);
            } catch (ParseException e) {
            }
        return date;
    }

}

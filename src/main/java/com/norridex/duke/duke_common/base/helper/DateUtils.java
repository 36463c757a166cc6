/*
 * Static helpers that convert between epoch milliseconds or seconds, Date objects and
 * fixed-pattern date strings, and that do day, week and duration arithmetic on them. Most methods
 * build a new SimpleDateFormat on every call, so they share no mutable state. Only friendlyTime
 * and parseMinute use the two per-thread cached formats held in ThreadLocal fields. The string
 * helpers pass dates around as "yyyy-MM-dd", and several are built on others: addDays, isLeapYear,
 * shiftToWeekday and weekdayName parse through parseDate, and firstDayOfWeek relies on addDays.
 * All formatting and parsing uses the default time zone and locale, except that weekKey builds its
 * Calendar with Locale.CHINA.
 */
package com.norridex.duke.duke_common.base.helper;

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
import java.util.TimeZone;

public class DateUtils {
    public static final int SECONDS_PER_DAY = 24 * 60 * 60;
    /**
     * The 1000L literal makes the multiplication long arithmetic, so the product is computed as a
     * long.
     */
    public static final long MILLIS_PER_DAY = SECONDS_PER_DAY * 1000L;

    /**
     * Return true if two timestamps are in the same day (two timestamps are within 24
     * hours and have the same date), or false otherwise.
     */
    public static boolean isSameDay(long millis1, long millis2) {
        // Pairs 24 hours or more apart are rejected before any time zone lookup, because such
        // pairs can never fall on the same local date.
        long delta = millis1 - millis2;
        return delta < MILLIS_PER_DAY
                && delta > -MILLIS_PER_DAY
                && dayIndex(millis1) == dayIndex(millis2);
    }

    /**
     * Return the day count for the date of a timestamp, such that any two timestamps
     * separated by 24 hours or less always returns different values if they fall on
     * different dates, or always return the same value if they fall on the same date.
     * @param millis the time in milliseconds
     * @return the day index
     */
    private static long dayIndex(long millis) {
        // Uses the offset of the local time zone, not UTC.
        TimeZone timeZone = TimeZone.getDefault();
        // getOffset(millis) includes daylight saving in force at that instant, so each timestamp
        // is shifted by the offset that applied to it.
        long offset = timeZone.getOffset(millis);
        // Adding the offset turns the epoch value into local wall-clock time, so integer division
        // counts local midnights. For example, in a zone at UTC+8, an instant at 16:00 UTC is
        // local midnight and belongs to the next day index.
        return (millis + offset) / MILLIS_PER_DAY;
    }

    /**
     * Each unit is taken from the remainder left by the larger units, and only nonzero parts are
     * appended, each with its Chinese unit. For example, 90061001 ms gives 1天1小时1分1秒1毫秒. An input
     * of 0 gives an empty string.
     */
    public static String formatDurationWithMillis(Long duration) {
        //毫秒
        final Integer MILLISECOND = 1000;
        // Despite their names, these hold 60000 (one minute), 3600000 (one hour) and 86400000 (one
        // day) milliseconds. All three fit in an int.
        final Integer SECOND_MILLIS = MILLISECOND * 60;
        final Integer MINUTES_MILLIS = SECOND_MILLIS * 60;
        final Integer HOUR_MILLIS = MINUTES_MILLIS * 24;

        // A Long divided by an Integer is evaluated as long division. A negative duration gives
        // non-positive counts, so nothing is appended and the result is empty.
        Long dayCount = duration / HOUR_MILLIS;
        Long hourCount = (duration - dayCount * HOUR_MILLIS) / MINUTES_MILLIS;
        Long minuteCount = (duration - dayCount * HOUR_MILLIS - hourCount * MINUTES_MILLIS) / SECOND_MILLIS;
        Long secondCount = (duration - dayCount * HOUR_MILLIS - hourCount * MINUTES_MILLIS - minuteCount * SECOND_MILLIS) / MILLISECOND;
        Long millisecondCount = duration - dayCount * HOUR_MILLIS - hourCount * MINUTES_MILLIS - minuteCount * SECOND_MILLIS - secondCount * MILLISECOND;
        StringBuffer sb = new StringBuffer();
        if (dayCount > 0) {
            sb.append(dayCount + "天");
        }

        if (hourCount > 0) {
            sb.append(hourCount + "小时");
        }

        if (minuteCount > 0) {
            sb.append(minuteCount + "分");
        }

        if (secondCount > 0) {
            sb.append(secondCount + "秒");
        }
        if (millisecondCount > 0) {
            sb.append(millisecondCount + "毫秒");
        }
        return sb.toString();
    }

    /**
     * Uses the same breakdown as formatDurationWithMillis but never prints the millisecond
     * remainder. For example, 61500 ms gives 1分1秒, and anything under one second gives an empty
     * string.
     */
    public static String formatDuration(Long duration) {
        //毫秒
        final Integer MILLISECOND = 1000;
        final Integer SECOND_MILLIS = MILLISECOND * 60;
        final Integer MINUTES_MILLIS = SECOND_MILLIS * 60;
        final Integer HOUR_MILLIS = MINUTES_MILLIS * 24;

        Long dayCount = duration / HOUR_MILLIS;
        Long hourCount = (duration - dayCount * HOUR_MILLIS) / MINUTES_MILLIS;
        Long minuteCount = (duration - dayCount * HOUR_MILLIS - hourCount * MINUTES_MILLIS) / SECOND_MILLIS;
        Long secondCount = (duration - dayCount * HOUR_MILLIS - hourCount * MINUTES_MILLIS - minuteCount * SECOND_MILLIS) / MILLISECOND;
        Long millisecondCount = duration - dayCount * HOUR_MILLIS - hourCount * MINUTES_MILLIS - minuteCount * SECOND_MILLIS - secondCount * MILLISECOND;
        StringBuffer sb = new StringBuffer();
        if (dayCount > 0) {
            sb.append(dayCount + "天");
        }

        if (hourCount > 0) {
            sb.append(hourCount + "小时");
        }

        if (minuteCount > 0) {
            sb.append(minuteCount + "分");
        }

        if (secondCount > 0) {
            sb.append(secondCount + "秒");
        }
        return sb.toString();
    }

    /**
     * Builds an HH:mm:ss clock string from milliseconds, and hours are not wrapped at 24. For
     * example, 3725000 ms is 3725 seconds, which becomes 62 minutes and 5 seconds, then 1 hour and
     * 2 minutes, giving "01:02:05".
     */
    public static String formatClock(Long duration) {
        //毫秒
        int seconds = duration.intValue() / 1000;
        int ms = duration.intValue() % 100;
        int hours=0;
        int min=0;
         if (seconds >= 60) {
            min = seconds / 60; //总分钟
            seconds = seconds % 60; //秒
        }
        if (min >= 60) {
            hours = min / 60;
            min = min % 60;
        }
        return zeroize(hours) + ":" + zeroize(min) + ":" + zeroize(seconds);
    }

    private static String zeroize(int value) {
        // Pads only values below 10, so 100 stays "100". A negative value such as -1 also gets the
        // pad and becomes "0-1".
        return (value<10?"0":"")+ value;
    }

    /**
     * Formatting and then parsing back through a pattern with no millisecond field drops the
     * sub-second part. The result is the current instant truncated to whole seconds.
     */
    public static Date currentDateTime() {
        Date d = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String s = formatter.format(d);
        return formatter.parse(s, new ParsePosition(0));
    }

    /**
     * 格式化时间戳 yyyy-MM-dd HH:mm:ss
     *
     * @param timestamp
     * @return
     */
    public static String formatTimestamp(long timestamp) {
        // The value is epoch milliseconds and is rendered in the default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Timestamp time = new Timestamp(timestamp);

        return sdf.format(time);
    }

    /**
     * 毫秒，格式化时间戳
     *
     * @param timestamp
     * @return yyyy-MM-dd HH:mm:ss
     */
    public static String formatMillisString(String timestamp) {
        // Input that is not a decimal long, null included, is returned unchanged instead of
        // throwing.
        long tamp;
        try {
            tamp = Long.valueOf(timestamp);
        } catch (Exception e) {
            return timestamp;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Timestamp time = new Timestamp(tamp);
        return sdf.format(time);
    }

    /**
     * 秒-yyyy-MM-dd HH:mm:ss
     *
     * @param timestamp
     * @return
     */
    public static String formatSecondsString(String timestamp) {
        // The value is in seconds and is multiplied by 1000 before formatting. For example, "60"
        // renders as one minute after the epoch in local time.
        long tamp;
        try {
            tamp = Long.valueOf(timestamp);
        } catch (Exception e) {
            return timestamp;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Timestamp time = new Timestamp(tamp * 1000);
        return sdf.format(time);
    }

    /**
     * 秒-MM月dd日 HH:mm
     *
     * @param timestamp
     * @return
     */
    public static String formatChineseShortDateTime(String timestamp) {
        long tamp;
        try {
            tamp = Long.valueOf(timestamp);
        } catch (Exception e) {
            return timestamp;
        }
        // The pattern has no year, so timestamps exactly one year apart render the same.
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm");
        Timestamp time = new Timestamp(tamp * 1000);
        return sdf.format(time);
    }

    /**
     * Returns the java.sql.Timestamp itself, which is a Date subclass, and as a side effect prints
     * it to standard output.
     */
    public static Date toTimestamp(long time) {
        Timestamp t1 = new Timestamp(time);
        Date d1 = new Date();/*new一个Date类型的对象d1*/
        try {
            System.out.println(t1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t1;
    }

    public static String formatSecondsDotted(String timestamp) {
        long tamp;
        try {
            tamp = Long.valueOf(timestamp);
        } catch (Exception e) {
            return timestamp;
        }
        // This format keeps minute precision, so the seconds in the input are dropped from the
        // output.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd HH:mm");
        Timestamp time = new Timestamp(tamp * 1000);
        return sdf.format(time);
    }

    public static Date today() {
        Date d = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        String s = formatter.format(d);
        // The round trip through "yyyy-MM-dd" gives local midnight at the start of the current
        // day.
        return formatter.parse(s, new ParsePosition(0));
    }

    public static String nowDateTimeString() {
        Date d = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(d);
    }

    public static String todayString() {
        Date d = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(d);
    }

    public static String currentTimeString() {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
        Date date = new Date();
        return simpleDateFormat.format(date);
    }

    public static Date parseDateTime(String dateTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // This parse overload returns null instead of throwing when nothing matches. Text after a
        // valid prefix is ignored.
        return formatter.parse(dateTime, new ParsePosition(0));
    }

    public static String formatDateTime(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(date);
    }

    public static String formatDate(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        return formatter.format(date);
    }

    public static Date parseDate(String dateTime) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        // Returns null on unparseable input. addDays and firstDayOfWeek depend on this, because a
        // null Date later fails inside their own handling.
        return formatter.parse(dateTime, new ParsePosition(0));
    }

    public static Date now() {
        return new Date();
    }

    // 当前时间减去 days 个 24 小时，0 为当前时间
    public static Date dateBeforeDays(long days) {
        // Subtracts whole 24-hour blocks from the current instant, so a negative value moves into
        // the future. Across a daylight-saving change, the local clock time of the result shifts
        // by the change.
        Date current = new Date();
        long currentTime = current.getTime();
        long one_minitue = 1000 * 60;
        long one_day = one_minitue * 24 * 60;
        long tempDays = days * one_day;
        long milliseconds = currentTime - tempDays;
        return new Date(milliseconds);
    }

    // yyyyMMdd HHmmss
    public static String compactNowString() {
        Date d = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd HHmmss");
        return formatter.format(d);
    }

    // 返回小时
    public static String currentHour() {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result = formatter.format(date);
        // In "yyyy-MM-dd HH:mm:ss", characters 11 to 12 are the two-digit hour.
        return result.substring(11, 13);
    }

    // 返回分钟数
    public static String currentMinute() {
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result = formatter.format(date);
        // Characters 14 to 15 are the two-digit minute.
        return result.substring(14, 16);
    }

    public static String currentDateSlash() {
        Date date = new Date();
        // There is no separator between month and day, so the output is the year, a slash, then
        // four digits for month and day.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MMdd");
        String dateStr = formatter.format(date);
        LogUtils.e("dateStr==" + dateStr);
        return dateStr;
    }

    public static String formatNow(String tem) {
        Date date = new Date();
        // tem must be a valid SimpleDateFormat pattern, otherwise the constructor throws
        // IllegalArgumentException.
        SimpleDateFormat formatter = new SimpleDateFormat(tem);
        return formatter.format(date);
    }

    /**
     * 两个日期相差时间，返回单位小时
     * 如超过前者返回0
     *
     * @param currentClock 23:00
     * @param setClock     22:00
     * @return 相差的小时数
     */
    public static String hoursDifference(String currentClock, String setClock) {
        // Both clocks must be "HH:mm", because a missing minute part makes the index [1] throw.
        String[] current = currentClock.split(":");
        String[] set = setClock.split(":");
        double result;
        // An earlier current hour gives 0 directly. If the hours are equal but the current minutes
        // are earlier, the difference comes out negative and is also reported as "0".
        if (Integer.parseInt(current[0]) < Integer.parseInt(set[0])) {
            result = 0;
        } else {
            // Hours plus minutes divided by 60 give fractional hours. For example, "23:30" and
            // "22:00" give 23.5 - 22 = 1.5, so the method returns "1.5".
            result = (Double.parseDouble(current[0]) + Double.parseDouble(current[1]) / 60) - (Double.parseDouble(set[0]) + Double.parseDouble(set[1]) / 60);
        }
        return result > 0 ? result + "" : "0";
    }

    /**
     * 判断new_date与old_date相差多少天
     *
     * @param new_date - yyyy-MM-dd
     * @param old_date - yyyy-MM-dd
     * @return 相差的天数
     */
    public static String daysBetween(String new_date, String old_date) {
        String days;
        SimpleDateFormat simple_date_format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date date_new = simple_date_format.parse(new_date);
            Date dateOld = simple_date_format.parse(old_date);
            // The millisecond gap is divided by one day, truncating toward zero. For example, a
            // new_date two days after old_date gives "2", and the reverse order gives "-2".
            long interval = (date_new.getTime() - dateOld.getTime())
                    / (1000 * 60 * 60 * 24);
            days = interval + "";
        } catch (Exception e) {
            // A parse failure gives an empty string rather than a number.
            days = "";
        }
        return days;
    }

    /**
     * 将minutes分钟加到date上
     * date - yyyy-MM-dd HH:mm:ss
     * minutes - 60min -> 1hour
     *
     * @param date    date
     * @param minutes minutes
     * @return java.lang.String
     */
    public static String addMinutes(String date, String minutes) {
        SimpleDateFormat simple_date_format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result = "";
        try {
            Date date_new = simple_date_format.parse(date);
            long date_long = date_new.getTime();
            // Works in whole seconds: minutes are converted to seconds and added, and the result
            // is scaled back to milliseconds. For example, 10:00:00 plus "90" gives 11:30:00, and
            // a negative count subtracts.
            date_long = date_long / 1000 + Integer.parseInt(minutes) * 60;
            date_new.setTime(date_long * 1000);
            result = simple_date_format.format(date_new);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * 将day天加到date上
     * date - yyyy-MM-dd
     *
     * @param date
     * @param day
     * @return
     */
    public static String addDays(String date, String day) {
        SimpleDateFormat simple_date_format = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // parseDate returns null for bad input, so getTime throws NullPointerException. The
            // catch block below turns that, and a non-numeric day, into an empty string.
            Date date_new = parseDate(date);
            long date_long = date_new.getTime();
            // Adds day × 86400 seconds, a fixed length, to local midnight.
            date_long = date_long / 1000 + Integer.parseInt(day) * 24 * 60 * 60;
            date_new.setTime(date_long * 1000);
            return simple_date_format.format(date_new);
        } catch (Exception e) {
        }
        return "";
    }

    /**
     * 判断是否是闰年
     * date - yyyy-MM-dd
     *
     * @param date date
     * @return 是否是闰年
     */
    public static boolean isLeapYear(String date) {
        Date date_new = parseDate(date);
        boolean leap = false;
        GregorianCalendar gc = (GregorianCalendar) Calendar.getInstance();
        gc.setTime(date_new);
        int year = gc.get(Calendar.YEAR);
        // Applies the Gregorian rule: a year divisible by 400 is leap, and a year divisible by 4
        // is leap unless it is also divisible by 100. So 2000 is leap and 1900 is not.
        if (year % 400 == 0) {
            leap = true;
        } else if (year % 4 == 0) {
            if (year % 100 != 0)
                leap = true;
        }
        return leap;
    }

    /**
     * 返回 日 + 英文月份缩写 + 两位年份
     *
     * @param date - yyyy-MM-dd
     * @return java.lang.String
     */
    public static String formatDateCode(String date) {
        SimpleDateFormat simple_date_format = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        Date strtodate = simple_date_format.parse(date, pos);
        // Date.toString has the form "EEE MMM dd HH:mm:ss zzz yyyy" with English month names.
        // Splitting on spaces puts the day at index 2, the month at index 1 and the year at index
        // 5.
        String date_tem = strtodate.toString();
        String[] strs = date_tem.split(" ");
        // The result is the two-digit day, the upper-cased month abbreviation and the last two
        // digits of the year, for example "05JAN10".
        return strs[2] + strs[1].toUpperCase() + strs[5].substring(2, 4);
    }


    public static String formatDateCodeTime(String date) {
        SimpleDateFormat simple_date_format = new SimpleDateFormat("yyyy-MM-dd HH:ss");
        ParsePosition pos = new ParsePosition(0);
        // Only the date fields of the parsed value reach the output, so the result has the same
        // shape as formatDateCode.
        Date strtodate = simple_date_format.parse(date, pos);
        String date_tem = strtodate.toString();
        String[] strs = date_tem.split(" ");
        return strs[2] + strs[1].toUpperCase() + strs[5].substring(2, 4);
    }

    /**
     * 获取一个月的最后一天日期
     * date - yyyy-MM-dd
     * 如：2010-01-03 return 2010-01-31
     *
     * @param date
     * @return java.lang.String
     */
    public static String lastDayOfMonth(String date) {
        // Keeps "yyyy-MM-" and appends the last day number, so the input must be at least 8
        // characters long with a two-digit month at indexes 5 to 6.
        String first_of_month = date.substring(0, 8);
        String last = "";
        int month = Integer.parseInt(date.substring(5, 7));
        switch (month) {
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                last = first_of_month + "31";
                break;
            case 4:
            case 6:
            case 9:
            case 11:
                last = first_of_month + "30";
                break;
            case 2:
            default:
                // Month 2 and any month number outside 1 to 12 fall through to the leap-year check
                // and get 28 or 29.
                if (isLeapYear(date)) {
                    last = first_of_month + "29";
                } else {
                    last = first_of_month + "28";
                }
        }

        return last;
    }

    /**
     * @param time1 时间
     * @param time2 时间
     * @return true:同一星期内 ；false:不同星期
     * @Title: isSameWeek
     * @Description 求输入的两个时间是不是在同一星期内
     */
    public static boolean isSameWeek(Date time1, Date time2) {
        boolean isSameWeek = false;
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTime(time1);
        cal2.setTime(time2);

        // 年之差
        int yearDif = cal1.get(Calendar.YEAR) - cal2.get(Calendar.YEAR);
        // Week numbers come from the default locale's Calendar rules, where the last days of
        // December can already count as week 1 of the next year.
        switch (yearDif) {
            case 0: // 在同一年度之内
            {// 星期之差
                if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR)) {
                    isSameWeek = true;
                } else {
                    isSameWeek = false;
                }
            }
            break;
            case 1: // 跨了一个年度，这里需要注意了：岁末年初
            {
                // Calendar.MONTH is zero-based, so 11 is December. When the years differ by one,
                // the two dates can share a week only if the earlier one is in December, and in
                // that case its week number can equal the January date's.
                if (11 == cal2.get(Calendar.MONTH)) {// 而又跨了一个年度，可能性只有一个在同一周内：前者为当年第一周，后者为去年最后1周
                    if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR)) {
                        isSameWeek = true;
                    } else {
                        isSameWeek = false;
                    }
                }
            }
            break;
            case -1:
                if (11 == cal1.get(Calendar.MONTH)) {// 而又跨了一个年度，可能性只有一个在同一周内：前者为当年第一周，后者为去年最后1周
                    if (cal1.get(Calendar.WEEK_OF_YEAR) == cal2.get(Calendar.WEEK_OF_YEAR)) {
                        isSameWeek = true;
                    } else {
                        isSameWeek = false;
                    }
                }
                break;
            // Dates whose years differ by two or more never share a week.
            default:
                isSameWeek = false;
                break;
        }
        return isSameWeek;
    }


    /**
     * 获取当前周的字符串
     *
     * @return
     */
    public static String weekKey() {
        // Locale.CHINA fixes the first day of the week and the minimal days in the first week, so
        // the week numbers do not depend on the device locale.
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        String a = Integer.toString(calendar.get(Calendar.WEEK_OF_YEAR));
        if (a.length() == 1) {
            a = "0" + a;
        }
        int year = calendar.get(Calendar.YEAR);
        // When week 1 starts in late December, the key uses the next year. For example, the result
        // is the next year followed by "01" instead of the current year followed by "01".
        if (calendar.get(Calendar.WEEK_OF_YEAR) == 1 && calendar.get(Calendar.MONTH) == Calendar.DECEMBER) {
            year++;
        }
        return Integer.toString(year) + a;
    }

    /**
     * 获取指定日期的本周+i星期几日期
     * date - yyyy-MM-dd 2010-01-12(周二)
     * i 为1则返回2010-01-11(周一)
     *
     * @param date
     * @param i
     * @return java.lang.String
     */
    public static String shiftToWeekday(String date, String i) {
        Date tempDate = parseDate(date);
        Calendar cal = Calendar.getInstance();
        cal.setTime(tempDate);
        // Only "0" to "6" are recognised, with "0" meaning Sunday and "1" to "6" meaning Monday to
        // Saturday. Any other value leaves the date unchanged.
        if (i.equals("1")) {
            // Setting DAY_OF_WEEK moves within the same week, whose start depends on the default
            // locale's first day of week. So the Sunday chosen can come before or after the
            // Monday.
            cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        } else if (i.equals("2")) {
            cal.set(Calendar.DAY_OF_WEEK, Calendar.TUESDAY);
        } else if (i.equals("3")) {
            cal.set(Calendar.DAY_OF_WEEK, Calendar.WEDNESDAY);
        } else if (i.equals("4")) {
            cal.set(Calendar.DAY_OF_WEEK, Calendar.THURSDAY);
        } else if (i.equals("5")) {
            cal.set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY);
        } else if (i.equals("6")) {
            cal.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
        } else if (i.equals("0")) {
            cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(cal.getTime());
    }

    /**
     * 返回星期名称
     * date - yyyy-MM-dd
     *
     * @param date
     * @return java.lang.String
     */
    public static String weekdayName(String date) {
        Date tempDate = parseDate(date);
        Calendar cal = Calendar.getInstance();
        cal.setTime(tempDate);
        // "EEEE" produces the full weekday name in the default locale, for example "Monday" in
        // English.
        SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
        return sdf.format(cal.getTime());
    }

    /**
     * 返回中文星期名称
     * date - yyyy-MM-dd
     *
     * @param date
     * @return java.lang.String
     */
    public static String chineseWeekdayName(String date) {
        String day_name = weekdayName(date);
        String result;
        // Values "1" to "7" map from Sunday to Saturday, following Calendar's DAY_OF_WEEK
        // numbering. Any other value is returned unchanged.
        if ("1".equals(day_name)) {
            result = "星期日";
        } else if ("2".equals(day_name)) {
            result = "星期一";
        } else if ("3".equals(day_name)) {
            result = "星期二";
        } else if ("4".equals(day_name)) {
            result = "星期三";
        } else if ("5".equals(day_name)) {
            result = "星期四";
        } else if ("6".equals(day_name)) {
            result = "星期五";
        } else if ("7".equals(day_name)) {
            result = "星期六";
        } else result = day_name;
        return result;
    }

    /**
     * 功能描述:获取两个日期的时间差，结果为 sDate-eDate 的天数差
     *
     * @param date1 日期字符串，样式： "yyyy-MM-dd"
     * @param date2 日期字符串，样式： "yyyy-MM-dd"
     * @return 时间差，结果为 sDate-eDate 的天数差
     */
    public static long daysDifference(String date1, String date2) {
        long days = 0;
        // Returns 0 when ObjTool.isNotNull reports either input as not set.
        if (!ObjTool.isNotNull(date1)) {
            return 0;
        }
        if (!ObjTool.isNotNull(date2)) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Date d1 = null;
        Date d2 = null;
        try {
            d1 = format.parse(date1);
            d2 = format.parse(date2);

        } catch (Exception e) {
        }

        // If either date fails to parse, it stays null and the result is 0, so 0 can also mean the
        // input was unparseable.
        if (d1 != null && d2 != null) {
            // The result is date1 minus date2 in whole days, truncated toward zero.
            days = (d1.getTime() - d2.getTime()) / (1000 * 60 * 60 * 24);
        }
        return days;
    }

    /**
     * 根据年月返回第一个周日(yyyy-MM-dd)
     * date - yyyy-MM-dd
     *
     * @param date
     * @return java.lang.String
     */
    public static String firstDayOfWeek(String date) {
        String first_of = date.substring(0, 8) + "01";
        Date tempDate = parseDate(first_of);
        Calendar cal = Calendar.getInstance();
        cal.setTime(tempDate);
        // DAY_OF_WEEK is 1 for Sunday, so diff is 0 or negative and steps back to the Sunday on or
        // before the 1st, which may fall in the previous month. For example, if the 1st is a
        // Wednesday (4), diff is -3.
        int diff = 1 - cal.get(Calendar.DAY_OF_WEEK);
        return addDays(first_of, diff + "");
    }

    /**
     * 生成数字流水号
     *
     * @param length 获取随机数的长度
     * @return String
     */
    public static String generateSerialNo(int length) {
        // "hh" is the 12-hour clock field, from 01 to 12. The result is 14 time digits followed by
        // the random digits.
        String ss = "yyyyMMddhhmmss";
        String str = formatNow(ss);
        str += randomDigits(length);
        return str;
    }

    /**
     * 获取指定长度的随机数
     *
     * @param digitlen
     * @return 指定长度的随机数
     */
    public static String randomDigits(int digitlen) {
        Random random = new Random();
        // Zero or a negative length gives an empty string.
        if (digitlen == 0) {
            return "";
        }
        String strRandom = "";
        for (int i = 0; i < digitlen; i++) {
            strRandom += random.nextInt(9) + "";
        }
        return strRandom;
    }

    public static String friendlyTime(String date) {
        // The input must be "yyyy-MM-dd HH:mm". Anything unparseable yields "Unknown".
        Date time = parseMinute(date);
        if (time == null) {
            return "Unknown";
        }
        String ftime = "";
        Calendar cal = Calendar.getInstance();

        // 判断是否是同一天
        String curDate = dateFormatHolder.get().format(cal.getTime());
        String paramDate = dateFormatHolder.get().format(time);
        // On the same local date, the age is shown in hours, or in minutes with a floor of 1. For
        // example, 90 minutes ago gives "1小时前", and 30 seconds ago gives "1分钟前".
        if (curDate.equals(paramDate)) {
            int hour = (int) ((cal.getTimeInMillis() - time.getTime()) / 3600000);
            if (hour == 0)
                ftime = Math.max(
                        (cal.getTimeInMillis() - time.getTime()) / 60000, 1)
                        + "分钟前";
            else
                ftime = hour + "小时前";
            return ftime;
        }

        // These day numbers count UTC midnights with no zone offset, unlike dayIndex. Near local
        // midnight, the days value can therefore differ from the local calendar difference, and
        // days == 0 can occur for two different local dates.
        long lt = time.getTime() / MILLIS_PER_DAY;
        long ct = cal.getTimeInMillis() / MILLIS_PER_DAY;
        int days = (int) (ct - lt);
        if (days == 0) {
            int hour = (int) ((cal.getTimeInMillis() - time.getTime()) / 3600000);
            if (hour == 0)
                ftime = Math.max(
                        (cal.getTimeInMillis() - time.getTime()) / 60000, 1)
                        + "分钟前";
            else
                ftime = hour + "小时前";
        } else if (days == 1) {
            ftime = "昨天";
        } else if (days == 2) {
            ftime = "前天";
        } else if (days > 2 && days <= 10) {
            ftime = days + "天前";
        } else if (days > 10) {
            // Times more than 10 UTC days old show as a yyyy-MM-dd date. A future time makes days
            // negative, matches no branch, and returns an empty string.
            ftime = dateFormatHolder.get().format(time);
        }
        return ftime;
    }

    /**
     * SimpleDateFormat is not thread-safe, so each thread lazily gets its own instance on its
     * first get(), which calls initialValue.
     */
    private static final ThreadLocal<SimpleDateFormat> dateFormatHolder = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createDateFormat();
        }

        protected SimpleDateFormat createDateFormat() {
            return new SimpleDateFormat("yyyy-MM-dd");
        }
    };

    /**
     * Holds a per-thread "yyyy-MM-dd HH:mm" parser that is used only by parseMinute.
     */
    private static final ThreadLocal<SimpleDateFormat> minuteFormatHolder = new ThreadLocal<SimpleDateFormat>() {
        @Override
        protected SimpleDateFormat initialValue() {
            return createMinuteFormat();
        }

        protected SimpleDateFormat createMinuteFormat() {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm");
        }
    };

    public static Date parseMinute(String sdate) {
        try {
            // parse(String) throws ParseException on bad input, which is mapped to null here. Text
            // after a valid prefix is ignored.
            return minuteFormatHolder.get().parse(sdate);
        } catch (ParseException e) {
            return null;
        }
    }

}

/*
 * Formats, parses and shifts calendar dates as strings. Each method builds its own
 * SimpleDateFormat and Calendar, so calls share no formatter state and use the device's default
 * time zone and locale. Methods without a Date argument work from the current moment and use
 * PATTERN_DATE, while their overloads take a Date and a pattern and repeat the same Calendar steps
 * on that date. The week helpers rely on Calendar's week as set by the default locale's first day
 * of week. longToTimeStamp and longToDate skip Calendar and split epoch milliseconds into fields
 * by plain arithmetic at a fixed UTC+8 offset.
 */
package com.evnoto.util;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 *
 *  <b>类描述</b><br>
 *        日期、时间工具类<br>
 */
public class DateTool {
    /**
     * 默认的日期样式
     */
    public static final String PATTERN_DATE = "yyyy-MM-dd";
    /**
     * 时间型日期样式
     */
    public static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * 图文/视频更多时间样式
     */
    public static final String GRAPHIC_VIDEO_MORE_DATA_TIME = "yyyy-MM-dd HH:mm";

    /**
     * 中文的样式
     */
    public static final String PATTERN_TIME_CN = "yyyy年MM月dd日 HH时mm分ss秒";

    /**
     * 中文的样式
     */
    public static final String PATTERN_DATE_CN = "yyyy年MM月dd日";

    /**
     * 时间样式
     */
    public static final String PATTERN_TIME = "HH:mm:ss";


    /**
     * Only a positive timestamp is formatted; zero and negative values, including the epoch
     * instant itself, give an empty string.
     */
    public static String parseDateString(long times, String pattern){
        String createTime = "";

        if(times > 0){
            // A new SimpleDateFormat per call keeps the formatter, which is not thread-safe,
            // unshared; an invalid pattern makes this constructor throw IllegalArgumentException.
            SimpleDateFormat spdf = new SimpleDateFormat(pattern);
            Date date = new Date(times);
            createTime = spdf.format(date);
        }

        return createTime;
    }

    /**
     * 将型如yyyy-MM-dd 的日期的字符串解析为日期
     *
     * @return 日期
     */
    public static Date parseDate(String str) throws Exception {
        // SimpleDateFormat is lenient by default and parse reads only a leading match, so month 13
        // rolls into January of the next year and trailing time text after the date is ignored;
        // only text it cannot read at all raises ParseException, rethrown as
        // IllegalArgumentException.
        if (str == null)
            throw new IllegalArgumentException("date is null");
        SimpleDateFormat dateFmt = new SimpleDateFormat(PATTERN_DATE);
        try {
            return dateFmt.parse(str);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 按照strFormat的样式将时间字符串解析为日期
     *
     * @return 日期
     */
    public static Date parseDate(String str, String strFormat) throws Exception {
        if (str == null)
            throw new IllegalArgumentException("date is null");
        if (strFormat == null)
            throw new IllegalArgumentException("pattern is null");

        // An invalid strFormat throws IllegalArgumentException here, outside the try, so it
        // reaches the caller unwrapped.
        SimpleDateFormat dateFmt = new SimpleDateFormat(strFormat);
        try {
            return dateFmt.parse(str);
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 将日期依照yyyy-MM-dd的样式转换为型如yyyy-MM-dd的日期的字符串
     *
     * @return 字符串
     */
    public static String formatDate(Date date) throws Exception {
        if (date == null)
            throw new IllegalArgumentException("date is null");
        SimpleDateFormat dateFmt = new SimpleDateFormat(PATTERN_DATE);

        try {
            // An IllegalArgumentException from format reaches the caller wrapped in a new one that
            // keeps it as the cause.
            return dateFmt.format(date);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 将日期依照pattern的格式转换为日期的字符串
     *
     * @return 字符串
     */
    public static String formatDate(Date date, String pattern) throws Exception {
        if (date == null)
            throw new IllegalArgumentException("date is null");
        if (pattern == null)
            throw new IllegalArgumentException("pattern is null");
        // An invalid pattern fails here, before the try, so that IllegalArgumentException is not
        // wrapped the way a failure from format is.
        SimpleDateFormat dateFmt = new SimpleDateFormat(pattern);

        try {
            return dateFmt.format(date);
        } catch (IllegalArgumentException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * 取得当前系统日期 yyyy-MM-dd格式
     *
     * @return String
     */
    public static String getCurrentDate() throws Exception {
        return new SimpleDateFormat(PATTERN_DATE).format(new Date());
    }

    /**
     * 取得当前系统日期 yyyy-MM-dd 或者 yyyy-MM-dd HH:mm:ss...
     *
     * @return String
     */
    public static String getCurrentDate(String pattern) throws Exception {
        if (pattern == null)
            throw new IllegalArgumentException("pattern is null");
        // Any time fields in pattern show the current moment in the default time zone.
        return new SimpleDateFormat(pattern).format(new Date());
    }

    /**
     * 取出日期的年
     */
    public static String getYear(Date d) {
        // Fields are read in the default time zone, so an instant near midnight can report a
        // different year, month or day than in UTC.
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return String.valueOf(c.get(Calendar.YEAR));
    }

    /**
     * 取出日期的月
     */
    public static String getMonth(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        // Calendar.MONTH counts from 0, so March yields 2 and the result is "3", with no leading
        // zero.
        return String.valueOf(c.get(Calendar.MONTH) + 1);
    }

    /**
     * 取出日期的天
     */
    public static String getDay(Date d) {
        Calendar c = Calendar.getInstance();
        c.setTime(d);
        return String.valueOf(c.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * 获得该月最后一天
     */
    public static String getLastDayOfMonth() {
        // 取得系统当前时间
        Calendar cDay = Calendar.getInstance();
        // Rolling DAY_OF_MONTH by -1 from day 1 wraps to the month's last day without touching
        // month or year, because roll never carries into larger fields; a 30-day month gives 30.
        // Starting from any other day the roll would only step back one day, which is why day 1 is
        // set first.
        SimpleDateFormat format = new SimpleDateFormat(PATTERN_DATE);
        // 取得系统当前月的第一天
        cDay.set(Calendar.DAY_OF_MONTH, 1);
        // 取得系统当前月的最后一天
        cDay.roll(Calendar.DAY_OF_MONTH, -1);
        return format.format(cDay.getTime());
    }

    /**
     * 获得该月最后一天
     */
    public static String getLastDayOfMonth(Date d, String pattern) {
        // The time of day comes from d and survives the day changes, so it shows if pattern has
        // time fields; a leap-year February rolls from day 1 to 29.
        Calendar cDay = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        cDay.setTime(d);
        // 取得当月的第一天
        cDay.set(Calendar.DAY_OF_MONTH, 1);
        // 取得当月的最后一天
        cDay.roll(Calendar.DAY_OF_MONTH, -1);
        return format.format(cDay.getTime());
    }

    /**
     * 获得该月第一天
     */
    public static String getFirstDayOfMonth() {
        // 取得系统当前时间
        Calendar cDay = Calendar.getInstance();
        // 取得系统当前月的第一天
        cDay.set(Calendar.DAY_OF_MONTH, 1);
        // Only the day changes; the hour and minute stay at the current time, which PATTERN_DATE
        // does not show.
        SimpleDateFormat format = new SimpleDateFormat(PATTERN_DATE);
        return format.format(cDay.getTime());
    }

    /**
     * 获得该月第一天
     */
    public static String getFirstDayOfMonth(Date d, String pattern) {
        Calendar cDay = Calendar.getInstance();
        cDay.setTime(d);
        // 取得当月的第一天
        cDay.set(Calendar.DAY_OF_MONTH, 1);
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(cDay.getTime());
    }

    /**
     * 获得当前星期是一年中的第几周
     */
    public static String getYearOfWeek() {
        // WEEK_OF_YEAR follows the default locale's first day of week and minimal days in the
        // first week, so days late in December can report week 1 of the next year.
        GregorianCalendar ca = new GregorianCalendar();
        ca.setTime(new Date());
        return ca.get(Calendar.WEEK_OF_YEAR) + "";
    }

    /**
     * Setting DAY_OF_WEEK moves within the week holding the shifted date, so the result depends on
     * the locale's first day of week. Called on a Wednesday with week 0, the shift lands on next
     * Wednesday; with a Sunday-first week Sunday then opens that week, giving the coming Sunday
     * four days ahead, while with a Monday-first week it closes it, eleven days ahead.
     */
    public static String getSundayDistanceCurrWeek(int week) {
        String sunday = "";
        SimpleDateFormat format = new SimpleDateFormat(PATTERN_DATE);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.WEEK_OF_MONTH, week + 1);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        sunday = format.format(cal.getTime());

        return sunday;
    }

    /**
     * week 0 gives the Monday of the current week and negative values go back, e.g. -1 gives the
     * previous week's Monday; with a Sunday-first week, a call on Sunday returns the next day.
     */
    public static String getMondayDistanceCurrWeek(int week) {
        String sunday = "";
        SimpleDateFormat format = new SimpleDateFormat(PATTERN_DATE);
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.WEEK_OF_MONTH, week);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.MONDAY);
        sunday = format.format(cal.getTime());

        return sunday;
    }


    /**
     * 获得该周的周一
     */
    public static String getMondayOfWeek() {
        String monday = "";
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat(PATTERN_DATE);
        // Same week rule as getMondayDistanceCurrWeek with a shift of 0.
        cal.set(Calendar.DAY_OF_WEEK,
                Calendar.MONDAY);
        monday = format.format(cal.getTime());

        return monday;
    }

    /**
     * 获得该周的周一
     */
    public static String getMondayOfWeek(Date d, String pattern) {
        String monday = "";
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        cal.setTime(d);
        // The time of day from d is kept and only the weekday moves, within d's calendar week.
        cal.set(Calendar.DAY_OF_WEEK,
                Calendar.MONDAY);
        monday = format.format(cal.getTime());

        return monday;
    }

    /**
     * 获得该周的周日(下周一的前一天)
     */
    public static String getSundayOfWeek() {
        String monday = "";
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat(PATTERN_DATE);
        // With a Sunday-first week, a Wednesday first moves back three days to the Sunday opening
        // its week, then forward seven, ending four days ahead on the day before next Monday; with
        // a Monday-first week the result is a week later than that.
        cal.set(Calendar.DAY_OF_WEEK,
                Calendar.SUNDAY);
        cal.add(Calendar.WEEK_OF_YEAR, 1);
        monday = format.format(cal.getTime());

        return monday;
    }

    /**
     * 获得该周的周日(下周一的前一天)
     */
    public static String getSundayOfWeek(Date d, String pattern) {
        String monday = "";
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        cal.setTime(d);
        cal.set(Calendar.DAY_OF_WEEK,
                Calendar.SUNDAY);
        // Same steps as getSundayOfWeek, applied to d and formatted with pattern.
        cal.add(Calendar.WEEK_OF_YEAR, 1);
        monday = format.format(cal.getTime());

        return monday;
    }

    /**
     * 获得上一周的周日
     */
    public static String getSundayOfLastWeek() {
        String sunDay = "";
        SimpleDateFormat format = new SimpleDateFormat(PATTERN_DATE);
        Calendar cal = Calendar.getInstance();
        // No week is subtracted: with a Sunday-first week this is the Sunday opening the current
        // week, the day before this week's Monday, and a call on Sunday returns today; with a
        // Monday-first week it is the coming Sunday.
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        sunDay = format.format(cal.getTime());

        return sunDay;
    }

    /**
     * 获得上一周的周日
     */
    public static String getSundayOfLastWeek(Date d, String pattern) {
        String sunDay = "";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        cal.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        sunDay = format.format(cal.getTime());

        return sunDay;
    }

    /**
     * 获得上一周的周一
     */
    public static String getMondayOfLastWeek() {
        String monday = "";
        SimpleDateFormat format = new SimpleDateFormat(PATTERN_DATE);
        Calendar cal = Calendar.getInstance();
        // Adding -1 to WEEK_OF_MONTH subtracts seven days and carries into month and year as
        // needed, so setting Monday afterwards lands in the previous week even across a month
        // boundary.
        cal.add(Calendar.WEEK_OF_MONTH, -1);
        cal.set(Calendar.DAY_OF_WEEK,
                Calendar.MONDAY);
        monday = format.format(cal.getTime());

        return monday;
    }

    /**
     * 获得上一周的周一
     */
    public static String getMondayOfLastWeek(Date d, String pattern) {
        String monday = "";
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        Calendar cal = Calendar.getInstance();
        cal.setTime(d);
        cal.add(Calendar.WEEK_OF_MONTH, -1);
        cal.set(Calendar.DAY_OF_WEEK,
                Calendar.MONDAY);
        monday = format.format(cal.getTime());

        return monday;
    }

    /**
     * 获得上月的第一天
     */
    public static String getFirstDayOfLastMonth() {
        // 取得系统当前时间
        Calendar cDay = Calendar.getInstance();
        // 取得系统当前月的上一个月的第一天
        cDay.add(Calendar.MONTH, -1);
        // add, unlike roll, carries into the year, so January becomes the previous December; a day
        // such as the 31st is first clamped to the shorter month by add and then replaced by 1.
        cDay.set(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat(PATTERN_DATE)
                .format(cDay.getTime());
    }

    /**
     * 获得上月的第一天
     */
    public static String getFirstDayOfLastMonth(Date d, String pattern) {
        Calendar cDay = Calendar.getInstance();
        cDay.setTime(d);
        // 取得上一个月的第一天
        cDay.add(Calendar.MONTH, -1);
        cDay.set(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat(pattern)
                .format(cDay.getTime());
    }

    /**
     * 获得上月的最后一天
     */
    public static String getLastDayOfLastMonth() {
        // 取得系统当前时间
        Calendar cDay = Calendar.getInstance();
        // 取得系统当前月的上一个月的最后一天
        cDay.add(Calendar.MONTH, -1);
        cDay.set(Calendar.DAY_OF_MONTH, 1);
        // From March this first gives February 1, and the roll wraps it to February 28, or 29 in a
        // leap year, staying in February.
        cDay.roll(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat(PATTERN_DATE)
                .format(cDay.getTime());
    }

    /**
     * 获得上月的最后一天
     */
    public static String getLastDayOfLastMonth(Date d, String pattern) {
        Calendar cDay = Calendar.getInstance();
        cDay.setTime(d);
        // 取得上一个月的最后一天
        cDay.add(Calendar.MONTH, -1);
        cDay.set(Calendar.DAY_OF_MONTH, 1);
        cDay.roll(Calendar.DAY_OF_MONTH, -1);
        return new SimpleDateFormat(pattern)
                .format(cDay.getTime());
    }

    /**
     * 返回当前系统时间
     */
    public static String getSystemTime() {
        StringBuffer sb = new StringBuffer();
        Calendar c = Calendar.getInstance();
        // HOUR_OF_DAY runs 0 to 23 and neither field is padded, so 9:05 reads "9:5".
        int hour = c.get(Calendar.HOUR_OF_DAY);
        int minute = c.get(Calendar.MINUTE);
        sb.append(hour).append(":").append(minute);
        return sb.toString();
    }

    /**
     * 将毫秒时间戳按东八区转换为 yyyy-MM-dd H:m:s 样式的字符串
     */
    public static String longToTimeStamp(long ms) {
        // 东八区的总秒数
        long totalSeconds = ms / 1000L + 28800;
        // 28800 seconds is eight hours. Dividing by 60, 60 and 24 splits the shifted seconds into
        // second, minute, hour and whole days since the epoch; for example ms 0 gives s 0, m 0, h
        // 8 and days 0.
        int s = (int) (totalSeconds % 60L);
        long totalMinutes = totalSeconds / 60L;
        int m = (int) (totalMinutes % 60L);
        long totalHours = totalMinutes / 60L;
        int h = (int) (totalHours % 24L);
        int days = (int) (totalHours / 24L);
        // No year has more than 366 days, so days / 366 never overshoots and the loop only moves
        // forward; days 1096 starts at 1972, gets dayOfYear 366, which exceeds that leap year, and
        // settles on 1973 with dayOfYear 0.
        int year = 1970 + days / 366;
        // dayOfYear is the count of days from Jan 1 of year, starting at 0. The subtracted terms count
        // leap years from 1970 up to year-1: 492, 19 and 4 are 1969/4, 1969/100 and 1969/400. For
        // example, year 1973 gives 3*365 + (493-492) = 1096.
        while (true) {
            // 当年已过的天数
            int dayOfYear = days - ((year - 1970) * 365 + ((year - 1) / 4 - 492)
                    - ((year - 1) / 100 - 19) + ((year - 1) / 400 - 4));
            // Gregorian rule: divisible by 4, except centuries not divisible by 400.
            boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
            // A dayOfYear at or beyond this year's length means the date lies in a later year, so
            // the loop tries the next one.
            if ((!leap && dayOfYear < 365) || (leap && dayOfYear < 366)) {
                int[] daysOfMonth = null;
                // The leap table differs only from March on. Below dayOfYear 59 both tables give the
                // same result, e.g. dayOfYear 59 in a leap year is day 59-31+1 = 29, which is Feb 29.
                if (dayOfYear >= 59 && leap) {
                    daysOfMonth = new int[]{-1, 0, 31, 60, 91, 121, 152, 182,
                            213, 244, 274, 305, 335};
                } else {
                    daysOfMonth = new int[]{-1, 0, 31, 59, 90, 120, 151, 181,
                            212, 243, 273, 304, 334};
                }

                int day = 1;
                int month = daysOfMonth.length - 1;
                // The search runs from December down and stops at the first month whose start is
                // not after dayOfYear. Since entry 1 is 0 and dayOfYear is never negative, January always
                // matches.
                for (; month >= 1; month--) {
                    if (dayOfYear >= daysOfMonth[month]) {
                        day = dayOfYear - daysOfMonth[month] + 1;
                        break;
                    }
                }
                if (month < 1)
                    month = 1;

                StringBuffer date = new StringBuffer(year + "-");
                // Month and day are zero-padded but h, m and s are not, so ms 0 gives "1970-01-01
                // 8:0:0".
                if (month < 10) {
                    date.append("0");
                }
                date.append(month + "-");
                if (day < 10) {
                    date.append("0");
                }
                date.append(day);
                date.append(" "+h+":"+m+":"+s);
                return date.toString();
            }
            year++;
        }
    }

    /**
     * 将毫秒时间戳按东八区转换为 yyyy-M-d 样式的字符串
     */
    public static String longToDate(long ms) {
        // 东八区的总秒数
        long totalSeconds = ms / 1000L + 28800;
        long s = totalSeconds % 60L;
        long totalMinutes = totalSeconds / 60L;
        long m = totalMinutes % 60L;
        long totalHours = totalMinutes / 60L;
        long h = totalHours % 24L;
        int days = (int) (totalHours / 24L);
        // Same day and year search as longToTimeStamp; only the output text differs.
        int year = 1970 + days / 366;
        while (true) {
            // 当年已过的天数
            int dayOfYear = days - ((year - 1970) * 365 + ((year - 1) / 4 - 492)
                    - ((year - 1) / 100 - 19) + ((year - 1) / 400 - 4));
            boolean leap = (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
            if ((!leap && dayOfYear < 365) || (leap && dayOfYear < 366)) {
                int[] daysOfMonth = null;
                if (dayOfYear >= 59 && leap) {
                    daysOfMonth = new int[]{-1, 0, 31, 60, 91, 121, 152, 182,
                            213, 244, 274, 305, 335};
                } else {
                    daysOfMonth = new int[]{-1, 0, 31, 59, 90, 120, 151, 181,
                            212, 243, 273, 304, 334};
                }

                int day = 1;
                int month = daysOfMonth.length - 1;
                for (; month >= 1; month--) {
                    if (dayOfYear >= daysOfMonth[month]) {
                        day = dayOfYear - daysOfMonth[month] + 1;
                        break;
                    }
                }
                if (month < 1)
                    month = 1;

                StringBuffer date = new StringBuffer();
                // No field is padded and a space follows the day, so ms 0 gives "1970-1-1 ".
                date.append(year).append("-").append(month).append("-").append(day).append(" ");
                return date.toString();
            }
            year++;
        }
    }

    /**
     * 判断传入的时间是否是今天
     */
    public static boolean checkIsToday(String dateTime) throws Exception {

        boolean isToday = false;

        Calendar calendar = Calendar.getInstance();

        // Only text that ObjTool.isNotNull accepts is compared; otherwise the result stays false.
        if (ObjTool.isNotNull(dateTime)) {
            int year = calendar.get(Calendar.YEAR);
            int month = calendar.get(Calendar.MONTH) + 1;
            int day = calendar.get(Calendar.DAY_OF_MONTH);

            // The text must start with year, month and day split by "-", and the third part must
            // be only the day: "05 10:00" makes parseInt throw NumberFormatException, and fewer
            // than three parts throws ArrayIndexOutOfBoundsException. Values compare as numbers,
            // so "3" and "03" both match March.
            String[] dates = dateTime.split("-");
            if (year == Integer.parseInt(dates[0]) && month == Integer.parseInt(dates[1])
                    && day == Integer.parseInt(dates[2])) {
                isToday = true;
            }
        }

        return isToday;
    }

    /**
     * 将字符串日期型 转换为 时间戳
     */
    public static long strDateToTimeStamp(String dateTime) throws ParseException {
        // The text must follow PATTERN_DATE_TIME and is read in the default time zone, so the
        // returned epoch milliseconds depend on that zone; a ParseException reaches the caller
        // unwrapped.
        SimpleDateFormat format = new SimpleDateFormat(
                DateTool.PATTERN_DATE_TIME);
        return format.parse(dateTime).getTime();
    }


    public static String getLocalTime() {

        Calendar ca = Calendar.getInstance();
        int year = ca.get(Calendar.YEAR);// 获取年份

        int month = ca.get(Calendar.MONTH);// 获取月份

        int day = ca.get(Calendar.DATE);// 获取日

        int hour = ca.get(Calendar.HOUR_OF_DAY);// 小时

        String sminute;
        String shour;

        // Hour and minute are zero-padded but month and day are not, so 9:07 on the 5th of March
        // ends in "3月5日   09:07" after the year.
        if (hour < 10) {
            shour = "0" + hour;
        } else {
            shour = hour + "";
        }

        int minute = ca.get(Calendar.MINUTE);// 分

        if (minute < 10) {
            sminute = "0" + minute;
        } else {
            sminute = minute + "";
        }

        int week = ca.get(Calendar.DAY_OF_WEEK) - 1;// 星期

        StringBuilder currentTime = new StringBuilder();
        currentTime.append(year).append("年").append((month + 1))
                .append("月").append(day).append("日").append("   ")
                .append(shour).append(":").append(sminute);

        // Each call logs the text under tag "date" before returning it.
        Log.d("date", "date " + currentTime.toString());
        return currentTime.toString();

    }

}

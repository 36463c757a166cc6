/*
 * Static date and time helpers built on Calendar and SimpleDateFormat: field arithmetic,
 * formatting, multi-pattern parsing, readable durations and relative-age labels, plus a one-second
 * click debounce. The format, formatDay, formatDateOnly and formatTimeSpan helpers all end in
 * formatWithLocale. That method keeps one SimpleDateFormat per pattern (or pattern plus locale) in
 * a shared static cache and locks it while formatting. addField, subtractDays and plusDays each
 * build a fresh Calendar, so they share no state. The only other shared state is lastClickTime,
 * which is read and written only inside the synchronized isFastClick.
 */
package com.norridex.duke.duke_video_common.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

public class DateUtils {

    public static final long MILLIS_PER_SECOND = 1000;
    public static final long MILLIS_PER_MINUTE = (60 * 1000);
    public static final long MILLIS_PER_HOUR = (60 * 60 * 1000);
    /**
     * The product 86,400,000 is computed in int and still fits before it widens to long, so there
     * is no overflow here.
     */
    public static final long MILLIS_PER_DAY = (24 * 60 * 60 * 1000);

    /**
     * ISO：yyyy-MM-dd'T'HH:mm:ss
     */
    public static final String ISO_DATETIME_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * dateTime：yyyy-MM-dd HH:mm:ss
     */
    public static final String DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    /**
     * ISO：yyyy-MM-dd'T'HH:mm:ssZZ
     */
    public static final String ISO_DATETIME_TZ_PATTERN = "yyyy-MM-dd'T'HH:mm:ssZZ";

    public static final String DATE_PATTERN = "yyyy-MM-dd";

    /**
     * ISO：yyyy-MM-ddZZ
     */
    public static final String ISO_DATE_TZ_PATTERN = "yyyy-MM-ddZZ";

    /**
     * ISO：'T'HH:mm:ss
     */
    public static final String ISO_TIME_PATTERN = "'T'HH:mm:ss";

    /**
     * ISO：'T'HH:mm:ssZZ
     */
    public static final String ISO_TIME_TZ_PATTERN = "'T'HH:mm:ssZZ";

    public static final String TIME_PATTERN = "HH:mm:ss";

    public static final String TIME_TZ_PATTERN = "HH:mm:ssZZ";

    /**
     * RFC822：EEE, dd MMM yyyy HH:mm:ss Z
     */
    public static final String RFC_DATE_PATTERN = "EEE, dd MMM yyyy HH:mm:ss Z";

    /**
     * Time of the last call that isFastClick let through; it starts at 0, so the first call sees a
     * large gap and returns false.
     */
    private static long lastClickTime;

    /**
     * Maps a pattern string, or the pattern concatenated with Locale.toString(), to its
     * SimpleDateFormat; for example, "yyyy-MM-dd" with Locale.US is stored under
     * "yyyy-MM-dden_US". Entries are only ever added, so each distinct pattern/locale pair keeps
     * one formatter for the life of the process.
     */
    private static ConcurrentHashMap formatCache = new ConcurrentHashMap();

    private DateUtils() {
    }

    /**
     * 将毫秒值设入一个局部Calendar，不影响系统时间
     */
    public static void setMillis(long timeMillis) {
        Calendar c = Calendar.getInstance();
        if (timeMillis < 0) {
            return;
        }
        try {
            c.setTimeInMillis(timeMillis);
        } catch (Exception e) {
            c = Calendar.getInstance();
        }
    }

    /**
     * 判断是否是同一天
     */
    private static boolean isSameDay(Date date1, Date date2) {
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(date1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(date2);
        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean isSameDay = isSameMonth && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);

        return isSameDay;
    }

    /**
     * 日期计算
     */
    public static Date addYears(Date date, int amount) {
        return addField(date, Calendar.YEAR, amount);
    }

    public static Date addMonths(Date date, int amount) {
        return addField(date, Calendar.MONTH, amount);
    }

    public static Date addWeeks(Date date, int amount) {
        return addField(date, Calendar.WEEK_OF_YEAR, amount);
    }

    public static Date addDays(Date date, int amount) {
        return addField(date, Calendar.DAY_OF_MONTH, amount);
    }

    public static Date addHours(Date date, int amount) {
        return addField(date, Calendar.HOUR_OF_DAY, amount);
    }

    public static Date addMinutes(Date date, int amount) {
        return addField(date, Calendar.MINUTE, amount);
    }

    public static Date addSeconds(Date date, int amount) {
        return addField(date, Calendar.SECOND, amount);
    }

    public static Date addMilliseconds(Date date, int amount) {
        return addField(date, Calendar.MILLISECOND, amount);
    }

    /**
     * 指定日期加上或减去日、月、年等
     */
    public static Date addField(Date date, int calendarField, int amount) {
        // A null date is rejected with IllegalArgumentException rather than returned as null, so
        // every add* caller must pass a real date.
        if (date == null) {
            throw new IllegalArgumentException("The date must not be null");
        }
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        // add carries overflow into larger fields and clamps the day when needed; in the Gregorian
        // calendar, adding 1 month to January 31 gives the last day of February, and adding 1 day
        // to December 31 gives January 1 of the next year.
        c.add(calendarField, amount);
        return c.getTime();
    }

    /**
     * 获取指定格式的时间
     */
    public static String format(long timeMillis, String pattern) {
        // A null locale makes the cache key the bare pattern, so the formatter keeps whatever
        // default locale was in effect when it was first created for that pattern.
        return formatWithLocale(new Date(timeMillis), pattern, (Locale)null);
    }

    public static String format(Date date, String pattern) {
        return formatWithLocale(date, pattern, (Locale)null);
    }

    public static String formatDay(long dateTime) {
        return DateUtils.format(new Date(dateTime), "yyyy-MM-dd");
    }

    /**
     * 时长格式化为 mm:ss 或 HH:mm:ss
     */
    public static String formatDuration(long duration) {
        // Rounds to the nearest second, with exactly 500 ms rounding down: 61,600 ms gives ms 600,
        // so 61 becomes 62 seconds and the result is "01:02"; 3,725,000 ms gives 1 hour, 2
        // minutes, 5 seconds and "01:02:05".
        int ms = (int) (duration % 1000);
        int second = (int) (duration / 1000);
        if (ms > 500) {
            second += 1;
        }
        int sencond = second % 60;
        int minute = (second / 60) % 60;
        // Hours are not wrapped at 24, so a 25-hour duration prints "25:00:00".
        int hour = (second / 3600);
        return hour > 0 ? String.format("%02d:%02d:%02d", hour, minute, sencond) : String.format("%02d:%02d", minute, sencond);
    }

    /**
     * 相对当前时间的发表时间格式化
     */
    public static String formatTimeAgo(long timeSpanMillis) {
        // Every branch uses a strict greater-than, so a span exactly on a boundary falls to the
        // finer unit: exactly 7 days does not take the over-7-days text and is shown as a count of
        // 7 days.
        long span = System.currentTimeMillis() - timeSpanMillis;//求出与当前间隔
        String time;
        // Over 30 days every span gets the same fixed text; from 7 to 30 days the fixed text
        // depends only on which 7-day band the span falls in.
        if (span > MILLIS_PER_DAY * 30) {
            time = "1\u4e2a\u6708\u524d";
        } else if (span > MILLIS_PER_DAY * 21) {
            time = "3\u5468\u524d";
        } else if (span > MILLIS_PER_DAY * 14) {
            time = "2\u5468\u524d";
        } else if (span > MILLIS_PER_DAY * 7) {
            time = "1\u5468\u524d";
        } else if (span > MILLIS_PER_DAY) {
            // Between 1 and 7 days the count is whole days rounded down, so 3.5 days gives 3.
            time = (int) Math.floor(span / (MILLIS_PER_DAY * 1f)) + "\u5929\u524d";
        } else if (span > MILLIS_PER_HOUR * 5) {
            // Hours are counted only above 5 hours; a 2-hour span falls through to the minutes
            // branch and prints 120.
            time = (int) Math.floor(span / (MILLIS_PER_HOUR * 1f)) + "\u5c0f\u65f6\u524d";
        } else if (span > MILLIS_PER_MINUTE) {
            time = (int) Math.floor(span / MILLIS_PER_MINUTE) + "\u5206\u949f\u524d";
        } else {
            // Under one minute the value is whole seconds, so 45,900 ms gives 45.
            time = (int) Math.floor(span / MILLIS_PER_SECOND) + "\u79d2\u524d";
        }
        return time;
    }

    /**
     * 格式化两个时间之间的间隔<br>
     * 间隔在一年以内 显示 月-日 时:分
     * 间隔在一年以上 显示 年-月-日 时:分
     * 间隔不大于0 返回null
     */
    public static String formatTimeSpan(long startTimeMillis, long endTimeMillis) {
        long span = endTimeMillis - startTimeMillis;
        String time;
        if (span > 0) {
            // Dividing down to 30-day months and 12-month years puts the threshold at 360 days:
            // 400 days gives 13 months, then 1, so the year is included; 300 days gives 10 months,
            // then 0.
            if ((span / MILLIS_PER_MINUTE / 60 / 24 / 30 / 12) > 0) {
                time = format(startTimeMillis, "yyyy-MM-dd HH:mm");
            } else {
                // Only the start time is formatted; the end time decides just the pattern and
                // whether anything is returned.
                time = format(startTimeMillis, "MM-dd HH:mm");
            }
            return time;
        } else {
            return null;
        }
    }


    /**
     * @see java.text.SimpleDateFormat#SimpleDateFormat(java.lang.String, java.util.Locale)
     */
    public static String formatWithLocale(Date date, String pattern, Locale locale) {
        // A null date yields an empty string rather than an exception, so format(Date, pattern)
        // also returns "" for null.
        if (date == null) {
            return "";
        }
        SimpleDateFormat df;
        if (locale == null) {
            df = (SimpleDateFormat) formatCache.get(pattern);
            if (df == null) {
                df = new SimpleDateFormat(pattern);
                formatCache.put(pattern, df);
            }
        } else {
            // One pattern can render differently per locale, so each locale gets its own key, kept
            // apart from the locale-free entry by the appended locale text.
            df = (SimpleDateFormat) formatCache.get(pattern + locale);
            if (df == null) {
                df = new SimpleDateFormat(pattern, locale);
                formatCache.put(pattern + locale, df);
            }
        }
        // The cached SimpleDateFormat is shared across callers, so it is used here under its own lock.
        synchronized (df) {
            return df.format(date);
        }
    }

    /**
     * 分析日期<br>
     * 例如：
     * String testDate="2008-06-06 10:10:10.123";<br>
     * String testPatterns={"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm:ss.SS","yyyy-MM-dd HH:mm:ss.SSS"};<br>
     * Date parseDate=DateUtils.parseDate(testDate, testPatterns);
     */
    public static Date parseDate(String str, String[] parsePatterns) throws Exception {
        if (str == null || parsePatterns == null) {
            throw new IllegalArgumentException("Date and Patterns must not be null");
        }
        SimpleDateFormat parser = null;
        // One parser and one ParsePosition are reused across the patterns; applyPattern switches
        // the pattern and the index is reset before each attempt, so a partial parse never carries
        // over.
        ParsePosition pos = new ParsePosition(0);
        for (int i = 0; i < parsePatterns.length; i++) {
            if (i == 0) {
                parser = new SimpleDateFormat(parsePatterns[0]);
            } else {
                parser.applyPattern(parsePatterns[i]);
            }
            pos.setIndex(0);
            Date date = parser.parse(str, pos);
            // A match must consume the whole string; with the documented example, "yyyy-MM-dd
            // HH:mm:ss" stops before ".123", is rejected, and the next pattern is tried.
            // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
            // failing.
            if (date != null && pos.getIndex() == str.length()) {
                return date;
            }
        }
        // An empty pattern array skips the loop and also ends here; the -1 error offset carries no
        // position.
        throw new ParseException("Unable to parse the date: " + str, -1);
    }

    /**
     * 得到几天前的时间
     */
    public static Date subtractDays(Date d, int day) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(d);
        // Setting DATE outside its range is normalized by the lenient Calendar: March 3 minus 5
        // days sets day -2 of March, which resolves to February 26 in a non-leap year.
        c.set(Calendar.DATE, c.get(Calendar.DATE) - day);
        return c.getTime();
    }

    /**
     * 得到n天之后的日期
     */
    public static Date plusDays(Date d, int n) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.setTime(d);
        // The same normalization works forward: January 30 plus 5 sets day 35, which becomes
        // February 4.
        c.set(Calendar.DATE, c.get(Calendar.DATE) + n);
        return c.getTime();
    }

    /**
     * 转换long类型为时间格式 返回时间类型
     */
    public static Date toDate(long time) {

        // Any exception here is swallowed and reported as null, so callers must handle a null
        // Date.
        try {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(time);
            return c.getTime();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * <p>
     * 转化成YYYY-MM-DD格式时间
     * 返回字符串
     * </p>
     */
    public static String formatDateOnly(long time) {
        // Gives the same text as formatDay, but returns null instead of throwing if anything
        // fails.
        try {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(time);
            return DateUtils.format(c.getTime(), "yyyy-MM-dd");
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * <p >
     * 时间格式化,将int转为xx:xx:xx格式
     * </p>
     */
    public static String formatSeconds(int seconds) {
        // Zero or negative input returns "00:00".
        if (seconds > 0) {
            StringBuffer timeBuffer = new StringBuffer();
            Integer minute = seconds / 60;
            Integer second = seconds % 60;
            // An hour part appears only when minutes exceed 60: 3,700 seconds gives 61 minutes and
            // "01:01:40", while 125 seconds gives "02:05". Hours of 100 or more are printed in
            // full.
            if (minute > 60) {
                Integer hour = minute / 60;
                if (hour < 10) {
                    timeBuffer.append("0" + hour);
                } else {
                    timeBuffer.append(hour);
                }
                timeBuffer.append(":");
                minute = minute % 60;
                if (minute < 10) {
                    timeBuffer.append("0" + minute);
                } else {
                    timeBuffer.append(minute);
                }
            } else {
                if (minute < 10) {
                    timeBuffer.append("0" + minute);
                } else {
                    timeBuffer.append(minute);
                }
            }
            timeBuffer.append(":");
            if (second < 10) {
                timeBuffer.append("0" + second);
            } else {
                timeBuffer.append(second);
            }
            return timeBuffer.toString();
        }
        return "00:00";
    }

    /**
     * 判断时间与今天0点的关系
     *
     * @param time 与系统时间比较时间
     * @return 不早于今天0点返回-1 早于昨天0点返回1 在昨天之内或解析失败返回0
     */
    public static int compareWithToday(long time) {
        Date now = new Date(System.currentTimeMillis());
        Date date = new Date(time);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // 取今天0点
            now = simpleDateFormat.parse(simpleDateFormat.format(now));
            // Formatting to yyyy-MM-dd and parsing back drops the time of day, giving midnight
            // today in the default time zone; day1 is how far the given time lies before that
            // midnight.
            long day1 = now.getTime() - date.getTime();
            // A time at or after midnight gives day1 <= 0 and returns -1; more than 86,400,000 ms
            // before midnight, that is before yesterday's midnight, returns 1. Anything in between
            // falls through to 0; for example, 10 hours before midnight gives day1 36,000,000 and
            // returns 0.
            if (day1 <= 0 || 1000 * 60 * 60 * 24 < day1) {
                if (!(day1 <= 0)) {
                    return 1;
                } else {
                    return -1;
                }
            }
        } catch (ParseException e) {
            // A failed parse is only logged, and the method then returns 0, the same value as for
            // yesterday.
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * 距上次记录的调用不到1秒时返回true
     */
    public static synchronized boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // Only gaps strictly between 0 and 1000 ms count as fast; a call in the same millisecond
        // (gap 0) is let through.
        if (0 < timeD && timeD < 1000) {
            return true;
        }
        // The timestamp is recorded only for calls let through, so rejected calls don't extend the
        // window: after a call accepted at 10,000, a call at 10,600 returns true, and one at
        // 11,100 returns false because it is measured from 10,000.
        lastClickTime = time;
        return false;
    }
}

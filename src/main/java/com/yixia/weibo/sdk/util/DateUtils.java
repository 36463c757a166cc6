/*
 * Static helpers for dates and times: formatting with cached SimpleDateFormat instances, parsing
 * against a list of patterns, Calendar-based date arithmetic, and human-readable durations and
 * "time ago" text. Most formatting calls go through formatDate(Date, String, Locale), which shares
 * one formatter for each pattern and locale pair across callers. The class also holds one piece of
 * mutable static state, lastClickTime, which only isRapidRepeat reads and writes.
 */
package com.yixia.weibo.sdk.util;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 日期相关辅助类
 */
public class DateUtils {
	
	/*******************************************************************
	 * Time constants. These enable use to create longs that represent a number
	 * of milliseconds in various units.
	 *******************************************************************/
	public static final long MILLIS_PER_SECOND = (long) 1E3;
	public static final long MILLIS_PER_MINUTE = (long) 60 * MILLIS_PER_SECOND;
	public static final long MILLIS_PER_HOUR = (long) 60 * MILLIS_PER_MINUTE;
	public static final long MILLIS_PER_DAY = (long) 24 * MILLIS_PER_HOUR;

	public final static String FORMAT_ISO_DATE_TIME = "yyyy-MM-dd'T'HH:mm:ss";
	public final static String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";
	public final static String FORMAT_ISO_DATE_TIME_ZONE = "yyyy-MM-dd'T'HH:mm:ssZZ";
	public final static String FORMAT_DATE = "yyyy-MM-dd";
	public final static String FORMAT_DATE_ZONE = "yyyy-MM-ddZZ";
	public final static String FORMAT_ISO_TIME = "'T'HH:mm:ss";
	public final static String FORMAT_ISO_TIME_ZONE = "'T'HH:mm:ssZZ";
	public final static String FORMAT_TIME = "HH:mm:ss";
	public final static String FORMAT_TIME_ZONE = "HH:mm:ssZZ";

	public final static String FORMAT_RFC822 = "EEE, dd MMM yyyy HH:mm:ss Z";

	/**
	 * Time of the last call to isRapidRepeat that was not rejected as a repeat.
	 */
	private static long lastClickTime;

	private DateUtils() {
	}

	/**
	 * Takes a duration in seconds and returns "MM:SS". An hours field is added only when the total
	 * minutes exceed 60: 3725 s gives 62 minutes, so the result is "01:02:05". Zero or negative
	 * input returns "00:00".
	 */
	public static String formatDuration(int duration) {

		if (duration > 0) {
			StringBuffer buffer = new StringBuffer();
			int minutes;
			int seconds;
			Integer minutesr = duration / 60;
			Integer secondsr = duration % 60;
			seconds = secondsr.intValue();
			if (minutesr > 60) {
				Integer hours = minutesr / 60;
				minutesr = minutesr % 60;

				if (hours < 10) {
					buffer.append("0" + hours);
				} else {
					buffer.append(hours);
				}
				buffer.append(":");
				minutes = minutesr.intValue();
				if (minutes >= 10) {
					buffer.append(minutes);
				} else {
					buffer.append("0" + minutes);
				}
			} else {
				minutes = minutesr.intValue();
				if (minutes >= 10) {
					buffer.append(minutes);
				} else {
					buffer.append("0" + minutes);
				}
			}
			buffer.append(":");
			if (seconds < 10) {
				buffer.append("0" + seconds);
			} else {
				buffer.append(seconds);
			}
			return buffer.toString();
		} else {
			return "00:00";
		}
	}

	/**
	 * Formats time1 with a year only when time2 is at least 360 days later. The minutes are
	 * divided down to days, then to 30-day months, then to 12-month years. A difference of zero or
	 * less returns null.
	 */
	public static String formatTimestamp(long time1, long time2) {
		long diff = time2 - time1;
		if (diff > 0) {
			String dformat;
			long s = diff / 60000;
			long month = s / 60 / 24 / 30;
			long year = month / 12;
			if (year > 0) {
				dformat = "yyyy-MM-dd HH:mm";
			} else {
				dformat = "MM-dd HH:mm";
			}
			return formatDate(time1, dformat);
		}
		return null;
	}

	/**
	 * date 2 string
	 */
	public static String formatDate(long time, String format) {
		return formatDate(new Date(time), format, null);
	}

	/**
	 * date 2 string
	 */
	public static String formatDate(Date date, String format) {
		return formatDate(date, format, null);
	}

	/**
	 * Maps a pattern, or the pattern joined with the locale's string, to a shared formatter. Two
	 * threads can both miss and each put an instance; the later put replaces the earlier one.
	 */
	private static ConcurrentHashMap formatCache = new ConcurrentHashMap();

	/**
	 * date 2 string
	 * @param date Date
	 * @param format format
	 * @param locale locale
	 * @return Sring
	 */
	public static String formatDate(Date date, String format, Locale locale) {
		// A null date gives an empty string, not an exception.
		if (date == null) {
			return "";
		}
		SimpleDateFormat simpleDateFormat;
		if (locale == null) {
			simpleDateFormat = (SimpleDateFormat) formatCache.get(format);
			if (simpleDateFormat == null) {
				simpleDateFormat = new SimpleDateFormat(format);
				formatCache.put(format, simpleDateFormat);
			}
		} else {
			simpleDateFormat = (SimpleDateFormat) formatCache.get(format + locale);
			if (simpleDateFormat == null) {
				simpleDateFormat = new SimpleDateFormat(format, locale);
				formatCache.put(format + locale, simpleDateFormat);
			}
		}

		// The cached SimpleDateFormat is shared across callers, so it is used under its own lock.
		synchronized (simpleDateFormat) {
			return simpleDateFormat.format(date);
		}
	}

	/**
	 * parse date
	 * @param str String
	 * @param parsePatterns array
	 * @return Date
	 * @throws ParseException ParseException
	 */
	public static Date parseDate(String str, String[] parsePatterns)
			throws ParseException {
		if ((str == null) || (parsePatterns == null)) {
			throw new IllegalArgumentException("Date and Patterns must not be null");
		}

		// One parser is made from the first pattern and reused for the others through
		// applyPattern. An empty pattern array goes straight to the ParseException.
		SimpleDateFormat parser = null;
		ParsePosition pos = new ParsePosition(0);
		for (int i = 0; i < parsePatterns.length; i++) {
			if (i == 0) {
				parser = new SimpleDateFormat(parsePatterns[0]);
			} else {
				parser.applyPattern(parsePatterns[i]);
			}
			pos.setIndex(0);
			Date date = parser.parse(str, pos);
			// The parse must consume the whole string. A date followed by extra text is rejected
			// for this pattern, and the next pattern is tried.
			if ((date != null) && (pos.getIndex() == str.length())) {
				return date;
			}
		}
		throw new ParseException("Unable to parse the date: " + str, -1);
	}

	/**
	 * Adds a number of years to a date returning a new object. The original
	 * {@code Date} is unchanged.
	 * @param date Date
	 * @param amount amount
	 * @return new Date
	 */
	public static Date addYears(Date date, int amount) {
		return addToDate(date, Calendar.YEAR, amount);
	}

	/**
	 * add To Date
	 */
	public static Date addToDate(Date date, int calendarField, int amount) {
		if (date == null) {
			throw new IllegalArgumentException("The date must not be null");
		}
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		c.add(calendarField, amount);
		return c.getTime();
	}

	public static void initCalendar(long Stamp) {
		Calendar calendar = Calendar.getInstance();
		try {
			if (Stamp >= 0) {
				calendar.setTimeInMillis(Stamp);
			}
		} catch (Exception e) {
			calendar = Calendar.getInstance();
		}
	}

	/**
	 * 判断距上次调用是否不足1秒
	 */
	public static boolean isRapidRepeat() {
		long time = System.currentTimeMillis();
		long timeD = time - lastClickTime;
		if (0 < timeD && timeD < 1000) {
			return true;
		}
		lastClickTime = time;
		return false;
	}

	/**
	 * <p>
	 * Checks if two calendars represent the same day ignoring time.
	 * </p>
	 * 
	 * @param cal1
	 *            the first calendar, not altered, not null
	 * @param cal2
	 *            the second calendar, not altered, not null
	 * @return true if they represent the same day
	 * @throws IllegalArgumentException
	 *             if either calendar is <code>null</code>
	 */
	public static boolean isSameDay(Calendar cal1, Calendar cal2) {
		if ((cal1 == null) || (cal2 == null)) {
			throw new IllegalArgumentException("The date must not be null");
		}
		return (cal1.get(Calendar.ERA) == cal2.get(Calendar.ERA) && cal1
				.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) && cal1
				.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR));
	}

	/**
	 * <p>
	 * Checks if two dates are on the same day ignoring time.
	 * </p>
	 * 
	 * @param date1
	 *            the first date, not altered, not null
	 * @param date2
	 *            the second date, not altered, not null
	 * @return true if they represent the same day
	 * @throws IllegalArgumentException
	 *             if either date is <code>null</code>
	 */
	public static boolean isSameDay(Date date1, Date date2) {
		if ((date1 == null) || (date2 == null)) {
			throw new IllegalArgumentException("The date must not be null");
		}
		// Both calendars use the default time zone and locale, so "same day" means the same day in
		// that zone.
		Calendar cal1 = Calendar.getInstance();
		cal1.setTime(date1);
		Calendar cal2 = Calendar.getInstance();
		cal2.setTime(date2);
		return isSameDay(cal1, cal2);
	}

	/**
	 * yyyy-MM-dd 返回天
	 * @return yyyy-MM-dd
	 */
	public static String formatDay(long time) {
		return formatDate(new Date(time), "yyyy-MM-dd");
	}

	/**
	 * Adds a number of months to a date returning a new object. The original
	 * {@code Date} is unchanged.
	 * @param date Date
	 * @param amount amount
	 * @return Date
	 */
	public static Date addMonths(Date date, int amount) {
		return addToDate(date, Calendar.MONTH, amount);
	}

	/**
	 * 格式化时间
	 * @param elapsed 时间间隔
	 * @return 格式化后的时间
	 */
	public static String formatElapsed(long elapsed) {
		// Break the elapsed time into seconds, minutes and hours
		// placeholders.
		final int seconds = (int) (elapsed / 1000);
		final int sec = seconds % 60;
		final int min = (seconds / 60) % 60;
		final int hour = (seconds / 3600);

		// Zero pad and build the formatted result.
		if (hour > 0) {
			return String.format("%02d:%02d:%02d", hour, min, sec);
		} else {
			return String.format("%02d:%02d", min, sec);
		}
	}

	/**
	 * Adds a number of weeks to a date returning a new object. The original
	 * {@code Date} is unchanged.
	 * @param date Date
	 * @param amount amount
	 * @return Date
	 */
	public static Date addWeeks(Date date, int amount) {
		return addToDate(date, Calendar.WEEK_OF_YEAR, amount);
	}

	/**
	 * 返回距今的时间描述
	 */
	public static String formatTimeAgo(long time) {
		String stime = "";
		// Time values ahead of now give a negative difference, which falls to the seconds branch
		// and prints a negative count.
		long diff = System.currentTimeMillis() - time;
		// The thresholds are 30, 21, 14 and 7 days, then 1 day, 5 hours and 1 minute. A difference
		// of 3.5 days prints the floor of the day count, "3天前".
		if (diff > 2592000000l) {
			stime = "1个月前";
		} else if (diff > 1814400000l) {
			stime = "3周前";
		} else if (diff > 1209600000l) {
			stime = "2周前";
		} else if (diff > 604800000l) {
			stime = "1周前";
		} else if (diff > 86400000l) { // 1天-7天
			stime = (int) Math.floor(diff / (float) 86400000) + "天前";
		} else if (diff > 18000000l) { // 5小时-1天
			stime = (int) Math.floor(diff / (float) 3600000) + "小时前";
		} else if (diff > 60000l) { // 1分钟-5小时
			stime = (int) Math.floor(diff / 60000l) + "分钟前";
		} else { // 0-1分钟
			stime = (int) Math.floor(diff / 1000l) + "秒前";
		}
		return stime;
	}

	/**
	 * Adds a number of days to a date returning a new object. The original
	 * {@code Date} is unchanged.
	 * @param date Date
	 * @param amount amount
	 * @return Date
	 */
	public static Date addDays(Date date, int amount) {
		return addToDate(date, Calendar.DATE, amount);
	}

	public static Date dateFromMillis(long time) {
		// Any exception from Calendar is swallowed, and null is returned.
		try {
			Calendar cd = Calendar.getInstance();
			cd.setTimeInMillis(time);
			return cd.getTime();
		} catch (Exception ex) {
		}
		return null;
	}

	public static Date addHours(Date date, int amount) {
		return addToDate(date, Calendar.HOUR_OF_DAY, amount);

	}

	/**
	 * Same result as formatDay, but returns null if building the Calendar throws.
	 */
	public static String formatDateOf(long stamp) {
		try {
			Calendar cd = Calendar.getInstance();
			cd.setTimeInMillis(stamp);
			return formatDate(cd.getTime(), "yyyy-MM-dd");
		} catch (Exception ex) {
		}
		return null;
	}

	/**
	 * 增加分钟
	 */
	public static Date addMinutes(Date date, int amount) {
		return addToDate(date, Calendar.MINUTE, amount);
	}

	/**
	 * 与今天的日期做对比,判断是否是今天
	 */
	public static int compareToToday(long time) {
		try {
			java.util.Date now = new Date(System.currentTimeMillis());
			java.util.Date before = new Date(time);
			SimpleDateFormat myFmt = new SimpleDateFormat("yyyy-MM-dd");
			// Formatting and then parsing with a date-only pattern cuts now down to midnight today
			// in the default time zone.
			now = myFmt.parse(myFmt.format(now));
			// Returns 0 when time falls in the 24 hours before midnight today, -1 when it is at or
			// after midnight today, and 1 when it is earlier than that. A ParseException also
			// gives 0.
			if (((now.getTime() - before.getTime() > 0) && (now.getTime() - before
					.getTime() <= MILLIS_PER_DAY))) {
				return 0;
			} else if (now.getTime() - before.getTime() <= 0) {
				return -1;
			} else {
				return 1;
			}
		} catch (ParseException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 增加秒
	 */
	public static Date addSeconds(Date date, int amount) {
		return addToDate(date, Calendar.SECOND, amount);
	}

	/**
	 * 增加毫秒
	 */
	public static Date addMilliseconds(Date date, int amount) {
		return addToDate(date, Calendar.MILLISECOND, amount);
	}

	/**
	 * 减去几天的时间
	 */
	public static Date subtractDays(Date date, int amount) {
		Calendar c = Calendar.getInstance();
		c.setTime(date);
		// Calendar is lenient by default, so a day below 1 rolls into the previous month: day 3
		// minus 5 gives day -2, which becomes a day near the end of the previous month.
		c.set(Calendar.DAY_OF_MONTH, c.get(Calendar.DAY_OF_MONTH)
				- amount);
		return c.getTime();
	}

	public static Date addDayOfMonth(Date date, int amount) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// Days past the month's end roll into the next month through the same lenient
		// normalization.
		calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH)
				+ amount);
		return calendar.getTime();
	}

}

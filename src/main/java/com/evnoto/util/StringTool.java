/*
 * Gathers static string helpers: Base64 decoding, and regex extraction of image URLs, domains and
 * links. It also parses numbers with -1 as the failure value, validates e-mail and mobile numbers,
 * and offers many time formatters. Relative-time text comes from getStandardDate, reached through
 * timeToStrDay, and from getTimeGap. Both fall back to getDayStr, which formats with the shared
 * sdf_day pattern once the gap is large. getStandardDate also adds the sysGapTime offset, in
 * seconds, set through setSysGapTime. formatTimeStr and myTimeStr compute calendar fields by hand
 * from epoch milliseconds with a fixed eight-hour shift, while TimeStamp2Date, getFreshTime and
 * getDayStr use SimpleDateFormat with the default time zone.
 */
package com.evnoto.util;

import Decoder.BASE64Decoder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringTool {
    /**
     * Shared by getDayStr, so getStandardDate and getTimeGap print older times as month-day
     * hour:minute with no year.
     */
    static SimpleDateFormat sdf_day = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * 将BASE64加密的字符串转为字节
     *
     * @param str
     * @return
     */
    public static byte[] getFromBASE64(String str) {
        // Null input gives null, and any decoding exception is also turned into null, so callers
        // cannot tell the two apart.
        if (str == null)
            return null;
        BASE64Decoder decoder = new BASE64Decoder();
        try {
            return decoder.decodeBuffer(str);
        } catch (Exception e) {
            return null;
        }

    }

    /**
     * 从Html文本中提取出图片url地址
     *
     * @param html
     * @param tagName
     * @param attribute 选择器
     * @return
     */
    public static List<String> getImageUrl(String html, String tagName, String attribute) {
        List<String> strs = new ArrayList<String>();
        // tagName and attribute are inserted into the regex as they are, so any regex
        // metacharacters in them take effect. Group 1 is the attribute value, and the pattern
        // needs whitespace after that value before the tag closes.
        Matcher matcher = Pattern.compile(
                "<" + tagName + "[^<>]*?\\s" + attribute + "=['\"]?(.*?)['\"]?\\s.*?>")
                .matcher(html);
        while (matcher.find()) {
            matcher.group(0);
            strs.add(matcher.group(1));
        }
        return strs;
    }

    /**
     * 获取当前时间
     *
     * @return
     */
    public static String getFreshTime() {
        SimpleDateFormat format = new SimpleDateFormat(
                "MM-dd HH:mm");
        Date date = new Date();
        return format.format(date);
    }

    /**
     * 判断是否为空
     *
     * @param str
     * @return
     */
    public static String getNoNullString(String str) {
        // The input is trimmed only for the comparison: "null" in any case becomes "", and other
        // strings are returned untrimmed.
        if (str == null || "null".equalsIgnoreCase(str.trim()))
            return "";
        return str;
    }

    static public String timeToStrDay(String sTime) {

        return getStandardDate(sTime);
    }


    public static long getSysGapTime() {
        return sysGapTime;
    }

    public static void setSysGapTime(long sysGapTime) {
        // Stored in seconds; getStandardDate multiplies it by 1000 before adding it to the elapsed
        // milliseconds.
        StringTool.sysGapTime = sysGapTime;
    }

    private static long sysGapTime;

    public static String getSystemTime() {
        StringBuffer sb = new StringBuffer();
        Calendar c = Calendar.getInstance();
        // Hour and minute are not zero-padded, so 9:05 is returned as "9:5".
        sb.append(c.get(Calendar.HOUR_OF_DAY)).append(":")
                .append(c.get(Calendar.MINUTE));
        return sb.toString();
    }

    /**
     * 将毫秒转换为 00:00:00 的字符串
     * @param timeMs
     * @return
     */
    public static String stringForTime(long timeMs) {
        StringBuilder mFormatBuilder = new StringBuilder();
        Formatter mFormatter = new Formatter(mFormatBuilder, Locale.getDefault());
        // Milliseconds are truncated. For example, 3725000 ms gives 1 hour, 2 minutes, 5 seconds
        // and prints "1:02:05". Without hours, 65000 ms prints "01:05".
        int totalSeconds = (int) (timeMs / 1000);

        final int seconds = totalSeconds % 60;
        final int minutes = (totalSeconds / 60) % 60;
        final int hours = totalSeconds / 3600;

        mFormatBuilder.setLength(0);
        if (hours > 0) {
            return mFormatter.format("%d:%02d:%02d", hours, minutes, seconds)
                    .toString();
        } else {
            return mFormatter.format("%02d:%02d", minutes, seconds).toString();
        }
    }

    /**
     * 将时间戳转换为时间
     */
    public static String TimeStamp2Date(long timestampString) {
        Long timestamp = timestampString;
        // The two trailing zeros are literal text because digits are not pattern letters, so the
        // result is 16 characters in the default time zone.
        String date = new java.text.SimpleDateFormat("yyyyMMddHHmmss00")
                .format(new java.util.Date(timestamp));
        return date;
    }

    /**
     * 将long类型的转换为20120112060045类型
     * @param l
     * @return
     */
    public static String formatTimeStr(long l)
    {
        String str = "";
        // Shifts by eight hours before splitting into fields; the value kept in ms is the seconds
        // component. For example, l = 0 gives hour 8 on day 0, which yields "19700101080000".
        long sec = l / 1000 + 8 * 3600;
        int ms = (int) (sec % 60);
        sec /= 60;
        int min = (int) (sec % 60);
        sec /= 60;
        int hour = (int) (sec % 24);
        sec /= 24;
        // Dividing by 366 starts at or below the true year, and the loop then steps forward until
        // the day count fits within that year.
        int year = 1970 + (int) sec / 366;
        while (true) {
            // 当年已过去的天数
            long dayOfYear = sec - ((year - 1970) * 365 + (year - 1969) / 4 - (year - 1901) / 100
                    + (year - 1601) / 400);
            int month = 1;
            boolean isLeapYear = ((year % 4 == 0) && (year % 100 != 0))
                    || year % 400 == 0;
            if (!isLeapYear && dayOfYear < 365 || isLeapYear && dayOfYear < 366) {
                int[] date = null;
                // Leap years use the shifted table only from day 59 onward. For example, day 59 of
                // a leap year matches date[2] = 31, giving month 2 and day 29.
                if (dayOfYear < 59 || !isLeapYear)
                    date = new int[] { -1, 0, 31, 59, 90, 120, 151, 181, 212, 243,
                            273, 304, 334 };
                else
                    date = new int[] { -1, 0, 31, 60, 91, 121, 152, 182, 213, 244,
                            274, 305, 335 };
                // Scans downward for the largest month start not above dayOfYear; the -1 at index
                // 0 is never reached because date[1] is 0.
                for (int j = date.length - 1; j >= 1; j--)
                    if (dayOfYear < date[j]);
                    else {
                        month = j;
                        dayOfYear -= date[j];
                        break;
                    }
                int day = 1 + (int) dayOfYear;
                // Parts are zero-padded to a fixed 14 digits, for example 20120112060045.
                str = String.format(Locale.US, "%04d%02d%02d%02d%02d%02d", year, month, day,
                        hour, min, ms);
                return str;
            }
            year++;
        }

    }


    /**
     * 将long类型的转换为2012-01-12 类型
     * @param l
     * @return
     */
    public static String myTimeStr(long l)
    {
        String str = "";
        // Same field computation as formatTimeStr, but the output is unpadded with a trailing
        // space. For example, l = 0 gives "1970-1-1 ".
        long sec = l / 1000 + 8 * 3600;
        long ms = (int) (sec % 60);
        sec /= 60;
        long min = (int) (sec % 60);
        sec /= 60;
        long hour = (int) (sec % 24);
        sec /= 24;
        int year = 1970 + (int) sec / 366;
        while (true) {
            // 当年已过去的天数
            long dayOfYear = sec - ((year - 1970) * 365 + (year - 1969) / 4 - (year - 1901) / 100
                    + (year - 1601) / 400);
            int month = 1;
            boolean isLeapYear = ((year % 4 == 0) && (year % 100 != 0))
                    || year % 400 == 0;
            if (!isLeapYear && dayOfYear < 365 || isLeapYear && dayOfYear < 366) {
                int[] date = null;
                if (dayOfYear < 59 || !isLeapYear)
                    date = new int[] { -1, 0, 31, 59, 90, 120, 151, 181, 212, 243,
                            273, 304, 334 };
                else
                    date = new int[] { -1, 0, 31, 60, 91, 121, 152, 182, 213, 244,
                            274, 305, 335 };
                for (int j = date.length - 1; j >= 1; j--)
                    if (dayOfYear < date[j]);
                    else {
                        month = j;
                        dayOfYear -= date[j];
                        break;
                    }
                int day = 1 + (int) dayOfYear;
                str = new StringBuffer().append(year).append("-").append(month).append("-")
                        .append(day).append(" ").toString();
                return str;
            }
            year++;
        }

    }

    public static boolean isPic(String filename) {
        boolean flag = false;
        if (ObjTool.isNotNull(filename)) {
            // The suffix checks are case-sensitive, so ".JPG" or ".PNG" does not count.
            if (filename.endsWith(".jpg") || filename.endsWith(".png")) {
                flag = true;
            }
        }
        return flag;
    }

    public static String getImageSuffix(String filename) {
        // Defaults to ".jpg" when the name is empty or has neither suffix.
        String fix = ".jpg";
        if (ObjTool.isNotNull(filename)) {
            if (filename.endsWith(".jpg")) {
                fix = ".jpg";
            } else if (filename.endsWith(".png")) {
                fix = ".png";
            }
        }
        return fix;
    }

    /**
     * 将字符串转为时间戳
     *
     * @param time
     * @return
     * @throws java.text.ParseException
     */
    public static long strDateToTimeStamp(String time) throws java.text.ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Parses in the default time zone and throws ParseException when the text does not fit the
        // pattern.
        Date date = sdf.parse(time);
        return date.getTime();
    }

    public static long strDateToTimeStamp(String time, String pattern) throws java.text.ParseException {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        Date date = sdf.parse(time);
        return date.getTime();
    }

    public static ArrayList<String> stringArrayToList(String[] s) {
        ArrayList<String> list = null;
        // Returns null, not an empty list, for a null or empty array.
        if (s != null && s.length > 0) {
            list = new ArrayList<String>();
            for (int i = 0; i < s.length; i++) {
                list.add(s[i]);
            }
        }
        return list;
    }

    public static String getDomainName(String url) {
        Matcher matcher = Pattern.compile("(?<=http://|\\.)[^.]*?\\.(com|cn|net|org|biz|info|cc|tv)",
                Pattern.CASE_INSENSITIVE).matcher(url);

        return matcher.find() ? matcher.group() : null;
    }

    public static String getUrl(String url) {
        Matcher matcher = Pattern
                .compile("(?i)http://[^\u4e00-\u9fa5]+").matcher(url);
        return matcher.find() ? matcher.group() : null;
    }

    /**
     * 检测指定时间是否是今天日期 格式是 2012-11-26
     *
     * @param date
     * @return
     * @throws Exception
     */
    public static boolean checkIsToday(Calendar currCal, String date) throws Exception {
        boolean isToday = false;
        if (ObjTool.isNotNull(date)) {
            int currentYear = currCal.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so 1 is added to compare against the month as written
            // in the text.
            int currentMonth = currCal.get(Calendar.MONTH) + 1;
            int currentDay = currCal.get(Calendar.DAY_OF_MONTH);
            // The text must have at least three numeric parts separated by "-", otherwise parsing
            // or indexing throws out of this method.
            String[] dateArr = date.split("-");
            if (currentYear == Integer.parseInt(dateArr[0]) && currentMonth == Integer.parseInt(dateArr[1])
                    && currentDay == Integer.parseInt(dateArr[2])) {
                isToday = true;
            }
        }
        return isToday;
    }

    /**
     * 获取xx_yy字符串中xx
     *
     * @return
     */
    public static String getParentPath(String catid) {
        if (ObjTool.isNotNull(catid)) {
            if (catid.contains("_")) {
                // Cuts at the last underscore. For example, "a_b_c" gives "a_b", while
                // getParentCatName below gives "c".
                catid = catid.substring(0, catid.lastIndexOf("_"));
            }
        } else {
            catid = "";
        }
        return catid;
    }

    /**
     * 获取xx_yy字符串中yy
     *
     * @return
     */
    public static String getParentCatName(String catname) {
        if (ObjTool.isNotNull(catname)) {
            if (catname.contains("_")) {
                catname = catname.substring(catname.lastIndexOf("_") + 1);
            }
        } else {
            catname = "";
        }
        return catname;
    }

    public static boolean checkEmail(String email) {
        // 验证邮箱的正则表达式
        String check = "[\\w[.-]]+@[\\w[.-]]+\\.[\\w]+";
        Pattern regex = Pattern.compile(check);
        Matcher matcher = regex.matcher(email);
        return matcher.matches();
    }

    public static boolean validateMoblie(String mobiles) {
        // Requires exactly 11 digits: a 1, then one of 3, 4, 5, 7 or 8, then nine more.
        Pattern p = Pattern.compile("[1][34578]\\d{9}");
        Matcher m = p.matcher(mobiles);
        return m.matches();
    }

    public static int strIntoInt(String str) {
        int num = -1;
        try {
            // Integer.parseInt throws NumberFormatException for null too. Because -1 is returned
            // on failure, an input of "-1" cannot be told apart from bad input.
            num = Integer.parseInt(str);
        } catch (NumberFormatException e) {
            LogUtils.i("强制转化为整数出错:" + e.getMessage());
        }
        return num;
    }

    public static double strIntoDouble(String str) {
        double num = -1d;
        try {
            num = Double.parseDouble(str);
        } catch (NumberFormatException | NullPointerException e) {
            num = -1d;
            LogUtils.i("强制转化为Double出错:" + e.getMessage());
        }
        return num;
    }

    public static long strIntoLong(String str) {
        long num = -1l;
        try {
            num = Long.parseLong(str);
        } catch (NumberFormatException e) {
            num = -1l;
            LogUtils.i("强制转化为Long出错：" + e.getMessage());
        }
        return num;
    }

    public static float strIntoFloat(String str) {
        float num = -1f;
        try {
            num = Float.parseFloat(str);
        } catch (NumberFormatException | NullPointerException e) {
            LogUtils.i("强制转化为Float出错：" + e.getMessage());
            num = -1f;
        }
        return num;
    }

    private static String getDayStr(long mill) {
        return sdf_day.format(new Date(mill));
    }

    /**
     * 格式化标准日期
     *
     * @param time
     * @return
     */
    public static String getStandardDate(String time) {
        StringBuffer sb = new StringBuffer();
        if (ObjTool.isNotNull(time)) {
            long t = Long.parseLong(time);
            // Elapsed milliseconds since t, plus the sysGapTime offset converted from seconds.
            long nowTime = System.currentTimeMillis() - t + getSysGapTime() * 1000;
            // The divisions are integer or float and then rounded up. For 90000 ms: midTime is 90,
            // minute holds 1500, mid is ceil(1.5) = 2, hour is 1 and day is 1. Only mid - 1 is
            // positive, so the text is "1分钟前".
            long midTime = (long) Math.ceil(nowTime / 1000l);
            long minute = (long) Math.ceil(nowTime / 60l);
            long mid = (long) Math.ceil(minute / 1000f);
            long hour = (long) Math.ceil(minute / 60l / 1000f);
            long day = (long) Math.ceil(nowTime / 24l / 60l / 60l / 1000f);
            System.out.print("day=" + day + ",hour=" + hour + ",minute" + mid + ",mill" + midTime + ",time+" + nowTime);
            // Each unit is compared after subtracting 1 because the values are rounded up, so a
            // value of 1 means less than one whole unit has passed.
            if (day - 1 > 0) {
                sb.append(getDayStr(t));
            } else if (hour - 1 > 0) {
                if (hour >= 24) {
                    sb.append(getDayStr(t));
                } else {
                    sb.append((hour - 1) + "小时前");
                }
            } else if (mid - 1 > 0) {
                if (mid == 60) {
                    sb.append("1小时前");
                } else {
                    sb.append((mid - 1) + "分钟前");
                }
            } else if (midTime - 1 > 0) {
                if (midTime == 60) {
                    sb.append("1分钟前");
                } else {
                    sb.append("刚刚");
                }
            } else {
                sb.append("刚刚");
            }

        }
        return sb.toString();
    }

    /**
     * 获取系统时间间隔
     *
     * @return
     */
    public static String getTimeGap(Long times) {
        // Gap in whole seconds; a time in the future gives a negative gap, which the else branch
        // shows as "刚刚".
        long timeGap = (System.currentTimeMillis() - times) / 1000;// 与现在时间相差秒数
        String timeStr = null;
        if (timeGap >= 0) {
            if (timeGap < 60) { // 1分钟以内
                timeStr = "刚刚";
            } else if (timeGap >= 60 && timeGap < 3600) {// 1小时以内
                timeStr = timeGap / 60 + "分钟前";
            } else if (timeGap >= 3600 && timeGap < 3600 * 24) {
                timeStr = timeGap / 3600 + "小时前";
            } else if (timeGap >= 3600 * 24 && timeGap < 2 * 3600 * 24) {// 1-2天内
                timeStr = "昨天";
            } else if (timeGap >= 2 * 3600 * 24 && timeGap < 3 * 3600 * 24) {// 3天内
                timeStr = "前天";
            } else {// 超过3天 显示时间日期
                // Three days or more falls back to month-day hour:minute from sdf_day.
                timeStr = getDayStr(times);
            }
        } else {
            timeStr = "刚刚";
        }
        return timeStr;
    }

    /**
     * 计算字符长度有：一个汉字算两个字节，一个英文算一个字节
     *
     * @param s 要判断的字符串
     * @return 字符串长度
     */
    public static int getStrByLength(String s) {
        int valueLength = 0;
        /* 获取字段值的长度，如果含中文字符，则每个中文字符长度为2，否则为1 */
        if (s == null || "".equals(s)) {
            return 0;
        }
        // Counts by GBK bytes. A negative byte, meaning a non-ASCII
        // byte, adds 2 and skips the next byte.
        byte[] bytes = s.getBytes(java.nio.charset.Charset.forName("GBK"));
        for (int i = 0; i < bytes.length; i++) {
            //英文占一个字节长度
            if (bytes[i] >= 0x00) {
                valueLength++;
            } else {
                //中文占两个字节长度
                valueLength += 2;
                i++;
            }

        }
        return valueLength;
    }

    /**
     *	转unix时间戳为10位
     * @param timestamp
     * @return
     */
    public static String toUnixTime(String timestamp){
        if(ObjTool.isNotNull(timestamp) && timestamp.length()>10){
            // Keeps the first 10 characters. For example, "1234567890123" becomes "1234567890";
            // shorter strings are returned unchanged.
            timestamp = timestamp.substring(0,10);
        }
        return timestamp;
    }
}

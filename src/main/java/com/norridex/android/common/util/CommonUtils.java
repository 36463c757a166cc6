/*
 * Static helpers for an Android app: regular-expression checks on user input, date parsing and
 * "今天/昨天" relative formatting, great-circle distance formatting, and small dialog, storage, SMS
 * and device utilities. Most methods stand alone. The relative-date formatters first turn a string
 * into milliseconds through parseDateTimeToMillis or parseMinuteToMillis, which share the static
 * dateTimeFormat and minuteFormat, then ask daysBeforeToday which label to use. getDistance
 * computes metres and passes them to formatDistance, which uses the shared distanceFormat. The
 * clear-input dialogs attach the private listener classes, whose confirm button empties an
 * EditText and resets its counter TextView.
 */
package com.norridex.android.common.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通用工具类
 */
public class CommonUtils {
    /**
     * Matches zero or more digits, so the empty string also passes; isValidPhone checks for empty
     * input first, while isDigits and isAllDigits do not.
     */
    public static final String NUMBER_PATTERN = "[0-9]*";

    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_MINUTE_PATTERN = "yyyy-MM-dd HH:mm";
    /**
     * Equatorial radius in metres, so getDistance returns metres before formatting.
     */
    private static final double EARTH_RADIUS = 6378137;

    /**
     * 距离格式化样式(保留一位小数)
     */
    public static final DecimalFormat distanceFormat = new DecimalFormat(".#");

    /**
     * Shared formatter instances used by parseDateTimeToMillis and parseMinuteToMillis instead of
     * creating one per call; both parse in the default time zone.
     */
    private static DateFormat dateTimeFormat = new SimpleDateFormat(DATE_TIME_PATTERN);
    private static DateFormat minuteFormat = new SimpleDateFormat(DATE_MINUTE_PATTERN);

    /**
     * 判断字符串是否为空（包含null和空字符串）
     * 
     * @param cs
     * @return
     */
    public static boolean isEmpty(CharSequence cs) {
        return (cs == null || cs.length() == 0);
    }

    /**
     * 判断手机号是否有效
     * 
     * @param mobile
     * @return
     */
    public static boolean isValidPhone(String mobile) {
        if (isEmpty(mobile))
            return false;

        // Only length and digit content are checked, so "13800138000" passes and any other
        // 11-digit string such as "00000000000" passes too.
        return isDigits(mobile) && mobile.length() == 11;
    }

    /**
     * 检查字符串是否为纯数字
     * 
     * @return
     */
    public static boolean isDigits(String mobile) {
        return mobile.matches(NUMBER_PATTERN);
    }

    /**
     * 手机号验证
     * 
     * @param mobile 手机号
     * @return 验证通过返回true
     */
    public static boolean isMobileNumber(String mobile) {
        // The prefix must be 13, 14, 15 or 18 followed by exactly eight digits; for example
        // "13912345678" passes and "16912345678" fails.
        return matchesPattern("^(13[0-9]|15[0-9]|18[0-9]|14[0-9])\\d{8}$", mobile);
    }
    private static boolean matchesPattern(final String strPattern,final String strTempString){
    	Pattern p = Pattern.compile(strPattern);
    	Matcher m = p.matcher(strTempString);
    	// The ^ and $ anchors in the pattern make find() behave like a whole-string match here.
    	if (m.find()) {
    	    return true;
    	} else {
    	    return false;
    	}
    	}
    /**
     * 电话号码验证
     *
     * @param str
     * @return 验证通过返回true
     */
    public static boolean isTelephone(String str) {
        // Accepts an optional 3–4 digit area code with a hyphen followed by 7–8 digits (for
        // example "0571-1234567"), or "13" followed by nine digits; matches() requires the whole
        // string to fit one alternative.
        return str.matches("(^(\\d{3,4}-)?\\d{7,8})$|(13[0-9]{9})");
    }

    /**
     * 验证4到20位不含空白和中文的字符串
     *
     * @param name
     * @return 验证通过返回true
     */
    public static boolean isValidName(String name) {
        // Length 4–20 counts characters, and any whitespace or character in the U+4E00–U+9FA5
        // range rejects the string.
        return name.matches("^[^\\s\\u4e00-\\u9fa5]{4,20}$");
    }

    /**
     * 验证邮箱格式
     *
     * @param email
     * @return 验证通过返回true
     */
    public static boolean isEmail(String email) {
        return email.matches("^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$");
    }

    /**
     * 将字符串数组转为List
     * 
     * @param strs
     * @return
     */
    public static ArrayList<String> arrayToList(String[] strs) {
        ArrayList<String> list = new ArrayList<String>();
        // A null array throws NullPointerException from the for-each loop; an empty array yields
        // an empty list.
        for (String s : strs) {
            list.add(s);
        }
        return list;
    }

    /**
     * 验证字符是否只由数字或字母组成
     * 
     * @return
     */
    public static boolean isAlphanumeric(String str) {
        return str.matches("^[A-Za-z0-9]+$");
    }

    /**
     * 金额,金额小数点后两位
     * 
     * @return
     */
    public static boolean isValidAmount(String mobile) {
        // The integer part has no leading zeros unless it is exactly "0", and at most two decimals
        // are allowed: "0.5" and "12.34" pass, while "01" and "1.234" fail.
        return mobile.matches("^(([1-9]\\d*)|0)(\\.\\d{1,2})?$");
    }

    /**
     * 解析日历(解析失败使用当月1日)
     * 
     * @param date 待解析的日期
     */
    public static Calendar parseCalendar(String date) {
        DateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(mDateFormat.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
            // The calendar still holds the current date and time, so a failed parse gives day 1 of
            // the current month with today's clock time.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
        }
        return calendar;
    }

    /**
     * @return deviceId
     */
    public static String getDeviceId2(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getDeviceId();
    }

    // 是否为单个数字或"_"
    public static boolean isDigitOrUnderscore(String str) {
        // matches() must consume the whole string and the class matches one character, so "7" and
        // "_" pass but "77" and "" fail.
        return str.matches("^[0-9_]");
    }

    /**
     * 格式化文件名称,防止意外（文件名称不能 / \ . : * , ? 这七个，可以"_"）
     * 
     * @param str
     * @return
     */
    public static String sanitizeFileName(String str) {
        if (str == null)
            return "NULL";
        // Each forbidden character becomes "_", then "__" pairs collapse: "a..b" becomes "a__b"
        // and then "a_b".
        return str.replaceAll("[/\\\\.:*,?]", "_").replaceAll("[_]_", "_");
    }

    /**
     * 构建查询串(非空)
     * 
     * @param mParams
     * @return
     */
    public static String buildQueryString(LinkedHashMap<String, String> mParams) {
        StringBuffer queryParams = new StringBuffer();
        if (mParams != null && mParams.size() > 0) {
            Set<Map.Entry<String, String>> set = mParams.entrySet();
            for (Map.Entry<String, String> entry : set) {
                // Each entry contributes "&" plus its value only; keys are not written, and order
                // follows the LinkedHashMap insertion order. For {a=1, b=2} the result is "&1&2";
                // a null or empty map gives "".
                queryParams.append("&");
                queryParams.append(entry.getValue());
            }
        }
        return queryParams.toString();
    }

    /**
     * 显示清空内容对话框(140)
     * 
     * @param mEdTContent
     * @param mTvNum
     */
    public static void showClearInputDialog(Context context, final EditText mEdTContent, final TextView mTvNum) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("要清空输入的内容吗？");
        // This overload leaves the listener's limit at its default of 140, so the counter resets
        // to "140".
        builder.setPositiveButton("确定", new OkOnClickListener(mEdTContent, mTvNum));
        builder.setNegativeButton("取消", new CancelOnClickListener());
        builder.show();
    }

    /**
     * 显示清空内容对话框(指定最大字数)
     *
     * @param mEdTContent
     * @param mTvNum
     * @param maxNumber
     */
    public static void showClearInputDialogWithLimit(Context context, final EditText mEdTContent, final TextView mTvNum, final int maxNumber) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("要清空输入的内容吗？");
        builder.setPositiveButton("确定", new OkOnClickListener(mEdTContent, mTvNum, maxNumber));
        builder.setNegativeButton("取消", new CancelOnClickListener());
        builder.show();
    }

    private static class OkOnClickListener implements DialogInterface.OnClickListener {
        private EditText mEdTContent;
        private TextView mTvNum;
        /**
         * Limit written back to the counter TextView after clearing; the two-argument constructor
         * keeps 140.
         */
        private int maxNumber = 140;

        OkOnClickListener(EditText content, TextView tvNum) {
            mEdTContent = content;
            mTvNum = tvNum;
        }

        OkOnClickListener(EditText content, TextView tvNum, int maxNumber) {
            mEdTContent = content;
            mTvNum = tvNum;
            this.maxNumber = maxNumber;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();

            mEdTContent.setText("");
            // The counter shows remaining characters, so after clearing it is set to the full
            // limit.
            mTvNum.setText(maxNumber+"");

        }
    }

    private static class CancelOnClickListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }

    /**
     * 格式化相对日期(今天/昨天 HH:mm，否则 yyyy-MM-dd HH:mm)
     * 
     * @param date yyyy-MM-dd HH:mm:ss格式日期
     */
    @SuppressLint("SimpleDateFormat")
    public static String formatRelativeDate(String date) {
        // A string that fails to parse yields 0, the epoch, which then falls through to the full
        // "yyyy-MM-dd HH:mm" branch.
        long rand = parseDateTimeToMillis(date);
        Date nowdate = new Date();
        try {
            long nowl = nowdate.getTime();

            long diff = 0;
            if (nowl < rand)
                diff = rand - nowl;
            else
                diff = nowl - rand;

            @SuppressWarnings("unused")
            long day = diff / (24 * 60 * 60 * 1000);
            @SuppressWarnings("unused")
            long hour = (diff / (60 * 60 * 1000));
            @SuppressWarnings("unused")
            long min = ((diff / (60 * 1000)));
            @SuppressWarnings("unused")
            long second = (diff / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The full calendar day, including month and year, is compared with today and yesterday.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        String dates = sdf.format(rand);
        try {
            Date today = sdf.parse(dates);
            // daysBeforeToday returns 0 for today and 1 for yesterday; any other day, including
            // future days, gives -1 and the full date.
            if (daysBeforeToday(rand) == 0)
                return "今天" + "  " + new SimpleDateFormat("HH:mm").format(rand);
            else if (daysBeforeToday(rand) == 1)
                return "昨天" + "  " + new SimpleDateFormat("HH:mm").format(rand);
            else {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(rand);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Reached only if re-parsing the "MM-dd HH:mm" text throws.
        return "";
    }

    /**
     * 格式化相对日期(今天/昨天 HH:mm，否则 yyyy-MM-dd HH:mm)
     *
     * @param date yyyy-MM-dd HH:mm格式日期
     */
    public static String formatRelativeDateMinute(String date) {
        // Same flow as formatRelativeDate, but the input has no seconds and is parsed with
        // minuteFormat.
        long rand = parseMinuteToMillis(date);
        Date nowdate = new Date();
        try {
            long nowl = nowdate.getTime();

            long diff = 0;
            if (nowl < rand)
                diff = rand - nowl;
            else
                diff = nowl - rand;

            @SuppressWarnings("unused")
            long day = diff / (24 * 60 * 60 * 1000);
            @SuppressWarnings("unused")
            long hour = (diff / (60 * 60 * 1000));
            @SuppressWarnings("unused")
            long min = ((diff / (60 * 1000)));
            @SuppressWarnings("unused")
            long second = (diff / 1000);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same full calendar-day comparison is used here.
        SimpleDateFormat sdf = new SimpleDateFormat("MM-dd HH:mm");
        String dates = sdf.format(rand);
        try {
            Date today = sdf.parse(dates);
            if (daysBeforeToday(rand) == 0)
                return "今天" + "  " + new SimpleDateFormat("HH:mm").format(rand);
            else if (daysBeforeToday(rand) == 1)
                return "昨天" + "  " + new SimpleDateFormat("HH:mm").format(rand);
            else {
                return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(rand);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Returns 0 if the time falls on today's calendar date, 1 if on yesterday's, otherwise -1,
     * comparing year and day-of-year in the default time zone.
     */
    private static int daysBeforeToday(long time) {
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        Calendar day = Calendar.getInstance();
        for (int i = 0; i < 2; i++) {
            if (day.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                    && day.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR))
                return i;
            // Stepping back by DAY_OF_YEAR rolls the year over, so on January 1 the second pass
            // compares against December 31 of the previous year.
            day.add(Calendar.DAY_OF_YEAR, -1);
        }
        return -1;
    }

    /**
     * 解析日期到毫秒
     * 
     * @param dateTime yyyy-MM-dd HH:mm:ss格式日期
     * @return 毫秒数,解析失败返回0
     */
    public static long parseDateTimeToMillis(String dateTime) {
        // 第一步：创建Calendar对象
        Calendar myCalendar = Calendar.getInstance();// 创建日历对象
        try {
            // 第二步：设置Calendar对象中的时间
            myCalendar.setTime(dateTimeFormat.parse(dateTime));
            // 第三步：使用Calendar类的getTimeInMillis()方法获取对应的毫秒数
            return myCalendar.getTimeInMillis(); // 输出那一刻的毫秒数
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // 0 doubles as the failure value, so callers cannot tell a failed parse from the epoch
        // itself.
        return 0;
    }

    /**
     * 解析分钟日期到毫秒
     *
     * @param minuteTime yyyy-MM-dd HH:mm格式日期
     * @return 毫秒数,解析失败返回0
     */
    public static long parseMinuteToMillis(String minuteTime) {
        // 第一步：创建Calendar对象
        Calendar myCalendar = Calendar.getInstance();// 创建日历对象
        try {
            // 第二步：设置Calendar对象中的时间
            myCalendar.setTime(minuteFormat.parse(minuteTime));
            // 第三步：使用Calendar类的getTimeInMillis()方法获取对应的毫秒数
            return myCalendar.getTimeInMillis(); // 输出那一刻的毫秒数
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * 当前日期时间(yyyy-MM-dd HH:mm:ss格式日期)
     */
    public static String getCurrentDateTime() {
        Date currentTime = new Date(System.currentTimeMillis());
        // A new formatter is created per call, unlike the shared parse formatters.
        SimpleDateFormat formatter = new SimpleDateFormat(DATE_TIME_PATTERN);
        return formatter.format(currentTime);
    }

    /**
     * 验证11位手机号(只能数字)
     * 
     * @param str
     * @return 验证通过返回true
     */
    public static boolean isChinaMobilePhone(String str) {

        // "15[^4,\D]" allows any digit except 4 after 15, so "15412345678" fails and "15812345678"
        // passes; 13, 14, 17 and 18 accept any third digit.
        String s = "^((13[0-9])|(14[0-9])|(15[^4,\\D])|(18[0-9])|(17[0-9])|(14[0-9]))\\d{8}$";
        Pattern p = Pattern.compile(s);
        return p.matcher(str).matches();
    }

    /**
     * 验证身份证号
     * 
     * @param str
     * @return 验证通过返回true
     */
    public static boolean isIdCard(String str) {
        // Accepts 18 or 15 characters where only the last may be a letter; checksum and date
        // fields are not checked.
        String regex = "\\d{17}[0-9a-zA-Z]|\\d{14}[0-9a-zA-Z]"; // 验证15或18位身份证号
        Pattern p = Pattern.compile(regex);

        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * 验证座机号
     * 
     * @param str
     * @return 验证通过返回true
     */
    public static boolean isLandline(String str) {
        // Requires a leading 0, a 3–4 digit area code, a hyphen and 7–8 digits, for example
        // "010-12345678".
        String regex = "0\\d{2,3}-\\d{7,8}"; // 验证座机格式
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * 验证11手机号
     * 
     * @param str
     * @return 验证通过返回true
     */
    public static boolean isCellPhone(String str) {
        String regex = "^((13[0-9])|(14[0-9])|(15[^4,\\D])|(18[0-9])|(17[0-9])|(14[0-9]))\\d{8}$"; // 验证11手机号
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(str);
        return m.matches();
    }

    /**
     * 是否安装SD卡
     */
    public static boolean isExternalStorageMounted() {
        // Only MEDIA_MOUNTED counts, so storage mounted read-only returns false.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 计数有效字符(只包含字母 空字符和数字)
     * 
     * @param text
     * @return count
     */
    public static int countValidChars(String text) {
        int count = 0;
        int letters = 0; // 字母
        int nums = 0; // 数字
        int space = 0; // 空字符

        // Counts ASCII letters, the plain space and ASCII digits; "ab 1!" gives 4, and tabs or
        // full-width characters are not counted.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            /* 计数字母 */
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z'))
                letters++;
            else if (c == ' ')
                space++;
            else if (c >= '0' && c <= '9')
                nums++;
        }

        /* 计数有效值字母、0-9数字 、 空字符 */
        count += letters;
        count += space;
        count += nums;

        return count;
    }

    /**
     * 解析int(失败返回默认值)
     * 
     * @param s
     * @param defVal 解析失败默认值
     * @return
     */
    public static int parseIntOrDefault(String s, int defVal) {
        try {
            // Integer.parseInt throws NumberFormatException for null, for surrounding spaces or
            // for decimals, so " 12" or "3.5" return defVal.
            return Integer.parseInt(s);
        } catch (Exception e) {
            return defVal;
        }
    }

    /**
     * 对象转Int(失败返回0)
     * 
     * @param obj
     * @return
     */
    public static int objectToInt(Object obj) {
        if (obj == null)
            return 0;

        // The object's text form is parsed, so Double 3.0 becomes "3.0" and returns 0.
        return parseIntOrDefault(obj.toString(), 0);
    }

    /**
     * 时间2是否在时间1之后
     * 
     * @param date1 格式必须为yyyy-MM-dd
     * @param date2 格式必须为yyyy-MM-dd
     * @return date2在date1之后则返回true否则返回false
     */
    public static boolean isDateAfter(String date1, String date2) {
        // Each date must split into at least three numeric parts; otherwise the parse or the array
        // access throws instead of returning false.
        String[] data1 = date1.split("-");
        String[] data2 = date2.split("-");
        int year1 = Integer.parseInt(data1[0]);
        int year2 = Integer.parseInt(data2[0]);
        int month1 = Integer.parseInt(data1[1]);
        int month2 = Integer.parseInt(data2[1]);
        int day1 = Integer.parseInt(data1[2]);
        int day2 = Integer.parseInt(data2[2]);
        // Compares year, then month, then day; equal dates return false, for example
        // ("2020-05-10", "2020-05-10") is false and ("2020-05-10", "2020-05-11") is true.
        if (year2 > year1)
            return true;
        if (year2 == year1) {
            if (month2 > month1)
                return true;
            else if (month2 == month1) {
                if (day2 > day1)
                    return true;
                else
                    return false;
            } else
                return false;
        } else
            return false;
    }

    /**
     * 发送短信
     * 
     * @param context 上下文对象
     * @param number 发送给接收方的号码
     * @param content 发送的内容
     * @throws Exception
     */
    private void sendSms(Context context, String number, String content) throws Exception {
        // 获取短信管理器
        SmsManager smsManager = SmsManager.getDefault();
        // 创建一个意图
        Intent intent = new Intent();
        intent.setAction("com.send"); // 设置一个标示别名
        // Sent and delivered broadcasts share request code 0 but differ in action, so each
        // PendingIntent is distinct; a receiver must be registered for these actions to observe
        // them.
        PendingIntent sentIT = PendingIntent.getBroadcast(context, 0, intent, 0);

        // 短信送达后会发出一个com.delivery广播
        Intent in = new Intent();
        in.setAction("com.delivery");
        PendingIntent deliveryIT = PendingIntent.getBroadcast(context, 0, in, 0);
        // 调用短信发送的功能
        smsManager.sendTextMessage(number, null, content, sentIT, deliveryIT);
    }

    /**
     * 全角字符转半角字符
     */
    public static String toHalfWidth(String str) {
        char[] c = str.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) { // 全角空格为12288，半角空格为32
                c[i] = (char) 32;
                continue;
            }
            // Covers 65281–65374; for example 'Ａ' (65313) minus 65248 gives 65, 'A'.
            if (c[i] > 65280 && c[i] < 65375) // 其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
                c[i] = (char) (c[i] - 65248);
        }
        return new String(c);
    }

    /**
     * 判断纯数字
     * 
     * @param str
     * @return
     */
    public static boolean isAllDigits(String str) {
        Pattern pattern = Pattern.compile(NUMBER_PATTERN);
        return pattern.matcher(str).matches();
    }

    public static int getSdkVersion() {
        // SDK_INT is a plain int field, so the value is boxed and then unboxed on return.
        Integer version = 0;
        try {
            version = Build.VERSION.SDK_INT;
        } catch (NumberFormatException e) {
            com.evnoto.util.LogUtils.e(e.toString());
        }
        return version;
    }

    /**
     * 计算两个经纬点之间距离
     * 
     * @param lon1
     * @param lat1
     * @param lon2
     * @param lat2
     * @return
     */
    public static String getDistance(double lon1, double lat1, double lon2, double lat2) {
        double Lat1r = toRadians(lat1);
        double Lat2r = toRadians(lat2);
        double d = toRadians(lon1) - toRadians(lon2);
        // Haversine formula: 2·R·asin(√(sin²(Δlat/2) + cos lat1 · cos lat2 · sin²(Δlon/2))), with
        // angles in radians.
        double distance = EARTH_RADIUS
                * 2
                * Math.asin(Math.sqrt(Math.pow(Math.sin((Lat1r - Lat2r) / 2), 2) + Math.cos(Lat1r) * Math.cos(Lat2r)
                        * Math.pow(Math.sin(d / 2), 2)));
        // Rounds the metre value to four decimal places before formatting.
        distance = Math.round(distance * 10000) / 10000.0;
        return formatDistance(distance);
    }

    /**
    *格式化距离
    * @param distance
    * @return
    */
    public static String formatDistance(Double distance) {
        // The negated comparison also catches NaN and zero, both shown as "0m".
        if (distance == null || !(distance > 0)) {
            return "0m";
        }
        // Exactly 1000 stays in metres; 1500 becomes "1.5km". The ".#" pattern has no minimum
        // integer digits, so 0.5 is shown as ".5m".
        if (distance > 1000) {
            return distanceFormat.format(distance / 1000) + "km";
        }
        return distanceFormat.format(distance) + "m";

    }

    /**
     * 获取string,空判定
     * 
     * @param str
     * @return
     */
    public static String emptyIfNull(String str) {
        // The literal text "null" in any case, such as "NULL", is treated like a null reference
        // and becomes "".
        return str == null || "null".equalsIgnoreCase(str) ? "" : str;
    }

    /**
     * Converts degrees to radians; 180 becomes π.
     */
    private static double toRadians(double x) {
        return x * Math.PI / 180.0;
    }

}

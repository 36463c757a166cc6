/*
 * Formats and rounds money amounts to two decimal places. formatWithCommas takes the output of
 * formatTwoDecimals, splits it at the point and puts a comma before every three characters of the
 * integer part, counted from the right. parseMoney and roundMoney round half up at scale 2 and
 * return 0 on any exception. The format methods fall back to formatting the double directly or to
 * returning the input text.
 */
package com.norridex.android.common.util;

import com.evnoto.util.LogUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * 提供金额的取值，格式化和带逗号的转化功能
 */
public class MoneyUtil {


    /**
     * 带逗号的金额
     *
     * @param money
     * @return
     */
    public static String formatWithCommas(double money) {
        String money_done = "";//最后的金额
        String money_temp = formatTwoDecimals(money);
        String money_small = "";//小数点部分
        if (money_temp.contains(".")) {
            // For 1234567.5 the formatted text is 1234567.50, so money_small is .50 and money_temp
            // is 1234567.
            money_small = money_temp.substring(money_temp.indexOf("."));
            money_temp = money_temp.substring(0, money_temp.indexOf("."));
        }
        int money_int_len = money_temp.length();
        //一集结果记录金额的整数部分
        int money_loops = money_int_len / 3;
        //第一级金额部分长度
        int money_first_len = money_int_len % 3;
        // Length 7 gives loops 2 and a first group of 1, so 1,234,567. Length 6 gives remainder 0,
        // so the first group becomes 3 and loops drops to 1, giving 123,456. Without the decrement
        // the last pass would index past the end.
        if (money_first_len == 0) {
            money_first_len = 3;
            if (money_loops > 0) {
                money_loops -= 1;
            }
        }
        StringBuffer stringBuffer = new StringBuffer();
        //从左往右开始截取金额
        for (int i = 0; i <= money_loops; i++) {
            //第一次循环
            if (i == 0) {
                stringBuffer.append(money_temp.substring(0, money_first_len));
            } else {
                stringBuffer.append(",");
                // Pass i copies the three characters that start i-1 groups after the first group.
                stringBuffer.append(money_temp.substring(money_first_len + (i - 1) * 3, money_first_len + i * 3));
            }
        }
        money_done = new String(stringBuffer) + money_small;
        return money_done;
    }

    /**
     * 将数字格式化为两位小数
     *
     * @param money
     * @return
     */
    public static String formatTwoDecimals(double money) {
        // DecimalFormat rounds half-even by default, so the exact value 0.125 becomes 0.12.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");//用来截取两位小数
        try {
            decimalFormat.setGroupingUsed(false); //设置不带逗号
            // new BigDecimal(double) throws for NaN or infinity, which sends those to the catch.
            return decimalFormat.format(new BigDecimal(money));//截取两位小数
        } catch (Exception e) {
            LogUtils.e("getTwoDecimal Exception: " + e);
            return decimalFormat.format(money);
        }
    }

    public static String formatTwoDecimalsText(String money) {
        try {
            DecimalFormat decimalFormat = new DecimalFormat("0.00");//用来截取两位小数
            decimalFormat.setGroupingUsed(false); //设置不带逗号
            // A null or non-numeric string throws here, and the catch returns it unchanged, so abc
            // comes back as abc.
            return decimalFormat.format(new BigDecimal(money));//截取两位小数
        } catch (Exception e) {
            LogUtils.e("getTwoDecimal Exception: " + e);
            return money;
        }
    }


    /**
     * 判断金额是否合理并转化为保留两位小数的double类型
     *
     * @param money
     * @return
     */
    public static double parseMoney(String money) {
        try {
            BigDecimal bigDecimal = new BigDecimal(money);
            // Parsing from text keeps the decimal digits exact, so 1.005 rounds up to 1.01.
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bigDecimal.doubleValue();
        } catch (Exception e) {
            LogUtils.e("getMoney Exception: " + e);
            return 0f;
        }
    }

    /**
     * 判断金额是否合理并转化为保留两位小数的double类型
     *
     * @param money
     * @return
     */
    public static double roundMoney(double money) {
        try {
            // The double is taken at its exact binary value, so 1.005, stored just below that,
            // rounds to 1.0.
            BigDecimal bigDecimal = new BigDecimal(money);
            bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP);
            return bigDecimal.doubleValue();
        } catch (Exception e) {
            LogUtils.e("getMoney Exception: " + e);
            return 0f;
        }
    }

}

/*
 * Decimal arithmetic and money-formatting helpers over strings. Operands have commas stripped and
 * are computed as BigDecimal. Results are rounded HALF_UP to a requested scale through setScale2
 * and returned as plain strings. toBigDecimal feeds formatMoney and relies on isNumeric, which
 * combines isInteger and isDecimal to screen its input.
 */
package com.pelnenia.bussiness.jisuanqi.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class MoneyCalculator {
    /**
     * Goes through BigDecimal.valueOf so the sum uses each double's shortest decimal form; 0.1 +
     * 0.2 returns 0.3 instead of 0.30000000000000004.
     */
    public static double add2(double d1, double d2) {
        BigDecimal b1 = BigDecimal.valueOf(d1);
        BigDecimal b2 = BigDecimal.valueOf(d2);
        return b1.add(b2).doubleValue();
    }

    /**
     * 加法
     *
     * @param str1 被加数
     * @param str2 加数
     */
    public static String addStrings(String str1, String str2) {
        return addWithScale(str1, str2, 2);
    }

    public static String addWithScale(String str1, String str2, int scale) {
        // Null, empty or lone "." operands count as 0 and commas are stripped, so "1,234.5" +
        // "0.555" = 1235.055, which HALF_UP gives as "1235.06". Non-numeric text throws
        // NumberFormatException.
        String noNull1 = TextUtils.isEmpty(str1) || ".".equals(str1) ? "0" : str1;
        String noNull2 = TextUtils.isEmpty(str2) || ".".equals(str2) ? "0" : str2;
        BigDecimal bigDecimal = new BigDecimal(noNull1.replace(",", "")).add(new BigDecimal(noNull2.replace(",", "")));
        return setScale2(bigDecimal, scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * Divides exactly and rounds HALF_UP at the given scale, so (10, 3, 2) returns "3.33"; a
     * divisor of 0 throws ArithmeticException.
     */
    public static String divideLong(long d, int i, int scale) {
        BigDecimal d1 = new BigDecimal(d);
        BigDecimal d2 = new BigDecimal(i);
        BigDecimal amt = d1.divide(d2, scale, BigDecimal.ROUND_HALF_UP);
        String result = amt.toString();
        return result;
    }

    public static String divide2(String str1, String str2) {
        // Unlike divideWithScale, empty or null strings are not defaulted here and make the call
        // throw; a zero divisor throws ArithmeticException.
        BigDecimal bigDecimal = new BigDecimal(str1.replace(",", "")).divide(new BigDecimal(str2.replace(",", "")), 2, BigDecimal.ROUND_HALF_UP);
        return bigDecimal.toString();
    }

    public static String divideWithScale(String str1, String str2, int scale) {
        // Empty or null operands short-circuit to "0" with no scale applied. Otherwise "1,000" /
        // "3" at scale 2 gives "333.33".
        if (TextUtils.isEmpty(str1) || TextUtils.isEmpty(str2)) {
            return "0";
        }
        BigDecimal bigDecimal = new BigDecimal(str1.replace(",", ""))
                .divide(new BigDecimal(str2.replace(",", "")), scale, RoundingMode.HALF_UP);
        return bigDecimal.toString();
    }

    /**
     * The result has scale 2: null and non-numeric text become 0.00, and "1,234.567" becomes
     * 1234.57.
     */
    public static BigDecimal toBigDecimal(Object value) {
        String str = String.valueOf(value);
        // 处理 null
        if ("null".equals(str)) {
            return new BigDecimal("0.00");
        }
        // 处理带,号的
        if (str.replaceAll(",", "") != null) {
            str = str.replaceAll(",", "");
        }
        // 判断是否为数字
        if (!isNumeric(str)) {
            return new BigDecimal("0.00");
        }
        return new BigDecimal(str).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    public static String formatMoney(Object value) {
        BigDecimal moneyBigDecimal = toBigDecimal(value);
        // This pattern drops the leading zero, so 0.5 formats as ".50", -0.5 as "-.50" and 0 as
        // ".00"; the checks below restore it. Separators follow the default locale. Example:
        // 1234567.891 gives "1,234,567.89".
        DecimalFormat df = new DecimalFormat("#,###.00");
        String moneyStr;
        if (df.format(moneyBigDecimal).equals(".00")) {
            moneyStr = "0.00";
        } else {
            moneyStr = df.format(moneyBigDecimal);
        }
        if (moneyStr.startsWith(".")) {
            moneyStr = "0" + moneyStr;
        }
        if (moneyStr.startsWith("-.")) {
            moneyStr = "-0" + moneyStr.substring(1);
        }
        return moneyStr;
    }

    public static String formatInteger(Double money) {
        // intValue truncates toward zero, so 1234.99 becomes 1234, which is grouped per the
        // default locale, e.g. "1,234".
        int i = money.intValue();
        return NumberFormat.getNumberInstance().format(i);
    }

    /**
     * 格式化金额数
     */
    public static String setScale2(BigDecimal bg, int scale, int roundingMode) {
        // roundingMode takes the BigDecimal.ROUND_* int constants; callers here pass
        // ROUND_HALF_UP.
        bg = bg.setScale(scale, roundingMode);
        return bg.toString();
    }

    /**
     * 判断是否是小数
     */
    public static boolean isDecimal(String str) {
        // Parsing must succeed and the text must contain a dot, so "5" is false while "5." and
        // ".5" are true.
        try {
            Double.parseDouble(str);
            if (!str.contains(".")) {
                return false;
            }
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 判断是否是整数
     */
    public static boolean isInteger(String str) {
        try {
            // Values within long range count, so "3000000000" is an integer too.
            Long.parseLong(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * 功能描述：判断字符串是否是数字
     */
    public static boolean isNumeric(String str) {
        // Accepts text that passes either check, so "12" and "1.5" are numeric but "abc" and ""
        // are not.
        if (isInteger(str) || isDecimal(str)) {
            return true;
        }
        return false;
    }

    /**
     * 乘法
     *
     * @param str1 被乘数
     * @param str2 乘数
     */
    public static String multiply2(String str1, String str2) {
        return multiplyWithScale(str1, str2, 2);
    }

    public static String multiplyWithScale(String str1, String str2, int scale) {
        // Empty, null or "." operands count as 0. "1,000" × "0.035" gives 35.000, returned at
        // scale 2 as "35.00".
        String noNull1 = TextUtils.isEmpty(str1) || ".".equals(str1) ? "0" : str1;
        String noNull2 = TextUtils.isEmpty(str2) || ".".equals(str2) ? "0" : str2;
        BigDecimal bigDecimal = new BigDecimal(noNull1.replace(",", "")).multiply(new BigDecimal(noNull2.replace
                (",", "")));
        return setScale2(bigDecimal, scale, BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 减法
     *
     * @param str1 被减数
     * @param str2 减数
     */
    public static String subtract2(String str1, String str2, int scale) {
        // Takes the scale explicitly despite its name; "10" − "3.333" at scale 2 gives 6.667,
        // rounded HALF_UP to "6.67".
        String noNull1 = TextUtils.isEmpty(str1) || ".".equals(str1) ? "0" : str1;
        String noNull2 = TextUtils.isEmpty(str2) || ".".equals(str2) ? "0" : str2;
        BigDecimal bigDecimal = new BigDecimal(noNull1.replace(",", "")).subtract(new BigDecimal(noNull2.replace
                (",", "")));
        return setScale2(bigDecimal, scale, BigDecimal.ROUND_HALF_UP);
    }
}

/*
 * Static helpers for a loan calculator's pickers and labels. Two formatters turn a start year and
 * month plus an offset into a "yyyy/MM" string. Three getters fill label lists on first use and
 * then return them. toChineseNumber spells a positive int in Chinese numerals. The label lists
 * live in static fields, so every caller receives the same list instances.
 */
package com.pelnenia.bussiness.jisuanqi.util;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class LoanOptions {
    private static final List<String> periodLabels = new ArrayList<>();
    private static final List<String> termLabels = new ArrayList<>();
    private static final List<String> rateLabels = new ArrayList<>();

    static {
        new ArrayList<>();
    }

    /**
     * Formats the month index-1 months after the given one. For example, (2020, 11, 3) gives month
     * 13, which becomes "01" with year 2020 + 12/12, so the result is "2021/01". A multiple of 12
     * maps to "12", so month 24 gives "2021/12".
     */
    public static String formatMonthStart(int year, int month, int index) {
        month = month + index - 1;
        if (month > 12) {
            int month2 = month % 12;
            String m2 = String.valueOf(month2);
            if("0".equals(m2)){
                m2 = "12";
            }else{
                if(month2 > 0 && month2 < 10){
                    m2 = "0" + m2;
                }
            }
            year = year + (month-1) / 12;
            return year + "/" + m2;
        }
        if(month > 0 && month < 10){
            return year + "/0" + month;
        }
        return year + "/" + month;
    }

    /**
     * Same as formatMonthStart but offsets by index rather than index-1, so (2020, 11, 3) returns
     * "2021/02".
     */
    public static String formatMonthEnd(int year, int month, int index) {
        month = month + index;
        if (month > 12) {
            int month2 = month % 12;
            String m2 = String.valueOf(month2);
            if("0".equals(m2)){
                m2 = "12";
            }else{
                if(month2 > 0 && month2 < 10){
                    m2 = "0" + m2;
                }
            }
            year = year + (month-1) / 12;
            return year + "/" + m2;
        }
        if(month > 0 && month < 10){
            return year + "/0" + month;
        }
        return year + "/" + month;
    }

    public static List<String> getRateLabels() {
        // The size check fills the list only on the first call; later calls return the same list
        // unchanged.
        if (rateLabels.size() == 7) return rateLabels;
        rateLabels.add("30%");
        rateLabels.add("40%");
        rateLabels.add("50%");
        rateLabels.add("60%");
        rateLabels.add("70%");
        rateLabels.add("80%");
        rateLabels.add("90%");
        return rateLabels;
    }

    public static List<String> getTermLabels() {
        if (termLabels.size() == 6) return termLabels;
        termLabels.add("半年");
        termLabels.add("1年");
        termLabels.add("2年");
        termLabels.add("3年");
        termLabels.add("4年");
        termLabels.add("5年");
        return termLabels;
    }

    public static List<String> getPeriodLabels() {
        if (periodLabels.size() == 30) return periodLabels;
        // Produces 30 labels, from 1年(12期) up to 30年(360期).
        for (int i = 1; i < 31; i++) {
            LoanOptions.periodLabels.add(String.format(Locale.CHINA, "%s年(%s期)", i, i * 12));
        }

        return LoanOptions.periodLabels;
    }


    public static String toChineseNumber(int number) {
        String[] upNumbers = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};
        String[] upUnits = {"", "十", "百", "千", "万", "十", "百", "千", "亿", "十", "百", "千"};
        int unitPos = 0;
        String strIns = "", ret = "";
        // Walks the digits from least significant, pairing each with its unit. 1005 builds
        // 一千零百零十五, which the replacements below reduce to 一千零五, and 10 ends as 一十. Zero or
        // negative input skips the loop and returns an empty string.
        while (number > 0) {
            strIns = upUnits[unitPos];
            strIns = upNumbers[number % 10] + strIns;
            ret = strIns + ret;
            unitPos++;
            number = number / 10;
        }
        //零[千百十]
        ret = ret.replaceAll("零[千百十]", "零");
        //零+万 替换成万
        ret = ret.replaceAll("零+万", "万");
        //零+亿 替换成亿
        ret = ret.replaceAll("零+亿", "亿");
        //亿万 替换成亿零
        ret = ret.replaceAll("亿万", "亿零");
        //若有多个零相连，只留一个零
        ret = ret.replaceAll("零+", "零");
        //若’零’在末尾则去掉
        ret = ret.replaceAll("零$", "");
        return ret;
    }
}

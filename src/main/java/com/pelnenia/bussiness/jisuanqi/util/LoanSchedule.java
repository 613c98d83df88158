/*
 * Computes a snapshot of a loan at a given installment for two repayment methods, equal principal
 * and equal installment, and returns the figures as an array of decimal strings. Each method turns
 * the annual percentage rate into a monthly rate by dividing by 1200. It then derives totals, the
 * amounts already paid after index installments and what remains. The order of the array elements
 * is what callers rely on. The fee variant repeats the equal-installment math and appends one
 * extra element.
 */
package com.pelnenia.bussiness.jisuanqi.util;

import java.util.ArrayList;

/**
 * <p>等额本金</p>
 * <p>等额本息</p>
 */

public class LoanSchedule {
    /**
     * 等额本金
     *
     * @param amount      总贷款额
     * @param period      总共贷款月数
     * @param index       第几期
     * @param monthInRate 年利率(%)
     * @return 计算后的利息详情
     */
    public static String[] equalPrincipalSchedule(double amount, int period, int index, double monthInRate) {
        // Returns 11 elements: total repayment, principal, total interest, first-month payment,
        // paid principal plus interest, paid principal, paid interest, remaining repayment, total
        // minus paid minus remaining, monthly decrease, and a literal 0. With 120000 over 12
        // months at 12% (monthRate 0.01) and index 3, these are 127800, 120000, 7800, 11200,
        // 33300, 30000, 3300, 90900, 3600 and 100.
        ArrayList<String> strings = new ArrayList<>();
        double monthRate = monthInRate / 1200;
        final double amountPeriod = amount / period;
        final double monthPrincipal = (amountPeriod * monthRate);
        // Interest on a declining balance sums to amount*monthRate*(period+1)/2, the arithmetic
        // series of the monthly interest charges.
        final double totalInterest = (period + 1) * amount * monthRate / 2;
        final double paidAmount = amountPeriod * index;  //已还本金
        // Sums the first index interest charges as amount*index minus the principal already repaid
        // before each month. Index 3 above gives (360000 - 30000) * 0.01 = 3300.
        final double currentRepay = ((amount * index) - amountPeriod * (index - 1) * index / 2) * monthRate; // 已还利息
        final double paidPrinciple = paidAmount + currentRepay;  // 已还本息 = 已还本金+已还利息
        final double remainingRepay = ((amount - paidAmount) * (monthRate + 1)); // 剩余应还本息=（贷款金额-已还本金）*（月利率+1）

        strings.add(String.format(String.valueOf(amount + totalInterest)));
        strings.add(String.format(String.valueOf(amount)));
        strings.add(String.format(String.valueOf(totalInterest)));
        strings.add(String.format(String.valueOf(amount * monthRate + amountPeriod)));
        strings.add(String.format(String.valueOf(paidPrinciple)));
        strings.add(String.format(String.valueOf(paidAmount)));
        strings.add(String.format(String.valueOf(currentRepay)));
        strings.add(String.format(String.valueOf(remainingRepay)));
        final double total = (amount + totalInterest);
        strings.add(String.format(String.valueOf((total - paidPrinciple - remainingRepay))));
        strings.add(String.format(String.valueOf(monthPrincipal)));
        strings.add(String.valueOf(0));
        return strings.toArray(new String[strings.size()]);
    }

    /**
     * 等额本息 每月还款额=总贷款额 * [月利率*（1+月利率）^还款期期限] / [(1+月利率)^还款期限-1]
     *
     * @param amount      总贷款额
     * @param period      总共贷款月数
     * @param index       第几期
     * @param monthInRate 年利率(%)
     * @return 计算后的利息详情
     */
    public static String[] equalInstallmentSchedule(double amount, int period, int index, double monthInRate) {
        // Returns 10 elements: total repayment, principal, total interest, monthly payment, paid
        // principal plus interest, paid principal, paid interest, remaining repayment, total minus
        // paid minus remaining, and a literal 0. A zero rate makes the monthly payment 0/0, so
        // every derived figure becomes NaN rather than throwing.
        ArrayList<String> strings = new ArrayList<>();
        double monthRate = monthInRate / 1200;
        // 120000 over 12 months at 12% gives about 10661.85 a month and about 127942.26 in total.
        final double monthRepay = amount * monthRate * Math.pow(monthRate + 1, period) / (Math.pow(1 + monthRate,
                period) - 1);
        final double totalRepay = monthRepay * period; // 本息和 每月还款额*期数
        // The balance after index payments is the principal grown by index months of interest,
        // minus the accumulated value of index payments; at index == period it is close to zero.
        final double stillDeadRepay = Math.pow(1 + monthRate, index) * amount - ((Math.pow(1 + monthRate, index) - 1) * monthRepay / monthRate); //剩余应还本金
        final double paidAmount = amount - stillDeadRepay; // 已还本金
        final double paidRepay = monthRepay * index; // 已还本息和
        final double remainingRepay = stillDeadRepay * (monthRate + 1); // 剩余应还本息和

        strings.add(String.format(String.valueOf(totalRepay)));
        strings.add(String.format(String.valueOf(amount)));
        strings.add(String.format(String.valueOf((totalRepay - amount))));
        strings.add(String.format(String.valueOf(monthRepay)));
        strings.add(String.format(String.valueOf(paidRepay)));
        strings.add(String.format(String.valueOf(paidAmount)));
        strings.add(String.format(String.valueOf((paidRepay - paidAmount))));
        strings.add(String.format(String.valueOf(remainingRepay)));
        strings.add(String.format(String.valueOf((totalRepay - paidRepay - remainingRepay))));
        strings.add(String.valueOf(0));
        return strings.toArray(new String[strings.size()]);
    }

    /**
     * 等额本息 每月还款额=总贷款额 * [月利率*（1+月利率）^还款期期限] / [(1+月利率)^还款期限-1]
     *
     * @param amount       总贷款额
     * @param period       总共贷款月数
     * @param index        第几期
     * @param monthInRate  年利率(%)
     * @param remainingFee 附加到结果末尾的值
     * @return 计算后的利息详情
     */
    public static String[] equalInstallmentWithFeeSchedule(double amount, int period, int index, double monthInRate, double remainingFee) {
        // Same figures and order as equalInstallmentSchedule, with remainingFee appended as an
        // 11th element.
        ArrayList<String> strings = new ArrayList<>();
        double monthRate = monthInRate / 1200;
        final double monthRepay = amount * monthRate * Math.pow(monthRate + 1, period) / (Math.pow(1 + monthRate, period) - 1);
        final double totalRepay = monthRepay * period; // 本息和 每月还款额*期数
        final double stillDeadRepay = Math.pow(1 + monthRate, index) * amount - ((Math.pow(1 + monthRate, index) - 1) * monthRepay / monthRate); //剩余应还本金
        final double paidAmount = amount - stillDeadRepay; // 已还本金
        final double paidRepay = monthRepay * index; // 已还本息和
        final double remainingRepay = stillDeadRepay * (monthRate + 1); // 剩余应还本息和

        strings.add(String.format(String.valueOf(totalRepay)));
        strings.add(String.format(String.valueOf(amount)));
        strings.add(String.format(String.valueOf((totalRepay - amount))));
        strings.add(String.format(String.valueOf(monthRepay)));
        strings.add(String.format(String.valueOf(paidRepay)));
        strings.add(String.format(String.valueOf(paidAmount)));
        strings.add(String.format(String.valueOf((paidRepay - paidAmount))));
        strings.add(String.format(String.valueOf(remainingRepay)));
        strings.add(String.format(String.valueOf((totalRepay - paidRepay - remainingRepay))));
        strings.add(String.valueOf(0));
        strings.add(String.format(String.valueOf(remainingFee)));
        return strings.toArray(new String[strings.size()]);
    }

}

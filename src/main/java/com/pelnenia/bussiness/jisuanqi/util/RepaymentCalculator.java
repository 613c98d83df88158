/*
 * Builds a month-by-month repayment schedule from a CalculateModel. Each public method fixes one
 * monthly amount, either the rounded equal payment or the rounded equal principal, and hands it to
 * schedule. schedule walks the periods in BigDecimal cents, charges interest on the principal
 * still owed, and dates each row from firstRepaymentTime through LoanOptions.formatMonthStart.
 */
package com.pelnenia.bussiness.jisuanqi.util;

import com.pelnenia.bussiness.jisuanqi.entity.CalculateModel;
import com.pelnenia.bussiness.jisuanqi.entity.MortgageModel;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 还款计划：每月一行（月供、本金、利息、剩余本金），月利率 = 年利率(%) / 1200。
 */
public class RepaymentCalculator {

    //等额本息：每月还款额相同
    public List<MortgageModel> calculateEqualInstallment(CalculateModel model) {
        double rate = monthRate(model);
        double pow = Math.pow(1 + rate, model.periods);
        // Uses the annuity formula P·r·(1+r)^n / ((1+r)^n − 1). For example, 100000 at 6% over 12
        // months gives r = 0.005 and a payment of 8606.64. With a rate of 0, pow − 1 is 0, the
        // result is NaN, and BigDecimal.valueOf throws NumberFormatException.
        return schedule(model, cents(model.calculateTotal * rate * pow / (pow - 1)), null);
    }

    //等额本金：每月本金相同，利息逐月减少
    public List<MortgageModel> calculateEqualPrincipal(CalculateModel model) {
        // For example, 100000 over 12 months gives 8333.33 a month; schedule then lets the last
        // month take the remaining 8333.37.
        return schedule(model, null, cents((double) model.calculateTotal / model.periods));
    }

    private static double monthRate(CalculateModel model) {
        return Double.parseDouble(model.interestRate) / 1200;
    }

    private static BigDecimal cents(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP);
    }

    // Amounts are kept in cents; the last month repays whatever principal is left, so the principal
    // column sums to the loan and the last remaining principal is 0.
    private static List<MortgageModel> schedule(CalculateModel model, BigDecimal payment, BigDecimal principal) {
        BigDecimal rate = BigDecimal.valueOf(monthRate(model));
        String[] start = model.firstRepaymentTime.split("-");
        int year = Integer.parseInt(start[0]);
        int month = Integer.parseInt(start[1]);
        // setScale(2) without a rounding mode is exact here, because the amount is a whole number
        // of yuan.
        BigDecimal remaining = BigDecimal.valueOf(model.calculateTotal).setScale(2);
        List<MortgageModel> rows = new ArrayList<>();
        for (int i = 1; i <= model.periods; i++) {
            // Interest is rounded to cents each month before it is used, so payment minus interest
            // also stays in whole cents.
            BigDecimal interest = remaining.multiply(rate).setScale(2, RoundingMode.HALF_UP);
            // The last period pays the whole remainder, so all rounding drift lands there; the
            // last equal-installment payment can differ by a few cents from the others.
            BigDecimal paid = i == model.periods ? remaining : principal != null ? principal : payment.subtract(interest);
            remaining = remaining.subtract(paid);
            MortgageModel row = new MortgageModel();
            row.date = LoanOptions.formatMonthStart(year, month, i);
            row.yuegong = paid.add(interest).toPlainString();
            row.benjin = paid.toPlainString();
            row.lixi = interest.toPlainString();
            row.shengyu = remaining.toPlainString();
            rows.add(row);
        }
        return rows;
    }
}

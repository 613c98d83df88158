/*
 * Tests the two repayment schedules that RepaymentCalculator builds for one fixed loan, reading
 * each row's string amounts as BigDecimal. The first test walks both schedules and subtracts each
 * row's principal from the loan. Each row's remaining balance must match that running total, and
 * each payment must equal principal plus interest. The second test checks that the
 * equal-installment payment stays fixed and that the equal-principal payment falls by an almost
 * constant step.
 */
package com.pelnenia.bussiness.jisuanqi.util;

import com.pelnenia.bussiness.jisuanqi.entity.CalculateModel;
import com.pelnenia.bussiness.jisuanqi.entity.MortgageModel;

import org.junit.Test;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class RepaymentCalculatorTest {

    // 100万 over 20 years at 4.9 %, first repayment in November 2026
    private static CalculateModel loan(int calculateType) {
        return new CalculateModel(1000000, 240, "4.9", "2026-11", 1, calculateType);
    }

    private static BigDecimal money(String value) {
        return new BigDecimal(value);
    }

    @Test
    public void bothSchedulesRepayTheWholeLoanMonthByMonth() {
        RepaymentCalculator calculator = new RepaymentCalculator();
        for (List<MortgageModel> rows : Arrays.asList(calculator.calculateEqualInstallment(loan(0)),
                calculator.calculateEqualPrincipal(loan(1)))) {
            assertEquals(240, rows.size());
            BigDecimal left = money("1000000");
            for (MortgageModel row : rows) {
                left = left.subtract(money(row.benjin));
                assertEquals(0, left.compareTo(money(row.shengyu)));
                assertEquals(money(row.yuegong), money(row.benjin).add(money(row.lixi)));
            }
            // the principal column sums to the loan and nothing is left after the last month
            assertEquals(0, left.signum());
            assertEquals("0.00", rows.get(239).shengyu);
            // The first interest is the whole loan at a twelfth of the yearly rate: 1000000 ×
            // 0.049 / 12 = 4083.333…, shown as 4083.33.
            assertEquals("4083.33", rows.get(0).lixi);
            assertEquals("2026/11", rows.get(0).date);
            // Index 2 is the third month, so the dates must roll from 2026/11 through 2026/12 into
            // 2027/01.
            assertEquals("2027/01", rows.get(2).date);
            // The last row is 239 months on from 2026/11, which is 19 years and 11 months, giving
            // 2046/10.
            assertEquals("2046/10", rows.get(239).date);
        }
    }

    @Test
    public void installmentKeepsThePaymentAndPrincipalLowersItByPrincipalTimesRate() {
        List<MortgageModel> installment = new RepaymentCalculator().calculateEqualInstallment(loan(0));
        for (MortgageModel row : installment.subList(0, 239)) {
            assertEquals("6544.44", row.yuegong);
        }
        List<MortgageModel> principal = new RepaymentCalculator().calculateEqualPrincipal(loan(1));
        assertEquals("8250.00", principal.get(0).yuegong); // 4166.67 + 4083.33
        // 4166.67 × 4.9 % / 12 = 17.01 less every month, give or take a cent of rounding
        for (int i = 1; i < 239; i++) {
            BigDecimal drop = money(principal.get(i - 1).yuegong).subtract(money(principal.get(i).yuegong));
            assertTrue(drop.toPlainString(), drop.subtract(money("17.01")).abs().compareTo(money("0.01")) <= 0);
        }
    }
}

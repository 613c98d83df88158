/*
 * Robolectric tests of the income-tax pages. The calculate helper finds one pager page by the tag
 * android:switcher:<pager id>:<position>, fills it, taps calculate and returns the intent that was
 * started, or null if none was. open builds WageCalculatorResultActivity from that intent. The
 * cases cover the empty-wage toast, cumulative monthly withholding, the yearly page, and the 3% to
 * 10% bracket edge, fed straight through extras.
 */
package com.pelnenia.bussiness.jisuanqi.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnenia.bussiness.jisuanqi.Pickers;
import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.Toasts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class IncomeTaxTest {

    /** Types into one page of the calculator (month: position in the month picker, or -1), taps calculate. */
    private static Intent calculate(IncomeTaxCalculatorActivity activity, int page, String wage, String insurance, int month) {
        // This relies on the host's pager adapter tagging its pages in this FragmentPagerAdapter
        // form.
        View root = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + page).getView();
        ((EditText) root.findViewById(R.id.et_wage)).setText(wage);
        ((EditText) root.findViewById(R.id.et_insurance)).setText(insurance);
        if (month >= 0) {
            root.findViewById(R.id.tv_month).performClick();
            Pickers.pick(month);
        }
        root.findViewById(R.id.ib_calculate).performClick();
        shadowOf(getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each call sees only what this
        // click started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String text(WageCalculatorResultActivity result, int id) {
        return ((TextView) result.findViewById(id)).getText().toString();
    }

    private static WageCalculatorResultActivity open(Intent intent) {
        return Robolectric.buildActivity(WageCalculatorResultActivity.class, intent).setup().get();
    }

    @Test
    public void singleMonthPageRefusesEmptyWageThenOpensTheResult() {
        IncomeTaxCalculatorActivity activity = Robolectric.setupActivity(IncomeTaxCalculatorActivity.class);
        // An empty wage starts nothing, so the next started intent is null.
        assertNull(calculate(activity, 0, "", "", -1));
        assertEquals("请输入税前月薪", Toasts.latestText());

        WageCalculatorResultActivity result = open(calculate(activity, 0, "10000", "", -1));
        // 10,000 less the 5,000 monthly allowance, taxed at 3%, gives 150; the 9,850 shown is
        // 10,000 − 150.
        assertEquals("￥150.0", text(result, R.id.tv_tax));
        assertEquals("9850.0", text(result, R.id.tv_5));
    }

    @Test
    public void chosenMonthTaxesCumulativelyAndNeverBelowZero() {
        IncomeTaxCalculatorActivity activity = Robolectric.setupActivity(IncomeTaxCalculatorActivity.class);
        // month 2 of 10,000: 20,000 - 10,000 allowance at 3% = 300, less month 1's 150
        Intent intent = calculate(activity, 1, "10000", "", 1);
        // Picker position 1 is 2月, which is sent as period 2.
        assertEquals(2, intent.getIntExtra("period", -1));
        assertEquals("￥150.0", text(open(intent), R.id.tv_tax));
        // under the allowance no month owes tax, also not the third
        assertEquals("￥0.0", text(open(calculate(activity, 1, "4000", "", 2)), R.id.tv_tax));
    }

    @Test
    public void yearlyPageTaxesIncomeAboveTheYearlyAllowance() {
        IncomeTaxCalculatorActivity activity = Robolectric.setupActivity(IncomeTaxCalculatorActivity.class);
        WageCalculatorResultActivity result = open(calculate(activity, 2, "120000", "12000", -1));
        // 120,000 - 12,000 / 12 - 60,000 = 59,000 taxable: 59,000 x 10% - 2,520
        assertEquals("累积应缴纳个税", text(result, R.id.tv_title_1));
        // The 12,000 of insurance spread over 12 months shows as 1000.00.
        assertEquals("1000.00", text(result, R.id.tv_3));
        assertEquals("￥3380.0", text(result, R.id.tv_tax));
        // 115620 equals 120,000 less the 3,380 tax and the 1000.00 shown above.
        assertEquals("115620.0", text(result, R.id.tv_5));
    }

    @Test
    public void bracketEdgeAt36000() {
        // One intent is reused, and each putExtra below replaces the wage set before it.
        Intent intent = new Intent().putExtra("period", 1);
        // 36,000 taxable is still 3%; 100 more is taxed at 10% less the 2,520 deduction
        assertEquals("￥1080.0", text(open(intent.putExtra("wage", "41000")), R.id.tv_tax));
        assertEquals("￥1090.0", text(open(intent.putExtra("wage", "41100")), R.id.tv_tax));
    }
}

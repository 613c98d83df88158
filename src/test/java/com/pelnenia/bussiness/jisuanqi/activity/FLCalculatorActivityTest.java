/*
 * Robolectric tests of the fixed-investment calculator. The calculate helper types duration,
 * amount and rate, taps calculate, idles the looper and returns the total shown. The cases cover
 * yearly compounding, a duration counted in months after the unit picker switches to 月, and an
 * empty duration that must stop the calculation.
 */
package com.pelnenia.bussiness.jisuanqi.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.pelnenia.bussiness.jisuanqi.Pickers;
import com.pelnenia.bussiness.jisuanqi.Toasts;
import com.pelnenia.bussiness.jisuanqi.ViewIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FLCalculatorActivityTest {
    private FLCalculatorActivity activity;

    @Before
    public void open() {
        activity = Robolectric.setupActivity(FLCalculatorActivity.class);
    }

    private String calculate(String duration, String amount, String rate) {
        ((EditText) activity.findViewById(ViewIds.et_limit)).setText(duration);
        ((EditText) activity.findViewById(ViewIds.et_money)).setText(amount);
        ((EditText) activity.findViewById(ViewIds.et_interest_rate)).setText(rate);
        activity.findViewById(ViewIds.ib_calculate).performClick();
        shadowOf(getMainLooper()).idle();
        return text(ViewIds.tv_total_payment);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void thousandAt5PercentFor2YearsShowsTotalEarningsAndRate() {
        // 1000 × 1.05² = 1102.50. The earnings of 102.50 are 10.25% of the 1000 put in, and the
        // amount typed as "1,000" counts as 1000.
        assertEquals("1102.50", calculate("2", "1,000", "5"));
        assertEquals("1000", text(ViewIds.tv_total_input));
        assertEquals("102.50", text(ViewIds.tv_total_earnings));
        assertEquals("10.25", text(ViewIds.tv_total_rate));
    }

    @Test
    public void durationInYearsOrMonthsCompoundsTheTypedRate() {
        // 3.25 % compounds as 0.0325: 1000 * 1.0325^2
        assertEquals("1066.06", calculate("2", "1000", "3.25"));
        activity.findViewById(ViewIds.tv_unit).performClick();
        // Position 1 of the unit picker is months, which the unit label then shows as 月.
        Pickers.pick(1);
        assertEquals("月", text(ViewIds.tv_unit_1));
        // 18 months are 1.5 years: 1000 * 1.0325^1.5
        assertEquals("1049.14", calculate("18", "1000", "3.25"));
    }

    @Test
    public void emptyDurationToastsOnceAndShowsNothing() {
        // An empty total shows that no result was written.
        assertEquals("", calculate("", "1000", "5"));
        assertEquals("请输入定投总时间", Toasts.latestText());
        // Exactly one toast is shown, so the missing field is reported once.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}

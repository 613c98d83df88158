/*
 * Checks the car loan form on its own, hosted in a bare FragmentActivity. Each test types and
 * clicks through view. It then reads either the form's running total in et_money_5 or the
 * CalculationResultsActivity built from the intent the calculate button started. By default the
 * total is price plus tax, and after line_commercial_loan is clicked it becomes down payment plus
 * tax plus interest. Necessary costs are entered on their own screen, and their sum shows up in
 * the form once that screen is destroyed.
 */
package com.pelnenia.bussiness.jisuanqi.loan;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.pelnenia.bussiness.jisuanqi.Pickers;
import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.Toasts;
import com.pelnenia.bussiness.jisuanqi.ViewIds;
import com.pelnenia.bussiness.jisuanqi.activity.CalculationResultsActivity;
import com.pelnenia.bussiness.jisuanqi.activity.NecessaryCostActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CarLoanFragmentTest {
    private FragmentActivity host;
    private CarLoanFragment fragment;

    @Before
    public void showPage() {
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        fragment = new CarLoanFragment();
        // commitNow attaches synchronously, so requireView works as soon as this returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    }

    private <T extends View> T view(int id) {
        return fragment.requireView().findViewById(id);
    }

    @Test
    public void loanOf100000With30PercentDownOver3YearsReachesResults() {
        // Switches the form to the commercial-loan mode before any amount is entered.
        view(ViewIds.line_commercial_loan).performClick();
        ((EditText) view(ViewIds.et_money_2)).setText("100,000");
        view(ViewIds.et_money_8).performClick();
        // Picker index 3 is the three-year term, as the field text confirms.
        Pickers.pick(3);
        assertEquals("3年", ((TextView) view(ViewIds.et_money_8)).getText().toString());
        view(ViewIds.ib_calculate).performClick();
        shadowOf(getMainLooper()).idle();

        Intent intent = shadowOf(host).getNextStartedActivity();
        CalculationResultsActivity results =
                Robolectric.buildActivity(CalculationResultsActivity.class, intent).setup().get();
        // 70,000 financed at 4.9 % over 36 months; 30,000 paid down
        assertEquals("2094.82", ((TextView) results.findViewById(ViewIds.iv_text_2)).getText().toString());
        assertEquals("70000.00", ((TextView) results.findViewById(ViewIds.iv_text_6)).getText().toString());
        // Interest of 5413.57 on top of 70000 gives 75413.57, and the 30000 down payment brings it
        // to 105413.57.
        assertEquals("5413.57", ((TextView) results.findViewById(ViewIds.iv_text_7)).getText().toString());
        assertEquals("75413.57", ((TextView) results.findViewById(ViewIds.iv_text_8)).getText().toString());
        assertEquals("30000.00", ((TextView) results.findViewById(ViewIds.iv_text_11)).getText().toString());
        assertEquals("105413.57", ((TextView) results.findViewById(ViewIds.iv_text_12)).getText().toString());
    }

    @Test
    public void totalIsPricePlusTaxForCarLoanAndDownPaymentPlusInterestForCommercialLoan() {
        ((EditText) view(ViewIds.et_money_2)).setText("100,000");
        ((EditText) view(ViewIds.et_money_4)).setText("8,000");
        // Comma-grouped input is accepted: 100,000 + 8,000 = 108,000.
        assertEquals("108,000", ((TextView) view(ViewIds.et_money_5)).getText().toString());

        // After the switch the 47,066.90 sum is shown as 47,066, with the fraction dropped rather
        // than rounded up.
        view(ViewIds.line_commercial_loan).performClick();
        // 30,000 down + 8,000 tax + 9,066.90 interest on 70,000 at 4.9 % over 5 years
        assertEquals("47,066", ((TextView) view(ViewIds.et_money_5)).getText().toString());
    }

    @Test
    public void necessaryCostsSumReachesTheFormWhenTheirScreenCloses() {
        ((EditText) view(ViewIds.et_money_2)).setText("100000");
        view(ViewIds.et_money_3).performClick();
        // Clicking the costs field starts NecessaryCostActivity, and the costs screen is built
        // from that intent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        ActivityController<NecessaryCostActivity> costs =
                Robolectric.buildActivity(NecessaryCostActivity.class, intent).setup();
        ((EditText) costs.get().findViewById(R.id.et_money_1)).setText("1,200.5");
        ((EditText) costs.get().findViewById(R.id.et_money_2)).setText("300");
        ((EditText) costs.get().findViewById(R.id.et_money_3)).setText("");
        // 1,200.5 + 300 + an empty field counted as 0 = 1500.5, read back after the costs screen
        // is paused, stopped and destroyed.
        costs.pause().stop().destroy();

        assertEquals("1500.5元", ((TextView) view(ViewIds.et_money_3)).getText().toString());
        // Price plus costs is 101,500.5, shown as 101,500 with the fraction dropped.
        assertEquals("101,500", ((TextView) view(ViewIds.et_money_5)).getText().toString());
    }

    @Test
    public void emptyPriceToastsOnceAndOpensNothing() {
        view(ViewIds.line_commercial_loan).performClick();
        view(ViewIds.ib_calculate).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("请输入裸车价格", Toasts.latestText());
        // A count of 1 shows the refusal raised exactly one toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertNull(shadowOf(host).getNextStartedActivity());
    }
}

/*
 * Drives the mortgage screens end to end under Robolectric. A form page is filled in and its
 * calculate button clicked, the started result screen is built from the captured intent, and then
 * its header fields and repayment schedule are checked. The static helpers carry that path: page
 * and prepaymentForm find and fill a form, clickThrough turns the click into the next screen, and
 * schedule and firstRow wait for the schedule list and render its first row. Main-looper idles
 * after clicks let queued callbacks run before anything is read. The last two tests check tab
 * switching, both on the calculator activity and on MortgagePageFragment hosted in a bare
 * activity.
 */
package com.pelnenia.bussiness.jisuanqi.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnenia.bussiness.jisuanqi.Pickers;
import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.Toasts;
import com.pelnenia.bussiness.jisuanqi.adapter.PageFragmentAdapter;
import com.pelnenia.bussiness.jisuanqi.entity.CalculateModel;
import com.pelnenia.bussiness.jisuanqi.entity.MortgageModel;
import com.pelnenia.bussiness.jisuanqi.fragment.MortgageFragment2;
import com.pelnenia.bussiness.jisuanqi.loan.MortgagePageFragment;
import com.pelnenia.bussiness.jisuanqi.util.RepaymentCalculator;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MortgageJobsTest {

    // page `index` of MortgageCalculatorActivity's pager
    private static View page(MortgageCalculatorActivity activity, int index) {
        QMUIViewPager pager = activity.findViewById(R.id.pager);
        // Returns the page fragment's own root view, so callers look up fields inside one page;
        // the same ids such as et_money_1 recur on every page.
        return ((PageFragmentAdapter) pager.getAdapter()).getItem(index).getView();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String title(Activity activity) {
        // The title is read from the QMUI top bar's title view rather than from the activity
        // title.
        return ((QMUITopBarLayout) activity.findViewById(R.id.topbar)).getTitleView().getText().toString();
    }

    // clicks, lets the ad gate answer, and starts the screen the click asked for
    private static <T extends Activity> T clickThrough(Activity from, View button, Class<T> cls) {
        button.performClick();
        shadowOf(getMainLooper()).idle();
        // getNextStartedActivity pops the oldest intent the activity started. If the click started
        // nothing it returns null, and the next line throws, failing the test.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // The result screen is built from that same intent so it gets the extras the form put in;
        // setup runs it through create, start and resume.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    // the schedule is computed off the main thread; waits until it reaches the list
    private static List<MortgageModel> schedule(LoanDetailsActivity activity) throws InterruptedException {
        RecyclerView list = activity.findViewById(R.id.iv_calculation_list_view);
        // Polls up to 500 times at 10 ms, about five seconds. Each pass idles the main looper so a
        // result posted back from the worker reaches the adapter. If the list is still empty, the
        // empty data is returned and the size assertions fail.
        for (int i = 0; i < 500 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(10);
            shadowOf(getMainLooper()).idle();
        }
        return ((LoanDetailsAdapter) list.getAdapter()).getData();
    }

    private static String firstRow(LoanDetailsActivity activity, int id) {
        RecyclerView list = activity.findViewById(R.id.iv_calculation_list_view);
        // A RecyclerView creates no child views until it is measured and laid out; a fixed
        // 1080×1920 pass makes the first row exist so getChildAt(0) is not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(0).findViewById(id)).getText().toString();
    }

    @Test
    public void commercialLoanReachesA240MonthScheduleFromTheChosenMonth() throws Exception {
        MortgageCalculatorActivity activity = Robolectric.setupActivity(MortgageCalculatorActivity.class);
        View form = page(activity, 0);
        ((TextView) form.findViewById(R.id.et_money_1)).setText("100");
        // With the form's default down-payment ratio a total of 100 leaves a loan of 70, which the
        // result screen shows as 700000.
        assertEquals("70", ((TextView) form.findViewById(R.id.et_money_3)).getText().toString());
        ((TextView) form.findViewById(R.id.et_money_5)).setText("2027-03");

        LoanDetailsActivity result = clickThrough(activity, form.findViewById(R.id.tv_calculate), LoanDetailsActivity.class);
        List<MortgageModel> rows = schedule(result);
        assertEquals("商业房贷计算结果", title(result));
        assertEquals("700000", text(result, R.id.iv_text_6));
        assertEquals("4.90%", text(result, R.id.iv_text_7));
        assertEquals("20年", text(result, R.id.iv_text_8));
        // Equal instalments on 700000 at 4.90 % over 240 months come to 4,581.11 a month, and the
        // first schedule row repeats that figure.
        assertEquals("4,581.11", text(result, R.id.iv_text_2));
        assertEquals(240, rows.size());
        assertEquals("2027/03", firstRow(result, R.id.tv_month));
        assertEquals("4,581.11", firstRow(result, R.id.tv_monthly_payments));
        // First month's interest is 700000 × 4.90 % / 12 = 34300 / 12 = 2858.33, and that row's
        // date is the month typed into et_money_5.
        assertEquals("2,858.33", firstRow(result, R.id.tv_interest));
        // 240 months counted from 2027/03 end one month before 2047/03, so the last row is
        // 2047/02.
        assertEquals("2047/02", rows.get(239).date);
    }

    @Test
    public void providentFundEqualPrincipalStartsWithItsFirstMonth() throws Exception {
        MortgageCalculatorActivity activity = Robolectric.setupActivity(MortgageCalculatorActivity.class);
        View form = page(activity, 1);
        // a lone "." typed first counts as no total yet
        ((TextView) form.findViewById(R.id.et_money_1)).setText(".");
        assertEquals("0", ((TextView) form.findViewById(R.id.et_money_3)).getText().toString());
        ((TextView) form.findViewById(R.id.et_money_1)).setText("100");
        // a new down-payment ratio recomputes the loan amount: 50 % of 100 leaves 50, 30 % leaves 70
        form.findViewById(R.id.et_money_2).performClick();
        // Picker index 2 is the 50 % ratio. Index 0 brings back the 70 that the 700000 principal
        // below relies on.
        Pickers.pick(2);
        assertEquals("50", ((TextView) form.findViewById(R.id.et_money_3)).getText().toString());
        form.findViewById(R.id.et_money_2).performClick();
        Pickers.pick(0);
        // tv_interest_rate_way_4 selects the equal-principal method, which the result's iv_text_1
        // label confirms.
        form.findViewById(R.id.tv_interest_rate_way_4).performClick();

        LoanDetailsActivity result = clickThrough(activity, form.findViewById(R.id.btn_calculate), LoanDetailsActivity.class);
        List<MortgageModel> rows = schedule(result);
        assertEquals("公积金房贷计算结果", title(result));
        assertEquals("等额本金首月还款金额(元)", text(result, R.id.iv_text_1));
        assertEquals("3.25%", text(result, R.id.iv_text_7));
        // 700000 / 240 = 2916.67 principal, 700000 × 3.25% / 12 = 1895.83 interest
        assertEquals("4,812.50", text(result, R.id.iv_text_2));
        // The first row's principal is the fixed 700000 / 240 share, and its sum with the 1895.83
        // interest is the 4,812.50 first payment.
        assertEquals("2,916.67", firstRow(result, R.id.tv_principal));
        assertEquals(240, rows.size());
    }

    @Test
    public void combinedLoanRowsAreTheSumOfBothLoansRows() throws Exception {
        MortgageCalculatorActivity activity = Robolectric.setupActivity(MortgageCalculatorActivity.class);
        View form = page(activity, 2);
        // each loan amount left empty is refused with its own toast
        ((TextView) form.findViewById(R.id.et_money_2)).setText("40");
        // Only the fund amount is filled, so the commercial amount is refused first.
        form.findViewById(R.id.btn_calculate).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("请输入商业贷款总额", Toasts.latestText());
        ((TextView) form.findViewById(R.id.et_money_1)).setText("60");
        ((TextView) form.findViewById(R.id.et_money_2)).setText("");
        form.findViewById(R.id.btn_calculate).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("请输入公积金贷款总额", Toasts.latestText());
        // Neither refused click started an activity, so the intent queue is empty before the valid
        // click below.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ((TextView) form.findViewById(R.id.et_money_2)).setText("40");

        LoanDetailsActivity result = clickThrough(activity, form.findViewById(R.id.btn_calculate), LoanDetailsActivity.class);
        List<MortgageModel> rows = schedule(result);
        assertEquals("组合房贷计算结果", title(result));
        // Expected rows come from RepaymentCalculator run separately on each loan: 60 and 40 in
        // the form become 600000 and 400000, both over 240 months from 2027-01.
        List<MortgageModel> commercial = new RepaymentCalculator().calculateEqualInstallment(
                new CalculateModel(600000, 240, "4.90", "2027-01", 3, 0));
        List<MortgageModel> fund = new RepaymentCalculator().calculateEqualInstallment(
                new CalculateModel(400000, 240, "3.25", "2027-01", 3, 0));
        assertEquals(240, rows.size());
        for (int i = 0; i < rows.size(); i++) {
            MortgageModel row = rows.get(i);
            assertEquals(commercial.get(i).date, row.date);
            // Strings are compared, so the sum must match the combined row's scale too.
            // BigDecimal.add keeps the larger scale, so 1.50 + 2.50 gives 4.00, not 4.
            assertEquals(sum(commercial.get(i).yuegong, fund.get(i).yuegong), row.yuegong);
            assertEquals(sum(commercial.get(i).benjin, fund.get(i).benjin), row.benjin);
            assertEquals(sum(commercial.get(i).lixi, fund.get(i).lixi), row.lixi);
            assertEquals(sum(commercial.get(i).shengyu, fund.get(i).shengyu), row.shengyu);
        }
    }

    private static String sum(String a, String b) {
        // toPlainString keeps the result free of exponent notation, so it compares like the row's
        // plain decimal text.
        return new BigDecimal(a).add(new BigDecimal(b)).toPlainString();
    }

    // MortgagePageFragment in a bare activity, as the main pager hosts it
    private static MortgagePageFragment mortgagePage() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        MortgagePageFragment page = new MortgagePageFragment();
        // commitNow attaches the fragment synchronously, so its view exists when this returns; the
        // idle then runs anything it posted.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(getMainLooper()).idle();
        return page;
    }

    private static View prepaymentForm(MortgagePageFragment page) {
        // tv_title_4 selects the fourth page, which is getPages().get(3). The click and idle come
        // first so that page is shown before its view is looked up.
        page.getView().findViewById(R.id.tv_title_4).performClick();
        shadowOf(getMainLooper()).idle();
        // The form is then given a total of 100, a term of 20 and a rate of 4.9, and its dates are
        // left as the form sets them.
        View form = page.getPages().get(3).getView();
        ((TextView) form.findViewById(R.id.et_money_1)).setText("100");
        ((TextView) form.findViewById(R.id.et_money_2)).setText("20");
        ((TextView) form.findViewById(R.id.et_money_7)).setText("4.9");
        return form;
    }

    @Test
    public void prepaymentReachesItsNineFigures() {
        MortgagePageFragment page = mortgagePage();
        View form = prepaymentForm(page); // first repayment 2025-01, prepayment 2027-01: 24 months paid

        RepaymentMortgageActivity result = clickThrough(page.getActivity(), form.findViewById(R.id.tv_start_count),
                RepaymentMortgageActivity.class);
        assertEquals("提前还贷结果", title(result));
        // 6544.44 a month over 240 months is about 1,570,666, matching this total. That monthly
        // figure is the 700000 case's 4,581.11 scaled to 1000000.
        assertEquals("1570665.72", text(result, R.id.iv_text_1));
        assertEquals("1000000.00", text(result, R.id.iv_text_2));
        assertEquals("6544.44", text(result, R.id.iv_text_4));
        assertEquals("157066.57", text(result, R.id.iv_text_5));
        assertEquals("61925.11", text(result, R.id.iv_text_6));
        assertEquals("941905.37", text(result, R.id.iv_text_8));
        assertEquals("471693.78", text(result, R.id.iv_text_9));
    }

    @Test
    public void prepaymentBeforeTheFirstRepaymentMonthIsRefused() {
        MortgagePageFragment page = mortgagePage();
        View form = prepaymentForm(page);
        TextView first = form.findViewById(R.id.et_money_5);
        TextView prepayment = form.findViewById(R.id.et_money_8);
        // an earlier year with a later month, and the same year with an earlier month
        for (String[] dates : new String[][]{{"2025-03", "2024-12"}, {"2025-03", "2025-02"}}) {
            // Clears Robolectric's record of shown toasts so each date pair is checked against its
            // own toast only.
            ShadowToast.reset();
            first.setText(dates[0]);
            prepayment.setText(dates[1]);
            form.findViewById(R.id.tv_start_count).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals("提前还款日期需大约首次还款日期", Toasts.latestText());
            // A refused date must start no result screen.
            assertNull(shadowOf(page.getActivity()).getNextStartedActivity());
        }
        // the first repayment month itself is allowed
        prepayment.setText("2025-03");
        form.findViewById(R.id.tv_start_count).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(RepaymentMortgageActivity.class.getName(),
                shadowOf(page.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void calculatorTabsMoveThePagerAndRestyleTheTabs() {
        MortgageCalculatorActivity activity = Robolectric.setupActivity(MortgageCalculatorActivity.class);
        QMUIViewPager pager = activity.findViewById(R.id.pager);
        TextView[] tabs = {activity.findViewById(R.id.tv_tab_1), activity.findViewById(R.id.tv_tab_2), activity.findViewById(R.id.tv_tab_3)};
        int blue = activity.getColor(R.color.color_4a83fb);
        int black = activity.getColor(R.color.color_252525);
        // Starting from the last tab makes every click move away from the tab selected before it,
        // and ending at 0 checks the return to the first.
        for (int selected : new int[]{2, 1, 0}) {
            tabs[selected].performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(selected, pager.getCurrentItem());
            for (int i = 0; i < tabs.length; i++) {
                assertEquals(i == selected ? blue : black, tabs[i].getCurrentTextColor());
                // Only the selected tab has a background; the others have none.
                assertEquals(i == selected, tabs[i].getBackground() != null);
            }
        }
    }

    @Test
    public void pageTabsShowOnePageAtATimeAndKeepItsInputs() {
        MortgagePageFragment page = mortgagePage();
        View root = page.getView();
        int[] titles = {R.id.tv_title_1, R.id.tv_title_2, R.id.tv_title_3, R.id.tv_title_4};
        ((TextView) page.getPages().get(0).getView().findViewById(R.id.et_money_1)).setText("100");
        // The order visits pages out of sequence, so each click leaves a page that is shown and
        // lands on a different one.
        for (int selected : new int[]{2, 3, 1, 0}) {
            root.findViewById(titles[selected]).performClick();
            shadowOf(getMainLooper()).idle();
            for (int i = 0; i < titles.length; i++) {
                Fragment shown = page.getPages().get(i);
                // A page counts as shown only when it is added and not hidden; pages not yet
                // visited may not be added at all.
                assertEquals(i == selected, shown.isAdded() && !shown.isHidden());
                // The cast assumes each title's background is a plain colour drawable.
                int colour = ((ColorDrawable) root.findViewById(titles[i]).getBackground()).getColor();
                assertEquals(page.getContext().getColor(i == selected ? R.color.orange : R.color.white_00), colour);
            }
        }
        assertTrue(page.getPages().get(2) instanceof MortgageFragment2);
        // Page 0 still shows 70 after switching away and back, so its fragment and typed total
        // survived being hidden.
        assertEquals("70", ((TextView) page.getPages().get(0).getView().findViewById(R.id.et_money_3)).getText().toString());
    }
}

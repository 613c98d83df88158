/*
 * Collects a mortgage's total, term, rate, first repayment month and prepayment month, checks
 * them, and opens RepaymentMortgageActivity with a repayment schedule. Both date fields hold
 * "year-month" text. The date pickers write that text, and isPrepaymentBeforeFirstRepayment,
 * countPaidMonths and calculate(int) split it on "-" to compare dates and count months. The start
 * button runs the checks in order, then either calls calculate(), which posts calculate(rateWay)
 * and starts the activity with the returned String array, or calls runCalculate when
 * AppConfig.isUnlocked is false. The two rate-way buttons set rateWay, and every view lookup goes
 * through getViewById's cache, which onDestroyView empties.
 */
package com.pelnenia.bussiness.jisuanqi.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.ViewIds;
import com.pelnenia.bussiness.jisuanqi.ads.AppConfig;
import com.pelnenia.bussiness.jisuanqi.base.BaseFragment;
import com.pelnenia.bussiness.jisuanqi.activity.RepaymentMortgageActivity;
import com.pelnenia.bussiness.jisuanqi.util.LoanSchedule;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

import java.util.HashMap;

import kotlin.text.StringsKt;

import me.dkzwm.widget.fet.MaskNumberEditText;

/**
 * SetTextI18n is suppressed because the date pickers build the shown text by string concatenation.
 */
@SuppressLint("SetTextI18n")
public final class MortgageRepaymentFragment extends BaseFragment
{
    /**
     * 0 selects LoanSchedule.equalInstallmentSchedule and 1 equalPrincipalSchedule. It starts at 0 to match
     * tv_interest_rate_way_1 being preselected in lazyInit.
     */
    private int rateWay;
    /**
     * Maps view ids to views found under getView(). getViewById fills it lazily, and onDestroyView
     * empties it so lookups after a view rebuild don't return views of the old hierarchy.
     */
    private HashMap<Integer, View> viewCache;

    @Override
    protected int getLayoutId()
    {
        return R.layout.item_mortgage_repayment_layout;
    }

    // True when the prepayment date (year-month) is earlier than the first repayment date
    private final boolean isPrepaymentBeforeFirstRepayment()
    {
        // Compares years first and looks at months only when the years are equal. Example: same
        // year, prepayment month 03 and first month 05 gives 3 - 5 = -2, so it returns true. A
        // later prepayment year returns false at once, and an equal month returns false, so equal
        // dates pass.
        TextView prepaymentDate = (TextView) getViewById(ViewIds.et_money_8);
        // Both fields must hold text like year-month; text without a "-" or with non-digit parts
        // makes get(1) or parseInt throw.
        int prepaymentYear = Integer.parseInt(StringsKt.split(prepaymentDate.getText(), new String[]{"-"}, false, 0).get(0));
        TextView firstRepaymentDate = (TextView) getViewById(ViewIds.et_money_5);
        if (prepaymentYear - Integer.parseInt(StringsKt.split(firstRepaymentDate.getText(), new String[]{"-"}, false, 0).get(0)) <= 0)
        {
            TextView prepaymentDate2 = (TextView) getViewById(ViewIds.et_money_8);
            int prepaymentYear2 = Integer.parseInt(StringsKt.split(prepaymentDate2.getText(), new String[]{"-"}, false, 0).get(0));
            TextView firstRepaymentDate2 = (TextView) getViewById(ViewIds.et_money_5);
            if (prepaymentYear2 - Integer.parseInt(StringsKt.split(firstRepaymentDate2.getText(), new String[]{"-"}, false, 0).get(0)) == 0)
            {
                TextView prepaymentDate3 = (TextView) getViewById(ViewIds.et_money_8);
                int prepaymentMonth = Integer.parseInt(StringsKt.split(prepaymentDate3.getText(), new String[]{"-"}, false, 0).get(1));
                TextView firstRepaymentDate3 = (TextView) getViewById(ViewIds.et_money_5);
                if (prepaymentMonth - Integer.parseInt(StringsKt.split(firstRepaymentDate3.getText(), new String[]{"-"}, false, 0).get(1)) >= 0)
                {
                    return false;
                }
            }
            // Reached when the prepayment year is earlier, or the year is the same and the month
            // is earlier.
            return true;
        }
        return false;
    }

    @Override
    protected void lazyInit() {
        // 初始化
        ((TextView) getViewById(ViewIds.et_money_5)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // The picker opens on the field's current year and month; day 1 is only a
                // placeholder because the field shows no day.
                DatePicker picker = new DatePicker(activity);
                TextView firstRepaymentDate = (TextView) MortgageRepaymentFragment.this.getViewById(ViewIds.et_money_5);
                CharSequence str = firstRepaymentDate.getText();
                int year = Integer.parseInt(StringsKt.split(str, new String[]{"-"}, false, 0).get(0));
                TextView firstRepaymentDate2 = (TextView) MortgageRepaymentFragment.this.getViewById(ViewIds.et_money_5);
                CharSequence str2 = firstRepaymentDate2.getText();
                DateEntity defaultDate = DateEntity.target(year, Integer.parseInt(StringsKt.split(str2, new String[]{"-"}, false, 0).get(1)), 1);
                DateWheelLayout wheelLayout = picker.getWheelLayout();
                wheelLayout.setDateMode(1);
                wheelLayout.setDateFormatter(new UnitDateFormatter());
                // Allows picking from 50 years before to 50 years after the current year.
                wheelLayout.setRange(DateEntity.yearOnFuture(-50), DateEntity.yearOnFuture(50));
                wheelLayout.setDefaultValue(defaultDate);
                picker.setOnDatePickedListener(new OnDatePickedListener() {
                    @Override
                    public final void onDatePicked(int pickedYear, int pickedMonth, int pickedDay) {
                        // Pads months below 10 to two digits so the field keeps the year-MM text
                        // that the parsing code splits; the picked day is dropped.
                        String str = pickedMonth > 9 ? String.valueOf(pickedMonth) : "0" + pickedMonth;
                        TextView dateView = (TextView) MortgageRepaymentFragment.this.getViewById(ViewIds.et_money_5);
                        dateView.setText(pickedYear + "-" + str);
                    }
                });
                picker.getWheelLayout().setResetWhenLinkage(false);
                picker.show();
            }
        });
        ((TextView) getViewById(ViewIds.et_money_8)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Same picker as for the first repayment date, but it reads from and writes to the
                // prepayment field et_money_8.
                DatePicker picker = new DatePicker(activity);
                TextView prepaymentDate = (TextView) MortgageRepaymentFragment.this.getViewById(ViewIds.et_money_8);
                CharSequence str = prepaymentDate.getText();
                int year = Integer.parseInt(StringsKt.split(str, new String[]{"-"}, false, 0).get(0));
                TextView prepaymentDate2 = (TextView) MortgageRepaymentFragment.this.getViewById(ViewIds.et_money_8);
                CharSequence str2 = prepaymentDate2.getText();
                DateEntity defaultDate = DateEntity.target(year, Integer.parseInt(StringsKt.split(str2, new String[]{"-"}, false, 0).get(1)), 1);
                DateWheelLayout wheelLayout = picker.getWheelLayout();
                wheelLayout.setDateMode(1);
                wheelLayout.setDateFormatter(new UnitDateFormatter());
                wheelLayout.setRange(DateEntity.yearOnFuture(-50), DateEntity.yearOnFuture(50));
                wheelLayout.setDefaultValue(defaultDate);
                picker.setOnDatePickedListener(new OnDatePickedListener() {
                    @Override
                    public final void onDatePicked(int pickedYear, int pickedMonth, int pickedDay) {
                        String str = pickedMonth > 9 ? String.valueOf(pickedMonth) : "0" + pickedMonth;
                        TextView dateView = (TextView) MortgageRepaymentFragment.this.getViewById(ViewIds.et_money_8);
                        dateView.setText(pickedYear + "-" + str);
                    }
                });
                picker.getWheelLayout().setResetWhenLinkage(false);
                picker.show();
            }
        });
        TextView rateWayOne = (TextView) getViewById(ViewIds.tv_interest_rate_way_1);
        rateWayOne.setSelected(true);
        ((TextView) getViewById(ViewIds.tv_interest_rate_way_1)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Each toggle sets rateWay and both selected states, so only the tapped button
                // shows as selected.
                MortgageRepaymentFragment.this.rateWay = 0;
                TextView wayOne = (TextView) MortgageRepaymentFragment.this.getViewById(ViewIds.tv_interest_rate_way_1);
                wayOne.setSelected(true);
                TextView wayTwo = (TextView) MortgageRepaymentFragment.this.getViewById(ViewIds.tv_interest_rate_way_2);
                wayTwo.setSelected(false);
            }
        });
        ((TextView) getViewById(ViewIds.tv_interest_rate_way_2)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                MortgageRepaymentFragment.this.rateWay = 1;
                TextView wayOne = (TextView) MortgageRepaymentFragment.this.getViewById(ViewIds.tv_interest_rate_way_1);
                wayOne.setSelected(false);
                TextView wayTwo = (TextView) MortgageRepaymentFragment.this.getViewById(ViewIds.tv_interest_rate_way_2);
                wayTwo.setSelected(true);
            }
        });
        ((TextView) getViewById(ViewIds.tv_start_count)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                // Checks run in this order, and the first failing one shows a toast and stops:
                // empty total, empty term, empty rate, then a prepayment month earlier than the
                // first repayment month. Only emptiness is tested here; the parsing in
                // calculate(int) assumes the texts are numeric.
                MaskNumberEditText loanTotal = (MaskNumberEditText) MortgageRepaymentFragment.this.getViewById(ViewIds.et_money_1);
                if (loanTotal.length() == 0) {
                    ToastUtils.showShort("请输入房贷总额");
                } else if (((MaskNumberEditText) MortgageRepaymentFragment.this.getViewById(ViewIds.et_money_2)).length() == 0) {
                    ToastUtils.showShort("请输入贷款年限");
                } else if (((MaskNumberEditText) MortgageRepaymentFragment.this.getViewById(ViewIds.et_money_7)).length() == 0) {
                    ToastUtils.showShort("请输入贷款利率");
                } else if (MortgageRepaymentFragment.this.isPrepaymentBeforeFirstRepayment()) {
                    ToastUtils.showShort("提前还款日期需大约首次还款日期");
                } else if (AppConfig.isUnlocked) {
                    MortgageRepaymentFragment.this.calculate();
                } else {
                    MortgageRepaymentFragment.this.runCalculate();
                }
            }
        });
    }

    // Months from the first repayment date to the prepayment date
    private final int countPaidMonths()
    {
        // Counts whole months as the year difference times 12 plus the month difference. Example:
        // prepayment one year after the first repayment year, in month 03, with first month 05,
        // gives 12 + (3 - 5) = 10. On the start button's direct path, the date check that runs
        // first rules out a negative count.
        TextView prepaymentDate = (TextView) getViewById(ViewIds.et_money_8);
        int prepaymentYear = Integer.parseInt(StringsKt.split(prepaymentDate.getText(), new String[]{"-"}, false, 0).get(0));
        TextView firstRepaymentDate = (TextView) getViewById(ViewIds.et_money_5);
        int months = (prepaymentYear - Integer.parseInt(StringsKt.split(firstRepaymentDate.getText(), new String[]{"-"}, false, 0).get(0))) * 12;
        TextView prepaymentDate2 = (TextView) getViewById(ViewIds.et_money_8);
        int prepaymentMonth = Integer.parseInt(StringsKt.split(prepaymentDate2.getText(), new String[]{"-"}, false, 0).get(1));
        TextView firstRepaymentDate2 = (TextView) getViewById(ViewIds.et_money_5);
        return months + (prepaymentMonth - Integer.parseInt(StringsKt.split(firstRepaymentDate2.getText(), new String[]{"-"}, false, 0).get(1)));
    }

    /**
     * Reads the inputs and returns the String array from LoanSchedule for the chosen way. The
     * total is entered in units of 10,000 and the term in years, and commas from the masked input
     * are removed first. So "1,200" becomes 1200 × 10000 = 12,000,000, and a term of 30 becomes
     * 360 months. The months already paid come from countPaidMonths, and the rate is passed as the
     * parsed number without scaling.
     */
    private final String[] calculate(int way) {
        String[] result;
        // Any value other than 0 takes the equalPrincipalSchedule branch.
        if (way == 0) {
            MaskNumberEditText loanTotal = (MaskNumberEditText) getViewById(ViewIds.et_money_1);
            double loanTotalMoneyW = Double.parseDouble(StringsKt.replace(String.valueOf(loanTotal.getText()), ",", "", false)) * 10000;
            MaskNumberEditText loanYears = (MaskNumberEditText) getViewById(ViewIds.et_money_2);
            int loanPeriod = Integer.parseInt(StringsKt.replace(String.valueOf(loanYears.getText()), ",", "", false)) * 12;
            int repaymentPeriod = countPaidMonths();
            MaskNumberEditText loanRate = (MaskNumberEditText) getViewById(ViewIds.et_money_7);
            result = LoanSchedule.equalInstallmentSchedule(loanTotalMoneyW, loanPeriod, repaymentPeriod,
                    Double.parseDouble(StringsKt.replace(String.valueOf(loanRate.getText()), ",", "", false)));
        } else {
            // Same reading as the branch above; only the LoanSchedule method differs.
            MaskNumberEditText loanTotal2 = (MaskNumberEditText) getViewById(ViewIds.et_money_1);
            double loanTotalMoneyW2 = Double.parseDouble(StringsKt.replace(String.valueOf(loanTotal2.getText()), ",", "", false)) * 10000;
            MaskNumberEditText loanYears2 = (MaskNumberEditText) getViewById(ViewIds.et_money_2);
            int loanPeriod2 = Integer.parseInt(StringsKt.replace(String.valueOf(loanYears2.getText()), ",", "", false)) * 12;
            int repaymentPeriod2 = countPaidMonths();
            MaskNumberEditText loanRate2 = (MaskNumberEditText) getViewById(ViewIds.et_money_7);
            result = LoanSchedule.equalPrincipalSchedule(loanTotalMoneyW2, loanPeriod2, repaymentPeriod2,
                    Double.parseDouble(StringsKt.replace(String.valueOf(loanRate2.getText()), ",", "", false)));
        }
        return result;
    }

    /**
     * Runs super.calculate() first, then posts the schedule computation and the activity start to
     * the start button's message queue.
     */
    @Override
    protected void calculate() {
        super.calculate();
        ((TextView) getViewById(ViewIds.tv_start_count)).post(new Runnable() {
            public final void run() {
                // Posting defers reading the fields and starting the result screen until
                // super.calculate() has returned and the current main-thread message has
                // finished.
                RepaymentMortgageActivity.Companion.start(MortgageRepaymentFragment.this.context, MortgageRepaymentFragment.this.calculate(MortgageRepaymentFragment.this.rateWay));
            }
        });
    }

    /**
     * Drops every cached view; does nothing while the cache has not yet been created.
     */
    public void clearViewCache() {
        HashMap<Integer, View> map = viewCache;
        if (map != null) {
            map.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here stops getViewById from handing back views of the destroyed hierarchy when
        // the fragment's view is created again.
        clearViewCache();
    }

    /**
     * Returns the view with this id under the fragment's root, looked up once and then served from
     * viewCache. With no root view it returns null and caches nothing. A findViewById miss is
     * stored as null, which the next call treats as a miss and looks up again.
     */
    public View getViewById(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}

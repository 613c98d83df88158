/*
 * Drives a single-loan form: a total (et_money_1), a down-payment ratio picked from labels, a term
 * picker, a start-month picker and a preset 3.25 rate. Editing the total or picking a ratio calls
 * refreshLoanAmount, which writes the total minus the down payment into et_money_3. calculate
 * later reads that derived field, not the total. The calculate button checks only the total, then
 * calls calculate or runCalculate depending on AppConfig.isUnlocked. calculate turns et_money_3,
 * the term, the rate and the date into one CalculateModel for LoanDetailsActivity. Views are found
 * through findViewCached, whose map is emptied in onDestroyView.
 */
package com.pelnenia.bussiness.jisuanqi.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.ViewIds;
import com.pelnenia.bussiness.jisuanqi.activity.LoanDetailsActivity;
import com.pelnenia.bussiness.jisuanqi.ads.AppConfig;
import com.pelnenia.bussiness.jisuanqi.base.BaseFragment;
import com.pelnenia.bussiness.jisuanqi.entity.CalculateModel;
import com.pelnenia.bussiness.jisuanqi.util.LoanOptions;
import com.pelnenia.bussiness.jisuanqi.util.MoneyCalculator;
import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;
import com.github.gzuliyujiang.wheelpicker.entity.DateEntity;
import com.github.gzuliyujiang.wheelpicker.impl.UnitDateFormatter;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.dkzwm.widget.fet.MaskNumberEditText;

public final class ProvidentFundFragment extends BaseFragment {
    /**
     * Position in downPaymentRatios, 0 until a ratio is picked. It only sets the picker's default
     * position; refreshLoanAmount parses the label text in et_money_2 instead.
     */
    private int ratioIndex;
    /**
     * Either 0 or 1, set by the way_3 and way_4 handlers and passed as the last CalculateModel
     * argument.
     */
    private int rateWay;
    private HashMap<Integer, View> viewCache;
    private List<String> mortgageYears = new ArrayList<>();
    private List<String> downPaymentRatios = new ArrayList<>();
    /**
     * Term index: the term in months is (yearIndex + 1) * 12, so the default 19 gives 240.
     * Changing it leaves the rate untouched.
     */
    private int yearIndex = 19;

    @Override
    protected int getLayoutId() {
        return R.layout.item_mortgage_provident_fund_layout;
    }

    @Override
    protected void lazyInit() {
        // No rate refresh happens here; the rate field gets its preset value inside bindListeners.
        loadOptions();
        bindListeners();
    }

    /**
     * Both lists are replaced outright, and the pickers read these fields at click time.
     */
    private final void loadOptions() {
        this.mortgageYears = LoanOptions.getPeriodLabels();
        this.downPaymentRatios = LoanOptions.getRateLabels();
    }

    private final void bindListeners() {
        ((TextView) findViewCached(ViewIds.et_money_2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View itView) {
                OptionPicker picker = new OptionPicker(activity);
                picker.setData(downPaymentRatios);
                picker.setDefaultPosition(ratioIndex);
                picker.setOnOptionPickedListener(new OnOptionPickedListener() {
                    @Override
                    public final void onOptionPicked(int position, Object item) {
                        TextView et_money_2 = (TextView) findViewCached(ViewIds.et_money_2);
                        et_money_2.setText(item.toString());
                        // The position is stored for the next opening; the arithmetic uses the
                        // label just written to et_money_2.
                        ratioIndex = position;
                        refreshLoanAmount();
                    }
                });
                picker.show();
            }
        });
        ((TextView) findViewCached(ViewIds.et_money_4)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View itView) {
                OptionPicker picker = new OptionPicker(activity);
                picker.setData(mortgageYears);
                picker.setDefaultPosition(yearIndex);
                picker.setOnOptionPickedListener(new OnOptionPickedListener() {
                    @Override
                    public final void onOptionPicked(int position, Object item) {
                        TextView et_money_4 = (TextView) findViewCached(ViewIds.et_money_4);
                        et_money_4.setText(item.toString());
                        // Only the term index changes; et_money_7 keeps its value.
                        yearIndex = position;
                    }
                });
                picker.show();
            }
        });
        ((TextView) findViewCached(ViewIds.et_money_5)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View itView) {
                DatePicker picker = new DatePicker(activity);
                TextView et_money_5 = (TextView) findViewCached(ViewIds.et_money_5);
                CharSequence dateText = et_money_5.getText();
                // The field is read as year-month text: after splitting on "-", part 0 is the year
                // and part 1 the month. Any other shape makes parseInt throw.
                int year = Integer.parseInt(StringsKt.split(dateText, new String[]{"-"}, false, 0).get(0));
                TextView et_money_5b = (TextView) findViewCached(ViewIds.et_money_5);
                CharSequence dateText2 = et_money_5b.getText();
                // The day is fixed at 1, and the listener below ignores the picked day.
                DateEntity defaultValue = DateEntity.target(year,
                        Integer.parseInt(StringsKt.split(dateText2, new String[]{"-"}, false, 0).get(1)), 1);
                DateWheelLayout wheelLayout = picker.getWheelLayout();
                wheelLayout.setDateMode(1);
                wheelLayout.setDateFormatter(new UnitDateFormatter());
                // Choices run from today to three years ahead.
                wheelLayout.setRange(DateEntity.today(), DateEntity.yearOnFuture(3));
                wheelLayout.setDefaultValue(defaultValue);
                picker.setOnDatePickedListener(new OnDatePickedListener() {
                    @Override
                    public final void onDatePicked(int year, int month, int day) {
                        // Pads the month to two digits, so 3 becomes "03", keeping the year-month
                        // shape parsed on the next opening.
                        String monthText = month > 9 ? String.valueOf(month) : "0" + month;
                        TextView et_money_5 = (TextView) findViewCached(ViewIds.et_money_5);
                        et_money_5.setText(year + "-" + monthText);
                    }
                });
                picker.getWheelLayout().setResetWhenLinkage(false);
                picker.show();
            }
        });
        ((MaskNumberEditText) findViewCached(ViewIds.et_money_7)).setText("3.25");
        TextView tv_interest_rate_way_3 = (TextView) findViewCached(ViewIds.tv_interest_rate_way_3);
        // way_3 starts selected, matching rateWay's default of 0.
        tv_interest_rate_way_3.setSelected(true);
        ((TextView) findViewCached(ViewIds.tv_interest_rate_way_3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View itView) {
                // Only records the choice and the highlight; calculate reads rateWay later.
                rateWay = 0;
                TextView tv_interest_rate_way_3 = (TextView) findViewCached(ViewIds.tv_interest_rate_way_3);
                tv_interest_rate_way_3.setSelected(true);
                TextView tv_interest_rate_way_4 = (TextView) findViewCached(ViewIds.tv_interest_rate_way_4);
                tv_interest_rate_way_4.setSelected(false);
            }
        });
        ((TextView) findViewCached(ViewIds.tv_interest_rate_way_4)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View itView) {
                // Mirror of the way_3 handler, leaving only way_4 selected.
                rateWay = 1;
                TextView tv_interest_rate_way_3 = (TextView) findViewCached(ViewIds.tv_interest_rate_way_3);
                tv_interest_rate_way_3.setSelected(false);
                TextView tv_interest_rate_way_4 = (TextView) findViewCached(ViewIds.tv_interest_rate_way_4);
                tv_interest_rate_way_4.setSelected(true);
            }
        });
        ((EditText) findViewCached(ViewIds.et_money_1)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit of the total recomputes the loan amount, so et_money_3 tracks
                // et_money_1 while the user types.
                refreshLoanAmount();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
        ((TextView) findViewCached(ViewIds.btn_calculate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View itView) {
                // Only the total is checked before the unlock branch.
                if (((EditText) findViewCached(ViewIds.et_money_1)).length() == 0) {
                    ToastUtils.showShort("\u8bf7\u8f93\u5165\u623f\u8d37\u603b\u989d");
                    return;
                }
                if (AppConfig.isUnlocked) {
                    ProvidentFundFragment.this.calculate();
                } else {
                    ProvidentFundFragment.this.runCalculate();
                }
            }
        });
    }

    /** Loan amount = total price minus the down payment at the chosen ratio. */
    private final void refreshLoanAmount() {
        // Skipped when the total is empty, so et_money_3 keeps its previous text.
        if (((EditText) findViewCached(ViewIds.et_money_1)).length() > 0) {
            TextView et_money_2 = (TextView) findViewCached(ViewIds.et_money_2);
            // A label of 30% loses its "%" sign, and 30 / 100 gives 0.3.
            String ratio = MoneyCalculator.divide2(StringsKt.replace(et_money_2.getText().toString(), "%", "", false), "100");
            EditText et_money_1 = (EditText) findViewCached(ViewIds.et_money_1);
            // The down payment is the total times the ratio: a total of 100 at 0.3 gives 30.
            String downPayment = MoneyCalculator.multiply2(et_money_1.getText().toString(), ratio);
            TextView et_money_3 = (TextView) findViewCached(ViewIds.et_money_3);
            EditText et_money_12 = (EditText) findViewCached(ViewIds.et_money_1);
            // Total minus down payment at scale 0, so 100 - 30 writes 70, in the same units as the
            // total.
            et_money_3.setText(MoneyCalculator.subtract2(et_money_12.getText().toString(), downPayment, 0));
        }
    }

    @Override
    protected void calculate() {
        // The base method runs first; the model building is posted to run on the main thread after
        // this method returns.
        super.calculate();
        ((TextView) findViewCached(ViewIds.btn_calculate)).post(new Runnable() {
            @Override
            public final void run() {
                // Amounts are entered in units of ten thousand
                TextView et_money_3 = (TextView) findViewCached(ViewIds.et_money_3);
                // The derived loan amount, not the total, is converted: 70 becomes 700000 at scale
                // 0.
                String mul = MoneyCalculator.multiplyWithScale(et_money_3.getText().toString(), "10000", 0);
                long loanAmount = Long.parseLong(mul);
                int months = (yearIndex + 1) * 12;
                MaskNumberEditText et_money_7 = (MaskNumberEditText) findViewCached(ViewIds.et_money_7);
                String rate = String.valueOf(et_money_7.getText());
                TextView et_money_5 = (TextView) findViewCached(ViewIds.et_money_5);
                String date = et_money_5.getText().toString();
                // A single model; this form passes 2 where MortgageFragment2 passes 3 in the same
                // position.
                CalculateModel calcModel = new CalculateModel(loanAmount, months, rate, date, 2, rateWay);
                // The single-model startActivity variant opens LoanDetailsActivity.
                LoanDetailsActivity.Companion.startActivity(context, calcModel);
            }
        });
    }

    /**
     * Empties the map instead of dropping it, so findViewCached refills it from the next view
     * hierarchy.
     */
    public void clearViewCache() {
        HashMap<Integer, View> cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the base teardown, so views from a destroyed hierarchy are not returned
        // once the view is recreated.
        clearViewCache();
    }

    /** Looks a view up once and keeps it until the view is destroyed. */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = this.viewCache.get(id);
        // A null entry counts as a miss, so an id with no matching view is looked up again on
        // every call.
        if (view == null) {
            View root = getView();
            if (root == null) {
                // Without a root view nothing is cached and null is returned; the handlers above
                // cast and dereference the result, so they need the view to exist.
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}

/*
 * Drives a mortgage input screen. The user enters a total amount and picks a down-payment ratio, a
 * term and a start month through wheel pickers. The user also chooses one of two rate groups and
 * one of two repayment methods. The index fields hold those choices, and the listeners registered
 * in lazyInit refresh the derived views: the loan amount follows the total and the ratio, and the
 * rate follows the term and the rate group. On calculate, the inputs are packed into a
 * CalculateModel and passed to LoanDetailsActivity, and every view lookup goes through
 * getCachedView, whose cache is emptied in onDestroyView.
 */
package com.pelnenia.bussiness.jisuanqi.fragment;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import com.blankj.utilcode.util.ToastUtils;
import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.ViewIds;
import com.pelnenia.bussiness.jisuanqi.activity.LoanDetailsActivity;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.text.StringsKt;
import me.dkzwm.widget.fet.MaskNumberEditText;

/**
 * 房
 * 贷
 */
public final class MortgageFragment extends BaseFragment {

    private List<String> loanYearList = new ArrayList<>(); //贷款年数
    private List<String> downPaymentRatioList = new ArrayList<>(); //首付比例
    /**
     * Index i stands for i + 1 years, because calculate turns it into (i + 1) * 12 months; the
     * default 19 gives 240 months and puts updateInterestRate in its top tier.
     */
    private int loanYearIndex = 19; //贷款年数选择的记录
    /**
     * Starts at 0, the first ratio label; it is used only to preselect the picker, while the ratio
     * itself is read back from the view's text.
     */
    private int downPaymentIndex; // 首付比例选择的记录
    /**
     * Read only by updateInterestRate and changed only by the way_1 and way_2 toggles.
     */
    private int rateWayIndex; //利率方式：0、1 分别对应两组利率
    /**
     * Set to 0 or 1 by the way_3 and way_4 toggles and passed unchanged into CalculateModel; it
     * has no effect on the rate.
     */
    private int repaymentMethod; //还款方式
    /**
     * Raw map from a boxed view id to the View found for it; it is created on the first lookup and
     * cleared when the view hierarchy goes away.
     */
    private HashMap viewCache;

    @Override
    protected int getLayoutId() {
        return R.layout.item_mortgage_business_layout;
    }

    @Override
    protected void lazyInit() {
        // The lists are loaded before the listeners are attached, and updateInterestRate runs last
        // so the rate field shows the default term's rate at once; with group 0 and index 19 that
        // is 0.0490, shown as 4.9.
        loadSelectionLists();
        setupListeners();
        updateInterestRate();
    }

    @Override
    protected void calculate() {
        super.calculate();
        ((TextView) getCachedView(ViewIds.tv_calculate)).post(new Runnable() {
            @Override
            public final void run() {
                TextView textView = (TextView) getCachedView(ViewIds.et_money_3);
                // The loan amount is multiplied by 10000 with scale 0, so a loan of 70 becomes
                // 700000; Long.parseLong needs a plain integer string, which is why the scale is
                // 0.
                String num = MoneyCalculator.multiplyWithScale(textView.getText().toString(), "10000", 0);

                long moneyNum = Long.parseLong(num);
                int time = (loanYearIndex + 1) * 12;
                AppCompatEditText rateText = (MaskNumberEditText) getCachedView(ViewIds.et_money_7);
                // The rate is passed on as the displayed percentage text, not as a fraction.
                String loanRatio = String.valueOf(rateText.getText());

                textView = (TextView) getCachedView(ViewIds.et_money_5);

                // The start month is passed as the "year-month" text written by the date picker.
                String selectTime = textView.getText().toString();

                int repayment = repaymentMethod;

                CalculateModel model = new CalculateModel(moneyNum, time, loanRatio,
                        selectTime, 1, repayment);

                LoanDetailsActivity.Companion.startActivity(context, model);
            }
        });
    }


    @SuppressLint("SetTextI18n")
    private final void updateInterestRate() {
        MaskNumberEditText rateText = (MaskNumberEditText) getCachedView(ViewIds.et_money_7);
        String rate;
        // Group 0 has three tiers: index 0 gives 0.0435, indices 1 to 4 give 0.0475 and 5 or more
        // give 0.0490. Group 1 has two tiers split at index 5. For example, group 1 with index 3
        // gives 0.0370.
        if (this.rateWayIndex == 0) {
            if (this.loanYearIndex == 0) {
                rate = "0.0435";
            } else if (this.loanYearIndex < 5) {
                rate = "0.0475";
            } else {
                rate = "0.0490";
            }
        } else if (this.loanYearIndex < 5) {
            rate = "0.0370";
        } else {
            rate = "0.0460";
        }

        // The fraction is shown as a percentage, so 0.0475 × 100 appears as 4.75.
        rateText.setText(MoneyCalculator.multiply2(rate, "100"));
    }

    private final void updateLoanAmount() {
        int moneyId = ViewIds.et_money_1;
        EditText moneyText = (EditText) getCachedView(moneyId);
        // When the total is empty, nothing is written and the previous loan amount stays on
        // screen.
        if (moneyText.length() > 0) {
            TextView ratioView = (TextView) getCachedView(ViewIds.et_money_2);
            // The "%" is stripped from a label such as "30%", leaving "30", which is divided by
            // 100 to get 0.3.
            String ratio = StringsKt.replace(ratioView.getText().toString(), "%", "", false);
            String result = MoneyCalculator.divide2(ratio, "100");
            String money = MoneyCalculator.multiply2(moneyText.getText().toString(), result);
            TextView loanView = (TextView) getCachedView(ViewIds.et_money_3);
            // The loan is the total minus the down payment, rounded to scale 0; a total of 100 at
            // 30% gives a down payment of 30 and a loan of 70.
            loanView.setText(MoneyCalculator.subtract2(moneyText.getText().toString(), money, 0));
        }
    }


    private final void loadSelectionLists() {
        loanYearList = LoanOptions.getPeriodLabels();
        downPaymentRatioList = LoanOptions.getRateLabels();
    }

    private final void setupListeners() {
        TextView view = (TextView) getCachedView(ViewIds.et_money_2);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                OptionPicker picker = new OptionPicker(activity);
                picker.setData(downPaymentRatioList);
                // The last chosen index is preselected, so reopening the picker starts on the
                // current ratio.
                picker.setDefaultPosition(downPaymentIndex);
                picker.setOnOptionPickedListener(new OnOptionPickedListener() {
                    @Override
                    public final void onOptionPicked(int index, Object item) {
                        TextView view = (TextView) getCachedView(ViewIds.et_money_2);
                        view.setText(item.toString());
                        downPaymentIndex = index;
                        // A new ratio changes only the loan amount; the rate does not depend on
                        // it.
                        updateLoanAmount();
                    }
                });
                picker.show();
            }
        });
        view = (TextView) getCachedView(ViewIds.et_money_4);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                OptionPicker picker = new OptionPicker(activity);
                picker.setData(loanYearList);
                picker.setDefaultPosition(loanYearIndex);
                picker.setOnOptionPickedListener(new OnOptionPickedListener() {
                    @Override
                    public final void onOptionPicked(int index, Object item) {
                        TextView yearView = (TextView) getCachedView(ViewIds.et_money_4);
                        yearView.setText(item.toString());
                        // The stored index drives both the rate tier and the month count in
                        // calculate, so it must stay in line with the label shown.
                        loanYearIndex = index;
                        // A new term refreshes the rate but not the loan amount.
                        updateInterestRate();
                    }
                });
                picker.show();
            }
        });
        view = (TextView) getCachedView(ViewIds.et_money_5);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                DatePicker picker = new DatePicker(activity);
                TextView dateView = (TextView) getCachedView(ViewIds.et_money_5);
                CharSequence dateText = dateView.getText();
                String separator = "-";
                // The current text must be in "year-month" form; if it has no "-" or non-numeric
                // parts, split/get or parseInt throws before the picker opens.
                String part = (String) StringsKt.split(dateText, new String[]{separator}, false, 0).get(0);
                int year = Integer.parseInt(part);
                part = (String) StringsKt.split(dateText, new String[]{separator}, false, 0).get(1);
                int month = Integer.parseInt(part);
                // Day 1 is used because only the year and month are kept.
                DateEntity defaultValue = DateEntity.target(year, month, 1);

                DateWheelLayout wheelLayout = picker.getWheelLayout();
                wheelLayout.setDateMode(1); // 只选择年月
                wheelLayout.setDateFormatter(new UnitDateFormatter());
                // The selectable range runs from today to three years ahead, so an earlier month
                // in the text cannot be reselected.
                wheelLayout.setRange(DateEntity.today(), DateEntity.yearOnFuture(3));
                wheelLayout.setDefaultValue(defaultValue);
                picker.setOnDatePickedListener(new OnDatePickedListener() {
                    @Override
                    public final void onDatePicked( int year, int month, int day) {
                        String monthStr;
                        // The month is zero-padded so the text keeps the form the parser above
                        // expects; 3 becomes "03" and 12 stays "12". The picked day is dropped.
                        if (month > 9) {
                            monthStr = String.valueOf(month);
                        } else
                            monthStr = "0" + month;

                        TextView view = (TextView) getCachedView(ViewIds.et_money_5);
                        view.setText(year + "-" + monthStr);
                    }
                });
                picker.getWheelLayout().setResetWhenLinkage(false);
                picker.show();
            }
        });

        TextView tv_Interest_rate_way_1 = (TextView) getCachedView(ViewIds.tv_interest_rate_way_1);
        // Group 0 is marked selected at start, matching the field's default of 0.
        tv_Interest_rate_way_1.setSelected(true);

        // way_1 selects rate group 0, way_2 rate group 1.
        tv_Interest_rate_way_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                rateWayIndex = 0;
                // The rate is recomputed before the highlight changes, so the rate field always
                // matches the chosen group; the two toggles keep exactly one of them selected.
                updateInterestRate();
                TextView tv_Interest_rate_way_1 = (TextView) getCachedView(ViewIds.tv_interest_rate_way_1);
                tv_Interest_rate_way_1.setSelected(true);
                TextView tv_Interest_rate_way_2 = (TextView) getCachedView(ViewIds.tv_interest_rate_way_2);
                tv_Interest_rate_way_2.setSelected(false);
            }
        });

        TextView tv_Interest_rate_way_2 = (TextView) getCachedView(ViewIds.tv_interest_rate_way_2);
        tv_Interest_rate_way_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                rateWayIndex = 1;
                updateInterestRate();
                TextView tv_Interest_rate_way_1 = (TextView) getCachedView(ViewIds.tv_interest_rate_way_1);
                tv_Interest_rate_way_1.setSelected(false);
                TextView tv_Interest_rate_way_2 = (TextView) getCachedView(ViewIds.tv_interest_rate_way_2);
                tv_Interest_rate_way_2.setSelected(true);
            }
        });

        TextView tv_Interest_rate_way_3 = (TextView) getCachedView(ViewIds.tv_interest_rate_way_3);
        // Repayment method 0 is marked selected at start, matching the field's default; these
        // toggles only change the highlight and the stored method.
        tv_Interest_rate_way_3.setSelected(true);
        // way_3 sets repayment method 0, way_4 sets 1.
        tv_Interest_rate_way_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                repaymentMethod = 0;
                TextView tv_Interest_rate_way_3 = (TextView) getCachedView(ViewIds.tv_interest_rate_way_3);
                tv_Interest_rate_way_3.setSelected(true);
                TextView tv_Interest_rate_way_4 = (TextView) getCachedView(ViewIds.tv_interest_rate_way_4);
                tv_Interest_rate_way_4.setSelected(false);
            }
        });
        TextView tv_Interest_rate_way_4 = (TextView) getCachedView(ViewIds.tv_interest_rate_way_4);
        tv_Interest_rate_way_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                repaymentMethod = 1;
                TextView tv_Interest_rate_way_3 = (TextView) getCachedView(ViewIds.tv_interest_rate_way_3);
                tv_Interest_rate_way_3.setSelected(false);
                TextView tv_Interest_rate_way_4 = (TextView) getCachedView(ViewIds.tv_interest_rate_way_4);
                tv_Interest_rate_way_4.setSelected(true);
            }
        });

        ((EditText) getCachedView(ViewIds.et_money_1)).addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Every edit to the total recomputes the loan amount, so the loan field follows
                // typing with no separate confirm step.
                updateLoanAmount();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

        });

        ((TextView) getCachedView(ViewIds.tv_calculate)).setOnClickListener(new
                                                                         View.OnClickListener() {
                                                                             @Override
                                                                             public final void onClick(View v) {
                                                                                 // An empty total blocks the calculation with a short
                                                                                 // toast; any other text goes on to runCalculate.
                                                                                 if (((EditText) getCachedView(ViewIds.et_money_1)).length() == 0) {
                                                                                     ToastUtils.showShort("请输入房贷总额");
                                                                                 } else runCalculate();
                                                                             }

                                                                         });
    }


    public void clearViewCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared because a recreated view hierarchy would otherwise get back Views
        // from the destroyed one.
        clearViewCache();
    }

    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        // A cached null counts as a miss, so ids that findViewById did not find are looked up
        // again on each call.
        android.view.View result = (android.view.View) this.viewCache.get(id);
        if (result == null) {
            android.view.View root = this.getView();
            if (root == null) {
                // Before the view exists or after it is destroyed, the method returns null without
                // caching anything, so callers would fail on the cast result.
                return null;
            }

            result = root.findViewById(id);
            this.viewCache.put(id, result);
        }
        return result;
    }

}

/*
 * Drives a two-amount loan form in which both loans share one term and one start month, and each
 * loan has its own rate field. lazyInit loads the term labels, binds every handler, then fills the
 * default rates. Choosing a term or a rate type reruns refreshRates, so both rate fields follow
 * yearIndex and rateType until the user edits them. The calculate button checks both amounts, then
 * calls calculate or runCalculate depending on AppConfig.isUnlocked. calculate builds two
 * CalculateModel objects from the fields and opens LoanDetailsActivity with both. Every view
 * lookup goes through findViewCached, whose map is emptied in onDestroyView.
 */
package com.pelnenia.bussiness.jisuanqi.fragment;

import android.annotation.SuppressLint;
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

public final class MortgageFragment2 extends BaseFragment {
    /**
     * Either 0 or 1, set by the tv_interest_rate_way_1 and tv_interest_rate_way_2 handlers; it
     * picks which rate table refreshRates uses for et_money_7.
     */
    private int rateType;
    /**
     * Either 0 or 1, set by the way_3 and way_4 handlers, and passed unchanged as the last
     * argument of both CalculateModel objects.
     */
    private int rateWay;
    /**
     * Created on the first findViewCached call; null until then.
     */
    private HashMap<Integer, View> viewCache;
    private List<String> mortgageYears = new ArrayList<>();
    /**
     * Position in mortgageYears, also used as the rate tier. The term in months is (yearIndex + 1)
     * * 12, so the constructor's 19 gives 240 months.
     */
    private int yearIndex;

    public MortgageFragment2() {
        new ArrayList<>();
        yearIndex = 19;
    }

    /** Fills in the default rates (as percentages) for the chosen term and rate type. */
    @SuppressLint("SetTextI18n")
    private final void refreshRates() {
        ((MaskNumberEditText) findViewCached(ViewIds.et_money_8))
                .setText(MoneyCalculator.multiply2(yearIndex < 5 ? "0.0275" : "0.0325", "100"));
        // et_money_8 above uses two tiers split at index 5: 0.0275 below it and 0.0325 from it on.
        // It does not depend on rateType, while et_money_7 below does.
        EditText commercialRate = (MaskNumberEditText) findViewCached(ViewIds.et_money_7);
        String rate;
        if (rateType == 0) {
            int index = yearIndex;
            // rateType 0 has three tiers: index 0, indexes 1 to 4, and index 5 and up. The default
            // index 19 gives 0.0490, which is scaled by 100 to about 4.9 percent.
            rate = index == 0 ? "0.0435" : index < 5 ? "0.0475" : "0.0490";
        } else {
            // rateType 1 has two tiers split at index 5, the same split as et_money_8.
            rate = yearIndex < 5 ? "0.0370" : "0.0460";
        }
        // Overwrites whatever rate the user typed, so any change of term or rate type discards
        // manual edits to both rate fields.
        commercialRate.setText(MoneyCalculator.multiply2(rate, "100"));
    }

    /**
     * Replaces the initial empty list with the term labels; a position in this list is what
     * yearIndex stores.
     */
    private final void loadOptions() {
        this.mortgageYears = LoanOptions.getPeriodLabels();
        LoanOptions.getRateLabels();
    }

    /**
     * Needs the fragment's view to exist, because findViewCached returns null without it and every
     * handler here is attached through a cast of that result.
     */
    private final void bindListeners() {
        ((TextView) findViewCached(ViewIds.et_money_4)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View itView) {
                OptionPicker picker = new OptionPicker(activity);
                picker.setData(mortgageYears);
                // Opens on the current term, so reopening the picker shows the last choice.
                picker.setDefaultPosition(yearIndex);
                picker.setOnOptionPickedListener(new OnOptionPickedListener() {
                    @Override
                    public final void onOptionPicked(int position, Object item) {
                        TextView et_money_4 = (TextView) findViewCached(ViewIds.et_money_4);
                        et_money_4.setText(item.toString());
                        // The position is kept and the label displayed, then refreshRates reloads
                        // both rate fields for the new tier.
                        yearIndex = position;
                        refreshRates();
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
                // and part 1 the month. Text in another shape makes parseInt throw.
                int year = Integer.parseInt(StringsKt.split(dateText, new String[]{"-"}, false, 0).get(0));
                TextView et_money_5b = (TextView) findViewCached(ViewIds.et_money_5);
                CharSequence dateText2 = et_money_5b.getText();
                // The day is fixed at 1; the listener below ignores the picked day anyway.
                DateEntity defaultValue = DateEntity.target(year,
                        Integer.parseInt(StringsKt.split(dateText2, new String[]{"-"}, false, 0).get(1)), 1);
                DateWheelLayout wheelLayout = picker.getWheelLayout();
                wheelLayout.setDateMode(1);
                wheelLayout.setDateFormatter(new UnitDateFormatter());
                // Choices are limited to the range from today to three years ahead.
                wheelLayout.setRange(DateEntity.today(), DateEntity.yearOnFuture(3));
                wheelLayout.setDefaultValue(defaultValue);
                picker.setOnDatePickedListener(new OnDatePickedListener() {
                    @Override
                    public final void onDatePicked(int year, int month, int day) {
                        // Pads the month to two digits, so 3 becomes "03" and 11 stays "11". This
                        // keeps the year-month shape that is parsed when the picker reopens.
                        String monthText = month > 9 ? String.valueOf(month) : "0" + month;
                        TextView et_money_5 = (TextView) findViewCached(ViewIds.et_money_5);
                        et_money_5.setText(year + "-" + monthText);
                    }
                });
                picker.getWheelLayout().setResetWhenLinkage(false);
                picker.show();
            }
        });
        TextView tv_interest_rate_way_1 = (TextView) findViewCached(ViewIds.tv_interest_rate_way_1);
        // Starts with way_1 selected, matching rateType's default of 0.
        tv_interest_rate_way_1.setSelected(true);
        ((TextView) findViewCached(ViewIds.tv_interest_rate_way_1)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View itView) {
                // Sets the flag, reruns refreshRates, then flips the selection so only way_1 of
                // the pair is selected.
                rateType = 0;
                refreshRates();
                TextView tv_interest_rate_way_1 = (TextView) findViewCached(ViewIds.tv_interest_rate_way_1);
                tv_interest_rate_way_1.setSelected(true);
                TextView tv_interest_rate_way_2 = (TextView) findViewCached(ViewIds.tv_interest_rate_way_2);
                tv_interest_rate_way_2.setSelected(false);
            }
        });
        ((TextView) findViewCached(ViewIds.tv_interest_rate_way_2)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View itView) {
                // Mirror of the way_1 handler, leaving only way_2 selected.
                rateType = 1;
                refreshRates();
                TextView tv_interest_rate_way_1 = (TextView) findViewCached(ViewIds.tv_interest_rate_way_1);
                tv_interest_rate_way_1.setSelected(false);
                TextView tv_interest_rate_way_2 = (TextView) findViewCached(ViewIds.tv_interest_rate_way_2);
                tv_interest_rate_way_2.setSelected(true);
            }
        });
        TextView tv_interest_rate_way_3 = (TextView) findViewCached(ViewIds.tv_interest_rate_way_3);
        // way_3 starts selected, matching rateWay's default of 0.
        tv_interest_rate_way_3.setSelected(true);
        ((TextView) findViewCached(ViewIds.tv_interest_rate_way_3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View itView) {
                // Only records the choice and the highlight; nothing is recomputed until calculate
                // reads rateWay.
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
                rateWay = 1;
                TextView tv_interest_rate_way_3 = (TextView) findViewCached(ViewIds.tv_interest_rate_way_3);
                tv_interest_rate_way_3.setSelected(false);
                TextView tv_interest_rate_way_4 = (TextView) findViewCached(ViewIds.tv_interest_rate_way_4);
                tv_interest_rate_way_4.setSelected(true);
            }
        });
        ((TextView) findViewCached(ViewIds.btn_calculate)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View itView) {
                // Only the two loan amounts are checked here. Each toast returns early, so nothing
                // is calculated.
                if (((MaskNumberEditText) findViewCached(ViewIds.et_money_1)).length() == 0) {
                    ToastUtils.showShort("\u8bf7\u8f93\u5165\u5546\u4e1a\u8d37\u6b3e\u603b\u989d");
                    return;
                }
                if (((MaskNumberEditText) findViewCached(ViewIds.et_money_2)).length() == 0) {
                    ToastUtils.showShort("\u8bf7\u8f93\u5165\u516c\u79ef\u91d1\u8d37\u6b3e\u603b\u989d");
                    return;
                }
                // Both amounts are non-empty by this point; which path runs depends only on
                // AppConfig.isUnlocked, read at click time.
                if (AppConfig.isUnlocked) {
                    MortgageFragment2.this.calculate();
                } else {
                    MortgageFragment2.this.runCalculate();
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_mortgage_combination_layout;
    }

    @Override
    protected void lazyInit() {
        loadOptions();
        bindListeners();
        // Runs after the handlers are bound and fills both rate fields for the default index 19
        // before any picker is used.
        refreshRates();
    }

    @Override
    protected void calculate() {
        // The base method runs first. The model building is posted to the button's queue, so it
        // runs on the main thread after this method returns.
        super.calculate();
        ((TextView) findViewCached(ViewIds.btn_calculate)).post(new Runnable() {
            @Override
            public final void run() {
                // Amounts are entered in units of ten thousand
                MaskNumberEditText et_money_1 = (MaskNumberEditText) findViewCached(ViewIds.et_money_1);
                // With scale 0, an entry of 12.5 becomes 125000, which Long.parseLong accepts
                // because no decimal part is left.
                String commercialAmount = MoneyCalculator.multiplyWithScale(String.valueOf(et_money_1.getText()), "10000", 0);
                long commercialLoan = Long.parseLong(commercialAmount);
                // Both loans use the same term from yearIndex; index 19 gives 240 months.
                int commercialMonths = (yearIndex + 1) * 12;
                MaskNumberEditText et_money_7 = (MaskNumberEditText) findViewCached(ViewIds.et_money_7);
                // The rate text is passed as it stands, in the percent form that refreshRates
                // wrote or the user typed.
                String commercialRate = String.valueOf(et_money_7.getText());
                TextView et_money_5 = (TextView) findViewCached(ViewIds.et_money_5);
                String commercialDate = et_money_5.getText().toString();
                CalculateModel commercialModel = new CalculateModel(commercialLoan, commercialMonths, commercialRate,
                        commercialDate, 3, rateWay);
                // Same conversion as the first amount, applied to et_money_2.
                MaskNumberEditText et_money_2 = (MaskNumberEditText) findViewCached(ViewIds.et_money_2);
                String providentFundAmount = MoneyCalculator.multiplyWithScale(String.valueOf(et_money_2.getText()), "10000", 0);
                long providentFundLoan = Long.parseLong(providentFundAmount);
                int providentFundMonths = (yearIndex + 1) * 12;
                MaskNumberEditText et_money_8 = (MaskNumberEditText) findViewCached(ViewIds.et_money_8);
                String providentFundRate = String.valueOf(et_money_8.getText());
                TextView et_money_5b = (TextView) findViewCached(ViewIds.et_money_5);
                // Both models read the same et_money_5 start month.
                String providentFundDate = et_money_5b.getText().toString();
                // The two models differ only in amount and rate; term, date, the constant 3 and
                // rateWay are identical.
                CalculateModel providentFundModel = new CalculateModel(providentFundLoan, providentFundMonths,
                        providentFundRate, providentFundDate, 3, rateWay);
                // Both models go to LoanDetailsActivity in a single call, using the context from
                // BaseFragment.
                LoanDetailsActivity.Companion.startActivity(context, commercialModel, providentFundModel);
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
        // Cleared after the base teardown, so views from the destroyed hierarchy are not returned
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
                // Without a root view nothing is cached and null is returned.
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}

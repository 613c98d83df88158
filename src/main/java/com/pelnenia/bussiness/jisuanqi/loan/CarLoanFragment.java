/*
 * Car loan calculator page: it reads the bare car price (et_money_2), a necessary-cost figure
 * (et_money_3) and the et_money_4 amount, and switches between a car-loan mode and a
 * commercial-loan mode. Every edit, picker choice or cost update calls updateTotalAmount. That
 * method recomputes the total shown in et_money_5 from calcTotalPayment and, in commercial mode,
 * from the schedule built by calcPrepayResults. The calculate button opens
 * CalculationResultsActivity with that schedule, either at once or after the ad step. Views are
 * looked up through getCachedView, whose cache is cleared in onDestroyView, and lazyInit wires
 * everything up once per fragment instance.
 */
package com.pelnenia.bussiness.jisuanqi.loan;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.ViewIds;
import com.pelnenia.bussiness.jisuanqi.activity.CalculationResultsActivity;
import com.pelnenia.bussiness.jisuanqi.activity.NecessaryCostActivity;
import com.pelnenia.bussiness.jisuanqi.base.BaseFragment;
import com.pelnenia.bussiness.jisuanqi.ads.AppConfig;
import com.pelnenia.bussiness.jisuanqi.loginAndVip.model.UserEvent;
import com.pelnenia.bussiness.jisuanqi.util.LoanOptions;
import com.pelnenia.bussiness.jisuanqi.util.LoanSchedule;
import com.pelnenia.bussiness.jisuanqi.util.MoneyCalculator;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.google.gson.Gson;

import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.text.StringsKt;

import me.dkzwm.widget.fet.MaskNumberEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.anko.internals.AnkoInternals;

/**
 * 汽车贷款
 */
public final class CarLoanFragment extends BaseFragment {
    //贷款年数
    private List<String> mortgageYearList = new ArrayList<>();
    /**
     * Labels for the down-payment picker; the picked index becomes discountIndex.
     */
    private List<String> downPaymentRatioList = new ArrayList<>();
    /**
     * Down-payment picker index i means (i + 3) tenths of the price paid up front and (10 - i - 3)
     * tenths financed: index 0 gives 30% and 70%, and index 2 gives 50% and 50%.
     */
    private int discountIndex;
    /**
     * Holds the loan-term picker index, not a count of years; it starts at 5 and also serves as
     * the picker's default position.
     */
    private int mortgageYears = 5;
    /**
     * false is car-loan mode and true is commercial mode; switchLoanType sets it.
     */
    private boolean commercialLoan;
    /**
     * Necessary-cost entries: five "0" placeholders from initData, replaced by each UserEvent and
     * sent to NecessaryCostActivity.
     */
    private List<String> prepayList = new ArrayList<>();
    /**
     * Map from id to view for getCachedView; it is emptied in onDestroyView.
     */
    private HashMap<Integer, View> viewCache;

    private void updateTotalAmount() {
        // Car mode shows calcTotalPayment alone; commercial mode adds element 2 of the schedule
        // from calcPrepayResults.
        if (!commercialLoan) {
            ((TextView) getCachedView(ViewIds.et_money_5)).setText(MoneyCalculator.formatInteger(
                    Double.parseDouble(String.valueOf(calcTotalPayment()))));
        } else {
            ((TextView) getCachedView(ViewIds.et_money_5)).setText(MoneyCalculator.formatInteger(
                    calcTotalPayment() + Double.parseDouble(calcPrepayResults()[2])));
        }
    }

    private double calcTotalPayment() {
        // Commas are stripped from the masked inputs, and et_money_3 keeps only the text before
        // the first 元, so "2000元" becomes "2000".
        String priceStr = StringsKt.replace(
                String.valueOf(((MaskNumberEditText) getCachedView(ViewIds.et_money_2)).getText()),
                ",", "", false);

        String relyStr =
                StringsKt.split(((TextView) getCachedView(ViewIds.et_money_3)).getText().toString(),
                        new String[]{"元"}, false, 0)
                        .get(0);
        String taxStr = StringsKt.replace(
                String.valueOf(((MaskNumberEditText) getCachedView(ViewIds.et_money_4)).getText()),
                ",", "", false);
        // Empty fields count as 0; text that is still not a number makes parseDouble throw
        // NumberFormatException.
        if (priceStr.length() == 0) {
            priceStr = "0";
        }
        if (relyStr.length() == 0) {
            relyStr = "0";
        }
        if (taxStr.length() == 0) {
            taxStr = "0";
        }
        double money = 0.0;
        // Commercial mode counts only the down payment: a price of 100,000 with discountIndex 0
        // gives 100000 * 3 / 10 = 30,000. Car mode counts the whole price.
        if (commercialLoan) {
            money = Double.parseDouble(priceStr) * (discountIndex + 3) / 10;
        } else {
            money = Double.parseDouble(priceStr);
        }
        // Example in commercial mode: price 100,000, index 0, cost "2000元" and et_money_4 3,000
        // give 30,000 + 2,000 + 3,000 = 35,000.
        double total = money + Double.parseDouble(relyStr) + Double.parseDouble(taxStr);
        return total;
    }

    private String[] calcPrepayResults() {
        String priceStr = StringsKt.replace(
                String.valueOf(((MaskNumberEditText) getCachedView(ViewIds.et_money_2)).getText()),
                ",", "", false);
        if (priceStr.length() == 0) {
            priceStr = "0";
        }
        int years;
        // Picker index 0 maps to a term of 6; any other index i maps to i * 12, so index 3 gives
        // 36.
        if (mortgageYears == 0) {
            years = 6;
        } else {
            //2.贷款年数
            years = mortgageYears * 12;
        }

        Double prepay;
        // et_money_9 is parsed as typed, without removing commas; an empty field counts as 0.
        if (((MaskNumberEditText) getCachedView(ViewIds.et_money_9)).length() != 0) {
            prepay =
                    Double.parseDouble(
                            String.valueOf(((MaskNumberEditText) getCachedView(ViewIds.et_money_9))
                                    .getText()));
        } else {
            prepay = 0.0;
        }
        double money = 0.0;
        // This is the financed part, whatever the mode: a price of 100,000 with index 0 gives
        // 100000 * 7 / 10 = 70,000.
        money = Double.parseDouble(priceStr) * (10 - discountIndex - 3) / 10;
        // The schedule also receives calcTotalPayment, so it reflects the current mode and cost
        // figures.
        String[] prepayResults =
                LoanSchedule.equalInstallmentWithFeeSchedule(money, years, (int) 0,
                        prepay, calcTotalPayment());
        return prepayResults;
    }

    /**
     * The first value applies to line_5 and iv_bg_5, and the second to the calculate button.
     */
    private void setLoanViewVisibility(int visibility, int visibility_1) {
        ((LinearLayout) getCachedView(ViewIds.line_5)).setVisibility(visibility);
        ((View) getCachedView(ViewIds.iv_bg_5)).setVisibility(visibility);
        ((TextView) getCachedView(ViewIds.ib_calculate)).setVisibility(visibility_1);
    }

    private void initData() {
        //贷款年数
        mortgageYearList = LoanOptions.getTermLabels();
        //首付比例
        downPaymentRatioList = LoanOptions.getRateLabels();
        // initData runs only once per instance through lazyInit, so the list holds exactly five
        // placeholders until a UserEvent replaces it.
        for (int i = 1; i <= 5; i++) {
            prepayList.add("0");
        }
        Log.d("lzw", "dataList=" + new Gson().toJson(prepayList));
    }

    private void bindListeners() {
        // Applies the starting mode (car, since commercialLoan defaults to false) and fills in the
        // total once, before any listener exists.
        switchLoanType(commercialLoan);

        //贷款种类 0车贷1商贷
        ((LinearLayout) getCachedView(ViewIds.line_car_loan)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                switchLoanType(false);
            }
        });

        ((LinearLayout) getCachedView(ViewIds.line_commercial_loan)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {
                        switchLoanType(true);
                    }
                });
        //必要花费
        ((TextView) getCachedView(ViewIds.et_money_3)).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Opens NecessaryCostActivity with the current prepayList under the key DATA.
                AnkoInternals.internalStartActivity(requireActivity(), NecessaryCostActivity.class,
                        new Pair[]{TuplesKt.to("DATA",
                                prepayList)});
            }
        });

        //首付比例
        ((TextView) getCachedView(ViewIds.et_money_7)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OptionPicker discountPicker = new OptionPicker(activity);
                discountPicker.setData(downPaymentRatioList);
                // The picker opens at the current choice; the picked index replaces discountIndex
                // before the total is recomputed.
                discountPicker.setDefaultPosition(discountIndex);

                discountPicker.setOnOptionPickedListener(new OnOptionPickedListener() {
                    @Override
                    public final void onOptionPicked(int index, Object item) {
                        ((TextView) getCachedView(ViewIds.et_money_7)).setText(item.toString());
                        discountIndex = index;
                        updateTotalAmount();
                    }
                });
                discountPicker.show();
            }

        });
        //贷款年数
        ((TextView) getCachedView(ViewIds.et_money_8)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OptionPicker mortgageYearPicker = new OptionPicker(activity);
                        mortgageYearPicker.setData(mortgageYearList);
                        // mortgageYears doubles as the picker position, so the first opening lands
                        // on index 5.
                        mortgageYearPicker.setDefaultPosition(mortgageYears);

                        mortgageYearPicker.setOnOptionPickedListener(new OnOptionPickedListener() {
                            @Override
                            public final void onOptionPicked(int index, Object item) {
                                ((TextView) getCachedView(ViewIds.et_money_8)).setText(item.toString());
                                mortgageYears = index;
                                updateTotalAmount();
                            }
                        });
                        mortgageYearPicker.show();
                    }
                });
        ((MaskNumberEditText) getCachedView(ViewIds.et_money_9)).setText("4.9");

        MaskNumberEditText et_money_2 = (MaskNumberEditText) getCachedView(ViewIds.et_money_2);
        bindAmountWatcher(et_money_2);
        MaskNumberEditText et_money_4 = (MaskNumberEditText) getCachedView(ViewIds.et_money_4);
        bindAmountWatcher(et_money_4);
        MaskNumberEditText et_money_9 = (MaskNumberEditText) getCachedView(ViewIds.et_money_9);
        bindAmountWatcher(et_money_9);

        //计算
        ((TextView) getCachedView(ViewIds.ib_calculate)).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // An empty price stops the calculation with a toast.
                        if (((MaskNumberEditText) getCachedView(ViewIds.et_money_2)).length() == 0) {
                            ToastUtils.showShort("请输入裸车价格");
                        } else {
                            // With AppConfig.isUnlocked set, the results open at once; otherwise the
                            // ad is shown first.
                            if (AppConfig.isUnlocked) {
                                calculate();
                            } else {
                                runCalculate();
                            }
                        }
                    }
                });
    }

    private void switchLoanType(boolean commercial) {
        ((ImageView) getCachedView(ViewIds.iv_select_img)).setImageResource(R.mipmap.no_select_radio);
        ((ImageView) getCachedView(ViewIds.iv_select_img_1)).setImageResource(R.mipmap.no_select_radio);
        if (commercial) {
            ((ImageView) getCachedView(ViewIds.iv_select_img_1)).setImageResource(R.mipmap.select_radio);
            ((LinearLayout) getCachedView(ViewIds.iv_dk_select)).setVisibility(View.VISIBLE);
            setLoanViewVisibility(View.GONE, View.VISIBLE);
        } else {
            ((ImageView) getCachedView(ViewIds.iv_select_img)).setImageResource(R.mipmap.select_radio);
            ((LinearLayout) getCachedView(ViewIds.iv_dk_select)).setVisibility(View.GONE);
            setLoanViewVisibility(View.VISIBLE, View.GONE);
        }
        // The flag is stored before updateTotalAmount because both total paths read it.
        commercialLoan = commercial;
        updateTotalAmount();
    }

    private void bindAmountWatcher(EditText et_money_2) {
        // Recomputes the total after every edit, including edits made through setText.
        et_money_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateTotalAmount();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_car_loan_page;
    }

    @Override
    protected void lazyInit() {
        // Registers for UserEvent first, then fills the option lists before the listeners that use
        // them are bound.
        registerEventBus();
        initData();
        bindListeners();
    }

    @Override
    protected void calculate() {
        super.calculate();
        ((TextView) getCachedView(ViewIds.ib_calculate)).post(new Runnable() {
            @Override
            public final void run() {

                CalculationResultsActivity.Companion.start(context, calcPrepayResults());
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void doEventMessage(UserEvent event) {
        TextView etMoney3 = (TextView) getCachedView(ViewIds.et_money_3);
        etMoney3.setText(event.SEND_MUSTS_PEND);
        prepayList = event.dataList;
        updateTotalAmount();
    }

    public void clearViewCache() {
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views of the old root must not be reused after the view is rebuilt, so the cache is
        // emptied here.
        clearViewCache();
    }

    //按id查找控件并缓存，页面视图不存在时返回null
    public View getCachedView(int id) {
        // The map is created on first use; a cache hit skips findViewById.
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
            // A null from findViewById is stored too, so that id is looked up again on the next
            // call.
            viewCache.put(id, view);
        }
        return view;
    }
}

/*
 * Compound-interest calculator screen. The user enters a principal, an annual rate in percent and
 * a duration in years or months, and four result views show the principal, the final amount, the
 * earnings and the total return in percent. The calculate button checks that all three inputs hold
 * text and then calls runCalculate. The calculate override reads the inputs and fills the result
 * views in a fixed order, where each later value is read back from a view set just before it.
 * unitIndex, set through the unit picker, decides whether the duration counts as years or months,
 * and every view lookup goes through findViewCached.
 */
package com.pelnenia.bussiness.jisuanqi.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.ViewIds;
import com.pelnenia.bussiness.jisuanqi.base.BaseActivity;
import com.pelnenia.bussiness.jisuanqi.util.MoneyCalculator;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnOptionPickedListener;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.dkzwm.widget.fet.MaskNumberEditText;

public final class FLCalculatorActivity extends BaseActivity {
    /**
     * Created on the first findViewCached call; maps a view id to the view found for it.
     */
    private HashMap<Integer, View> viewCache;

    /**
     * Labels offered by the unit picker, added in bindClickListeners; a label's position is the
     * value unitIndex takes when it is picked.
     */
    private List<String> unitNames = new ArrayList<>();

    /**
     * Selected duration unit: 0, the default and the year label, passes the duration through as
     * years; any other value makes calculate read it as months.
     */
    private int unitIndex;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_fl_calculator;
    }

    @Override
    protected void initViews() {
        ((QMUITopBarLayout) findViewCached(ViewIds.topbar)).setTitle("复利计算器");
        ((QMUITopBarLayout) findViewCached(ViewIds.topbar)).addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                onBackPressed();
            }
        });

        bindClickListeners();
        loadAd((FrameLayout) findViewCached(ViewIds.ad_container));

    }

    // principal * (1 + rate) ^ periods
    private final String computeCompound(String r, String y, String p) {
        // Computes 1 + r, where r is already a fraction (5% arrives as 0.05), with 10 passed as
        // the scale. Example: principal 10000, r 0.05, y 2 gives 1.05, a power of about 1.1025 and
        // a product of about 11025, in whatever format multiply2 returns.
        String add = MoneyCalculator.addWithScale("1", r, 10);
        // The power is taken in double arithmetic and turned back into a string for
        // MoneyCalculator; y may be fractional, such as 1.5 years, because Math.pow accepts
        // non-integer exponents.
        String stringBuilder = String.valueOf(Math.pow(Double.parseDouble(add), Double.parseDouble(y)));
        return MoneyCalculator.multiply2(p, stringBuilder);
    }

    @Override
    protected void calculate() {
        // The base implementation runs first; the result views are then filled by the runnable
        // posted on the top bar, which runs on the main thread after the current callback returns.
        super.calculate();
        ((QMUITopBarLayout) findViewCached(ViewIds.topbar)).post(new Runnable() {
            // The inputs are read when the runnable runs, not when it was posted.
            public final void run() {
                String y = String.valueOf(((MaskNumberEditText) findViewCached(ViewIds.et_limit)).getText());
                // Grouping commas are stripped from the amount only; the duration and the rate go
                // on exactly as typed.
                String yjtze = StringsKt.replace(
                        String.valueOf(((MaskNumberEditText) findViewCached(ViewIds.et_money)).getText()), ",", "",
                        false);
                // Turns the percentage into a fraction: an entry of 5 becomes 0.05.
                String r = MoneyCalculator.divideWithScale(
                        String.valueOf(((MaskNumberEditText) findViewCached(ViewIds.et_interest_rate)).getText()),
                        "100", 10);
                TextView tv_total_input = (TextView) findViewCached(ViewIds.tv_total_input);
                tv_total_input.setText(yjtze);
                TextView tv_total_payment = (TextView) findViewCached(ViewIds.tv_total_payment);
                String jinei;
                // With the month unit the duration is divided by 12 to 3 places before use, so 18
                // months becomes 1.5 years and 7 months 0.583, and the annual rate is compounded
                // over a fractional number of years.
                if (unitIndex == 0) {

                    // Years go straight in as the exponent.
                    jinei = computeCompound(r, y, yjtze);
                } else {
                    // duration entered in months, converted to years
                    jinei = computeCompound(r, MoneyCalculator.divideWithScale(y, "12", 3), yjtze);
                }
                tv_total_payment.setText(jinei);
                TextView tv_total_earnings = (TextView) findViewCached(ViewIds.tv_total_earnings);
                TextView tv_total_payment_e = (TextView) findViewCached(ViewIds.tv_total_payment);
                // Earnings are read back from the payment view just set, which is the same cached
                // view as tv_total_payment, so this step must follow that setText. Example: 11025
                // − 10000 = 1025, with 2 passed as the scale.
                String total_earnings = MoneyCalculator.subtract2(tv_total_payment_e.getText().toString(), yjtze, 2);
                tv_total_earnings.setText(total_earnings);
                TextView tv_total_rate = (TextView) findViewCached(ViewIds.tv_total_rate);
                TextView tv_total_earnings_temp = (TextView) findViewCached(ViewIds.tv_total_earnings);
                // The return is earnings over principal to 4 places, then times 100 to 2 places:
                // 1025 / 10000 = 0.1025, shown as 10.25. It also reads back a view, so it must
                // follow the earnings step.
                String total_rate =
                MoneyCalculator.divideWithScale(tv_total_earnings_temp.getText().toString(), yjtze, 4);
                total_rate = MoneyCalculator.multiplyWithScale(total_rate, "100", 2);

                tv_total_rate.setText(total_rate);
            }
        });

    }

    private final void bindClickListeners() {
        // Position 0 is the year label and position 1 the month label.
        unitNames.add("年");
        unitNames.add("月");

        ((TextView) findViewCached(ViewIds.tv_unit)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {

                                                // A new picker is built on each click and opens at
                                                // the current unitIndex.
                                                OptionPicker picker = new OptionPicker(FLCalculatorActivity.this.activity);
                                                picker.setData(FLCalculatorActivity.this.unitNames);
                                                picker.setDefaultPosition(FLCalculatorActivity.this.unitIndex);
                                                picker.setOnOptionPickedListener(new OnOptionPickedListener() {
                                                    @Override
                                                    public final void onOptionPicked(int position, Object item) {
                                                        // Both unit labels take the chosen text. Storing the
                                                        // position is what switches calculate between years
                                                        // and months.
                                                        TextView tv_unit = (TextView)FLCalculatorActivity.this.findViewCached(ViewIds.tv_unit);
                                                        tv_unit.setText(item.toString());
                                                        TextView tv_unit_1 = (TextView)FLCalculatorActivity.this.findViewCached(ViewIds.tv_unit_1);
                                                        tv_unit_1.setText(item.toString());
                                                        FLCalculatorActivity.this.unitIndex = position;
                                                    }
                                                });
            picker.show();
            }
        });
        ((ImageButton) findViewCached(ViewIds.ib_calculate)).setOnClickListener(new View.OnClickListener(){
                                                                                                  public final void onClick(View it) {
                                                                                                      MaskNumberEditText et_limit = (MaskNumberEditText) findViewCached(ViewIds.et_limit);
                                                                                                      // Fields are checked in the order duration, amount,
                                                                                                      // rate; the first empty one shows a toast and stops,
                                                                                                      // so nothing is calculated. Only emptiness is
                                                                                                      // checked, not the value.
                                                                                                      if (et_limit.length() == 0) {
                                                                                                          ToastUtils.showShort("请输入定投总时间");
                                                                                                      }
                                                                                                      else {
                                                                                                          MaskNumberEditText et_money = (MaskNumberEditText) findViewCached(ViewIds.et_money);
                                                                                                          if (et_money.length() == 0) {
                                                                                                              ToastUtils.showShort("请输入定投金额");
                                                                                                          }
                                                                                                          else {
                                                                                                              MaskNumberEditText et_interest_rate = (MaskNumberEditText) findViewCached(ViewIds.et_interest_rate);
                                                                                                              if (et_interest_rate.length() == 0) {
                                                                                                                  ToastUtils.showShort("请输入目标年化收益率");
                                                                                                              }
                                                                                                              else {
                                                                                                                  // Reached only when all three fields hold text.
                                                                                                                  runCalculate();
                                                                                                              }
                                                                                                          }

                                                                                                      }
                                                                                                  }
                                                                                              }

        );
    }


    /**
     * Returns the view for id, found with findViewById on first use and kept in viewCache. A
     * lookup that finds nothing stores null, which the next call treats as a miss and searches
     * again.
     */
    public View findViewCached(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }

        View view;
        if ((view = this.viewCache.get(id)) == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}

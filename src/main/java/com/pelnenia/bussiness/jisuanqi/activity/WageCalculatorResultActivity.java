/*
 * Shows a wage tax result built from four intent extras. Period 0 is the annual case: the wage,
 * less one twelfth of insurance, one twelfth of additional and a 60000 allowance, is taxed once by
 * calculateTax. Any other period is a month number. showResult replays months 1 to period−1
 * through calculateMonthlyTaxes to build totalTax, and the tax for month period is the tax on
 * period months minus that total. The tax methods share month, totalTax and netWage, so results
 * rely on these starting at 1, 0 and 0.
 */
package com.pelnenia.bussiness.jisuanqi.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.ViewIds;
import com.pelnenia.bussiness.jisuanqi.base.BaseActivity;
import com.pelnenia.bussiness.jisuanqi.util.MoneyCalculator;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import kotlin.Pair;
import kotlin.TuplesKt;

import org.jetbrains.anko.internals.AnkoInternals;

import java.util.HashMap;

/**
 * 计算结果页面
 */
public final class WageCalculatorResultActivity extends BaseActivity {

  /**
   * Static instance through which the activity is started with the four extras it reads.
   */
  public static final Launcher launcher = new Launcher();

  private double netWage; // 实发工资
  /**
   * Next month for calculateMonthlyTaxes to process; it rises from 1 until it equals period.
   */
  private int month = 1; // 缴税月份
  private int period; // 月份
  private double wage; // 底薪
  private double insurance; // 社保
  private double additional; // 附加
  /**
   * Tax counted for the months processed so far; calculateTax subtracts it, so each call returns
   * only the increase.
   */
  private double totalTax; // 总的应该缴纳的税
  private HashMap<Integer, View> viewCache; // 已查找过的 View，按 id 缓存

  @Override
  protected int getLayoutId() {
    return R.layout.activity_wage_calculator_result;
  }

  @Override
  protected void initViews() {
    ((QMUITopBarLayout) findCachedViewById(ViewIds.topbar)).addLeftBackImageButton().setOnClickListener(view -> onBackPressed());
    ((QMUITopBarLayout) findCachedViewById(ViewIds.topbar)).setTitle("计算结果");
    displayIntentData();
    loadAd((FrameLayout) findCachedViewById(ViewIds.ad_container));
  }

  @SuppressLint("SetTextI18n")
  private void displayIntentData() {
    // Missing string extras default to "0.00" and a missing period to 1. Text that is not a number
    // makes the Double.parseDouble calls throw NumberFormatException.
    String wage = getIntent().getStringExtra("wage") != null ? getIntent().getStringExtra("wage") : "0.00";
    String insurance = getIntent().getStringExtra("insurance") !=null ? getIntent().getStringExtra("insurance") : "0.00";
    String additional = getIntent().getStringExtra("additional") !=null ? getIntent().getStringExtra("additional") : "0.00";
    int period = getIntent().getIntExtra("period", 1);
    if (period == 0) {
      TextView tv_3 = (TextView) findCachedViewById(ViewIds.tv_3);
      TextView tv_4 = (TextView) findCachedViewById(ViewIds.tv_4);
      ((TextView) findCachedViewById(ViewIds.tv_title_1)).setText("累积应缴纳个税");
      ((TextView) findCachedViewById(ViewIds.tv_title_2)).setText("年度收入构成");
      ((TextView) findCachedViewById(ViewIds.tv_1)).setText(wage);
      ((LinearLayout) findCachedViewById(ViewIds.ll_layout_1))
          .setVisibility(Double.parseDouble(insurance) > 0 ? View.VISIBLE : View.GONE);
      ((LinearLayout) findCachedViewById(ViewIds.ll_layout_2))
          .setVisibility(Double.parseDouble(additional) > 0 ? View.VISIBLE : View.GONE);
      // tv_3 and tv_4 show the twelfths, and the taxable amount below parses that shown text
      // again.
      tv_3.setText(MoneyCalculator.divideWithScale(insurance, "12", 2));
      tv_4.setText(MoneyCalculator.divideWithScale(additional, "12", 2));
      //应纳税所得额
      double str = Double.parseDouble(wage) - Double.parseDouble(tv_3.getText().toString())
          - Double.parseDouble(tv_4.getText().toString()) - 60000;
      // Example: wage 120000, insurance 12000 and additional 0 give twelfths of 1000 and 0, so
      // 59000 is taxable. The 10% bracket gives 5900 − 2520 = 3380, shown as ¥3380.0, with a net
      // of 115620.0.
      if (str <= 0) {
        ((TextView) findCachedViewById(ViewIds.tv_tax)).setText("￥0.00");
        ((TextView) findCachedViewById(ViewIds.tv_2)).setText("0.00");
        ((TextView) findCachedViewById(ViewIds.tv_5)).setText(wage);
      } else {
        // totalTax is still 0 here, so calculateTax returns the full bracket tax.
        double wages = calculateTax(str);
        ((TextView) findCachedViewById(ViewIds.tv_tax)).setText("￥" + wages);
        ((TextView) findCachedViewById(ViewIds.tv_2)).setText(String.valueOf(wages));
        ((TextView) findCachedViewById(ViewIds.tv_5))
            .setText(String.valueOf(Double.parseDouble(wage) - wages - Double.parseDouble(tv_3.getText().toString())));
      }

    } else {
      showResult(Double.parseDouble(wage),
          Double.parseDouble(insurance),
          Double.parseDouble(additional),
          period);
    }
  }

  @SuppressLint("SetTextI18n")
  public final void showResult(double wage, double insurance, double additional, int period) {
    this.period = period;
    this.wage = wage;
    this.insurance = insurance;
    // These fields must be set before the replay below, which reads them.
    this.additional = additional;
    //总的应该缴纳的
    calculateMonthlyTaxes();
    // Example: wage 10000, insurance 1000, additional 0 and period 2. Month 1 taxes 4000 at 3%, so
    // totalTax is 120. Here 8000 at 3% is 240, minus 120, which shows ¥120.0 and a net of 8880.0.
    double monthlyTax = (wage - 5000 - insurance - additional) * this.period;
    if (monthlyTax < 0) {
      monthlyTax = 0;
    }
    double monthlyTaxes = applyMonthlyTax(monthlyTax);
    ((TextView) findCachedViewById(ViewIds.tv_tax)).setText("￥" + monthlyTaxes);
    ((TextView) findCachedViewById(ViewIds.tv_1)).setText(String.valueOf(wage));
    ((TextView) findCachedViewById(ViewIds.tv_2)).setText(String.valueOf(monthlyTaxes));
    ((LinearLayout) findCachedViewById(ViewIds.ll_layout_1)).setVisibility(insurance > 0 ? View.VISIBLE : View.GONE);
    ((LinearLayout) findCachedViewById(ViewIds.ll_layout_2)).setVisibility(additional > 0 ? View.VISIBLE : View.GONE);
    ((TextView) findCachedViewById(ViewIds.tv_3)).setText(String.valueOf(insurance));
    ((TextView) findCachedViewById(ViewIds.tv_4)).setText(String.valueOf(additional));
    ((TextView) findCachedViewById(ViewIds.tv_5)).setText(String.valueOf(wage - monthlyTaxes - insurance));
  }

  private double calculateMonthlyTaxes() {
    // Stops once month reaches period, so nothing is replayed for period 1; showResult does not
    // use the returned total.
    if (month == period) {
      return totalTax;
    }
    // Cumulative taxable income is month times the monthly amount above the 5000 allowance, at
    // least 0 as for the last month.
    double cumulativeIncome = Math.max(0, month * (wage - 5000 - insurance - additional));
    // After month m, totalTax equals the bracket tax on m months of taxable income.
    double monthlyTax = applyMonthlyTax(cumulativeIncome);
    String str = "第" + month + "个月税额：" + monthlyTax;
    System.out.println(str);
    month++;
    return calculateMonthlyTaxes();
  }

  private double applyMonthlyTax(double cumulativeIncome) {
    double taxDue = calculateTax(cumulativeIncome);
    totalTax += taxDue;
    netWage += wage - taxDue;
    return taxDue;
  }

  /**
   * 计算当月应该缴纳的税是多少
   */
  private double calculateTax(double monthlyTax) {
    double cumulativeTax;
    // Each bracket is rate times income minus a deduction that keeps the tax continuous at the
    // limits. At 36000, both 3% and 10% − 2520 give 1080.
    if (monthlyTax <= 36000) {
      cumulativeTax = monthlyTax * 0.03;
    } else if (monthlyTax > 36000 && monthlyTax <= 144000) {
      cumulativeTax = monthlyTax * 0.1 - 2520;
    } else if (monthlyTax > 144000 && monthlyTax <= 300000) {
      cumulativeTax = monthlyTax * 0.2 - 16920;
    } else if (monthlyTax > 300000 && monthlyTax <= 420000) {
      cumulativeTax = monthlyTax * 0.25 - 31920;
    } else if (monthlyTax > 420000 && monthlyTax <= 660000) {
      cumulativeTax = monthlyTax * 0.3 - 52920;
    } else if (monthlyTax > 660000 && monthlyTax <= 960000) {
      cumulativeTax = monthlyTax * 0.35 - 85920;
    } else {
      cumulativeTax = monthlyTax * 0.45 - 181920;
    }
    // Subtracting totalTax leaves only the tax beyond what earlier months already counted.
    return cumulativeTax - totalTax;
  }

  /**
   * 按 id 查找 View，查到的结果会被缓存
   */
  public View findCachedViewById(int id) {
    if (viewCache == null) {
      viewCache = new HashMap<>();
    }
    View view = viewCache.get(id);
    if (view == null) {
      view = findViewById(id);
      viewCache.put(id, view);
    }
    return view;
  }

  public static final class Launcher {
    private Launcher() {
    }

    public final void startActivity(Context context, String wage, String insurance, String additional, int period) {
      // A null context starts nothing and raises no error.
      if (context == null) return;
      // period is passed as an int extra and read with getIntExtra; the three amounts are passed
      // as strings.
      AnkoInternals.internalStartActivity(context, WageCalculatorResultActivity.class, new Pair[]{
          TuplesKt.to("wage", wage),
          TuplesKt.to("insurance", insurance),
          TuplesKt.to("additional", additional),
          TuplesKt.to("period", period),
      });
    }
  }
}

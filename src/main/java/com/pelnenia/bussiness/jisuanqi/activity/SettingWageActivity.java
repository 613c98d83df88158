/*
 * Edits the base wage settings. The last saved BasisWageModel fills five number fields, and typing
 * a monthly wage recomputes the hourly rate and the three overtime rates. The save button checks
 * all five fields, writes them to LitePal, posts RefreshWageEvent and closes the screen.
 */
package com.pelnenia.bussiness.jisuanqi.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ToastUtils;
import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.ViewIds;
import com.pelnenia.bussiness.jisuanqi.base.BaseActivity;
import com.pelnenia.bussiness.jisuanqi.entity.BasisWageModel;
import com.pelnenia.bussiness.jisuanqi.entity.RefreshWageEvent;
import com.pelnenia.bussiness.jisuanqi.util.MoneyCalculator;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.util.HashMap;

import me.dkzwm.widget.fet.MaskNumberEditText;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

/**
 * 薪资设置界面
 */
public final class SettingWageActivity extends BaseActivity {

  /** 已查找过的 View，按 id 缓存 */
  private HashMap<Integer, View> viewCache;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_setting_wage;
  }

  @Override
  protected void initViews() {
    ((QMUITopBarLayout) findCachedViewById(ViewIds.topbar)).setTitle("薪资设置");
    ((QMUITopBarLayout) findCachedViewById(ViewIds.topbar)).addLeftBackImageButton().setOnClickListener(v -> finish());
    // Saved values are put into the fields before the watcher below is attached, so loading them
    // does not start a recomputation that would overwrite the stored hourly and overtime rates.
    // With no saved row the fields stay empty.
    BasisWageModel model = LitePal.findLast(BasisWageModel.class);
    if (model != null) {
      ((MaskNumberEditText) findCachedViewById(ViewIds.et_month_wage)).setText(model.getMonthWage());
      ((MaskNumberEditText) findCachedViewById(ViewIds.et_hour_wage)).setText(model.getHoursWage());
      ((MaskNumberEditText) findCachedViewById(ViewIds.et_overtime_wage_1)).setText(model.getOvertimeWage1());
      ((MaskNumberEditText) findCachedViewById(ViewIds.et_overtime_wage_2)).setText(model.getOvertimeWage2());
      ((MaskNumberEditText) findCachedViewById(ViewIds.et_overtime_wage_3)).setText(model.getOvertimeWage3());
    }
    ((MaskNumberEditText) findCachedViewById(ViewIds.et_month_wage)).addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
        // This runs after every edit of the monthly field, so it overwrites anything typed by hand
        // into the four derived fields.
        String monthStr = String.valueOf(editable);
        boolean bool = monthStr.length() > 0 ? true : false;
        // Clearing the monthly field also clears the four derived fields, so they never keep rates
        // for a wage that is gone.
        if (bool) {
          // The hourly wage is the monthly wage divided by 21.75 and then by 8; 4350 gives 200 per
          // day and 25 per hour, before any rounding MoneyCalculator applies.
          String hourStr = MoneyCalculator.divide2(
              MoneyCalculator.divide2(monthStr, "21.75"), "8");
          // The three overtime rates are 1.5, 2 and 3 times the hourly wage, so 25 becomes 37.5,
          // 50 and 75.
          String hourStr1 = MoneyCalculator.multiply2(hourStr, "1.5");
          String hourStr2 = MoneyCalculator.multiply2(hourStr, "2");
          String hourStr3 = MoneyCalculator.multiply2(hourStr, "3");
          ((MaskNumberEditText) findCachedViewById(ViewIds.et_hour_wage)).setText(hourStr);
          ((MaskNumberEditText) findCachedViewById(ViewIds.et_overtime_wage_1)).setText(hourStr1);
          ((MaskNumberEditText) findCachedViewById(ViewIds.et_overtime_wage_2)).setText(hourStr2);
          ((MaskNumberEditText) findCachedViewById(ViewIds.et_overtime_wage_3)).setText(hourStr3);
        } else {
          ((MaskNumberEditText) findCachedViewById(ViewIds.et_hour_wage)).setText("");
          ((MaskNumberEditText) findCachedViewById(ViewIds.et_overtime_wage_1)).setText("");
          ((MaskNumberEditText) findCachedViewById(ViewIds.et_overtime_wage_2)).setText("");
          ((MaskNumberEditText) findCachedViewById(ViewIds.et_overtime_wage_3)).setText("");
        }
      }
    });
    ((Button) findCachedViewById(ViewIds.btn_save)).setOnClickListener(v -> {
      MaskNumberEditText et_month_wage = (MaskNumberEditText) findCachedViewById(ViewIds.et_month_wage);
      // Fields are checked in screen order. The first empty one shows its own toast and stops the
      // save, so nothing is written until all five hold text.
      if (et_month_wage.length() == 0) {
        ToastUtils.showShort("请输入底薪");
        return;
      }
      MaskNumberEditText et_hour_wage = (MaskNumberEditText) findCachedViewById(ViewIds.et_hour_wage);
      if (et_hour_wage.length() == 0) {
        ToastUtils.showShort("请输入正常时薪");
        return;
      }
      MaskNumberEditText et_overtime_wage_1 = (MaskNumberEditText) findCachedViewById(ViewIds.et_overtime_wage_1);
      if (et_overtime_wage_1.length() == 0) {
        ToastUtils.showShort("请输入加班时薪");
        return;
      }
      MaskNumberEditText et_overtime_wage_2 = (MaskNumberEditText) findCachedViewById(ViewIds.et_overtime_wage_2);
      if (et_overtime_wage_2.length() == 0) {
        ToastUtils.showShort("请输入周末时薪");
        return;
      }
      MaskNumberEditText et_overtime_wage_3 = (MaskNumberEditText) findCachedViewById(ViewIds.et_overtime_wage_3);
      if (et_overtime_wage_3.length() == 0) {
        ToastUtils.showShort("请输入节假时薪");
        return;
      }
      BasisWageModel newModel = new BasisWageModel();
      // Every save writes id 1, and initViews reads back the last row.
      newModel.setId(1L);
      // The field text is stored as strings exactly as shown, without parsing it.
      newModel.setMonthWage(String.valueOf(et_month_wage.getText()));
      newModel.setHoursWage(String.valueOf(et_hour_wage.getText()));
      newModel.setOvertimeWage1(String.valueOf(et_overtime_wage_1.getText()));
      newModel.setOvertimeWage2(String.valueOf(et_overtime_wage_2.getText()));
      newModel.setOvertimeWage3(String.valueOf(et_overtime_wage_3.getText()));
      newModel.saveOrUpdate();
      ToastUtils.showShort("保存成功");
      // The event is posted before finish so that listeners reload the new wage.
      EventBus.getDefault().post(new RefreshWageEvent());
      finish();
    });
    loadAd((FrameLayout) findCachedViewById(ViewIds.ad_container));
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

}

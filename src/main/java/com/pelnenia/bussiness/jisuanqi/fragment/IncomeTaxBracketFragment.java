/*
 * Builds one income-tax form whose behaviour depends on type. lazyInit relabels the wage field,
 * shows the month row only for type 1, and wires a 1–12 month picker and the calculate button.
 * Calculate refuses an empty wage with a toast; otherwise it calls the base class's runCalculate.
 * The calculate override sends wage, insurance and additional amount as text to
 * WageCalculatorResultActivity, with blanks as "0", plus a period number.
 */
package com.pelnenia.bussiness.jisuanqi.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.github.gzuliyujiang.wheelpicker.OptionPicker;
import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.ViewIds;
import com.pelnenia.bussiness.jisuanqi.activity.WageCalculatorResultActivity;
import com.pelnenia.bussiness.jisuanqi.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import me.dkzwm.widget.fet.MaskNumberEditText;

/**
 * 个税计算页：type 0 单月（第1个月），1 所选月份（第1-12个月，累计预扣），2 年度收入
 */
public final class IncomeTaxBracketFragment extends BaseFragment {
    private final int type;
    //缴税月份，1-12，只在 type 1 可选
    private int month = 1;
    /**
     * Maps an id to the view found on its first lookup. No entry is removed anywhere in the shown
     * code.
     */
    private HashMap<Integer, View> viewCache;

    public IncomeTaxBracketFragment(int type) {
        this.type = type;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_income_tax_bracket;
    }

    @Override
    protected void lazyInit() {
        ((TextView) findViewCached(ViewIds.tv_wage_label)).setText(type == 2 ? "年度收入" : "税前月薪");
        ((LinearLayout) findViewCached(ViewIds.ll_month)).setVisibility(type == 1 ? View.VISIBLE : View.GONE);
        findViewCached(ViewIds.tv_month).setOnClickListener(v -> {
            List<String> months = new ArrayList<>();
            for (int i = 1; i <= 12; i++) {
                months.add(i + "月");
            }
            OptionPicker picker = new OptionPicker(activity);
            picker.setData(months);
            // The picker is zero-based while month runs 1–12, hence minus one here and plus one
            // when an option is picked.
            picker.setDefaultPosition(month - 1);
            picker.setOnOptionPickedListener((position, item) -> {
                month = position + 1;
                ((TextView) findViewCached(ViewIds.tv_month)).setText(item.toString());
            });
            picker.show();
        });
        //计算，只有工资必填，其余空白按0计
        findViewCached(ViewIds.ib_calculate).setOnClickListener(v -> {
            // Only the length is checked, so any typed character passes; blank optional fields are
            // handled later by textOf.
            if (((MaskNumberEditText) findViewCached(ViewIds.et_wage)).length() == 0) {
                ToastUtils.showShort(type == 2 ? "请输入年度收入" : "请输入税前月薪");
            } else {
                runCalculate();
            }
        });
    }

    @Override
    protected void calculate() {
        // The period is 0 for type 2, the picked month for type 1, and always 1 for type 0. For
        // example, picking 3月 on a type 1 page sends 3.
        WageCalculatorResultActivity.launcher.startActivity(activity, textOf(ViewIds.et_wage),
                textOf(ViewIds.et_insurance), textOf(ViewIds.et_additional), type == 2 ? 0 : type == 1 ? month : 1);
    }

    private String textOf(int id) {
        String text = ((MaskNumberEditText) findViewCached(id)).getText().toString();
        // Blank optional fields become "0", so the result screen always receives some value for
        // each amount.
        return text.isEmpty() ? "0" : text;
    }

    //按id查找控件并缓存
    private View findViewCached(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = viewCache.get(id);
        if (view == null) {
            // getView() returns the view only between onCreateView and onDestroyView, so lookups
            // must happen while the view exists.
            view = getView().findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}

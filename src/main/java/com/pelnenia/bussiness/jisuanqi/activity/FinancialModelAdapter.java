/*
 * Binds each FinancialModel to one result row showing a 1-based period number, a balance, the rate
 * scaled to a percentage and the interest. Money values are formatted by MoneyCalculator.
 */
package com.pelnenia.bussiness.jisuanqi.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelnenia.bussiness.jisuanqi.R;
import com.pelnenia.bussiness.jisuanqi.entity.FinancialModel;
import com.pelnenia.bussiness.jisuanqi.util.MoneyCalculator;

public final class FinancialModelAdapter extends BaseQuickAdapter<FinancialModel, BaseViewHolder> {
    FinancialModelAdapter(int layoutResId) {
        super(layoutResId, null);
    }

    @Override
    protected void convert(BaseViewHolder holder, FinancialModel item) {
        // Adapter position 0 is shown as period 1.
        holder.setText(R.id.id_qs, String.valueOf(holder.getAdapterPosition() + 1));
        Integer interestCalculation = item.InterestCalculation;
        Object balance;
        // When InterestCalculation is 0 the total zjs is shown unchanged. Otherwise the interest
        // lx_sr is subtracted, so zjs "1050" and lx_sr "50" give 1000.0. In that branch both
        // strings must parse as doubles or parseDouble throws.
        if (interestCalculation != null && interestCalculation == 0) {
            balance = item.zjs;
        } else {
            double total = Double.parseDouble(item.zjs);
            double interest = Double.parseDouble(item.lx_sr);
            balance = total - interest;
        }

        holder.setText(R.id.id_ye, MoneyCalculator.formatMoney(balance));

        // The rate string is multiplied by "100" for display, so a stored 0.035 is shown as 3.5.
        holder.setText(R.id.id_nhl, MoneyCalculator.multiply2(item.nhl, "100"));

        holder.setText(R.id.id_lx, MoneyCalculator.formatMoney(item.lx_sr));
    }
}

/*
 * Turns each MortgageModel schedule row into one list item, writing the row's date and four money
 * amounts into fixed text views of the layout.
 */
package com.pelnenia.bussiness.jisuanqi.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelnenia.bussiness.jisuanqi.R
import com.pelnenia.bussiness.jisuanqi.entity.MortgageModel
import com.pelnenia.bussiness.jisuanqi.util.MoneyCalculator

/**
 * The layout id comes from the caller; LoanDetailsActivity passes item_loan_details.
 */
class LoanDetailsAdapter(layoutResId: Int) :
    BaseQuickAdapter<MortgageModel, BaseViewHolder>(layoutResId){
    /**
     * Binds one schedule row. Money fields go through formatMoney, and the date is shown
     * unchanged.
     */
    override fun convert(holder: BaseViewHolder, item: MortgageModel) {
        holder.setText(R.id.tv_month,item.date)
        // For a combined loan, yuegong is already the sum of both parts' monthly payments, merged
        // before the list is set.
        holder.setText(R.id.tv_monthly_payments,MoneyCalculator.formatMoney(item.yuegong))
        holder.setText(R.id.tv_principal,MoneyCalculator.formatMoney(item.benjin))
        holder.setText(R.id.tv_interest,MoneyCalculator.formatMoney(item.lixi))
        holder.setText(R.id.tv_remaining_principal,MoneyCalculator.formatMoney(item.shengyu))
    }

}

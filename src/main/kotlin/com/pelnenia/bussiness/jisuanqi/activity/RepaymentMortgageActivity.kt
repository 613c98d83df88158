/*
 * Shows nine prepayment result values that arrive as a string array under "MODEL1". Each value is
 * passed through MoneyCalculator.divide2 with a divisor of "1" before it goes into its text view.
 * The start helper packs the array into the intent, and initViews reads it once.
 */
package com.pelnenia.bussiness.jisuanqi.activity

import android.content.Context
import android.graphics.Color
import com.pelnenia.bussiness.jisuanqi.R
import com.pelnenia.bussiness.jisuanqi.base.BaseActivity
import com.pelnenia.bussiness.jisuanqi.util.MoneyCalculator
import kotlinx.android.synthetic.main.activity_repayment_results.*
import org.jetbrains.anko.startActivity

class RepaymentMortgageActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_repayment_results
    override fun initViews() {
        showResults()
    }

    private fun showResults() {
        topBar.setTitle("提前还贷结果")
        topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
        topBar.setBackgroundColor(Color.TRANSPARENT) 
        // The array needs at least nine entries, and element i goes to iv_text_(i+1). A shorter
        // array throws an index error here.
        data = intent.getStringArrayExtra("MODEL1") as Array<String>
        iv_text_1.text = MoneyCalculator.divide2(data[0], "1")
        iv_text_2.text = MoneyCalculator.divide2(data[1], "1")

        iv_text_3.text = MoneyCalculator.divide2(data[2], "1")
        iv_text_4.text = MoneyCalculator.divide2(data[3], "1")

        iv_text_5.text =
            MoneyCalculator.divide2(data[4], "1")

        iv_text_6.text = MoneyCalculator.divide2(data[5], "1")

        iv_text_7.text = MoneyCalculator.divide2(data[6], "1")

        iv_text_8.text = MoneyCalculator.divide2(data[7], "1")

        iv_text_9.text = MoneyCalculator.divide2(data[8], "1")
    }

    /**
     * This is assigned only in showResults, so reading it before initViews throws.
     */
    lateinit var data: Array<String>

    companion object {
        fun start(ctx: Context?, data: Array<String>) {
            // When ctx is null, nothing is started.
            ctx?.startActivity<RepaymentMortgageActivity>("MODEL1" to data)
        }
    }
}

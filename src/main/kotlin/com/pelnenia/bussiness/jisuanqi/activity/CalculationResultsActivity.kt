/*
 * Shows a results screen built from a string array passed in the "MODEL1" extra. The companion
 * start launches it. initViews sets up a transparent top bar with a back button and then calls
 * fillResults. fillResults copies array entries into text views through MoneyCalculator, and one
 * of those fields is the sum of the first and last entries.
 */
package com.pelnenia.bussiness.jisuanqi.activity

import android.content.Context
import android.graphics.Color
import android.widget.FrameLayout
import android.widget.TextView
import com.pelnenia.bussiness.jisuanqi.R
import com.pelnenia.bussiness.jisuanqi.ViewIds
import com.pelnenia.bussiness.jisuanqi.base.BaseActivity
import com.pelnenia.bussiness.jisuanqi.util.MoneyCalculator
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import org.jetbrains.anko.startActivity

class CalculationResultsActivity: BaseActivity() {

    /**
     * Assigned only in fillResults, so reading it before initViews has run throws, because it is
     * lateinit.
     */
    lateinit var data: Array<String>

    companion object {
        // A null context makes this do nothing rather than fail.
        fun start(context: Context?, data: Array<String>) {
            if (context != null) {
                context.startActivity<CalculationResultsActivity>("MODEL1" to data)
            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_calculation_results_1
    }

    override fun initViews() {
        findViewById<QMUITopBarLayout>(ViewIds.top_bar).setTitle("计算结果")

        findViewById<QMUITopBarLayout>(ViewIds.top_bar).addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }

        findViewById<QMUITopBarLayout>(ViewIds.top_bar).setBackgroundColor(Color.TRANSPARENT)

        fillResults()
    }

    private fun fillResults(){
        // The array needs at least four entries, or the index reads below throw. With exactly
        // four, data[data.size-1] is data[3], so that value appears in both iv_text_2 and
        // iv_text_11.
        data = intent.getStringArrayExtra("MODEL1") as Array<String>

        // Each value goes through divide2 with a divisor of "1", so its number is unchanged and
        // only divide2's formatting applies.
        findViewById<TextView>(ViewIds.iv_text_2).text = MoneyCalculator.divide2(data[3],"1")
        findViewById<TextView>(ViewIds.iv_text_6).text = MoneyCalculator.divide2(data[1],"1")
        findViewById<TextView>(ViewIds.iv_text_7).text = MoneyCalculator.divide2(data[2],"1")
        findViewById<TextView>(ViewIds.iv_text_8).text = MoneyCalculator.divide2(data[0],"1")


        findViewById<TextView>(ViewIds.iv_text_11).text = MoneyCalculator.divide2(data[data.size-1],"1")
        // Adds the first and last entries as strings through addStrings, for example "100" and
        // "20" for a total of 120.
        findViewById<TextView>(ViewIds.iv_text_12).text = MoneyCalculator.addStrings(data[0],data[data.size-1])

        fitStatusBar(findViewById<FrameLayout>(ViewIds.status_bar_layout))

    }

}

/*
 * Shows a mortgage repayment schedule for one loan, or for two loans merged period by period. A
 * caller launches it through one of the companion overloads, which put one or two CalculateModel
 * extras into the intent. initViews runs bindHeader first, which reads those extras into model1
 * and model2 and fills the header, because initData depends on both fields. initData builds the
 * schedule with RepaymentCalculator on an IO coroutine, then switches to the main thread to show
 * the first period's payment and fill the list adapter. initList runs after the launch, but
 * listAdapter is still set before the main-thread block uses it, because that block is posted to
 * the main thread while initViews is still running there.
 */
package com.pelnenia.bussiness.jisuanqi.activity

import android.content.Context
import android.graphics.Color
import android.util.Log
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.pelnenia.bussiness.jisuanqi.R
import com.pelnenia.bussiness.jisuanqi.ViewIds
import com.pelnenia.bussiness.jisuanqi.base.BaseActivity
import com.pelnenia.bussiness.jisuanqi.entity.CalculateModel
import com.pelnenia.bussiness.jisuanqi.entity.MortgageModel
import com.pelnenia.bussiness.jisuanqi.util.MoneyCalculator
import com.pelnenia.bussiness.jisuanqi.util.RepaymentCalculator
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jetbrains.anko.startActivity

class LoanDetailsActivity : BaseActivity() {

    /**
     * Created in initList and filled only from the main-thread part of initData.
     */
    private lateinit var listAdapter: BaseQuickAdapter<MortgageModel, BaseViewHolder>
    /**
     * Owns the calculation coroutine and is cancelled in onDestroy.
     */
    private val scope = MainScope()
    /**
     * Set in bindHeader, falling back to a default CalculateModel when the extra is missing.
     */
    private lateinit var model1: CalculateModel
    /**
     * Non-null only when the two-model overload launched the screen. That switches initData into
     * summing two schedules.
     */
    private var model2: CalculateModel? = null

    companion object {
        @JvmStatic
        fun startActivity(context: Context?, model: CalculateModel) {
            context ?: return
            context.startActivity<LoanDetailsActivity>("MODEL1" to model)
        }

        @JvmStatic
        fun startActivity(
            context: Context?,
            model1: CalculateModel,
            model2: CalculateModel
        ) {
            // A null context skips the launch. The two models travel under the keys "MODEL1" and
            // "MODEL2", which bindHeader reads back.
            context ?: return
            context.startActivity<LoanDetailsActivity>(
                "MODEL1" to model1,
                "MODEL2" to model2
            )
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_calculation_results
    }

    override fun initViews() {
        bindHeader()
        initData()
        initList()

        fitStatusBar(findViewById<FrameLayout>(ViewIds.status_bar_layout))
    }

    private fun initList() {
        listAdapter = LoanDetailsAdapter(R.layout.item_loan_details)
        val list = findViewById<RecyclerView>(ViewIds.iv_calculation_list_view)
        list.adapter = listAdapter
        list.layoutManager = LinearLayoutManager(context)
        findViewById<RecyclerView>(ViewIds.iv_calculation_list_view).setHasFixedSize(true)
    }

    private fun initData() {
        showLoadingDialog("加载中")
        scope.launch(Dispatchers.IO) {
            val data = if (model2 != null) {
                // model2 is a mutable property, so Kotlin cannot smart-cast it inside this branch.
                // Each field is therefore read with ?. and given a fallback of 0, "0" or "".
                val ccdkModel = model2
                val sydkModel = model1

                val cdkModel = CalculateModel(
                    ccdkModel?.calculateTotal ?: 0L,
                    ccdkModel?.periods ?: 0,
                    ccdkModel?.interestRate ?: "0",
                    ccdkModel?.firstRepaymentTime ?: "",
                    ccdkModel?.type ?: 0,
                    ccdkModel?.calculateType ?: 0
                )

                val model = CalculateModel(
                    sydkModel.calculateTotal,
                    sydkModel.periods,
                    sydkModel.interestRate,
                    sydkModel.firstRepaymentTime,
                    sydkModel.type,
                    sydkModel.calculateType
                )

                // Both schedules pick their method from model.calculateType, which comes from
                // model1. With a value of 0, both loans use equal installments.
                val shangyedai = if (model.calculateType==0) {
                    RepaymentCalculator().calculateEqualInstallment(model)
                } else {
                    RepaymentCalculator().calculateEqualPrincipal(model)
                } as MutableList<MortgageModel>

                val gong = if (model.calculateType==0) {
                    RepaymentCalculator().calculateEqualInstallment(cdkModel)
                } else {
                    RepaymentCalculator().calculateEqualPrincipal(cdkModel)
                } as MutableList<MortgageModel>

                val datas = mutableListOf<MortgageModel>()
                // The merge follows the first schedule's length, so gong must have at least as
                // many rows as shangyedai or gong[i] throws. Any extra rows in gong are dropped.
                for (i in shangyedai.indices){
                    val mortgageModel = MortgageModel()
                    mortgageModel.lixi = MoneyCalculator.addStrings(shangyedai[i].lixi, gong[i].lixi)
                    mortgageModel.benjin = MoneyCalculator.addStrings(shangyedai[i].benjin, gong[i].benjin)
                    mortgageModel.shengyu = MoneyCalculator.addStrings(shangyedai[i].shengyu, gong[i].shengyu)
                    mortgageModel.yuegong = MoneyCalculator.addStrings(shangyedai[i].yuegong, gong[i].yuegong)
                    // Each merged row takes its date from the first schedule only.
                    mortgageModel.date = shangyedai[i].date

                    datas.add(mortgageModel)
                }
                datas
            } else {
                if (model1.calculateType == 0) {
                    RepaymentCalculator().calculateEqualInstallment(model1)
                } else {
                    RepaymentCalculator().calculateEqualPrincipal(model1)
                } as MutableList<MortgageModel>
            }

          withContext(Dispatchers.Main){
              dismissLoadingDialog()
              // An empty schedule makes data[0] throw. Under equal principal, the first row's
              // payment is the first-month amount that the iv_text_1 label promises.
              findViewById<TextView>(ViewIds.iv_text_2).text = MoneyCalculator.formatMoney(data[0].yuegong)
              listAdapter.setList(data)
          }
        }
    }

    // Leaving the screen stops the calculation, so it neither keeps the activity nor updates it.
    override fun onDestroy() {
        scope.cancel()
        super.onDestroy()
    }

    private fun bindHeader() {
        model1 = intent.getParcelableExtra<CalculateModel>("MODEL1") ?: CalculateModel()
        model2 = intent.getParcelableExtra<CalculateModel>("MODEL2")
        Log.d("dbg","dbg".plus(model1.toString()))
        // Only the values 1, 2 and 3 set a title. Any other type leaves the top bar untitled.
        when (model1.type) {
            1 -> {
                findViewById<QMUITopBarLayout>(ViewIds.top_bar).setTitle("商业房贷计算结果")
            }
            2 -> {
                findViewById<QMUITopBarLayout>(ViewIds.top_bar).setTitle("公积金房贷计算结果")
            }
            3 -> {
                findViewById<QMUITopBarLayout>(ViewIds.top_bar).setTitle("组合房贷计算结果")
            }
        }

        findViewById<QMUITopBarLayout>(ViewIds.top_bar).addLeftBackImageButton().setOnClickListener {
            onBackPressed()
        }

        findViewById<QMUITopBarLayout>(ViewIds.top_bar).setBackgroundColor(Color.TRANSPARENT)

        // A calculateType of 0 means equal installments and any other value means equal principal,
        // matching the branch initData uses.
        findViewById<TextView>(ViewIds.iv_text_1).text = if(model1.calculateType==0) "等额本息每月应还款(元)" else "等额本金首月还款金额(元)"
        findViewById<TextView>(ViewIds.iv_text_3).text = "贷款总金额"
        findViewById<TextView>(ViewIds.iv_text_4).text = "贷利率"
        findViewById<TextView>(ViewIds.iv_text_5).text = "贷款年限"

        // The header shows model1 only, even when a second model is present.
        findViewById<TextView>(ViewIds.iv_text_6).text = model1.calculateTotal.toString()
        findViewById<TextView>(ViewIds.iv_text_7).text = "${model1.interestRate}%"
        // Integer division drops leftover months. For example, 240 periods shows "20年" and 18
        // periods shows "1年".
        findViewById<TextView>(ViewIds.iv_text_8).text = "${(model1.periods / 12).toString()}年"
    }
}

/*
 * Lets the user edit five money amounts that arrive as the "DATA" string list in the intent,
 * keeping that list and a running total label in step with the fields. When the screen is
 * destroyed, it posts the total text and the list together on EventBus. initData has to run before
 * any edit, because it fills dataList and gives each field a watcher tied to its index.
 */
package com.pelnenia.bussiness.jisuanqi.activity

import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import com.pelnenia.bussiness.jisuanqi.R
import com.pelnenia.bussiness.jisuanqi.base.BaseActivity
import com.pelnenia.bussiness.jisuanqi.loginAndVip.model.UserEvent
import kotlinx.android.synthetic.main.activity_necessary_cost.*
import me.dkzwm.widget.fet.MaskNumberEditText
import org.greenrobot.eventbus.EventBus

class NecessaryCostActivity : BaseActivity() { override fun getLayoutId(): Int = R.layout.activity_necessary_cost
    override fun initViews() { topBar.setTitle("必须花费")
    topBar.addLeftBackImageButton().setOnClickListener { onBackPressed() }
    topBar.setBackgroundColor(Color.TRANSPARENT) 
    initData()
    loadAd(adFrameLayout)
        }

    /**
     * 回传合计与数据
     */
    override fun onDestroy() {
        super.onDestroy()
        // This runs after super.onDestroy and sends the total label text as displayed, with the 元
        // suffix, along with the list of each field's latest text.
        EventBus.getDefault().post(UserEvent(it_total.text.toString(), dataList as ArrayList<String>))
    }

    private lateinit var dataList: MutableList<String>
    private val etList: MutableList<EditText> = mutableListOf()

    private fun initData() {
        dataList = intent.getStringArrayListExtra("DATA") as ArrayList<String>
        etList.add(et_money_1)
        etList.add(et_money_2)
        etList.add(et_money_3)
        etList.add(et_money_4)
        etList.add(et_money_5)
        // dataList needs at least five entries, since field i is paired with dataList[i]. The
        // watcher is bound before setText, so each prefilled value already passes through it and
        // updates the total.
        for (index in 0 until etList.size) {
            bindListener(etList[index] as MaskNumberEditText, index)
            etList[index].setText(dataList[index])
        }
    }

    private fun bindListener(tv: MaskNumberEditText, index: Int) {
        tv.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // This stores the field text as typed, commas included, not the parsed number.
                dataList[index] = s.toString()
                it_total.text = "${sumMoney()}元"
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

    }

    private fun sumMoney(): Double {
        var a = et_money_1.text.toString().replace(",", "")
        var b = et_money_2.text.toString().replace(",", "")
        var c = et_money_3.text.toString().replace(",", "")
        var d = et_money_4.text.toString().replace(",", "")
        var e = et_money_5.text.toString().replace(",", "")
        if (a.isEmpty()) a = "0"
        if (b.isEmpty()) b = "0"
        if (c.isEmpty()) c = "0"
        if (d.isEmpty()) d = "0"
        if (e.isEmpty()) e = "0"
        return a.toDouble() + b.toDouble() + c.toDouble() + d.toDouble() + e.toDouble()
    }
}

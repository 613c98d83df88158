// The views of layout activity_necessary_cost as properties of the activity showing it
// (what the Kotlin Android Extensions plugin generated for this import).
package kotlinx.android.synthetic.main.activity_necessary_cost

import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import com.pelnenia.bussiness.jisuanqi.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import me.dkzwm.widget.fet.MaskNumberEditText

val Activity.topBar: QMUITopBarLayout get() = findViewById(R.id.topbar)!!
val Activity.adFrameLayout: FrameLayout get() = findViewById(R.id.adFrameLayout)!!
val Activity.it_total: TextView get() = findViewById(R.id.it_total)!!
val Activity.et_money_1: MaskNumberEditText get() = findViewById(R.id.et_money_1)!!
val Activity.et_money_2: MaskNumberEditText get() = findViewById(R.id.et_money_2)!!
val Activity.et_money_3: MaskNumberEditText get() = findViewById(R.id.et_money_3)!!
val Activity.et_money_4: MaskNumberEditText get() = findViewById(R.id.et_money_4)!!
val Activity.et_money_5: MaskNumberEditText get() = findViewById(R.id.et_money_5)!!

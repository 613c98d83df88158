// The views of layout activity_repayment_results as properties of the activity that shows it,
// as the Kotlin Android Extensions plugin generated them (that plugin is gone from current Kotlin).
package kotlinx.android.synthetic.main.activity_repayment_results

import android.app.Activity
import android.widget.TextView
import com.pelnenia.bussiness.jisuanqi.R
import com.qmuiteam.qmui.widget.QMUITopBarLayout

val Activity.topBar: QMUITopBarLayout get() = findViewById(R.id.topbar)
val Activity.iv_text_1: TextView get() = findViewById(R.id.iv_text_1)
val Activity.iv_text_2: TextView get() = findViewById(R.id.iv_text_2)
val Activity.iv_text_3: TextView get() = findViewById(R.id.iv_text_3)
val Activity.iv_text_4: TextView get() = findViewById(R.id.iv_text_4)
val Activity.iv_text_5: TextView get() = findViewById(R.id.iv_text_5)
val Activity.iv_text_6: TextView get() = findViewById(R.id.iv_text_6)
val Activity.iv_text_7: TextView get() = findViewById(R.id.iv_text_7)
val Activity.iv_text_8: TextView get() = findViewById(R.id.iv_text_8)
val Activity.iv_text_9: TextView get() = findViewById(R.id.iv_text_9)

// Stands in for the Kotlin Android Extensions code generated for layout act_contactselect: the
// layout's views by id name, as ContactSelectActivity uses them.
package kotlinx.android.synthetic.main.act_contactselect

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import com.belromex.jywl.R
import com.github.jdsjlzx.recyclerview.LRecyclerView

val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.tv_titlesave: TextView get() = findViewById(R.id.tv_titlesave)
val Activity.ll_back: LinearLayout get() = findViewById(R.id.ll_back)
val Activity.tv_add: TextView get() = findViewById(R.id.tv_add)
val Activity.lv_list: LRecyclerView get() = findViewById(R.id.lv_list)

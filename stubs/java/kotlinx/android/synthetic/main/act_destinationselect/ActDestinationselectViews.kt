// Stands in for the Kotlin Android Extensions code generated for layout act_destinationselect:
// the layout's views by id name, as DestinationSelectActivity uses them.
package kotlinx.android.synthetic.main.act_destinationselect

import android.app.Activity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.belromex.jywl.R

val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.tv_titlesave: TextView get() = findViewById(R.id.tv_titlesave)
val Activity.ll_back: LinearLayout get() = findViewById(R.id.ll_back)
val Activity.lv_list: RecyclerView get() = findViewById(R.id.lv_list)
val Activity.lv_plist: RecyclerView get() = findViewById(R.id.lv_plist)

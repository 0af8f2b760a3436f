// Stands in for the Kotlin Android Extensions code generated for layout act_addcontact: the
// layout's views by id name, as AddContactActivity uses them.
package kotlinx.android.synthetic.main.act_addcontact

import android.app.Activity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.belromex.jywl.R

val Activity.tv_title: TextView get() = findViewById(R.id.tv_title)
val Activity.tv_titlesave: TextView get() = findViewById(R.id.tv_titlesave)
val Activity.ll_back: LinearLayout get() = findViewById(R.id.ll_back)
val Activity.iv_addressbook: ImageView get() = findViewById(R.id.iv_addressbook)
val Activity.et_name: EditText get() = findViewById(R.id.et_name)
val Activity.et_phone: EditText get() = findViewById(R.id.et_phone)

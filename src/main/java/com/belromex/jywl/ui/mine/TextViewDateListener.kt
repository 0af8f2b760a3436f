package com.belromex.jywl.ui.mine

import android.view.View
import android.widget.TextView
import com.belromex.jywl.utils.DateFormatUtil
import e.b.a.d_2.b_2
import java.util.Date

/**
 * TextView选择时间监听类
 */
class TextViewDateListener(private val textView: TextView) : b_2 {
    /**
     * Writes the picked date into the bound TextView in DateFormatUtil.DATE_FORMAT.
     */
    override fun a(date: Date?, v: View?) {
        textView.text = DateFormatUtil.format(date, DateFormatUtil.DATE_FORMAT)
    }
}

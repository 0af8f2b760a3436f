/*
 * Writes each date picked in a time picker into one given TextView, formatted with
 * DateFormatUtil.DATE_FORMAT.
 */
package com.belromex.jywl.ui.mine

import android.view.View
import android.widget.TextView
import com.belromex.jywl.utils.DateFormatUtil
import com.bigkoo.pickerview.TimePickerView
import java.util.Date

/**
 * TextView选择时间监听类
 */
class TextViewDateListener(private val textView: TextView) : TimePickerView.OnTimeSelectListener {
    override fun onTimeSelect(date: Date?, v: View?) {
        textView.text = DateFormatUtil.format(date, DateFormatUtil.DATE_FORMAT)
    }
}

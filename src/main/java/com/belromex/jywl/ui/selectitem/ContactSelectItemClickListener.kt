/*
 * Makes the tapped row the single selected contact in ContactSelectActivity's adapter and redraws
 * the list. Unlike the city picker, it neither returns a result nor closes the screen.
 */
package com.belromex.jywl.ui.selectitem

import android.view.View
import com.belromex.jywl.R
import com.belromex.jywl.adapter.OnItemClickListener

class ContactSelectItemClickListener internal constructor(private val activity: ContactSelectActivity) : OnItemClickListener {

    override fun onItemClick(view: View?, i: Int) {
        when (view!!.id) {
            R.id.ll_item -> {
                //设置选中状态
                val adapter = ContactSelectActivity.getAdapter(activity)
                adapter!!.selectedPosition = i
                // A full redraw is needed so the previously selected row also loses its highlight.
                adapter.notifyDataSetChanged()
            }
        }
    }

}

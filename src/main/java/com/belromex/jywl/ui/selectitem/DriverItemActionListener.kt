/*
 * Routes taps on a driver list entry: the row body opens the driver's detail screen with that
 * driver's id, while the create-order button asks for confirmation first.
 */
package com.belromex.jywl.ui.selectitem

import android.view.View
import com.belromex.jywl.R
import com.belromex.jywl.adapter.OnItemClickListener

internal class DriverItemActionListener(
        private val activity: DriverSelectActivity
) : OnItemClickListener {
    override fun onItemClick(view: View?, position: Int) {
        if (R.id.ll_item == view!!.id) {
            val item = activity.adapter!!.items[position]
            activity.openActivityWithData(DriverDatasActivity::class.java, item.id)
        } else if (R.id.tv_createOrder == view.id) {
            // Kept on the activity so the confirm handler can later look up this same driver by
            // position.
            activity.currentIndex = position
            activity.showCreateOrderDialog("是否对${activity.adapter!!.items[position].fullName}下单")
        }
    }
}

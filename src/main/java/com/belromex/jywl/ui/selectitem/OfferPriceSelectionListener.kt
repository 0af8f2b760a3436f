/*
 * Marks the tapped offer-price row as that adapter's selected index and refreshes the list so the
 * highlight moves; taps on any other view are ignored.
 */
package com.belromex.jywl.ui.selectitem

import android.view.View
import com.belromex.jywl.R
import com.belromex.jywl.adapter.OnItemClickListener

internal class OfferPriceSelectionListener(
         private val activity: DriverSelectActivity
) : OnItemClickListener {
    override fun onItemClick(view: View?, position: Int) {
        if (R.id.ll_item == view!!.id) {
            activity.offerPriceAdapter!!.selectedIndex = position
            activity.offerPriceAdapter!!.notifyDataSetChanged()
        }
    }

}

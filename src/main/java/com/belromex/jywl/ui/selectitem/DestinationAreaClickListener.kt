/*
 * Handles a tap on an area row in DestinationSelectActivity. It marks that area as the only
 * selected one and redraws the list, then requests that area's scenic spots through
 * ApiRequests.getScenicSpots. The request is made for the current user and the activity's
 * destination type.
 */
package com.belromex.jywl.ui.selectitem

import android.view.View
import com.belromex.jywl.R
import com.belromex.jywl.adapter.OnItemClickListener
import com.belromex.jywl.api.ApiRequests

class DestinationAreaClickListener internal constructor(private val activity: DestinationSelectActivity) : OnItemClickListener {

    override fun onItemClick(view: View?, i: Int) {

        when (view!!.id) {
            R.id.ll_item -> {
                //设置选中状态
                val adapter = DestinationSelectActivity.Companion.getAreaAdapter(activity)
                adapter!!.selectedPosition = i
                adapter.notifyDataSetChanged()
                // The !! operators throw if the user, its id or the area id is null.
                ApiRequests.getScenicSpots(activity,
                        DestinationSelectActivity.Companion.getUser(activity)!!.id!!,
                        adapter.items[i].id!!,
                        DestinationSelectActivity.Companion.getDtype(activity))
            }
        }
    }

}

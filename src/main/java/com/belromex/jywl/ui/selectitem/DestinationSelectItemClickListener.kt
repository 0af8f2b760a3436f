/*
 * Updates which scenic spots are picked in DestinationSelectActivity when a spot row is tapped.
 * Each spot's isselect flag (0 or 1) drives the row display, and the activity's list holds the
 * picked spots. For the "AIR" and "RAILWAY" types exactly one spot stays picked. For any other
 * type, taps toggle spots on and off, up to ten, and the spot adapter is redrawn afterwards.
 */
package com.belromex.jywl.ui.selectitem

import android.view.View
import com.belromex.jywl.R
import com.belromex.jywl.adapter.OnItemClickListener

class DestinationSelectItemClickListener internal constructor(private val activity: DestinationSelectActivity) : OnItemClickListener {

    override fun onItemClick(view: View?, i: Int) {
        when (view!!.id) {
            R.id.ll_item -> {
                // AIR and RAILWAY run identical single-choice logic: every flag is cleared first,
                // so only the tapped spot ends up with isselect 1.
                if ("AIR" == DestinationSelectActivity.Companion.getDtype(activity)) {
                    val adapter = DestinationSelectActivity.Companion.getSpotAdapter(activity)
                    for (j in 0 until adapter!!.items.size) {
                        adapter!!.items[j].isselect = 0
                    }
                    adapter!!.items[i].isselect = 1
                    // The list is cleared before adding, so it always holds exactly the one tapped
                    // spot.
                    var list = DestinationSelectActivity.Companion.getList(activity)
                    list!!.clear()
                    list!!.add(adapter!!.items[i])
                } else if ("RAILWAY" == DestinationSelectActivity.Companion.getDtype(activity)) {
                    val adapter = DestinationSelectActivity.Companion.getSpotAdapter(activity)
                    for (j in 0 until adapter!!.items.size) {
                        adapter!!.items[j].isselect = 0
                    }
                    adapter!!.items[i].isselect = 1
                    var list = DestinationSelectActivity.Companion.getList(activity)
                    list!!.clear()
                    list!!.add(adapter!!.items[i])
                } else {
                    val adapter = DestinationSelectActivity.Companion.getSpotAdapter(activity)
                    if (adapter!!.items[i].isselect == 0) {
                        var list = DestinationSelectActivity.Companion.getList(activity)
                        // The cap is checked before adding. With 9 spots picked, a tap adds a
                        // tenth; with 10 picked, a tap on an eleventh shows a toast and returns
                        // without changing anything or redrawing.
                        if (list!!.size >= 10) {
                            activity.showToast("最多只能选择10各景点")
                            return
                        }
                        list!!.add(adapter!!.items[i])
                        adapter!!.items[i].isselect = 1
                    } else {
                        var list = DestinationSelectActivity.Companion.getList(activity)
                        // Spots are equal by id, so removal also finds one picked before its area was reloaded.
                        list!!.remove(adapter!!.items[i])
                        adapter!!.items[i].isselect = 0
                    }
                }
                // Redraws the spot list once for all three branches, so every changed isselect
                // flag shows at the same time.
                DestinationSelectActivity.Companion.getSpotAdapter(activity)!!.notifyDataSetChanged()
            }
        }
    }
}

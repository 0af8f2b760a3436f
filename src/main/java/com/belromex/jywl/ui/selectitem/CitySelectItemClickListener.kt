/*
 * Returns the tapped city to whoever started CitySelectActivity. A tap on an ll_item row puts that
 * row's adapter item under the "data" extra, sets result code 10011 and closes the screen, while
 * taps on other view ids do nothing.
 */
package com.belromex.jywl.ui.selectitem

import android.content.Intent
import android.view.View
import com.belromex.jywl.R
import com.belromex.jywl.adapter.OnItemClickListener

class CitySelectItemClickListener internal constructor(private val activity: CitySelectActivity) : OnItemClickListener {

    override fun onItemClick(view: View?, i: Int) {
        when (view!!.id) {
            R.id.ll_item -> {
                val intent = Intent()
                intent.putExtra("data", CitySelectActivity.getAdapter(activity)!!.items[i])
                activity.setResult(10011, intent)
                activity.finish()
            }
        }
    }
}

/*
 * Toggles the bmapView MapView in BaiduMapActivity after every edit of the watched text. The map
 * is visible when the text is empty and GONE otherwise. Only afterTextChanged acts, and it looks
 * only at the final length.
 */
package com.belromex.jywl.ui.selectitem

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.baidu.mapapi.map.MapView
import com.belromex.jywl.R

class SearchTextWatcher internal constructor(private val activity: BaiduMapActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(editable: Editable?) {
        if (editable!!.length == 0) {
            activity.findViewById<MapView>(R.id.bmapView).visibility = View.VISIBLE
        } else {
            // GONE also removes the map from layout, unlike INVISIBLE.
            activity.findViewById<MapView>(R.id.bmapView).visibility = View.GONE
        }
    }
}

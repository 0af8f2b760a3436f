/*
 * Handles Baidu suggestion search results for BaiduMapActivity. It keeps only suggestions that
 * carry a point and shows them in a new SuggestionAdapter on the lv_list RecyclerView. The list
 * clicks go to a SuggestionItemClickListener. It also adds a blue marker to the map for each of
 * those points. A null result or a null suggestion list only shows a toast.
 */
package com.belromex.jywl.ui.selectitem

import androidx.recyclerview.widget.RecyclerView
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.sug.OnGetSuggestionResultListener
import com.baidu.mapapi.search.sug.SuggestionResult
import com.belromex.jywl.R
import com.belromex.jywl.adapter.SuggestionAdapter

class SuggestionResultListener internal constructor(val activity: BaiduMapActivity) : OnGetSuggestionResultListener {

    override fun onGetSuggestionResult(suggestionResult: SuggestionResult?) {
        if (suggestionResult == null || suggestionResult.allSuggestions == null) {
            activity.showToast("未搜索到结果")
            return
        }
        val allSuggestions = suggestionResult.allSuggestions
        val array = ArrayList<SuggestionResult.SuggestionInfo>()
        // Suggestions without pt are dropped, so every adapter row has coordinates for the click
        // handler.
        for (i in 0 until allSuggestions.size) {
            if (allSuggestions[i].pt != null) {
                array.add(allSuggestions[i])
            }
        }
        // A fresh adapter is built for every result, replacing the previous rows instead of
        // appending to them.
        BaiduMapActivity.setAdapter(activity, SuggestionAdapter(activity))
        BaiduMapActivity.getAdapter(activity)!!.replaceItems(array)
        val recyclerView = activity.findViewById<RecyclerView>(R.id.lv_list)
        recyclerView.adapter = BaiduMapActivity.getAdapter(activity)

        // The listener is given this object rather than the activity, and it reaches the activity
        // through the public activity property.
        BaiduMapActivity.getAdapter(activity)!!.setOnItemClickListener(SuggestionItemClickListener(this))

        // Uses the same pt filter as the list, so there is one marker per row. This loop only adds
        // overlays and clears none.
        for (i in 0 until allSuggestions.size) {
            if (allSuggestions[i].pt != null) {
                val point = LatLng(allSuggestions[i].pt.latitude, allSuggestions[i].pt.longitude)
                val option = MarkerOptions()
                        .position(point)
                        .icon(BitmapDescriptorFactory.fromResource(R.mipmap.loc_blue))
                BaiduMapActivity.getBaiduMap(activity)!!.addOverlay(option)
            }
        }
    }
}

/*
 * Receives fixes from the location client BaiduMapActivity registers it with and moves that
 * activity's map to each one at zoom 16, reaching the private map through getBaiduMap; null fixes
 * and a missing map are skipped.
 */
package com.belromex.jywl.ui.selectitem

import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.model.LatLng

/**
 * Centres BaiduMapActivity's map on each location fix.
 */
class MapLocationListener internal constructor(private val activity: BaiduMapActivity) : BDLocationListener {

    override fun onReceiveLocation(location: BDLocation?) {
        if (location == null) {
            return
        }
        val point = LatLng(location.latitude, location.longitude)
        BaiduMapActivity.getBaiduMap(activity)?.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(point, 16f))
    }
}

/*
 * When the order's map is tapped, opens the driver map screen. The screen is centred on the
 * driver's position if both coordinates are known, otherwise on the order's departure point.
 */
package com.belromex.jywl.ui.order

import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapPoi
import com.baidu.mapapi.model.LatLng
import com.belromex.jywl.obj.DriverLocationVo
import com.belromex.jywl.ui.selectitem.DriverMapActivity
import kotlin.jvm.internal.Ref

/**
 * `driverLocation` is a shared mutable reference, so a position filled in after this listener is
 * created is still used on the next tap.
 */
class MapClickListener(val activity:OrderDetailsActivity,val driverLocation:Ref.ObjectRef<DriverLocationVo?>): BaiduMap.OnMapClickListener {
    override fun onMapClick(latLng: LatLng?) {
        val bundle = HashMap<String, Any?>()
        //车辆经纬度
        if (driverLocation.element != null && driverLocation.element?.latitude != null && driverLocation.element?.longitude != null) {
            bundle["latitude"] = driverLocation.element?.latitude
            bundle["longitude"] = driverLocation.element?.longitude
        } else {
            //出发点经纬度
            bundle["latitude"] = activity.mTravelOrderVO!!.departureLatitude
            bundle["longitude"] = activity.mTravelOrderVO!!.departureLongitude
        }
        activity.openActivityWithData(DriverMapActivity::class.java, bundle)
    }

    /**
     * Returning false leaves point-of-interest taps unhandled by this listener.
     */
    override fun onMapPoiClick(poi: MapPoi?): Boolean {
        return false
    }
}

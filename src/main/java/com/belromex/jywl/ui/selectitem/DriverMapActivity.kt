/*
 * Shows where a driver is. getData turns the caller's latitude and longitude into driverPoint, and
 * findView puts a loc_blue marker there and centres the map at zoom 16. The remaining methods
 * forward the activity lifecycle to the MapView and close the screen on back.
 */
package com.belromex.jywl.ui.selectitem

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.baidu.mapapi.map.BitmapDescriptorFactory
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.map.MarkerOptions
import com.baidu.mapapi.model.LatLng
import com.belromex.jywl.R
import com.belromex.jywl.ui.base.BaseActivity

/**
 * 司机位置: one marker at the latitude/longitude the caller sent (String or Double values),
 * with the map centred there.
 */
class DriverMapActivity : BaseActivity(), View.OnClickListener {
    private var bmapView: MapView? = null
    private var driverPoint: LatLng? = null

    override fun getData() {
        val map = intent.getSerializableExtra("data") as? HashMap<*, *> ?: return
        // Values go through toString, so "31.23" and 31.23 both parse; if either is missing or not
        // a number, no point is kept.
        val lat = map["latitude"]?.toString()?.toDoubleOrNull()
        val lon = map["longitude"]?.toString()?.toDoubleOrNull()
        if (lat != null && lon != null) {
            driverPoint = LatLng(lat, lon)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_drivermap)
        findView()
    }

    fun findView() {
        findViewById<TextView>(R.id.tv_title).text = "司机位置"
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener(this)
        bmapView = findViewById(R.id.bmapView)
        val baiduMap = bmapView!!.map
        // Without a point the map shows no marker and keeps its default view.
        driverPoint?.let {
            val option = MarkerOptions()
                    .position(it)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.loc_blue))
            baiduMap.addOverlay(option)
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(it, 16f))
        }
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ll_back -> finish()
        }
    }

    /**
     * The MapView follows resume, pause and destroy so its drawing stops and starts with the
     * screen.
     */
    override fun onResume() {
        super.onResume()
        bmapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        bmapView?.onPause()
    }

    override fun onDestroy() {
        bmapView?.onDestroy()
        super.onDestroy()
    }
}

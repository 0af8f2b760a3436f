/*
 * Lets the user pick an address on a Baidu map. onCreate builds the views, centring on startPoint
 * when getData has filled it. It then sends suggestion search results to SuggestionResultListener
 * and location fixes to MapLocationListener, and asks for fine location before the client can
 * start. The search button sends the typed keyword to the suggestion search, and edits in the
 * field go to SearchTextWatcher. These helper classes are built with the activity and reach its
 * private adapter, map and client through the companion accessors, which return null until each
 * field is set.
 */
package com.belromex.jywl.ui.selectitem

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MapView
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.sug.SuggestionSearch
import com.baidu.mapapi.search.sug.SuggestionSearchOption
import com.tbruyelle.rxpermissions2.RxPermissions
import com.belromex.jywl.R
import com.belromex.jywl.adapter.SuggestionAdapter
import com.belromex.jywl.ui.base.BaseActivity

/**
 * 选择地址: a map centred on the current location and a place search. A picked suggestion goes
 * back to the caller as addr/lat/lon (SuggestionItemClickListener).
 */
class BaiduMapActivity : BaseActivity(), View.OnClickListener {
    private var adapter: SuggestionAdapter? = null
    private var mBaiduMap: BaiduMap? = null
    private var mLocationClient: LocationClient? = null
    private var mSuggestionSearch: SuggestionSearch? = null
    private var bmapView: MapView? = null
    /**
     * Point from the caller's "data" map (lat/lon as text); null when the map is absent or empty.
     */
    private var startPoint: LatLng? = null

    override fun getData() {
        // Each value goes through toString, so String and number entries both parse: lat "39.9"
        // with lon "116.4" gives LatLng(39.9, 116.4), and one unparseable value leaves startPoint
        // null.
        val map = intent.getSerializableExtra("data") as? HashMap<*, *> ?: return
        val lat = map["lat"]?.toString()?.toDoubleOrNull()
        val lon = map["lon"]?.toString()?.toDoubleOrNull()
        if (lat != null && lon != null) {
            startPoint = LatLng(lat, lon)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_baidumap)
        findView()
        // The result listener is attached right after creation, before the search button can send
        // any request.
        mSuggestionSearch = SuggestionSearch.newInstance()
        mSuggestionSearch!!.setOnGetSuggestionResultListener(SuggestionResultListener(this))
        mLocationClient = LocationClient(this)
        mLocationClient!!.registerLocationListener(MapLocationListener(this))
        // bd09ll asks for fixes in Baidu's own latitude/longitude system, the one the map's LatLng
        // uses, so MapLocationListener can place them without conversion.
        val option = LocationClientOption()
        option.setCoorType("bd09ll")
        option.setOpenGps(true)
        option.setScanSpan(0)
        mLocationClient!!.setLocOption(option)
        // LocationPermissionObserver starts the client once the permission is granted.
        RxPermissions(this).request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(LocationPermissionObserver(this))
    }

    fun findView() {
        findViewById<TextView>(R.id.tv_title).text = "选择地址"
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_search).setOnClickListener(this)
        findViewById<EditText>(R.id.et_search).addTextChangedListener(SearchTextWatcher(this))
        bmapView = findViewById(R.id.bmapView)
        mBaiduMap = bmapView!!.map
        // With no startPoint the map keeps its default view until a location fix moves it.
        startPoint?.let {
            mBaiduMap!!.setMapStatus(MapStatusUpdateFactory.newLatLngZoom(it, 16f))
        }
        val recyclerView = findViewById<RecyclerView>(R.id.lv_list)
        recyclerView.layoutManager = LinearLayoutManager(this)
    }

    override fun onClick(v: View?) {
        // Runs for every tap, back included, before the branch on the view id.
        hideKeyboard(v)
        when (v!!.id) {
            R.id.ll_back -> finish()
            R.id.tv_search -> {
                val keyword = findViewById<EditText>(R.id.et_search).text.toString()
                // Only an empty field is refused; a keyword made of spaces is still sent.
                if (TextUtils.isEmpty(keyword)) {
                    showToast("请输入地址")
                    return
                }
                // An empty city lets places of any city match.
                mSuggestionSearch!!.requestSuggestion(SuggestionSearchOption().city("").keyword(keyword))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The MapView is told of each resume and pause so its drawing follows the screen.
        bmapView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        bmapView?.onPause()
    }

    override fun onDestroy() {
        // The location client and the search are shut down before the map view is destroyed, so no
        // late fix or result reaches a map that is gone.
        mLocationClient?.stop()
        mSuggestionSearch?.destroy()
        bmapView?.onDestroy()
        super.onDestroy()
    }

    /**
     * Static accessors for the private fields, used by the listener classes that take this
     * activity; each returns null until its field is set.
     */
    companion object {
        @JvmStatic
        fun getAdapter(activity: BaiduMapActivity): SuggestionAdapter? {
            return activity.adapter
        }

        @JvmStatic
        fun setAdapter(activity: BaiduMapActivity, adapter: SuggestionAdapter?) {
            activity.adapter = adapter
        }

        @JvmStatic
        fun getBaiduMap(activity: BaiduMapActivity): BaiduMap? {
            return activity.mBaiduMap
        }

        @JvmStatic
        fun getLocationClient(activity: BaiduMapActivity): LocationClient? {
            return activity.mLocationClient
        }
    }
}

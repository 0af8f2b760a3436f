/*
 * Shows one driver's profile. getData takes the driver id, onCreate sets the title and back button
 * and requests that driver's info, and onSuccess parses the "/agy/driver/getInfo" answer into a
 * DriverVo that initData writes into the views. A null parse result leaves the screen untouched.
 */
package com.belromex.jywl.ui.selectitem

import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.belromex.jywl.R
import com.belromex.jywl.api.ApiRequests
import com.belromex.jywl.finals.ServerUrls
import com.belromex.jywl.obj.DriverVo
import com.belromex.jywl.ui.base.BaseActivity
import com.belromex.jywl.utils.glideutil.GlideLoader
import com.belromex.jywl.widget.RatingBar

/**
 * 司机资料: one driver's profile and vehicle, by the driver id under "data".
 */
class DriverDatasActivity : BaseActivity(), View.OnClickListener {
    /** What 1 hides and 2 shows the progress dialog (DriverDatasHandlerCallback). */
    val handler = Handler(DriverDatasHandlerCallback(this))
    private var driverId = ""

    override fun getData() {
        // A missing extra gives an empty id, which is still sent with the request.
        driverId = intent.getSerializableExtra("data") as String? ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_driverdatas)
        findView()
        ApiRequests.getDriverInfo(this, driverId)
    }

    fun findView() {
        findViewById<TextView>(R.id.tv_title).text = "司机资料"
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ll_back -> finish()
        }
    }

    override fun onSuccess(res: String?, url: String?) {
        when (url) {
            "/agy/driver/getInfo" -> {
                val driver = Gson().fromJson(res, DriverVo::class.java)
                if (driver != null) {
                    initData(driver)
                }
            }
        }
    }

    /**
     * Missing numbers show as empty text rather than "null".
     */
    fun initData(driver: DriverVo) {
        // The photo path is appended to a file host; a null path loads the bare host, with
        // none_2dp as the placeholder.
        GlideLoader.loadImage(this, findViewById<ImageView>(R.id.iv_head), ServerUrls.getFileHost(4) + (driver.headPhoto ?: ""), R.mipmap.none_2dp)
        findViewById<TextView>(R.id.tv_name).text = driver.fullName ?: ""
        findViewById<TextView>(R.id.tv_sex).text = driver.sex ?: ""
        // Numbers get a unit suffix only when present: age 35 shows "35岁" and a null age shows
        // nothing; driving years and seats follow the same rule.
        findViewById<TextView>(R.id.tv_age).text = if (driver.age != null) "${driver.age}岁" else ""
        findViewById<TextView>(R.id.tv_driverYears).text = if (driver.driverYears != null) "${driver.driverYears}年" else ""
        findViewById<TextView>(R.id.tv_phone).text = driver.phone ?: ""
        findViewById<TextView>(R.id.tv_vehicleBrand).text = driver.vehicleBrand ?: ""
        findViewById<TextView>(R.id.tv_vehicleNo).text = driver.vehicleNo ?: ""
        findViewById<TextView>(R.id.tv_vehicleType).text = driver.vehicleType ?: ""
        findViewById<TextView>(R.id.tv_vehicleLoadAmt).text = if (driver.vehicleLoadAmt != null) "${driver.vehicleLoadAmt}人" else ""
        // Price is text, so an empty string is treated like null: "2.5" shows "2.5元/公里" and ""
        // shows nothing.
        findViewById<TextView>(R.id.tv_pricePerKm).text = if (!driver.pricePerKm.isNullOrEmpty()) "${driver.pricePerKm}元/公里" else ""
        // The rating is text; anything that is not a number counts as 0.
        val point = driver.estimatePoint?.toFloatOrNull() ?: 0f
        findViewById<RatingBar>(R.id.rb_star).setStar(point)
        // The score shows the raw text, so only null or empty gives "0分"; "4.5" shows "4.5分" and
        // fills 4.5 stars.
        findViewById<TextView>(R.id.tv_score).text = if (driver.estimatePoint.isNullOrEmpty()) "0分" else "${driver.estimatePoint}分"
    }
}

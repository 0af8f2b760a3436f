/*
 * Lists drivers for an order and places the order with the one chosen. getData copies the order
 * form's values from the caller's map, findView wires a paged LRecyclerView and five rows of
 * filter tags, and onCreate loads page 0. Tag taps only move a highlight; 确定 turns the highlighted
 * indices into filter values in mTravelDriverQueryVO and reloads from page 0, as switching tabs
 * also does. onSuccess fills the list page by page from "/agy/driver/specList". After the dialog
 * is confirmed, submitData sends the order, and the "/agy/order/create" answer closes the screen.
 */
package com.belromex.jywl.ui.selectitem

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerView
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter
import com.google.gson.Gson
import com.belromex.jywl.R
import com.belromex.jywl.adapter.DriverAdapter
import com.belromex.jywl.adapter.TagAdapter
import com.belromex.jywl.api.ApiRequests
import com.belromex.jywl.obj.DriverVo
import com.belromex.jywl.obj.ScenicPotsVo
import com.belromex.jywl.obj.TravelDriverQueryVO
import com.belromex.jywl.obj.TravelOrderVO
import com.belromex.jywl.ui.base.BaseActivity

/**
 * 选择司机: drivers for the order form's map, two tabs (筛选 with five filters, 好评优先), and
 * placing the order with the chosen driver.
 */
class DriverSelectActivity : BaseActivity(), View.OnClickListener {
    /** Zero-based page of the driver list; FirstPageLoader resets it, NextPageLoader steps it. */
    var page = 0
    /** "normal" sends mTravelDriverQueryVO with the request, "good" lists the best rated. */
    var tabType = "normal"
    var cityId = ""
    var beginDate = ""
    var returnDate = ""
    /**
     * Passenger counts are kept as text, "0" when the caller sends none.
     */
    var adultCount = "0"
    var childCount = "0"
    var vehicleType = ""
    var orderType = ""
    /**
     * One Gson instance serves both parsing the driver pages and writing the order.
     */
    var gson: Gson? = Gson()
    var mTravelDriverQueryVO = TravelDriverQueryVO()
    var adapter: DriverAdapter? = null
    /** The row whose 下单 was tapped last; SelectDriverClickListener submits that driver. */
    var currentIndex = 0
    var driverYearsAdapter: TagAdapter? = null
    var ageAdapter: TagAdapter? = null
    var vehicleValAdapter: TagAdapter? = null
    var offerPriceAdapter: TagAdapter? = null
    var vehicleTypeAdapter: TagAdapter? = null

    private var addr = ""
    private var address: ArrayList<ScenicPotsVo>? = null
    private var pickUpOrnot = ""
    private var targetInfo = ""
    private var accidentInsur = ""
    private var lonStr: String? = null
    private var latStr: String? = null
    private var contactPhone = ""
    private var contactName = ""
    private var remark = ""

    /**
     * Wraps adapter for the LRecyclerView; list-wide notifications go to this wrapper.
     */
    private var mLRecyclerViewAdapter: LRecyclerViewAdapter? = null
    private var driverList: LRecyclerView? = null

    // Filter values, index for index with the tag labels; index 0 (不限) is no filter.
    private val driverYearsValues = arrayListOf("", "1-3", "3-5", "5-10", "10-")
    private val ageValues = arrayListOf("", "20-30", "30-40", "40-50", "50-")
    private val vehicleValValues = arrayListOf("", "-10", "10-20", "20-30", "30-")
    private val offerPriceValues = arrayListOf("", "-300", "300-500", "500-800", "800-")
    private val vehicleTypeValues = arrayListOf("", "轿车", "SUV", "MPV", "小巴车", "中巴车", "大巴车")

    init {
        // Every filter starts empty, which is "no filter".
        mTravelDriverQueryVO.driverYears = ""
        mTravelDriverQueryVO.age = ""
        mTravelDriverQueryVO.vehicleVal = ""
        mTravelDriverQueryVO.offerPrice = ""
        mTravelDriverQueryVO.vehicleType = ""
    }

    @Suppress("UNCHECKED_CAST")
    override fun getData() {
        // The HashMap CreateOrderActivity puts under "data" when 选择司机 is tapped.
        val map = intent.getSerializableExtra("data") as HashMap<String, Any?>
        // Each text field falls back to "" when absent; the counts come from "num1" (adults) and
        // "num2" (children) and fall back to "0".
        cityId = map["cityId"] as String? ?: ""
        addr = map["addr"] as String? ?: ""
        beginDate = map["beginDate"] as String? ?: ""
        returnDate = map["returnDate"] as String? ?: ""
        adultCount = map["num1"] as String? ?: "0"
        childCount = map["num2"] as String? ?: "0"
        // The scenic spots list is kept as sent, null included, and goes into the order as it is.
        address = map["address"] as ArrayList<ScenicPotsVo>?
        pickUpOrnot = map["pickUpOrnot"] as String? ?: ""
        vehicleType = map["vehicleType"] as String? ?: ""
        targetInfo = map["targetInfo"] as String? ?: ""
        accidentInsur = map["accidentInsur"] as String? ?: ""
        // Unlike the other fields, the departure coordinates stay null when absent.
        lonStr = map["lonStr"] as String?
        latStr = map["latStr"] as String?
        orderType = map["orderType"] as String? ?: ""
        contactPhone = map["contactPhone"] as String? ?: ""
        contactName = map["contactName"] as String? ?: ""
        remark = map["remark"] as String? ?: ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_driverselect)
        findView()
        // Starts the first load at once instead of waiting for a pull-to-refresh.
        FirstPageLoader(this).onRefresh()
    }

    fun findView() {
        findViewById<TextView>(R.id.tv_title).text = "选择司机"
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_tabNormal).setOnClickListener(this)
        findViewById<LinearLayout>(R.id.ll_tabGood).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_confirm).setOnClickListener(this)
        // The 筛选 tab starts highlighted to match tabType's initial "normal".
        findViewById<LinearLayout>(R.id.ll_tabNormal).isSelected = true

        val list = findViewById<LRecyclerView>(R.id.lv_list)
        driverList = list
        list.setLayoutManager(LinearLayoutManager(this))
        list.setRefreshProgressStyle(22)
        adapter = DriverAdapter(this)
        // The price column follows the order type, so the keyword is set before any row binds.
        adapter!!.setKeyword(orderType)
        // The adapter gets an empty list before it is wrapped, so the first page can be appended
        // to it.
        adapter!!.replaceItems(ArrayList<DriverVo>())
        adapter!!.setOnItemClickListener(DriverItemActionListener(this))
        mLRecyclerViewAdapter = LRecyclerViewAdapter(adapter)
        list.setAdapter(mLRecyclerViewAdapter)
        mLRecyclerViewAdapter!!.k()
        // Pull-to-refresh reloads from page 0 and scrolling to the end asks for the next page,
        // each through its own loader instance.
        list.setOnRefreshListener(FirstPageLoader(this))
        list.setOnLoadMoreListener(NextPageLoader(this))

        // Each label list lines up with its values list: the driver years tag "5-10年" at index 3
        // maps to "5-10".
        driverYearsAdapter = initTags(R.id.rv_driverYears, arrayListOf("不限", "1-3年", "3-5年", "5-10年", "10年以上"))
        driverYearsAdapter!!.setOnItemClickListener(DriverYearsSelectionListener(this))
        ageAdapter = initTags(R.id.rv_age, arrayListOf("不限", "20-30岁", "30-40岁", "40-50岁", "50岁以上"))
        ageAdapter!!.setOnItemClickListener(AgeSelectionListener(this))
        vehicleValAdapter = initTags(R.id.rv_vehicleVal, arrayListOf("不限", "10万以下", "10-20万", "20-30万", "30万以上"))
        vehicleValAdapter!!.setOnItemClickListener(VehicleValSelectionListener(this))
        offerPriceAdapter = initTags(R.id.rv_offerPrice, arrayListOf("不限", "300以下", "300-500", "500-800", "800以上"))
        offerPriceAdapter!!.setOnItemClickListener(OfferPriceSelectionListener(this))
        vehicleTypeAdapter = initTags(R.id.rv_vehicleType, arrayListOf("不限", "轿车", "SUV", "MPV", "小巴车", "中巴车", "大巴车"))
        vehicleTypeAdapter!!.setOnItemClickListener(VehicleTypeSelectionListener(this))
    }

    // One row of filter tags, four to a line.
    private fun initTags(recyclerId: Int, labels: ArrayList<String>): TagAdapter {
        val recyclerView = findViewById<RecyclerView>(recyclerId)
        recyclerView.layoutManager = GridLayoutManager(this, 4)
        val tags = TagAdapter(this, labels, R.layout.item_tag)
        recyclerView.adapter = tags
        return tags
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ll_back -> finish()
            R.id.ll_tabNormal -> {
                val filter = findViewById<LinearLayout>(R.id.ll_filter)
                if ("normal" == tabType) {
                    // Tapping 筛选 again opens or closes the filter panel.
                    filter.visibility = if (filter.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                } else {
                    // Coming from 好评优先: switch tabs, open the filter panel and reload with the
                    // filters already applied.
                    selectTab("normal")
                    filter.visibility = View.VISIBLE
                    FirstPageLoader(this).onRefresh()
                }
            }
            R.id.ll_tabGood -> {
                // The panel closes on every 好评优先 tap, but the list reloads only when the tab
                // actually changes.
                findViewById<LinearLayout>(R.id.ll_filter).visibility = View.GONE
                if ("good" != tabType) {
                    selectTab("good")
                    FirstPageLoader(this).onRefresh()
                }
            }
            R.id.tv_confirm -> {
                // Filters take effect only here, so tags tapped without 确定 change nothing in the
                // query; for example 10-20万 (index 2) sets vehicleVal to "10-20", and 不限 clears it
                // to "".
                mTravelDriverQueryVO.driverYears = valueAt(driverYearsValues, driverYearsAdapter!!.selectedIndex)
                mTravelDriverQueryVO.age = valueAt(ageValues, ageAdapter!!.selectedIndex)
                mTravelDriverQueryVO.vehicleVal = valueAt(vehicleValValues, vehicleValAdapter!!.selectedIndex)
                mTravelDriverQueryVO.offerPrice = valueAt(offerPriceValues, offerPriceAdapter!!.selectedIndex)
                mTravelDriverQueryVO.vehicleType = valueAt(vehicleTypeValues, vehicleTypeAdapter!!.selectedIndex)
                findViewById<LinearLayout>(R.id.ll_filter).visibility = View.GONE
                FirstPageLoader(this).onRefresh()
            }
        }
    }

    private fun selectTab(type: String) {
        tabType = type
        // Both highlights are set from the one type, so exactly one tab is selected.
        findViewById<LinearLayout>(R.id.ll_tabNormal).isSelected = "normal" == type
        findViewById<LinearLayout>(R.id.ll_tabGood).isSelected = "good" == type
    }

    // No selection (-1) and 不限 (0) both mean no filter.
    private fun valueAt(values: ArrayList<String>, index: Int?): String {
        // Out-of-range indices also give "": for vehicle types (7 values) index 7 yields "", and
        // index 3 yields "MPV".
        if (index == null || index <= 0 || index >= values.size) {
            return ""
        }
        return values[index]
    }

    fun showCreateOrderDialog(msg: String) {
        // The driver is not passed in, so currentIndex must already point at the row whose 下单 was
        // tapped.
        AlertDialog.Builder(this)
                .setTitle("提示")
                .setMessage(msg)
                .setPositiveButton("确定", SelectDriverClickListener(this))
                .setNegativeButton("取消", DismissClickListener)
                .create()
                .show()
    }

    /**
     * Builds the order from the form's values and the chosen driver and sends it; the answer
     * comes back under "/agy/order/create".
     */
    fun submitData(driver: DriverVo) {
        val order = TravelOrderVO()
        order.agencyId = getUserData().id
        // Form names differ from the order's: contactName and contactPhone go to contractMan and
        // contractPhone, returnDate to endDate, and the counts to travelAdultQty and
        // travelChildrenQty.
        order.contractMan = contactName
        order.contractPhone = contactPhone
        order.orderType = orderType
        order.departurePlace = addr
        order.departureLongitude = lonStr
        order.departureLatitude = latStr
        order.targetInfo = targetInfo
        order.beginDate = beginDate
        order.endDate = returnDate
        order.travelAdultQty = adultCount
        order.travelChildrenQty = childCount
        order.accidentInsur = accidentInsur
        order.vehicleType = vehicleType
        order.driverId = driver.id
        order.orderRmk = remark
        order.pickUpOrnot = pickUpOrnot
        order.scenicSpots = address
        // The whole order travels as one JSON string made by gson.
        ApiRequests.createOrder(this, gson!!.toJson(order))
    }

    override fun onSuccess(res: String?, url: String?) {
        when (url) {
            "/agy/driver/specList" -> {
                // A null or empty res makes Gson return null, which counts as an empty page.
                val list = gson!!.fromJson<ArrayList<DriverVo>>(res, DriverVoListTypeToken().type)
                // Page 0 replaces the rows, later pages add to them.
                if (page == 0) {
                    adapter!!.clearItems()
                }
                // For example, an empty answer on page 2 puts page back to 1 and leaves the rows
                // from pages 0 and 1 in place.
                if (list != null && list.size > 0) {
                    adapter!!.appendItems(list)
                } else if (page > 0) {
                    // Nothing more: the next load-more asks for this page again.
                    page -= 1
                }
                // refreshComplete gets the number of rows this page brought, 0 for an empty or
                // null page.
                driverList!!.refreshComplete(list?.size ?: 0)
                // The wrapping adapter is notified rather than DriverAdapter, since the wrapper is
                // the one attached to the list.
                mLRecyclerViewAdapter!!.notifyDataSetChanged()
            }
            "/agy/order/create" -> {
                // Once the order exists the driver screen closes, returning to the caller.
                showToast("下单成功")
                finish()
            }
        }
    }
}

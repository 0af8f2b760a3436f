/*
 * Requests the order when created, fills the screen from the reply, and then asks for the driver's
 * latest location if the order has a driver. The cancel and finish dialogs get the shared handler
 * with codes 1 and 2, and the Alipay and WeChat buttons post 3 and 4 to it directly. Every server
 * reply comes through onSuccess by path. Cancel, finish and credit payment close the screen, while
 * the Alipay and WeChat replies go on to their SDKs. The MapView follows the activity's resume,
 * pause and destroy.
 */
package com.belromex.jywl.ui.order

import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.alipay.sdk.app.PayTask
import com.baidu.mapapi.map.MapView
import com.google.gson.Gson
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.belromex.jywl.R
import com.belromex.jywl.api.ApiRequests
import com.belromex.jywl.finals.ServerUrls
import com.belromex.jywl.obj.DriverLocationVo
import com.belromex.jywl.obj.TravelOrderVO
import com.belromex.jywl.ui.base.BaseActivity
import com.belromex.jywl.utils.glideutil.GlideLoader
import com.belromex.jywl.widget.HintDialog
import kotlin.jvm.internal.Ref
import org.json.JSONObject

/**
 * 订单详情: one order by serialNo, with the actions its list tab (flag) allows: 1 cancel and pay,
 * 2 finish, 3 comment while the agency has not rated it.
 */
class OrderDetailsActivity : BaseActivity(), View.OnClickListener {
    /** What 1 cancel, 2 finish, 3 Alipay, 4 WeChat, 7 the Alipay result (OrderPayCallback). */
    val handler = Handler(OrderPayCallback(this))
    /**
     * Stays null until the get reply arrives. CreditPayConfirmListener reads its id with !!, so
     * the order must be loaded before credit payment is confirmed.
     */
    var mTravelOrderVO: TravelOrderVO? = null
    /**
     * Set from the intent, or "" if absent. The comment screen also falls back to it when the
     * order has no id.
     */
    var serialNo: String = ""
    /** The driver's last position; MapClickListener reads it on each map tap. */
    val driverLocation = Ref.ObjectRef<DriverLocationVo?>()
    /**
     * Holds the list tab. 0 matches none of the visibility checks in initData, so every action
     * button stays hidden.
     */
    private var flag = 0

    @Suppress("UNCHECKED_CAST")
    override fun getData() {
        // {serialNo, flag = the order list's tab index} from OrderItemClickListener.
        val map = intent.getSerializableExtra("data") as HashMap<String, Any?>
        serialNo = map["serialNo"] as String? ?: ""
        // Accepts either an Int or a numeric string: "2" gives 2, while "x" or a missing entry
        // gives 0.
        flag = map["flag"]?.toString()?.toIntOrNull() ?: 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.act_orderdetails)
        findView()
        // Needs a cached user with an id. The request is sent after findView, so every listener is
        // in place before the reply.
        ApiRequests.getOrder(this, getUserData().id!!, serialNo)
    }

    fun findView() {
        findViewById<TextView>(R.id.tv_title).text = "订单详情"
        findViewById<LinearLayout>(R.id.ll_back).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_alipay).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_wechatpay).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_creditpay).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_cancel).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_finish).setOnClickListener(this)
        findViewById<TextView>(R.id.tv_comment).setOnClickListener(this)
        // The listener gets the Ref itself rather than its value. Later assignments to
        // driverLocation.element reach it without registering again.
        findViewById<MapView>(R.id.bmapView).map.setOnMapClickListener(MapClickListener(this, driverLocation))
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.ll_back -> finish()
            // HintDialog receives the handler and code 1, the cancel code listed on handler. Code
            // 2 below is the finish code.
            R.id.tv_cancel -> HintDialog.show(this, 1, handler, "提示", "确定要取消订单吗？", "确定", "取消")
            R.id.tv_finish -> HintDialog.show(this, 2, handler, "提示", "确定要结束行程吗？", "确定", "取消")
            // Both payment buttons post straight to the handler, with no confirmation step.
            R.id.tv_alipay -> handler.sendEmptyMessage(3)
            R.id.tv_wechatpay -> handler.sendEmptyMessage(4)
            R.id.tv_creditpay -> {
                AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("确定使用信用支付吗？")
                        .setPositiveButton("确定", CreditPayConfirmListener(this))
                        .setNegativeButton("取消", DismissClickListener)
                        .create()
                        .show()
            }
            R.id.tv_comment -> {
                // Before the get reply has loaded an order, this tap does nothing.
                val order = mTravelOrderVO ?: return
                val params = HashMap<String, Any>()
                params["name"] = order.fullName ?: ""
                params["headPhoto"] = order.headPhoto ?: ""
                // The order's id is preferred, with the intent's serialNo as a fallback.
                // CommentsActivity sends this value as the serial of the order being rated.
                params["serialNo"] = order.id ?: serialNo
                // CommentsActivity does not read this entry.
                params["flag"] = "0"
                openActivityWithData(CommentsActivity::class.java, params)
            }
        }
    }

    override fun onSuccess(res: String?, url: String?) {
        when (url) {
            "/agy/order/get" -> {
                // Gson returns null for a null or empty reply. Returning here leaves the screen
                // and mTravelOrderVO unchanged.
                val order = Gson().fromJson(res, TravelOrderVO::class.java) ?: return
                mTravelOrderVO = order
                initData(order)
                // With no driver id, no location is requested and driverLocation stays null.
                if (!order.driverId.isNullOrEmpty()) {
                    ApiRequests.getDriverLocation(this, order.driverId)
                }
            }
            "/agy/driver/getLastestDriverLoc" -> {
                // Each reply replaces the held location, so the next map tap sees the newest one.
                driverLocation.element = Gson().fromJson(res, DriverLocationVo::class.java)
            }
            "/agy/order/cancel" -> {
                showToast("订单已取消")
                finish()
            }
            "/agy/order/finish" -> {
                showToast("行程已结束")
                finish()
            }
            "/agy/pay/alipay" -> {
                // The order string from the server goes to the Alipay SDK, which blocks, so it
                // runs off the main thread; the result map comes back as message 7.
                val orderInfo = res ?: ""
                Thread {
                    val result = PayTask(this).payV2(orderInfo, true)
                    val msg = Message()
                    // 7 is the Alipay result code in the handler's list. The result object from
                    // payV2 rides in msg.obj.
                    msg.what = 7
                    msg.obj = result
                    handler.sendMessage(msg)
                }.start()
            }
            "/agy/pay/weChatPay" -> {
                // A null reply becomes "{}", so every optString below yields "". A reply that is
                // not JSON still throws JSONException.
                val json = JSONObject(res ?: "{}")
                val appId = json.optString("appId")
                val api = WXAPIFactory.createWXAPI(this, appId)
                // The app is registered with the appId from the reply before any request is sent.
                api.registerApp(appId)
                val req = PayReq()
                req.appId = appId
                req.partnerId = json.optString("partnerId")
                req.prepayId = json.optString("prepayId")
                req.nonceStr = json.optString("nonceStr")
                req.timeStamp = json.optString("timeStamp")
                req.packageValue = json.optString("packageValue")
                req.sign = json.optString("sign")
                // false means the request could not be handed to WeChat. true only means it was
                // passed on, not that payment finished.
                if (!api.sendReq(req)) {
                    showToast("支付未完成")
                }
            }
            "/agy/pay/creditPay" -> {
                showToast("支付成功")
                finish()
            }
        }
    }

    /**
     * Fills the order's fields and shows the buttons for the tab the order came from.
     */
    fun initData(order: TravelOrderVO) {
        // An empty headPhoto leaves the file host alone as the image address.
        GlideLoader.loadImage(this, findViewById<ImageView>(R.id.iv_head), ServerUrls.getFileHost(4) + (order.headPhoto ?: ""), R.mipmap.none_2dp)
        findViewById<TextView>(R.id.tv_name).text = order.fullName ?: ""
        findViewById<TextView>(R.id.tv_orderNo).text = order.orderNo ?: ""
        // For example, "air" with an empty pickUpOrnot shows only the mapped name. A non-empty
        // pickUpOrnot is appended inside full-width parentheses.
        findViewById<TextView>(R.id.tv_orderType).text = typeName(order.orderType) + if (order.pickUpOrnot.isNullOrEmpty()) "" else "（${order.pickUpOrnot}）"
        findViewById<TextView>(R.id.tv_contact).text = "${order.contractMan ?: ""} ${order.contractPhone ?: ""}"
        findViewById<TextView>(R.id.tv_departure).text = order.departurePlace ?: ""
        // Spot names are joined by commas, with a null name becoming "". Two spots with the second
        // unnamed show as "A,".
        findViewById<TextView>(R.id.tv_target).text = order.scenicSpots?.joinToString(",") { it.name ?: "" } ?: ""
        findViewById<TextView>(R.id.tv_targetInfo).text = order.targetInfo ?: ""
        findViewById<TextView>(R.id.tv_beginDate).text = order.beginDate ?: ""
        findViewById<TextView>(R.id.tv_endDate).text = order.endDate ?: ""
        // A null quantity is shown as 0.
        findViewById<TextView>(R.id.tv_people).text = "成人${order.travelAdultQty ?: "0"}人，儿童${order.travelChildrenQty ?: "0"}人"
        findViewById<TextView>(R.id.tv_vehicleType).text = order.vehicleType ?: ""
        // Only the string "1" counts as bought. null or any other value shows as not bought.
        findViewById<TextView>(R.id.tv_insurance).text = if ("1" == order.accidentInsur) "已购买" else "未购买"
        findViewById<TextView>(R.id.tv_amount).text = if (order.orderAmt.isNullOrEmpty()) "" else "${order.orderAmt}元"
        findViewById<TextView>(R.id.tv_remark).text = order.orderRmk ?: ""

        // One visibility value covers all four unpaid-tab buttons: cancel and the three payments.
        val unpaid = if (flag == 1) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.tv_cancel).visibility = unpaid
        findViewById<TextView>(R.id.tv_alipay).visibility = unpaid
        findViewById<TextView>(R.id.tv_wechatpay).visibility = unpaid
        findViewById<TextView>(R.id.tv_creditpay).visibility = unpaid
        findViewById<TextView>(R.id.tv_finish).visibility = if (flag == 2) View.VISIBLE else View.GONE
        // Shown only on tab 3, and only when beEstimateAgency is anything other than 1.
        findViewById<TextView>(R.id.tv_comment).visibility =
                if (flag == 3 && order.beEstimateAgency != 1) View.VISIBLE else View.GONE
    }

    /**
     * Unknown codes are shown as they arrive, and null shows as "".
     */
    private fun typeName(orderType: String?): String {
        return when (orderType) {
            "air" -> "接送机"
            "railway" -> "接送火车站"
            "inprovince" -> "省内游"
            "outprovince" -> "省际游"
            else -> orderType ?: ""
        }
    }

    /**
     * The MapView must receive the activity's resume, pause and destroy calls to run its map.
     */
    override fun onResume() {
        super.onResume()
        findViewById<MapView>(R.id.bmapView).onResume()
    }

    override fun onPause() {
        super.onPause()
        findViewById<MapView>(R.id.bmapView).onPause()
    }

    override fun onDestroy() {
        // The map is destroyed before super.onDestroy, while the activity's views are still
        // reachable.
        findViewById<MapView>(R.id.bmapView).onDestroy()
        super.onDestroy()
    }
}

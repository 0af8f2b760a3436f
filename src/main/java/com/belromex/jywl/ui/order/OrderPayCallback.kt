/*
 * Routes handler messages for the order details screen. Codes 1 to 4 start cancel, finish, Alipay
 * and WeChat requests for the activity's serial number. Codes 7 and 8 interpret Alipay payment and
 * authorization results carried in `msg.obj`. Outcomes are shown as toasts, and a successful
 * payment also broadcasts an event and closes the screen.
 */
package com.belromex.jywl.ui.order

import android.os.Handler
import android.os.Message
import android.text.TextUtils
import com.belromex.jywl.api.ApiRequests
import com.belromex.jywl.obj.MessageEvent
import com.belromex.jywl.pay.AuthResult
import com.belromex.jywl.pay.PayResult
import org.greenrobot.eventbus.EventBus

class OrderPayCallback(private val activity:OrderDetailsActivity) : Handler.Callback {
    override fun handleMessage(msg: Message?): Boolean {
        when (msg!!.what) {
            1 -> {//取消订单
                ApiRequests.cancelOrder(activity, activity.getUserData()?.id!!, activity.serialNo)
            }
            2 -> {//完成订单
                ApiRequests.finishOrder(activity, activity.getUserData()?.id!!, activity.serialNo)
            }
            3 -> {//支付宝支付
                ApiRequests.payByAlipay(activity, activity.serialNo)
            }
            4 -> {//微信支付
                ApiRequests.payByWeChat(activity, activity.getUserData()?.id!!, activity.serialNo)
            }
            //====================================================支付宝返回内容处理==================================================================

            7 -> {
                // `msg.obj` must be a string map; any other type throws `ClassCastException` here.
                val payResult = PayResult(msg.obj as Map<String, String>)
                val resultCode = payResult.getResultStatus()
                // Only status "9000" counts as paid; any other status, including null, falls to
                // the failure toast.
                if (TextUtils.equals(resultCode, "9000")) {
                    activity.showToast("支付成功")
                    // Posted before `finish` so that any subscriber registered for the "payOrder"
                    // event is notified.
                    EventBus.getDefault().post(MessageEvent("payOrder"))
                    activity.finish()
                } else {
                    activity.showToast("支付失败")
                }
            }
            8 -> {
                val authResult = AuthResult(msg.obj as Map<String, String>, true)
                val resultStatus = authResult.getResultStatus()
                // 判断resultStatus 为“9000”且result_code
                // 为“200”则代表授权成功
                if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                    // 授权成功时不做处理
                } else {
                    // 其他状态值则为授权失败
                    activity.showToast("授权失败")
                }
            }
        }
        // Returning false lets the Handler's own `handleMessage` run as well after this callback.
        return false
    }

}

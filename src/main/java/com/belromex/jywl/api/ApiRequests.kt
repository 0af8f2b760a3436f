/*
 * Builds each backend call as a fixed path plus a fresh HashMap of string parameters and passes
 * both to HttpHelper; none of these methods returns a result. Fragment overloads go to
 * postForView, or to postForViewWithPosition when a list index travels with the request. Activity
 * overloads go to post, and the two image uploads go to uploadFile or uploadFilesWithPosition. The
 * object keeps no state, so calls can come in any order. Several endpoints are reachable through
 * both a fragment method and an Activity method with the same keys.
 */
package com.belromex.jywl.api

import android.app.Activity
import com.belromex.jywl.finals.AppConfig
import com.belromex.jywl.log.LogUtil
import com.belromex.jywl.ui.base.BaseFragment
import java.io.File

/**
 * API call wrappers.
 * Fragment overloads send their requests through HttpHelper,
 * Activity overloads through its Context-side requests.
 */
object ApiRequests {

    @JvmStatic
    fun deleteNotice(fag: BaseFragment, noticeId: String) {
        // Every parameter is a non-null Kotlin String, so a Java caller passing null fails
        // Kotlin's entry check before any map is built or request is sent.
        val params = HashMap<String, String>().apply { put("tid", noticeId) }
        // The trailing false matches every post call in this object; only the two image uploads
        // pass true.
        HttpHelper.postForView(fag, "/common/deleteNotice", params, false)
    }

    @JvmStatic
    fun fetchSysNotices(fag: BaseFragment, agencyId: String, page: String) {
        val params = HashMap<String, String>().apply {
            // The agency id goes out under the userId key here, unlike the agencyId key used by
            // the order and agency calls.
            put("userId", agencyId)
            put("nextPage", page)
            // AppConfig.PAGE_SIZE is shared with fetchOrderList and listSpecialDrivers, so
            // changing it changes the page size of all three lists.
            put("pageSize", AppConfig.PAGE_SIZE)
        }
        HttpHelper.postForView(fag, "/common/getSysNotices", params, false)
    }

    @JvmStatic
    fun fetchOnlineDrivers(fag: BaseFragment) {
        // An empty map is sent, so the endpoint gets no parameters; getOnlineDrivers below hits
        // the same path from an Activity.
        HttpHelper.postForView(fag, "/agy/driver/getOnlineDriver", HashMap(), false)
    }

    @JvmStatic
    fun finishOrderFragment(fag: BaseFragment, agencyId: String, index: Int, serialNo: String) {
        val params = HashMap<String, String>().apply {
            put("agencyId", agencyId)
            put("serialNo", serialNo)
        }
        // index is not put into params; it is only handed to postForViewWithPosition beside the
        // request. The parameters match finishOrder below.
        HttpHelper.postForViewWithPosition(fag, "/agy/order/finish", params, false, index)
    }

    @JvmStatic
    fun cancelOrderFragment(fag: BaseFragment, agencyId: String, index: Int, serialNo: String) {
        val params = HashMap<String, String>().apply {
            put("agencyId", agencyId)
            put("serialNo", serialNo)
        }
        // Same path and keys as cancelOrder; this version differs only by going through the
        // fragment route with an index.
        HttpHelper.postForViewWithPosition(fag, "/agy/order/cancel", params, false, index)
    }

    /**
     * orderState is both sent as a parameter and passed as the index to postForViewWithPosition, so
     * each state's list request carries its own index. The page size is fixed at 10.
     */
    @JvmStatic
    fun fetchOrderList(fag: BaseFragment, agencyId: String, orderState: Int, page: String, orderType: String) {
        val params = HashMap<String, String>().apply {
            put("agencyId", agencyId)
            // The Int is sent as text, so state 2 becomes "2" in params while the same 2 is also
            // the position argument below.
            put("orderState", orderState.toString())
            put("nextPage", page)
            put("pageSize", AppConfig.PAGE_SIZE)
            put("orderType", orderType)
        }
        HttpHelper.postForViewWithPosition(fag, "/agy/order/list", params, false, orderState)
    }

    @JvmStatic
    fun fetchLatestVersion(fag: BaseFragment) {
        HttpHelper.postForView(fag, "/common/findLatestVersionByDeviceType", HashMap(), false)
    }

    @JvmStatic
    fun fetchContent(fag: BaseFragment, dataId: String) {
        val params = HashMap<String, String>().apply { put("dataId", dataId) }
        // Same endpoint and dataId key as loadContent, which sends from an Activity instead.
        HttpHelper.postForView(fag, "/common/content/get", params, false)
    }

    @JvmStatic
    fun fetchAgencyInfo(fag: BaseFragment, userid: String) {
        val params = HashMap<String, String>().apply { put("agencyId", userid) }
        // Same endpoint and key as getAgencyInfo; here the userid argument is sent as agencyId.
        HttpHelper.postForView(fag, "/agy/agency/getInfo", params, false)
    }

    fun payByCredit(act: Activity, serialNo: String, agencyId: String) {
        val params = HashMap<String, String>().apply {
            put("serialNo", serialNo)
            put("agencyId", agencyId)
        }
        HttpHelper.post(act, "/agy/pay/creditPay", params, false)
    }

    /**
     * The three point values and rmk are passed through as given; nothing here checks their range
     * or format before they reach the server.
     */
    fun evaluateOrder(act: Activity, agencyId: String, serialNo: String, ontimePoint: String, attitudePoint: String, impressionPoint: String, rmk: String) {
        val params = HashMap<String, String>().apply {
            put("agencyId", agencyId)
            put("serialNo", serialNo)
            put("ontimePoint", ontimePoint)
            put("attitudePoint", attitudePoint)
            put("impressionPoint", impressionPoint)
            put("rmk", rmk)
        }
        HttpHelper.post(act, "/agy/order/evaluate", params, false)
    }

    fun payByAlipay(act: Activity, serialNo: String) {
        val params = HashMap<String, String>().apply { put("serialNo", serialNo) }
        // Only serialNo is sent, unlike payByCredit and payByWeChat, which also send an agency or
        // user id.
        HttpHelper.post(act, "/agy/pay/alipay", params, false)
    }

    /**
     * The user id is sent under the driverId key.
     */
    fun getScenicSpots(act: Activity, userId: String, areaId: String, dtype: String) {
        val params = HashMap<String, String>().apply {
            put("driverId", userId)
            put("areaId", areaId)
            put("dtype", dtype)
        }
        HttpHelper.post(act, "/agy/area/getScenicPots", params, false)
    }

    fun payByWeChat(act: Activity, userId: String, serialNo: String) {
        val params = HashMap<String, String>().apply {
            put("userId", userId)
            put("serialNo", serialNo)
        }
        HttpHelper.post(act, "/agy/pay/weChatPay", params, false)
    }

    fun loadContent(act: Activity, dataId: String) {
        val params = HashMap<String, String>().apply { put("dataId", dataId) }
        HttpHelper.post(act, "/common/content/get", params, false)
    }

    fun getOrder(act: Activity, agencyId: String, serialNo: String) {
        val params = HashMap<String, String>().apply {
            put("agencyId", agencyId)
            put("serialNo", serialNo)
        }
        HttpHelper.post(act, "/agy/order/get", params, false)
    }

    fun finishOrder(act: Activity, agencyId: String, serialNo: String) {
        val params = HashMap<String, String>().apply {
            put("agencyId", agencyId)
            put("serialNo", serialNo)
        }
        HttpHelper.post(act, "/agy/order/finish", params, false)
    }

    fun cancelOrder(act: Activity, agencyId: String, serialNo: String) {
        val params = HashMap<String, String>().apply {
            put("agencyId", agencyId)
            put("serialNo", serialNo)
        }
        HttpHelper.post(act, "/agy/order/cancel", params, false)
    }

    fun submitFeedback(act: Activity, userid: String, content: String) {
        val params = HashMap<String, String>().apply {
            // The userid argument is sent under the agencyId key, as in the other agency calls.
            put("agencyId", userid)
            put("content", content)
        }
        HttpHelper.post(act, "/agy/feedback/add", params, false)
    }

    fun getAgencyInfo(act: Activity, userid: String) {
        val params = HashMap<String, String>().apply { put("agencyId", userid) }
        HttpHelper.post(act, "/agy/agency/getInfo", params, false)
    }

    fun loginAgency(act: Activity, phone: String, code: String) {
        val params = HashMap<String, String>().apply {
            put("phone", phone)
            // The code goes out under the key validcode, next to the phone number it belongs to.
            put("validcode", code)
        }
        HttpHelper.post(act, "/agy/agency/login", params, false)
    }

    fun sendLoginCode(act: Activity, phone: String) {
        val params = HashMap<String, String>().apply {
            put("phone", phone)
            // smsType is a fixed literal, so this method can only request the login kind of code.
            put("smsType", "登陆")
        }
        HttpHelper.post(act, "/common/getValidCode", params, false)
    }

    fun listAreas(act: Activity) {
        HttpHelper.post(act, "/agy/area/list", HashMap(), false)
    }

    fun getDriverLocation(act: Activity, driverId: String) {
        val params = HashMap<String, String>().apply { put("driverId", driverId) }
        HttpHelper.post(act, "/agy/driver/getLastestDriverLoc", params, false)
    }

    fun getDriverInfo(act: Activity, driverId: String) {
        val params = HashMap<String, String>().apply { put("driverId", driverId) }
        HttpHelper.post(act, "/agy/driver/getInfo", params, false)
    }

    fun listAgencies(act: Activity, userid: String) {
        // userid is the only parameter; paging keys are not sent for this list.
        val params = HashMap<String, String>().apply { put("agencyId", userid) }
        HttpHelper.post(act, "/agy/agency/list", params, false)
    }

    fun authAgency(act: Activity, userid: String, json: String) {
        val params = HashMap<String, String>().apply {
            put("agencyId", userid)
            put("json", json)
        }
        // The raw json is logged through LogUtil.logData under the RESPDATA tag before the post,
        // so it is logged even when the request later fails.
        LogUtil.logData("RESPDATA", json)
        HttpHelper.post(act, "/agy/agency/auth", params, false)
    }

    fun addAgencyHeadPhoto(act: Activity, userid: String, photo: String) {
        val params = HashMap<String, String>().apply {
            put("agencyId", userid)
            put("photo", photo)
        }
        HttpHelper.post(act, "/agy/agency/addHeadphot", params, false)
    }

    fun addAgency(act: Activity, userid: String, name: String, phone: String) {
        val params = HashMap<String, String>().apply {
            put("agencyId", userid)
            put("name", name)
            put("phone", phone)
        }
        HttpHelper.post(act, "/agy/agency/add", params, false)
    }

    /**
     * The path is wrapped in a File without checking that it exists. An empty or wrong path
     * reaches the upload as it is.
     */
    fun uploadImage(act: Activity, filePath: String, userid: String) {
        // hashMapOf builds the single agencyId field; the trailing true differs from the false
        // passed by every post call.
        HttpHelper.uploadFile(act, "/zimg/upload", hashMapOf("agencyId" to userid), File(filePath), true)
    }

    /**
     * This is the same upload as uploadImage, with the index passed on to
     * uploadFilesWithPosition.
     */
    fun uploadImageIndexed(act: Activity, filePath: String, userid: String, index: Int) {
        // The one file is wrapped in a single-element list because uploadFilesWithPosition takes a
        // list; index is passed only to that call, not sent as a field.
        HttpHelper.uploadFilesWithPosition(act, "/zimg/upload", hashMapOf("agencyId" to userid), listOf(File(filePath)), true, index)
    }

    fun getOnlineDrivers(act: Activity) {
        HttpHelper.post(act, "/agy/driver/getOnlineDriver", HashMap(), false)
    }

    /**
     * All eleven parameters are Strings, so swapped arguments at a call site still compile; keep
     * callers in the order of this signature.
     */
    fun listSpecialDrivers(act: Activity, page: String, userid: String, listType: String, areaId: String, beginDate: String, returnDate: String, loadAmt: String, json: String, vehicleType: String, orderType: String) {
        val params = HashMap<String, String>().apply {
            put("agencyId", userid)
            put("listType", listType)
            put("areaId", areaId)
            put("beginDate", beginDate)
            put("loadAmt", loadAmt)
            put("returnDate", returnDate)
            put("vehicleType", vehicleType)
            put("orderType", orderType)
            put("json", json)
            // page goes out as nextPage, the same key the other paged calls use.
            put("nextPage", page)
            put("pageSize", AppConfig.PAGE_SIZE)
        }
        HttpHelper.post(act, "/agy/driver/specList", params, false)
    }

    fun createOrder(act: Activity, json: String) {
        // The whole order travels as one json string; nothing here checks that it parses or which
        // fields it holds.
        val params = HashMap<String, String>().apply { put("json", json) }
        HttpHelper.post(act, "/agy/order/create", params, false)
    }
}

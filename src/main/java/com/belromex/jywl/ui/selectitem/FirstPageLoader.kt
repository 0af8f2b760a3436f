/*
 * Pull-to-refresh handler for the driver list that restarts paging and re-requests drivers with
 * the activity's current search state. Both branches pass identical arguments except the ninth,
 * which carries the Gson JSON of mTravelDriverQueryVO or an empty string depending on tabType.
 * Results are handled by the activity passed as the first argument.
 */
package com.belromex.jywl.ui.selectitem

import com.belromex.jywl.api.ApiRequests
import com.github.jdsjlzx.interfaces.OnRefreshListener

internal class FirstPageLoader(
        private val activity: DriverSelectActivity
) : OnRefreshListener {
    override fun onRefresh() {
        // Reset before the request so it asks for page "0", and later load-more calls count up
        // from this value.
        activity.page = 0
        // only the "normal" tab sends the query filter
        if("normal" == activity.tabType){
            // Passenger count goes as one string holding the sum of adults and children, so 2
            // adults and 1 child send "3".
            ApiRequests.listSpecialDrivers(
                    activity,
                    activity.page.toString(),
                    activity.userData.id!!,
                    activity.tabType,
                    activity.cityId,
                    activity.beginDate,
                    activity.returnDate,
                    "${activity.adultCount.toInt() + activity.childCount.toInt()}",
                    activity.gson!!.toJson(activity.mTravelDriverQueryVO),
                    activity.vehicleType,
                    activity.orderType
            )
        } else {
            // Same call as above with an empty string in place of the JSON filter.
            ApiRequests.listSpecialDrivers(
                    activity,
                    activity.page.toString(),
                    activity.userData.id!!,
                    activity.tabType,
                    activity.cityId,
                    activity.beginDate,
                    activity.returnDate,
                    "${activity.adultCount.toInt() + activity.childCount.toInt()}",
                    "",
                    activity.vehicleType,
                    activity.orderType
            )
        }
    }
}

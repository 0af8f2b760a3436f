/*
 * Load-more handler for the driver list that advances the shared page counter and fetches the next
 * page with the same search state the refresh handler uses. The activity's page field is the only
 * paging state, so this depends on FirstPageLoader having reset it to 0.
 */
package com.belromex.jywl.ui.selectitem

import com.belromex.jywl.api.ApiRequests
import com.github.jdsjlzx.interfaces.OnLoadMoreListener

internal class NextPageLoader(
        private val activity: DriverSelectActivity
) : OnLoadMoreListener {
    override fun onLoadMore() {
        // Incremented before the request, so the first load-more after a refresh asks for page "1"
        // and the new value remains for the next call.
        activity.page++
        // only the "normal" tab sends the query filter
        if("normal" == activity.tabType){
            // Passenger count is the summed adults and children as a string, for example 1 adult
            // and 2 children give "3".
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
            // Identical arguments to the branch above except an empty string where the JSON filter
            // would go.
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

/*
 * Any click on the dialog it serves requests a credit payment for the order on screen, then closes
 * the dialog.
 */
package com.belromex.jywl.ui.order

import android.content.DialogInterface
import com.belromex.jywl.api.ApiRequests

class CreditPayConfirmListener(private val activity:OrderDetailsActivity):DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Both the loaded order and the logged-in user must be present here, or the `!!` throws.
        ApiRequests.payByCredit(activity, activity.mTravelOrderVO!!.id, activity.getUserData()?.id!!)
        dialog!!.dismiss()
    }

}

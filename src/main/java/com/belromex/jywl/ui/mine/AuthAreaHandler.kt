/*
 * Handles messages for the auth data screen: what 1 hides and 2 shows the progress dialog, and 3
 * stores the chosen area's id and shows its label.
 */
package com.belromex.jywl.ui.mine

import android.os.Handler
import android.os.Message
import android.widget.TextView
import com.belromex.jywl.R
import com.belromex.jywl.utils.ProgressDialogHelper

class AuthAreaHandler(private val activity: AuthDatasActivity) : Handler.Callback {
    override fun handleMessage(msg: Message?): Boolean {
        when (msg!!.what) {
            1 -> // dismiss ProgressDialog
                ProgressDialogHelper.dismiss(activity)
            2 -> // show ProgressDialog
                ProgressDialogHelper.show(activity, false, 1, 1, 1)
            3 -> {
                // update UI & data
                activity.areaId = activity.areaList!!.get(msg!!.arg1).id!!
                activity.findViewById<TextView>(R.id.tv_area).text = msg!!.obj.toString()
            }
        }
        return false
    }
}

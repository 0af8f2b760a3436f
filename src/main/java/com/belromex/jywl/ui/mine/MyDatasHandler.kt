/*
 * Progress dialog switch for the profile screen's handler: what 1 hides and 2 shows the dialog,
 * and any other value is ignored.
 */
package com.belromex.jywl.ui.mine

import android.os.Handler
import android.os.Message
import com.belromex.jywl.utils.ProgressDialogHelper

class MyDatasHandler(private val activity: MyDatasActivity) : Handler.Callback {
    override fun handleMessage(msg: Message?): Boolean {
        when (msg!!.what) {
            1 -> // dismiss ProgressDialog
                ProgressDialogHelper.dismiss(activity)
            2 -> // show ProgressDialog
                ProgressDialogHelper.show(activity, false, 1, 1, 1)
        }
        return false
    }

}

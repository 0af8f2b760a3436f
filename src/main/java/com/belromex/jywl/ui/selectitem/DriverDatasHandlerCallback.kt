/*
 * Lets a Handler show or hide DriverDatasActivity's progress dialog by message code. A message
 * with what set to 2 shows the dialog, 1 dismisses it, and other codes are ignored.
 */
package com.belromex.jywl.ui.selectitem

import android.os.Handler
import android.os.Message
import com.belromex.jywl.utils.ProgressDialogHelper

internal class DriverDatasHandlerCallback(private val activity: DriverDatasActivity) : Handler.Callback {

    override fun handleMessage(message: Message): Boolean {
        when (message.what) {
            1 -> ProgressDialogHelper.dismiss(activity)
            2 -> ProgressDialogHelper.show(activity, false, 1, 1, 1)
        }
        // Returning false lets the Handler's own handleMessage run too.
        return false
    }
}

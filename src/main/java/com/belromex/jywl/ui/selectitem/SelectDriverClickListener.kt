package com.belromex.jywl.ui.selectitem

import android.content.DialogInterface

internal class SelectDriverClickListener(
        private val activity: DriverSelectActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Submits the driver at currentIndex as last set by a create-order tap.
        activity.submitData(activity.adapter!!.items[activity.currentIndex])
    }
}

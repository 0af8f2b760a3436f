/*
 * Shared dialog button handler that only closes the dialog, whichever button was pressed.
 */
package com.belromex.jywl.ui.selectitem

import android.content.DialogInterface

internal object DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}

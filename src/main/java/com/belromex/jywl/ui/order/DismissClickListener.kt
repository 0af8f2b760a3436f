/*
 * A single stateless click handler that closes whichever dialog reported the click.
 */
package com.belromex.jywl.ui.order

import android.content.DialogInterface

object DismissClickListener:DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog!!.dismiss()
    }

}

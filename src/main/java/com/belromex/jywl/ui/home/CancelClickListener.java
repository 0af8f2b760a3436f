/*
 * Dialog button handler that closes the dialog and does nothing else, keeping a reference to the
 * fragment that created it.
 */
package com.belromex.jywl.ui.home;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {

    final MessageListFragment owner;

    CancelClickListener(MessageListFragment owner) {
        this.owner = owner ;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

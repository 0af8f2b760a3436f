package com.belromex.jywl.ui.base;

import android.content.DialogInterface;

/**
 * Cancel button of the call dialog: closes it without dialing.
 */
class CallCancelListener implements DialogInterface.OnClickListener {
    final BaseFragment fragment;

    CallCancelListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

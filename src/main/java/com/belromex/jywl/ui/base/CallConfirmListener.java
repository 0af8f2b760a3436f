package com.belromex.jywl.ui.base;

import android.content.DialogInterface;

/**
 * Confirm button of the call dialog: dials the number and closes the dialog.
 */
class CallConfirmListener implements DialogInterface.OnClickListener {
    final BaseFragment fragment;
    final String phone;

    CallConfirmListener(BaseFragment fragment, String phone) {
        this.fragment = fragment;
        this.phone = phone;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.callPhone(phone);
        dialog.dismiss();
    }
}

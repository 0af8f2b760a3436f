package com.belromex.jywl.ui.base;

import android.content.DialogInterface;

/**
 * Cancel button of the optional update dialog: closes it without updating.
 */
class UpdateCancelListener implements DialogInterface.OnClickListener {
    final BaseFragment fragment;

    UpdateCancelListener(BaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Dialog button listener that only dismisses the dialog it was clicked in; MineFragment's logout
 * dialog uses it for its cancel button.
 */
package com.belromex.jywl.ui.home;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final MineFragment fragment;

    DismissDialogListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

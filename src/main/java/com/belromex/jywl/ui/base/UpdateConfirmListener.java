package com.belromex.jywl.ui.base;

import android.content.DialogInterface;

/**
 * Update button of the optional update dialog: opens the download url and closes the dialog.
 */
class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final BaseFragment fragment;
    final String url;

    UpdateConfirmListener(BaseFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        fragment.openUrl(url);
        dialog.dismiss();
    }
}

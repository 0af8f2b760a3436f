package com.belromex.jywl.ui.base;

import android.view.View;

/**
 * Update button of the forced update dialog: opens the download url and leaves the dialog open.
 */
class ForceUpdateClickListener implements View.OnClickListener {
    final BaseFragment fragment;
    final String url;

    ForceUpdateClickListener(BaseFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(View v) {
        fragment.openUrl(url);
    }
}

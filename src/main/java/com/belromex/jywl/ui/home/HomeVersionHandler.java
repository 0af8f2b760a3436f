/*
 * Handler callback that turns HomeFragment's version message into an update prompt. For message 5
 * it compares the installed versionName with versionInfo's version string and does nothing when
 * they match. Otherwise a forcedupdate of "否" gives the dismissable dialog, and any other value,
 * including null, gives the forced one.
 */
package com.belromex.jywl.ui.home;

import android.os.Handler;
import android.os.Message;

class HomeVersionHandler implements Handler.Callback {
    final HomeFragment fragment;

    HomeVersionHandler(HomeFragment homeFragment) {
        this.fragment = homeFragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 5 && !this.fragment.getVersionName().equals(this.fragment.versionInfo.getVersions())) {
            if ("否".equals(this.fragment.versionInfo.getForcedupdate())) {
                this.fragment.showUpdateDialog(this.fragment.versionInfo.getContent(), this.fragment.versionInfo.getUrl());
            } else {
                this.fragment.showForceUpdateDialog(this.fragment.versionInfo.getContent(), this.fragment.versionInfo.getUrl());
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}

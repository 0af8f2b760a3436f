/*
 * Handler callback for MineFragment's manual version check. For message 5, an installed
 * versionName equal to versionInfo's version shows the 无最新版本 toast. A different version shows the
 * regular dialog when forcedupdate is "否" and the forced dialog for any other value.
 */
package com.belromex.jywl.ui.home;

import android.os.Handler;
import android.os.Message;

class VersionCheckHandler implements Handler.Callback {
    final MineFragment fragment;

    VersionCheckHandler(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public boolean handleMessage(Message message) {
        if (message.what == 5) {
            if (!this.fragment.getVersionName().equals(this.fragment.versionInfo.getVersions())) {
                if ("否".equals(this.fragment.versionInfo.getForcedupdate())) {
                    this.fragment.showUpdateDialog(this.fragment.versionInfo.getContent(), this.fragment.versionInfo.getUrl());
                } else {
                    this.fragment.showForceUpdateDialog(this.fragment.versionInfo.getContent(), this.fragment.versionInfo.getUrl());
                }
            } else {
                this.fragment.showToast("无最新版本");
            }
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}

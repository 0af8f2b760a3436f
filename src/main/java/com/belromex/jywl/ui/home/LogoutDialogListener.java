/*
 * Confirm action of MineFragment's logout dialog. It clears the cached user, calls
 * JPushInterface.setAlias with an empty alias, dismisses the dialog, opens LoginActivity and then
 * finishes the hosting activity.
 */
package com.belromex.jywl.ui.home;

import android.content.DialogInterface;

import cn.jpush.android.api.JPushInterface;

import com.belromex.jywl.ui.mine.LoginActivity;

class LogoutDialogListener implements DialogInterface.OnClickListener {
    final MineFragment fragment;

    LogoutDialogListener(MineFragment mineFragment) {
        this.fragment = mineFragment;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        this.fragment.saveUser(null);
        JPushInterface.setAlias(this.fragment.getActivity(), "", null);
        dialogInterface.dismiss();
        this.fragment.openActivity(LoginActivity.class);
        // LoginActivity is started before the finish, so the user lands on the login screen.
        this.fragment.activity.finish();
    }
}

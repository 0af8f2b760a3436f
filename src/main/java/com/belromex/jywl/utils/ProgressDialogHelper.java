package com.belromex.jywl.utils;

import android.app.Activity;
import android.app.Dialog;

import com.belromex.jywl.widget.LoadingDialog;

/**
 * One progress dialog at a time, kept here between show and dismiss.
 */
public class ProgressDialogHelper {
    private static Dialog dialog;
    private static Activity owner;

    /**
     * Shows a spinner over activity, replacing one already shown. The three int arguments are
     * accepted as the callers pass them (1, 1, 1) and change nothing.
     */
    public static void show(Activity activity, boolean cancelable, int arg1, int arg2, int arg3) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dismissCurrent();
        dialog = LoadingDialog.spinner(activity);
        dialog.setCancelable(cancelable);
        dialog.show();
        owner = activity;
    }

    /**
     * Dismisses the dialog shown over activity, if any.
     */
    public static void dismiss(Activity activity) {
        if (owner == activity) {
            dismissCurrent();
        }
    }

    private static void dismissCurrent() {
        if (dialog != null && dialog.isShowing() && owner != null && !owner.isDestroyed()) {
            dialog.dismiss();
        }
        dialog = null;
        owner = null;
    }
}

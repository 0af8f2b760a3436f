package com.belromex.jywl.utils;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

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
        Dialog progress = new Dialog(activity);
        progress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progress.setContentView(new ProgressBar(activity));
        if (progress.getWindow() != null) {
            progress.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        progress.setCancelable(cancelable);
        progress.setCanceledOnTouchOutside(false);
        progress.show();
        dialog = progress;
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

package com.belromex.jywl.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * The spinner shown while a request runs. One at a time; show does nothing for a context that
 * is not a live activity.
 */
public class LoadingDialog {
    private static Dialog dialog;
    private static Activity owner;

    public static void show(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (dialog != null && dialog.isShowing() && owner == activity) {
            return;
        }
        dismiss();
        dialog = spinner(activity);
        dialog.show();
        owner = activity;
    }

    /**
     * A spinner dialog over activity, not yet shown, that a touch outside does not close.
     */
    public static Dialog spinner(Activity activity) {
        Dialog spinner = new Dialog(activity);
        spinner.requestWindowFeature(Window.FEATURE_NO_TITLE);
        spinner.setContentView(new ProgressBar(activity));
        if (spinner.getWindow() != null) {
            spinner.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        spinner.setCanceledOnTouchOutside(false);
        return spinner;
    }

    public static void dismiss() {
        if (dialog != null && dialog.isShowing() && owner != null && !owner.isDestroyed()) {
            dialog.dismiss();
        }
        dialog = null;
        owner = null;
    }
}

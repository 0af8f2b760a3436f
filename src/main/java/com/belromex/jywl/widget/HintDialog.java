/*
 * Shows a two-button alert dialog. The confirm button sends an empty message with the caller's
 * what code to the caller's handler and then closes the dialog; the cancel button only closes it.
 * The caller reacts in its handler, not through a callback, and cancelling posts nothing.
 */
package com.belromex.jywl.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;

import androidx.appcompat.app.AlertDialog;

/**
 * A confirm dialog: the confirm button posts what to handler, cancel only closes.
 */
public class HintDialog {

    public static void show(Context context, int what, Handler handler, String title,
                            String message, String okText, String cancelText) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(okText, new ConfirmListener(handler, what))
                .setNegativeButton(cancelText, new CancelListener())
                .create()
                .show();
    }

    private static class ConfirmListener implements DialogInterface.OnClickListener {
        private final Handler handler;
        private final int what;

        ConfirmListener(Handler handler, int what) {
            this.handler = handler;
            this.what = what;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The message is queued, not run, so the handler's code runs after this click returns.
            // It runs on the handler's own looper, after the dismiss below.
            handler.sendEmptyMessage(what);
            dialog.dismiss();
        }
    }

    private static class CancelListener implements DialogInterface.OnClickListener {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
        }
    }
}

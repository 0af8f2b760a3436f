/*
 * Turns each list item into a row label, an AreaVo by its name and anything else by
 * String.valueOf, and shows them as a single-choice list with one row preselected. PickListener
 * sends the pick to the caller's handler.
 */
package com.belromex.jywl.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import androidx.appcompat.app.AlertDialog;

import com.belromex.jywl.obj.AreaVo;

import java.util.List;

/**
 * A single-choice list. Picking a row posts a Message (what, arg1 = index, obj = the row's text)
 * to handler and closes the dialog.
 */
public class SelectDialog {

    public static void showSelect(Activity activity, List<?> list, int selected, Handler handler,
                                  int what, String title) {
        String[] texts = new String[list.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = list.get(i);
            if (item instanceof AreaVo) {
                texts[i] = ((AreaVo) item).getName();
            } else {
                // A null item shows as the text "null".
                texts[i] = String.valueOf(item);
            }
        }
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setSingleChoiceItems(texts, selected, new PickListener(texts, handler, what))
                .create()
                .show();
    }

    private static class PickListener implements DialogInterface.OnClickListener {
        private final String[] texts;
        private final Handler handler;
        private final int what;

        PickListener(String[] texts, Handler handler, int what) {
            this.texts = texts;
            this.handler = handler;
            this.what = what;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // obtainMessage takes a pooled message already targeted at this handler.
            Message message = handler.obtainMessage(what);
            message.arg1 = which;
            // The same texts array built for the dialog is passed in here, so obj is exactly the
            // label the user saw at that index.
            message.obj = texts[which];
            handler.sendMessage(message);
            dialog.dismiss();
        }
    }
}

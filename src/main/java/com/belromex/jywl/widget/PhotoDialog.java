package com.belromex.jywl.widget;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;

/**
 * Asks for a picture from the gallery (相册) or the camera (拍照). The picture picker answers the
 * activity's onActivityResult with PictureConfig.CHOOSE_REQUEST. The picker hands back the file as
 * it is, with no processing step, so nothing is posted to handler (hideWhat / showWhat are the
 * callers' progress codes).
 */
public class PhotoDialog {

    public static void show(Activity activity, Handler handler, String title, int hideWhat,
                            int showWhat) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setItems(new String[]{"相册", "拍照"}, new ChoiceListener(activity))
                .setNegativeButton("取消", null);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        builder.create().show();
    }

    private static class ChoiceListener implements DialogInterface.OnClickListener {
        private final Activity activity;

        ChoiceListener(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
            if (which == 0) {
                PictureSelector.create(activity).openGallery().forResult(PictureConfig.CHOOSE_REQUEST);
            } else {
                PictureSelector.create(activity).openCamera().forResult(PictureConfig.CHOOSE_REQUEST);
            }
        }
    }
}

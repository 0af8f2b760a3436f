// Stands in for the picture picker library's picking screen: it opens the platform gallery
// (ACTION_GET_CONTENT) or camera (ACTION_IMAGE_CAPTURE into a file of the app) and returns the
// picture as a "selectList" of LocalMedia to the activity that opened it.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public class PictureSelectorActivity extends Activity {
    private static final int REQUEST_PICK = 1;
    private static final String STATE_CAMERA_FILE = "cameraFile";

    /** The file the camera writes to, while it is open. */
    private String cameraFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            cameraFile = savedInstanceState.getString(STATE_CAMERA_FILE);
            return;
        }
        Intent pick;
        if (getIntent().getBooleanExtra(PictureSelector.EXTRA_CAMERA, false)) {
            File dir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
            if (dir == null) {
                dir = getCacheDir();
            }
            dir.mkdirs();
            File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
            cameraFile = file.getAbsolutePath();
            pick = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            try {
                Uri output = FileProvider.getUriForFile(this, getPackageName() + ".picture.fileprovider", file);
                pick.putExtra(MediaStore.EXTRA_OUTPUT, output);
                pick.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } catch (RuntimeException e) {
                // No file provider: the camera answers with a small bitmap, saved in onActivityResult.
            }
        } else {
            pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
        }
        try {
            startActivityForResult(pick, REQUEST_PICK);
        } catch (ActivityNotFoundException e) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_CAMERA_FILE, cameraFile);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK) {
            return;
        }
        LocalMedia media = null;
        if (resultCode == RESULT_OK) {
            if (cameraFile != null) {
                media = cameraResult(data);
            } else if (data != null && data.getData() != null) {
                media = PictureSelector.fromUri(data.getData());
            }
        }
        if (media == null) {
            setResult(RESULT_CANCELED);
        } else {
            ArrayList<LocalMedia> list = new ArrayList<>();
            list.add(media);
            Intent result = new Intent();
            result.putExtra(PictureSelector.EXTRA_SELECT_LIST, list);
            setResult(RESULT_OK, result);
        }
        finish();
    }

    private LocalMedia cameraResult(Intent data) {
        File file = new File(cameraFile);
        if (file.length() == 0 && data != null && data.getExtras() != null
                && data.getExtras().get("data") instanceof Bitmap) {
            try (FileOutputStream out = new FileOutputStream(file)) {
                ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
            } catch (IOException e) {
                return null;
            }
        }
        if (file.length() == 0) {
            return null;
        }
        LocalMedia media = new LocalMedia();
        media.setPath(file.getAbsolutePath());
        return media;
    }
}

// Stands in for the picture picker library's PictureSelector: create(activity).openGallery() or
// .openCamera(), then forResult(code) opens PictureSelectorActivity, whose answer reaches the
// activity's onActivityResult; obtainMultipleResult reads the picked pictures from it.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    static final String EXTRA_SELECT_LIST = "selectList";
    static final String EXTRA_CAMERA = "camera";

    private final Activity activity;
    private boolean camera;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelector openGallery() {
        camera = false;
        return this;
    }

    public PictureSelector openCamera() {
        camera = true;
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(EXTRA_CAMERA, camera);
        activity.startActivityForResult(intent, requestCode);
    }

    /** The pictures in a result: the picker's list, or else the result's data uri. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        ArrayList<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        Object list = data.getSerializableExtra(EXTRA_SELECT_LIST);
        if (list instanceof ArrayList) {
            result.addAll((ArrayList<LocalMedia>) list);
        } else if (data.getData() != null) {
            result.add(fromUri(data.getData()));
        }
        return result;
    }

    static LocalMedia fromUri(Uri uri) {
        LocalMedia media = new LocalMedia();
        media.setPath(ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : uri.toString());
        return media;
    }
}

// Stands in for the picture picker library's LocalMedia: one picked picture.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {
    /** A file path, or the uri text when the picture has no file path. */
    private String path;
    /** A file path readable on Android Q and later, or null. */
    private String androidQToPath;

    public LocalMedia() {
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getAndroidQToPath() {
        return androidQToPath;
    }
}

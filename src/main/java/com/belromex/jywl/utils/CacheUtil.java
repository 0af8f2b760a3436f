package com.belromex.jywl.utils;

import android.content.Context;

import com.belromex.jywl.log.LogUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Keeps a Serializable object in a file named after its key under the app's files dir, so it
 * survives restarts.
 */
public class CacheUtil {

    /**
     * Writes obj under key; a null obj deletes what the key held.
     */
    public static void saveObject(Context context, String key, Object obj) {
        File file = new File(context.getFilesDir(), key);
        if (obj == null) {
            file.delete();
            return;
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(file));
            out.writeObject(obj);
        } catch (IOException e) {
            LogUtil.log("saveObject " + key + " failed: " + e);
            file.delete();
        } finally {
            close(out);
        }
    }

    /**
     * The object stored under key, or null when there is none or it cannot be read.
     */
    public static Object readObject(Context context, String key) {
        File file = new File(context.getFilesDir(), key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            return in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            LogUtil.log("readObject " + key + " failed: " + e);
            return null;
        } finally {
            close(in);
        }
    }

    private static void close(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}

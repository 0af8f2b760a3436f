package com.belromex.jywl.log;

import android.util.Log;

/**
 * The app's one logger, on android.util.Log.
 */
public class LogUtil {
    private static final String TAG = "jywl";

    /**
     * Formats msg with args (String.format) when args are given, else logs msg as it is.
     */
    public static void log(String msg, Object... args) {
        String text = (args == null || args.length == 0) ? msg : String.format(msg, args);
        Log.d(TAG, String.valueOf(text));
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void logData(String tag, String data) {
        Log.d(tag, String.valueOf(data));
    }
}

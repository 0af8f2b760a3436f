package com.belromex.jywl;

import android.app.Application;

/**
 * The app's Application. statusBarHeight holds the status bar height in pixels (0 when the system
 * has none), used as top padding of views drawn under the status bar.
 */
public class TravelAgencyApplication extends Application {
    public static int statusBarHeight;

    @Override
    public void onCreate() {
        super.onCreate();
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        statusBarHeight = resourceId > 0 ? getResources().getDimensionPixelSize(resourceId) : 0;
    }
}

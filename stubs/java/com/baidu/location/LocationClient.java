// Stands in for the Baidu location SDK's LocationClient: start() takes the newest fix the
// platform LocationManager already knows (or asks it for one) and hands it to the listeners on
// the main thread; stop() ends any pending request.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (option.scanSpan < 1000) {
                manager.removeUpdates(this);
            }
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /**
     * Fixes come only from the platform LocationManager. A missing permission just leaves the
     * client stopped and calls no listener, whereas the real SDK reports a failed fix to the
     * listener with an error location type.
     */
    public void start() {
        if (started || manager == null) {
            return;
        }
        started = true;
        List<String> providers = new ArrayList<>();
        if (option.openGps) {
            providers.add(LocationManager.GPS_PROVIDER);
        }
        providers.add(LocationManager.NETWORK_PROVIDER);
        try {
            Location newest = null;
            for (String provider : providers) {
                Location known = manager.getAllProviders().contains(provider)
                        ? manager.getLastKnownLocation(provider) : null;
                if (known != null && (option.enableSimulateGps || !known.isFromMockProvider())
                        && (newest == null || known.getTime() > newest.getTime())) {
                    newest = known;
                }
            }
            if (newest != null) {
                final Location fix = newest;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(fix);
                    }
                });
            }
            if (newest == null || option.scanSpan >= 1000) {
                for (String provider : providers) {
                    if (manager.getAllProviders().contains(provider) && manager.isProviderEnabled(provider)) {
                        manager.requestLocationUpdates(provider, Math.max(option.scanSpan, 0), 0f,
                                updates, Looper.getMainLooper());
                    }
                }
            }
        } catch (SecurityException e) {
            // No location permission: no fix to give.
            started = false;
        }
    }

    public void stop() {
        started = false;
        main.removeCallbacksAndMessages(null);
        if (manager != null) {
            manager.removeUpdates(updates);
        }
    }

    private void deliver(Location location) {
        if (!started) {
            return;
        }
        if (!option.enableSimulateGps && location.isFromMockProvider()) {
            return;
        }
        // The latitude and longitude are the platform's raw values. The real SDK returns them in
        // the coordinate type set by setCoorType, which this stub never reads.
        BDLocation bdLocation = new BDLocation(location);
        for (BDLocationListener listener : new ArrayList<>(listeners)) {
            listener.onReceiveLocation(bdLocation);
        }
    }
}

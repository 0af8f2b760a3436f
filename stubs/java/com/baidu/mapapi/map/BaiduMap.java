// Stands in for the Baidu map SDK's BaiduMap: the overlays, centre, zoom and click listener of
// one MapView.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        boolean onMapPoiClick(MapPoi poi);
    }

    /** Where the map looks before anything sets it: central Beijing. */
    static final LatLng DEFAULT_CENTER = new LatLng(39.915, 116.404);

    private final MapView view;
    final List<OverlayOptions> overlays = new ArrayList<>();
    OnMapClickListener clickListener;
    LatLng center;
    float zoom = 12f;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
        view.invalidate();
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            center = update.target;
        }
        zoom = update.zoom;
        view.invalidate();
    }

    /** The centre: as set, else the first marker, else the default. */
    LatLng center() {
        if (center != null) {
            return center;
        }
        for (OverlayOptions options : overlays) {
            if (options instanceof MarkerOptions && ((MarkerOptions) options).position != null) {
                return ((MarkerOptions) options).position;
            }
        }
        return DEFAULT_CENTER;
    }
}

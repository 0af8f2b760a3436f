// Stands in for the Baidu map SDK's MapView: a plain view that draws BaiduMap's markers as dots
// on a Web Mercator plane around the map's centre; a drag moves the centre, a tap calls the
// map's OnMapClickListener with the point under the finger (performClick: the centre). No tiles.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.baidu.mapapi.model.LatLng;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;
    private float tapX = Float.NaN;
    private float tapY = Float.NaN;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dotPaint.setColor(Color.parseColor("#3385FF"));
        ringPaint.setColor(Color.WHITE);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Nothing runs in the background, so there is nothing to resume. */
    public void onResume() {
    }

    /** Nothing runs in the background, so there is nothing to pause. */
    public void onPause() {
    }

    public void onDestroy() {
        map.overlays.clear();
        map.clickListener = null;
    }

    private double worldSize() {
        return 256 * getResources().getDisplayMetrics().density * Math.pow(2, map.zoom);
    }

    private static double mercatorY(double latitude) {
        double rad = Math.toRadians(Math.max(-85, Math.min(85, latitude)));
        return (1 - Math.log(Math.tan(rad) + 1 / Math.cos(rad)) / Math.PI) / 2;
    }

    /** Screen x, y of a point. */
    private float[] toScreen(LatLng point) {
        LatLng center = map.center();
        double size = worldSize();
        double dx = (point.longitude - center.longitude) / 360 * size;
        double dy = (mercatorY(point.latitude) - mercatorY(center.latitude)) * size;
        return new float[]{(float) (getWidth() / 2.0 + dx), (float) (getHeight() / 2.0 + dy)};
    }

    /** The point under screen x, y. */
    private LatLng fromScreen(float x, float y) {
        LatLng center = map.center();
        double size = worldSize();
        double longitude = center.longitude + (x - getWidth() / 2.0) / size * 360;
        double my = mercatorY(center.latitude) + (y - getHeight() / 2.0) / size;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(latitude, longitude);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(Color.parseColor("#F2EFE9"));
        float density = getResources().getDisplayMetrics().density;
        for (OverlayOptions options : map.overlays) {
            if (options instanceof MarkerOptions && ((MarkerOptions) options).position != null) {
                float[] xy = toScreen(((MarkerOptions) options).position);
                canvas.drawCircle(xy[0], xy[1], 8 * density, ringPaint);
                canvas.drawCircle(xy[0], xy[1], 6 * density, dotPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    // The point under the finger stays under it: the centre moves the other way.
                    map.center = fromScreen(getWidth() / 2f - (event.getX() - lastX),
                            getHeight() / 2f - (event.getY() - lastY));
                    lastX = event.getX();
                    lastY = event.getY();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    tapX = event.getX();
                    tapY = event.getY();
                    performClick();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** A click is a tap at the last touch point, or at the centre when there was no touch. */
    @Override
    public boolean performClick() {
        boolean handled = super.performClick();
        if (map.clickListener != null) {
            map.clickListener.onMapClick(Float.isNaN(tapX) ? map.center() : fromScreen(tapX, tapY));
            handled = true;
        }
        tapX = tapY = Float.NaN;
        return handled;
    }
}

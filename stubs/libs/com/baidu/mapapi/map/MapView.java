// Stand-in for the Baidu map SDK (com.baidu.mapapi), which is not served here.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

/**
 * A map view without tiles: a plain background with the map's polylines, markers, info windows and
 * the user's position (with its accuracy circle) drawn on it, placed by a flat projection around the centre (256 px per 360
 * degrees at zoom 0, doubling with each level).
 */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(0xFFF3F1EC);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Hands touches to the map's touch listener. */
    @Override
    public boolean dispatchTouchEvent(android.view.MotionEvent event) {
        if (map.touchListener != null) map.touchListener.onTouch(event);
        return super.dispatchTouchEvent(event);
    }

    /** The stand-in draws no scale bar. */
    public void showScaleControl(boolean show) {
    }

    /** The stand-in draws no zoom buttons. */
    public void showZoomControls(boolean show) {
    }

    // Lifecycle calls the SDK needs for its GL surface; the stand-in holds nothing to pause.

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    PointF toScreen(LatLng point) {
        MapStatus status = map.getMapStatus();
        double pixelsPerDegree = 256 * Math.pow(2, status.zoom) / 360;
        return new PointF((float) (getWidth() / 2f + (point.longitude - status.target.longitude) * pixelsPerDegree),
                (float) (getHeight() / 2f - (point.latitude - status.target.latitude) * pixelsPerDegree));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (OverlayOptions overlay : map.overlays) overlay.draw(this, canvas);
        for (InfoWindow window : map.infoWindows) window.draw(this, canvas);
        MyLocationData me = map.myLocationData;
        if (map.isMyLocationEnabled() && me != null) {
            PointF p = toScreen(new LatLng(me.latitude, me.longitude));
            paint.setColor(0x303E6EF1);
            canvas.drawCircle(p.x, p.y, (float) (me.accuracy / 111000 * 256 * Math.pow(2, map.getMapStatus().zoom) / 360), paint);
            MyLocationConfiguration config = map.getMyLocationConfiguration();
            if (config != null && config.customMarker != null) {
                Bitmap b = config.customMarker.bitmap(getContext());
                canvas.drawBitmap(b, p.x - b.getWidth() / 2f, p.y - b.getHeight() / 2f, null);
            } else {
                paint.setColor(0xFF3E6EF1);
                canvas.drawCircle(p.x, p.y, 8 * getResources().getDisplayMetrics().density, paint);
            }
        }
    }
}

// Stand-in for the Baidu map SDK (com.baidu.mapapi), which is not served here.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

/** A bubble drawn yOffset pixels above a point. */
public class InfoWindow {
    private final BitmapDescriptor bitmap;
    private final LatLng position;
    private final int yOffset;

    /**
     * The listener is dropped and never called, unlike the SDK, which calls it when the bubble is
     * tapped.
     */
    public InfoWindow(BitmapDescriptor bitmap, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        this.bitmap = bitmap;
        this.position = position;
        this.yOffset = yOffset;
    }

    void draw(MapView mapView, Canvas canvas) {
        PointF p = mapView.toScreen(position);
        Bitmap b = bitmap.bitmap(mapView.getContext());
        canvas.drawBitmap(b, p.x - b.getWidth() / 2f, p.y - yOffset - b.getHeight(), null);
    }

    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }
}

// Stand-in for the Baidu map SDK (com.baidu.mapapi), which is not served here.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

/** A marker: its icon drawn centred above its point. */
public class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    @Override
    void draw(MapView mapView, Canvas canvas) {
        if (position == null || icon == null) return;
        PointF p = mapView.toScreen(position);
        Bitmap b = icon.bitmap(mapView.getContext());
        canvas.drawBitmap(b, p.x - b.getWidth() / 2f, p.y - b.getHeight(), null);
    }
}

// Stand-in for the Baidu map SDK (com.baidu.mapapi), which is not served here.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/** A line through points; segment i takes colorsValues[i] when given, else the line's colour. */
public class PolylineOptions extends OverlayOptions {
    private int width = 5;
    private int color = 0xFF000000;
    private List<LatLng> points;
    private List<Integer> colorsValues;

    public PolylineOptions width(int width) {
        this.width = width;
        return this;
    }

    public PolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    /**
     * The SDK throws IllegalArgumentException for a null list or for fewer than two points; this
     * stub accepts both and then draws nothing.
     */
    public PolylineOptions points(List<LatLng> points) {
        this.points = points;
        return this;
    }

    public PolylineOptions colorsValues(List<Integer> colorsValues) {
        this.colorsValues = colorsValues;
        return this;
    }

    @Override
    void draw(MapView mapView, Canvas canvas) {
        if (points == null) return;
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(width);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (int i = 1; i < points.size(); i++) {
            paint.setColor(colorsValues != null && i - 1 < colorsValues.size() ? colorsValues.get(i - 1) : color);
            PointF a = mapView.toScreen(points.get(i - 1));
            PointF b = mapView.toScreen(points.get(i));
            canvas.drawLine(a.x, a.y, b.x, b.y, paint);
        }
    }
}

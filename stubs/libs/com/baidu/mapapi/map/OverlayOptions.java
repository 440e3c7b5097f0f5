// Stand-in for the Baidu map SDK (com.baidu.mapapi), which is not served here.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

/** Something drawn on the map: a marker or a polyline. */
public abstract class OverlayOptions {
    abstract void draw(MapView mapView, Canvas canvas);
}

// Stand-in for the Baidu map SDK (com.baidu.mapapi), which is not served here.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

/** A change of centre or of zoom, made by MapStatusUpdateFactory. */
public class MapStatusUpdate {
    private final LatLng target;
    private final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }

    MapStatus applyTo(MapStatus status) {
        return new MapStatus(target != null ? target : status.target, zoom != null ? zoom : status.zoom);
    }
}

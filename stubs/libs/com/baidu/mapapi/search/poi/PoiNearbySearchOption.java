// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), which is not served here.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiNearbySearchOption {
    LatLng location;
    int radius = 1000;
    String keyword;

    public PoiNearbySearchOption location(LatLng location) { this.location = location; return this; }

    /** Metres around location. */
    public PoiNearbySearchOption radius(int radius) { this.radius = radius; return this; }

    public PoiNearbySearchOption keyword(String keyword) { this.keyword = keyword; return this; }

    /** The stand-in knows one place, so one page holds every answer. */
    public PoiNearbySearchOption pageNum(int pageNum) { return this; }

    public PoiNearbySearchOption pageCapacity(int pageCapacity) { return this; }
}

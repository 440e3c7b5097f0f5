// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), which is not served here.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;

public class ReverseGeoCodeOption {
    LatLng location;
    int radius = 1000;

    public ReverseGeoCodeOption location(LatLng location) { this.location = location; return this; }

    /** Metres around the point to look for POIs. */
    public ReverseGeoCodeOption radius(int radius) { this.radius = radius; return this; }

    /** The stand-in knows one place, so one page holds every answer. */
    public ReverseGeoCodeOption pageNum(int pageNum) { return this; }

    public ReverseGeoCodeOption pageSize(int pageSize) { return this; }
}

// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), which is not served here.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    public String uid;
    public String address;
    public LatLng location;
    /** Metres from the point searched around. */
    public int distance;

    @Override
    public String toString() {
        return "PoiInfo{name='" + name + "', address='" + address + "', location=" + location + ", distance=" + distance + "}";
    }
}

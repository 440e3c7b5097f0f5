// Stand-in for the Baidu map SDK (com.baidu.mapapi), which is not served here.
package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

public class DistanceUtil {
    /** Metres between two points on a sphere (equirectangular, good for short distances). */
    public static double getDistance(LatLng a, LatLng b) {
        double x = Math.toRadians(b.longitude - a.longitude) * Math.cos(Math.toRadians((a.latitude + b.latitude) / 2));
        double y = Math.toRadians(b.latitude - a.latitude);
        return Math.sqrt(x * x + y * y) * 6371000;
    }
}

// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), which is not served here.
package com.baidu.mapapi.search.core;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;

/**
 * The stand-in's whole map data: the one place a test or run gave the location client
 * (LocationClient.setMockLocation). Searches find it or nothing.
 */
public class KnownPlace {
    /** The place, or null when none is set or it has no address. */
    public static BDLocation get() {
        BDLocation place = LocationClient.getMockLocation();
        return place == null || place.getAddrStr() == null ? null : place;
    }

    /** The place as a POI if it lies within radius metres of from (any distance when radius <= 0). */
    public static PoiInfo poiNear(LatLng from, int radius) {
        BDLocation place = get();
        if (place == null) return null;
        PoiInfo poi = new PoiInfo();
        poi.location = new LatLng(place.getLatitude(), place.getLongitude());
        poi.distance = from == null ? 0 : (int) DistanceUtil.getDistance(from, poi.location);
        if (radius > 0 && poi.distance > radius) return null;
        poi.address = place.getAddrStr();
        poi.name = place.getAddress().street != null ? place.getAddress().street : poi.address;
        poi.uid = Integer.toHexString(poi.address.hashCode());
        return poi;
    }

    /** Whether a keyword search for keyword finds poi. */
    public static boolean matches(PoiInfo poi, String keyword) {
        return keyword == null || keyword.isEmpty() || poi.name.contains(keyword) || poi.address.contains(keyword);
    }
}

// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), which is not served here.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.search.core.KnownPlace;
import com.baidu.mapapi.search.core.PoiInfo;

/**
 * Reverse geocoding against the one known place: a point within 1 km of it gets its address and
 * region name, and the place itself as a POI when within the option's radius; anywhere else is
 * RESULT_NOT_FOUND.
 * Answers come later on the main thread, as from the service.
 */
public class GeoCoder {
    private static final int KNOWN_AREA_METRES = 1000;

    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (listener == null || option.location == null) return false;
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        BDLocation place = KnownPlace.get();
        if (place == null || KnownPlace.poiNear(option.location, KNOWN_AREA_METRES) == null) {
            result.error = ReverseGeoCodeResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.address = place.getAddrStr();
            result.addressDetail.province = place.getProvince();
            result.addressDetail.city = place.getCity();
            ReverseGeoCodeResult.PoiRegionsInfo region = new ReverseGeoCodeResult.PoiRegionsInfo();
            region.regionName = KnownPlace.poiNear(null, 0).name;
            result.poiRegionsInfoList.add(region);
            PoiInfo poi = KnownPlace.poiNear(option.location, option.radius);
            if (poi != null) result.poiList.add(poi);
        }
        OnGetGeoCoderResultListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> l.onGetReverseGeoCodeResult(result));
        return true;
    }

    public void destroy() {
        listener = null;
    }
}

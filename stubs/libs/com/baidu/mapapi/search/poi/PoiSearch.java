// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), which is not served here.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.search.core.KnownPlace;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.Collections;

/**
 * POI search over the one known place: it is found when the keyword is in its name or address and
 * it lies in the city (city search) or within the radius (nearby search); otherwise the result is
 * RESULT_NOT_FOUND. Answers come later on the main thread, as from the service.
 */
public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        PoiInfo poi = KnownPlace.poiNear(null, 0);
        boolean inCity = poi != null && (!option.cityLimit || TextUtils.equals(option.city, KnownPlace.get().getCity()));
        return answer(inCity && KnownPlace.matches(poi, option.keyword) ? poi : null);
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        PoiInfo poi = KnownPlace.poiNear(option.location, option.radius);
        return answer(poi != null && KnownPlace.matches(poi, option.keyword) ? poi : null);
    }

    private boolean answer(PoiInfo found) {
        if (listener == null) return false;
        PoiResult result = new PoiResult();
        if (found == null) {
            result.error = PoiResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.allPoi = new ArrayList<>(Collections.singletonList(found));
        }
        OnGetPoiSearchResultListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> l.onGetPoiResult(result));
        return true;
    }

    public void destroy() {
        listener = null;
    }
}

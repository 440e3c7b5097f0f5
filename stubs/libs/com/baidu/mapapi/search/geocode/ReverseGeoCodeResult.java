// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), which is not served here.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class ReverseGeoCodeResult extends SearchResult {
    String address;
    LatLng location;
    final AddressComponent addressDetail = new AddressComponent();
    final List<PoiInfo> poiList = new ArrayList<>();
    final List<PoiRegionsInfo> poiRegionsInfoList = new ArrayList<>();

    public String getAddress() { return address; }

    public LatLng getLocation() { return location; }

    public AddressComponent getAddressDetail() { return addressDetail; }

    public List<PoiInfo> getPoiList() { return poiList; }

    public List<PoiRegionsInfo> getPoiRegionsInfoList() { return poiRegionsInfoList; }

    @Override
    public String toString() {
        return "ReverseGeoCodeResult{error=" + error + ", address='" + address + "', poiList=" + poiList + "}";
    }

    public static class AddressComponent {
        public String province;
        public String city;
    }

    public static class PoiRegionsInfo {
        public String regionName;
    }
}

// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), which is not served here.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/** The result of a forward geocode; the stand-in never runs one. */
public class GeoCodeResult extends SearchResult {
    public String getAddress() {
        return null;
    }
}

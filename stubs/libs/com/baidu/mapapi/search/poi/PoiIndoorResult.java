// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), which is not served here.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/** Only named by the listener; the stand-in runs no such search. */
public class PoiIndoorResult extends SearchResult {
}

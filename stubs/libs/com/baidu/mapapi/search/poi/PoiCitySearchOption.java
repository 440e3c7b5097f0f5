// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), which is not served here.
package com.baidu.mapapi.search.poi;

public class PoiCitySearchOption {
    String city;
    String keyword;
    boolean cityLimit = true;

    public PoiCitySearchOption city(String city) { this.city = city; return this; }

    public PoiCitySearchOption keyword(String keyword) { this.keyword = keyword; return this; }

    /** Whether only places in city count. */
    public PoiCitySearchOption cityLimit(boolean cityLimit) { this.cityLimit = cityLimit; return this; }

    /** The stand-in knows one place, so one page holds every answer. */
    public PoiCitySearchOption pageNum(int pageNum) { return this; }

    public PoiCitySearchOption pageCapacity(int pageCapacity) { return this; }
}

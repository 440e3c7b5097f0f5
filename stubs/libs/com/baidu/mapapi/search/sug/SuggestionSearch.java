// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), which is not served here.
package com.baidu.mapapi.search.sug;

/** The app only attaches a listener and never asks for suggestions, so none are made. */
public class SuggestionSearch {
    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
    }
}

// Stand-in for the Baidu map search SDK (com.baidu.mapapi.search), which is not served here.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {
    public List<SuggestionInfo> getAllSuggestions() {
        return null;
    }

    public static class SuggestionInfo {
    }
}

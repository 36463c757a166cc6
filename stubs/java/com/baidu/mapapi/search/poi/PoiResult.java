package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/** Stand-in for the Baidu search SDK's POI search result: the places found, or none (null). */
public class PoiResult extends SearchResult {
    private List<PoiInfo> allPoi;

    PoiResult(List<PoiInfo> found) {
        if (!found.isEmpty()) {
            allPoi = found;
            error = ERRORNO.NO_ERROR;
        }
    }

    public List<PoiInfo> getAllPoi() {
        return allPoi;
    }
}

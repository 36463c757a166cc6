/*
 * Answers from local seeded data with no network request; destroy only drops the listener, so a
 * result already posted is then discarded.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu POI search. A nearby search looks through the seeded places (Places) for
 * the option's keyword within its radius of its location, nearest first, and answers with the page
 * asked for (pageNum counts from 0, as the SDK's does, pageCapacity places a page) on the main
 * thread as the SDK does.
 */
public class PoiSearch {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public void searchNearby(PoiNearbySearchOption option) {
        List<PoiInfo> found = Places.nearby(option.location, option.keyword, option.radius);
        int from = Math.min(found.size(), Math.max(option.pageNum, 0) * option.pageCapacity);
        final PoiResult result = new PoiResult(new ArrayList<>(
                found.subList(from, Math.min(found.size(), from + option.pageCapacity))));
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                OnGetPoiSearchResultListener current = listener;
                if (current != null) {
                    current.onGetPoiResult(result);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
    }
}

package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

/** Stand-in for the Baidu search SDK's address-to-location result. */
public class GeoCodeResult extends SearchResult {
}

package com.baidu.mapapi.search.poi;

/** Stand-in for the Baidu search SDK's POI sort order. */
public enum PoiSortType {
    distance_from_near_to_far
}

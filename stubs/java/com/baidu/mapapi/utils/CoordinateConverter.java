package com.baidu.mapapi.utils;

import com.baidu.mapapi.model.LatLng;

/** Stand-in for the Baidu coordinate converter: it keeps the coordinate and its source system. */
public class CoordinateConverter {
    public enum CoordType {
        COMMON
    }

    private LatLng source;
    private CoordType from;

    public CoordinateConverter coord(LatLng source) {
        this.source = source;
        return this;
    }

    public CoordinateConverter from(CoordType from) {
        this.from = from;
        return this;
    }
}

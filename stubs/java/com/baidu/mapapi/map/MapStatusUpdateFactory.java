package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's camera change factory. */
public class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}

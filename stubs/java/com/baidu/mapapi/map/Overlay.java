package com.baidu.mapapi.map;

/** Stand-in for the Baidu map SDK's overlay: something the map holds until it is removed. */
public class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.overlays.remove(this);
            map = null;
        }
    }
}

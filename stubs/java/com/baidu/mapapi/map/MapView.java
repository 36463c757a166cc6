/*
 * Draws no map tiles, and showZoomControls only records its flag.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.widget.FrameLayout;

/** Stand-in for the Baidu map view: a plain, empty view group holding its map controller. */
public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();
    private boolean zoomControlsShown = true;

    public MapView(Context context) {
        super(context);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    /** The lifecycle calls a map view's host forwards; there is no map engine here to pause. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}

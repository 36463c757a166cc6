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

    /**
     * Only records the flag, while Baidu's MapView shows or hides its zoom buttons.
     */
    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }
}

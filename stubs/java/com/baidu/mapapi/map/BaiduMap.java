package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map controller. Nothing draws map tiles here: it keeps the map type,
 * the zoom range, the camera status (its zoom held within the range) and the overlays added to
 * it, and stores the listeners it is given.
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    final List<Overlay> overlays = new ArrayList<>();
    private int mapType = MAP_TYPE_NORMAL;
    private float maxZoom = 21;
    private float minZoom = 3;
    private MapStatus status = new MapStatus(null, minZoom);
    private OnMapLoadedCallback loadedCallback;
    private OnMarkerClickListener markerClickListener;

    BaiduMap() {
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    public void setMaxAndMinZoomLevel(float max, float min) {
        maxZoom = max;
        minZoom = min;
        status = new MapStatus(status.target, clamp(status.zoom));
    }

    public void animateMapStatus(MapStatusUpdate update) {
        status = new MapStatus(update.status.target, clamp(update.status.zoom));
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) {
        // Only stored in this stub and never called; Baidu's map calls it once the map has loaded.
        loadedCallback = callback;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Overlay addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options);
        marker.map = this;
        overlays.add(marker);
        return marker;
    }

    private float clamp(float zoom) {
        return Math.max(minZoom, Math.min(maxZoom, zoom));
    }
}

package com.rd.veuisdk.manager;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the RD video SDK's camera configuration (the SDK is not served): the builder keeps
 * each value it is given under the setter's name, and the configuration holds them.
 */
public class CameraConfiguration {

    public final Map<String, Object> values;

    private CameraConfiguration(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(values);
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<String, Object>();

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder setVideoMinTime(int time) { return put("videoMinTime", time); }
        public Builder setVideoMaxTime(int time) { return put("videoMaxTime", time); }
        public Builder useMultiShoot(boolean enable) { return put("multiShoot", enable); }
        public Builder setCameraUIType(int type) { return put("cameraUIType", type); }
        public Builder setSingleCameraSaveToAlbum(boolean save) { return put("singleCameraSaveToAlbum", save); }
        public Builder setAudioMute(boolean mute) { return put("audioMute", mute); }
        public Builder enableFaceu(boolean enable) { return put("faceu", enable); }
        public Builder setPack(byte[] pack) { return put("pack", pack); }
        public Builder setDefaultRearCamera(boolean rear) { return put("defaultRearCamera", rear); }
        public Builder enableAlbum(boolean enable) { return put("album", enable); }
        public Builder useCustomAlbum(boolean custom) { return put("customAlbum", custom); }
        public Builder hideMV(boolean hide) { return put("hideMV", hide); }
        public Builder hidePhoto(boolean hide) { return put("hidePhoto", hide); }
        public Builder hideRec(boolean hide) { return put("hideRec", hide); }
        public Builder setCameraMVMinTime(int time) { return put("cameraMVMinTime", time); }
        public Builder setCameraMVMaxTime(int time) { return put("cameraMVMaxTime", time); }
        public Builder enableWatermark(boolean enable) { return put("watermark", enable); }
        public Builder setCameraTrailerTime(VEOSDBuilder.OSDState state, float time) { return put("trailerTime." + state, time); }
        public Builder enableAntiChange(boolean enable) { return put("antiChange", enable); }
        public Builder enableFrontMirror(boolean enable) { return put("frontMirror", enable); }
        public Builder setOrientation(int orientation) { return put("orientation", orientation); }
        public Builder enablePlayMusic(boolean enable) { return put("playMusic", enable); }
        public Builder enableBeauty(boolean enable) { return put("beauty", enable); }
        public Builder setFilterUrl(String url) { return put("filterUrl", url); }

        public Builder setCloudMusicUrl(String url, String artist, String homeTitle, String homeUrl,
                                        String licenseTitle, String licenseUrl) {
            return put("cloudMusic", new String[]{url, artist, homeTitle, homeUrl, licenseTitle, licenseUrl});
        }

        public CameraConfiguration get() {
            return new CameraConfiguration(new HashMap<String, Object>(values));
        }
    }
}

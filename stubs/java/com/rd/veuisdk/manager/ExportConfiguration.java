package com.rd.veuisdk.manager;

import android.graphics.RectF;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the RD video SDK's export configuration (the SDK is not served): the builder keeps
 * each value it is given under the setter's name, and the configuration holds them.
 */
public class ExportConfiguration {

    public final Map<String, Object> values;

    private ExportConfiguration(Map<String, Object> values) {
        this.values = Collections.unmodifiableMap(values);
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<String, Object>();

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder setSavePath(String path) { return put("savePath", path); }
        public Builder setVideoMaxWH(int size) { return put("videoMaxWH", size); }
        public Builder setVideoBitRate(double bitRate) { return put("videoBitRate", bitRate); }
        public Builder setVideoFrameRate(int frameRate) { return put("videoFrameRate", frameRate); }
        public Builder setTrailerPath(String path) { return put("trailerPath", path); }
        public Builder setTrailerDuration(float duration) { return put("trailerDuration", duration); }
        public Builder setVideoDuration(float duration) { return put("videoDuration", duration); }
        public Builder setImportVideoDuration(float duration) { return put("importVideoDuration", duration); }
        public Builder setWatermarkPath(String path) { return put("watermarkPath", path); }
        public Builder setWatermarkShowMode(int mode) { return put("watermarkShowMode", mode); }
        public Builder enableTextWatermark(boolean enable) { return put("textWatermark", enable); }
        public Builder setTextWatermarkContent(String content) { return put("textWatermarkContent", content); }
        public Builder setTextWatermarkSize(int size) { return put("textWatermarkSize", size); }
        public Builder setTextWatermarkColor(int color) { return put("textWatermarkColor", color); }
        public Builder setTextWatermarkShadowColor(int color) { return put("textWatermarkShadowColor", color); }
        public Builder setWatermarkPosition(RectF position) { return put("watermarkPosition", position); }

        public ExportConfiguration get() {
            return new ExportConfiguration(new HashMap<String, Object>(values));
        }
    }
}

// Stand-in for the picture library's FunctionOptions: what PictureConfig picks (type 1 pictures,
// 2 a video), how many, the selection already made, and how big pictures are compressed. The
// options that style the library's own picking screen take no effect: the system's picker is used.
package com.luck.picture.lib.model;

import com.norridex.duke.model.FileItem;

import java.util.ArrayList;
import java.util.List;

public class FunctionOptions {
    int type = 1;
    int maxSelectNum = 9;
    int selectMode = 1;
    boolean compress;
    int maxB;
    int compressQuality = 100;
    int compressW;
    int compressH;
    List<FileItem> selectMedia = new ArrayList<>();

    public static class Builder {
        private final FunctionOptions options = new FunctionOptions();

        /** 1 pictures, 2 a video. */
        public Builder setType(int type) {
            options.type = type;
            return this;
        }

        public Builder setMaxSelectNum(int maxSelectNum) {
            options.maxSelectNum = maxSelectNum;
            return this;
        }

        /** 1 several, 2 one. */
        public Builder setSelectMode(int selectMode) {
            options.selectMode = selectMode;
            return this;
        }

        public Builder setCompress(boolean compress) {
            options.compress = compress;
            return this;
        }

        /** Pictures above this many bytes are compressed. */
        public Builder setMaxB(int maxB) {
            options.maxB = maxB;
            return this;
        }

        public Builder setCompressQuality(int compressQuality) {
            options.compressQuality = compressQuality;
            return this;
        }

        public Builder setCompressW(int compressW) {
            options.compressW = compressW;
            return this;
        }

        public Builder setCompressH(int compressH) {
            options.compressH = compressH;
            return this;
        }

        public Builder setSelectMedia(List<FileItem> selectMedia) {
            options.selectMedia = selectMedia == null ? new ArrayList<FileItem>() : new ArrayList<>(selectMedia);
            return this;
        }

        public Builder setEnablePixelCompress(boolean enable) {
            return this;
        }

        public Builder setEnableQualityCompress(boolean enable) {
            return this;
        }

        public Builder setCompressFlag(int flag) {
            return this;
        }

        public Builder setShowCamera(boolean show) {
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        public Builder setPreviewVideo(boolean preview) {
            return this;
        }

        public Builder setRecordVideoDefinition(int definition) {
            return this;
        }

        public Builder setRecordVideoSecond(int seconds) {
            return this;
        }

        public Builder setGif(boolean gif) {
            return this;
        }

        public Builder setPreviewColor(int color) {
            return this;
        }

        public Builder setCompleteColor(int color) {
            return this;
        }

        public Builder setPreviewBottomBgColor(int color) {
            return this;
        }

        public Builder setBottomBgColor(int color) {
            return this;
        }

        public Builder setGrade(int grade) {
            return this;
        }

        public Builder setCheckNumMode(boolean checkNumMode) {
            return this;
        }

        public Builder setImageSpanCount(int count) {
            return this;
        }

        public Builder setThemeStyle(int color) {
            return this;
        }

        public FunctionOptions create() {
            return options;
        }
    }
}

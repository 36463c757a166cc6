package com.norridex.duke.duke_pictrue_library.model;

import com.norridex.duke.duke_common.model.FileItem;

import java.util.ArrayList;
import java.util.List;

/**
 * What a pick asks for: pictures (type 1) or a video (type 2), how many, and the items already
 * chosen. The system's picker does the picking (see SelectionHolder), so the options that style
 * or crop in the library's own picking screen (setEnableCrop, setCaptureMode, the colours …) are accepted and take no effect.
 */
public class FunctionOptions {
    int type = 1;
    int maxSelectNum = 9;
    List<FileItem> selectMedia = new ArrayList<>();

    public int getType() {
        return type;
    }

    public int getMaxSelectNum() {
        return maxSelectNum;
    }

    public List<FileItem> getSelectMedia() {
        return selectMedia;
    }

    public static class Builder {
        private final FunctionOptions options = new FunctionOptions();

        public Builder setType(int value) {
            options.type = value;
            return this;
        }

        public Builder setMaxSelectNum(int value) {
            options.maxSelectNum = value;
            return this;
        }

        public Builder setSelectMedia(List<FileItem> value) {
            options.selectMedia = value;
            return this;
        }

        public Builder setEnableCrop(boolean value) {
            return this;
        }

        public Builder setMixedSelect(boolean value) {
            return this;
        }

        public Builder setSingleImageSelect(boolean value) {
            return this;
        }

        public Builder setMinSelectNum(int value) {
            return this;
        }

        public Builder setShowCamera(boolean value) {
            return this;
        }

        public Builder setPreviewImage(boolean value) {
            return this;
        }

        public Builder setCompressQuality(int value) {
            return this;
        }

        public Builder setPreviewVideo(boolean value) {
            return this;
        }

        public Builder setMaxImageSize(long value) {
            return this;
        }

        public Builder setStatusBarColor(int value) {
            return this;
        }

        public Builder setTitleBarColor(int value) {
            return this;
        }

        public Builder setPreviewBarColor(int value) {
            return this;
        }

        public Builder setBottomBarColor(int value) {
            return this;
        }

        public Builder setImageClickAction(int value) {
            return this;
        }

        public Builder setEnableOriginal(boolean value) {
            return this;
        }

        public Builder setMinRecordSecond(int value) {
            return this;
        }

        public Builder setCaptureMode(int value) {
            return this;
        }

        public Builder setCropMode(int value) {
            return this;
        }

        public Builder setRecordWidth(int value) {
            return this;
        }

        public Builder setRecordHeight(int value) {
            return this;
        }

        public Builder setBackgroundColor(int value) {
            return this;
        }

        public Builder setEnablePreviewAudio(boolean value) {
            return this;
        }

        public Builder setShowGif(boolean value) {
            return this;
        }

        public Builder setMaxRecordSecond(int value) {
            return this;
        }

        public FunctionOptions create() {
            return options;
        }
    }
}

/*
 * Options for the media picker, built through the nested Builder. Only the type, the maximum
 * selection count, the byte limit for images and the already selected items are stored; every
 * other setter returns the builder without keeping its value. The fields are package-private with
 * defaults, so code in the same package reads them directly.
 */
package com.norridex.duke.duke_pictrue_library.model;

import com.norridex.duke.duke_common.model.FileItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择器的选项：选什么（type 1 图片，2 视频）、最多几个、已选中的、超过多大的图片要压缩。
 * 界面样式、裁剪和拍摄的选项不起作用：选择用的是系统的文件选择器。
 */
public class FunctionOptions {
    /**
     * Defaults when the builder never sets them: type 1, up to 9 items, and maxImageSize 0.
     */
    int type = 1;
    int maxSelectNum = 9;
    int maxImageSize;
    List<FileItem> selectMedia = new ArrayList<>();

    public static class Builder {
        /**
         * The Builder writes straight into one instance and create returns that same object.
         * Setters called after create therefore still change the options already returned.
         */
        private final FunctionOptions options = new FunctionOptions();

        /** 1 图片，2 视频 */
        public Builder setType(int type) {
            options.type = type;
            return this;
        }

        public Builder setMaxSelectNum(int maxSelectNum) {
            options.maxSelectNum = maxSelectNum;
            return this;
        }

        /** 超过这么多字节的图片压缩后返回 */
        public Builder setMaxImageSize(int maxImageSize) {
            options.maxImageSize = maxImageSize;
            return this;
        }

        public Builder setSelectMedia(List<FileItem> selectMedia) {
            // Null becomes an empty list and any other list is copied, so later changes to the
            // caller's list do not reach the options.
            options.selectMedia = selectMedia == null ? new ArrayList<FileItem>() : new ArrayList<>(selectMedia);
            return this;
        }

        /**
         * From here on, each setter only returns the builder for chaining and drops its value.
         */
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

        /**
         * Returns the shared instance, not a copy, so two create calls yield the same object.
         */
        public FunctionOptions create() {
            return options;
        }
    }
}

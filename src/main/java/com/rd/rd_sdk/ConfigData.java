/*
 * Holds the settings as plain mutable public fields, grouped into camera, album, editing and
 * export. Nothing here assigns a value, so until a caller fills them every int and float is 0,
 * every boolean is false, and customApi, videoTrailerPath and watermarkShowRectF are null. No
 * method guards the fields, so whatever was assigned last is what a reader sees.
 */
package com.rd.rd_sdk;

import android.graphics.RectF;

/**
 * The settings RDConfigUtil turns into the SDK's camera, editor and export configurations. Times
 * are in seconds; RDConfigUtil.initConfigData fills the limits from the app config.
 */
public class ConfigData {

    // 相机
    public int cameraMinTime;
    public int cameraMaxTime;
    public int cameraMVMinTime;
    public int cameraMVMaxTime;
    public float cameraWatermarkEnd;
    public int mRecordOrientation;
    public boolean useMultiShoot;
    public boolean isSaveToAlbum;
    public boolean isDefaultFace;
    public boolean isDefaultRearCamera;
    public boolean hideMV;
    public boolean hidePhoto;
    public boolean hideRec;
    public boolean enableCameraWatermark;
    public boolean enableAntiChange;
    public boolean enableFrontMirror;
    public boolean enablePlayMusic;
    public boolean enableBeauty;

    // 相册
    public int albumMediaCountLimit;
    public int albumSupportFormatType;
    public boolean enableAlbum;
    public boolean enableAlbumCamera;
    public boolean useCustomAlbum;

    // 编辑
    public int voiceLayoutType;
    public int videoProportionType;
    public int filterLayoutType;
    public boolean enableDraft;
    public boolean enableWizard;
    public boolean enableAutoRepeat;
    public boolean enableMV;
    public boolean enableLocalMusic;
    public boolean enableSoundTrack;
    public boolean enableDubbing;
    public boolean enableFilter;
    public boolean enableTitling;
    public boolean enableSpecialEffects;
    public boolean enableClipEditing;
    public boolean enableTitlingAndSpecialEffectOuter;
    public boolean enableImageDuration;
    public boolean enableEdit;
    public boolean enableTrim;
    public boolean enableVideoSpeed;
    public boolean enableSplit;
    public boolean enableCopy;
    public boolean enableProportion;
    public boolean enableSort;
    public boolean enableText;
    public boolean enableReverse;
    /** 素材接口：为 true 时所有素材都从 customApi 取 */
    public boolean enableNewApi;
    public String customApi;

    // 导出
    public int exportVideoDuration;
    public String videoTrailerPath;
    public boolean enableWatermark;
    public boolean enableTextWatermark;
    /**
     * The field holds a reference, so a caller that keeps the RectF it assigned here and changes
     * it later also changes this setting.
     */
    public RectF watermarkShowRectF;
}

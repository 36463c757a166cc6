/*
 * Holds one shared ConfigData for the video SDK and turns it into the SDK's camera, editor UI and
 * export configurations. getConfigData and initCameraConfig create the ConfigData on first use and
 * fill it through initConfigData. initConfigData takes limits and durations from the application's
 * common config when that is present, and it fixes several camera and album flags.
 * initCameraConfig reads the stored ConfigData into a CameraConfiguration, while
 * initEditorUIAndExportConfig reads whichever ConfigData it is given into a UIConfiguration and an
 * ExportConfiguration; both hand their results to the SdkService. Callers set ConfigData fields
 * first and then call these builders, because each builder reads the fields at the moment it runs.
 */
package com.rd.rd_sdk;

import android.graphics.Color;

import com.norridex.duke.duke_common.base.CommonApplication;
import com.evnoto.util.ObjTool;
import com.rd.vecore.models.Watermark;
import com.rd.veuisdk.SdkEntry;
import com.rd.veuisdk.SdkService;
import com.rd.veuisdk.manager.CameraConfiguration;
import com.rd.veuisdk.manager.ExportConfiguration;
import com.rd.veuisdk.manager.UIConfiguration;
import com.rd.veuisdk.manager.VEOSDBuilder;

/**
 * The int constants below are request codes that RDUIUtil passes to the SdkEntry launch calls.
 */
public class RDConfigUtil {

    /**
     * The single shared instance, created on the first getInstance call.
     */
    private static RDConfigUtil instance;
    /**
     * Public and mutable: RDUIUtil writes flags such as hideMV into it directly, and
     * initCameraConfig reads it at call time. It stays null until getConfigData or
     * initCameraConfig first builds it.
     */
    public ConfigData configData;
    /**
     * SDK 拍照
     */
    public static final int TAKE_PHOTO = 101;
    /**
     * SDK 短视频录制
     */
    public static final int TAKE_VIDEO = 102;
    /**
     * SDK 视频编辑
     */
    public static final int VIDEO_EDIT = 103;
    /**
     * SDK 选择视频
     */
    public static final int SELECT_VIDEO = 104;
    /**
     * SDK 选择照片
     */
    public static final int SELECT_PHOTO = 105;
    /**
     * SDK 选择视频或者照片
     */
    public static final int SELECT_MEDIA = 106;
    /**
     * SDK 视频预览
     */
    public static final int VIDEO_PREVIEW = 107;
    /**
     * 导出视频水印图地址
     */
    private String EDIT_WATERMARK_PATH = null;

    /**
     * Private, so instances come only from getInstance.
     */
    private RDConfigUtil() {}

    /**
     * Builds the ConfigData on first use with mediaCount 0, so the album limit comes from the
     * common config. Later calls return the same object, including any fields that callers have
     * changed since.
     */
    public ConfigData getConfigData() {
        if (!ObjTool.isNotNull(configData)) {
            configData = new ConfigData();
            initConfigData(configData, 0);
        }
        return configData;
    }

    /**
     * Double-checked creation: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static RDConfigUtil getInstance() {
        if (instance == null) {
            synchronized (RDConfigUtil.class) {
                if (instance == null) {
                    instance = new RDConfigUtil();
                }
            }
        }
        return instance;
    }

    /**
     * 配置configData
     */
    public void initConfigData(ConfigData configData, int mediaCount) {

        // Without the common config, the album limit, export duration and camera max time keep
        // their current values, which are the Java defaults on a fresh ConfigData. The fields
        // after this block are set either way.
        if (ObjTool.isNotNull(CommonApplication.commonConfig)) {
            // Example: a mediaCount of 9 sets the limit to 9, while 0 or a negative count uses
            // getArticle_img_num from the common config.
            if (mediaCount > 0){
                configData.albumMediaCountLimit = mediaCount;
            }else {
                configData.albumMediaCountLimit = CommonApplication.commonConfig.getArticle_img_num();
            }
            // The configured article video time is converted with intValue to become the export
            // video duration.
            configData.exportVideoDuration = CommonApplication.commonConfig.getArticle_video_time().intValue();
            configData.cameraMaxTime = (CommonApplication.commonConfig.getRecord_video_time());
        }
        // These assignments run on every call, so they overwrite whatever callers set in these
        // flags since the last call. For example, selectPhoto with a positive count resets
        // enableWatermark to false.
        configData.cameraMinTime = (3);
        configData.enableWatermark = (false);//水印默认false
        configData.enableAlbumCamera = (false);
        configData.enableAlbum = (false);
        configData.isDefaultRearCamera = (true);
    }

    /**
     * 初始化相机
     *
     * @param mType UI界面类型
     */
    public void initCameraConfig(int mType) {
        // Same first-use creation as getConfigData, so the camera build below never reads a null
        // configData.
        if (!ObjTool.isNotNull(configData)) {
            configData = new ConfigData();
            initConfigData(configData, 0);
        }
        // Every value is copied from configData at this moment, so later field changes take effect
        // only after another call. The header trailer time is fixed at 2 seconds, while the end
        // time comes from cameraWatermarkEnd. The cloud music and filter URLs are customApi only
        // when enableNewApi is set, and empty otherwise.
        CameraConfiguration cameraConfiguration = new CameraConfiguration.Builder()
                .setVideoMinTime(configData.cameraMinTime)
                .setVideoMaxTime(configData.cameraMaxTime)
                .useMultiShoot(configData.useMultiShoot)
                .setCameraUIType(mType)
                .setSingleCameraSaveToAlbum(configData.isSaveToAlbum)
                .setAudioMute(false)
                .enableFaceu(configData.isDefaultFace)
                .setPack(authpack.A())
                .setDefaultRearCamera(configData.isDefaultRearCamera)//true后置，false前置
                .enableAlbum(configData.enableAlbum)
                .useCustomAlbum(configData.useCustomAlbum)
                .hideMV(configData.hideMV)
                .hidePhoto(configData.hidePhoto)//true拍照按钮不显示
                .hideRec(configData.hideRec)
                .setCameraMVMinTime(configData.cameraMVMinTime)
                .setCameraMVMaxTime(configData.cameraMVMaxTime)
                .enableWatermark(configData.enableCameraWatermark)
                .setCameraTrailerTime(VEOSDBuilder.OSDState.header, 2f)//头
                .setCameraTrailerTime(VEOSDBuilder.OSDState.end, configData.cameraWatermarkEnd)//尾
                .enableAntiChange(configData.enableAntiChange)
                .enableFrontMirror(configData.enableFrontMirror)
                .setOrientation(configData.mRecordOrientation)
                .enablePlayMusic(configData.enablePlayMusic)
                .enableBeauty(configData.enableBeauty)
                .setCloudMusicUrl(configData.enableNewApi ? configData.customApi : "",
                        "Jason Shaw", "audionautix.com", "https://audionautix.com", "授权证书",
                        "http://d.56show.com/accredit/accredit.jpg")
                .setFilterUrl(configData.enableNewApi ? configData.customApi : "")
                .get();

        SdkEntry.getSdkService().initConfiguration(cameraConfiguration);
    }


    /**
     * 初始化编辑配置
     */
    public void initEditorUIAndExportConfig(ConfigData configData) {
        //编辑UI配置
        UIConfiguration.Builder builder = new UIConfiguration.Builder()
                .enableDraft(configData.enableDraft)
                .useCustomAlbum(configData.useCustomAlbum)
                .enableWizard(configData.enableWizard)
                .enableAutoRepeat(configData.enableAutoRepeat)
                .setVoiceLayoutType(configData.voiceLayoutType)
                .setAlbumSupportFormat(configData.albumSupportFormatType)
                .setVideoProportion(configData.videoProportionType)
                .setFilterType(configData.filterLayoutType)//滤镜素材显示方式
                .setMediaCountLimit(configData.albumMediaCountLimit)
                .enableAlbumCamera(configData.enableAlbumCamera)//相册是否有相机
                .setEditAndExportModuleVisibility(UIConfiguration.EditAndExportModules.SOUNDTRACK, configData.enableSoundTrack)//音乐
                .setEditAndExportModuleVisibility(UIConfiguration.EditAndExportModules.DUBBING, configData.enableDubbing)//配音
                .setEditAndExportModuleVisibility(UIConfiguration.EditAndExportModules.FILTER, configData.enableFilter)//滤镜
                .setEditAndExportModuleVisibility(UIConfiguration.EditAndExportModules.TITLING, configData.enableTitling)//字幕
                .setEditAndExportModuleVisibility(UIConfiguration.EditAndExportModules.SPECIAL_EFFECTS, configData.enableSpecialEffects)//特效
                .setEditAndExportModuleVisibility(UIConfiguration.EditAndExportModules.CLIP_EDITING, configData.enableClipEditing)//片段编辑
                .setEffectUrl("http://d.56show.com/filemanage2/public/filemanage/file/appData")
                .setSpecialEffectsUrl("http://d.56show.com/filemanage2/public/filemanage/file/appData")
                .setTitlingUrl("http://d.56show.com/filemanage2/public/filemanage/file/appData")
                .setFontUrl("http://d.56show.com/filemanage2/public/filemanage/file/appData")
                .setFilterUrl("http://d.56show.com/filemanage2/public/filemanage/file/appData")
                .setTransitionUrl("http://d.56show.com/filemanage2/public/filemanage/file/appData")
                .setNewMusicUrl("http://d.56show.com/filemanage2/public/filemanage/file/appData")
                .setNewCloudMusicUrl("http://d.56show.com/filemanage2/public/filemanage/file/appData")

                //片段编辑模块
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.IMAGE_DURATION_CONTROL, configData.enableImageDuration)//图片时长
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.EDIT, configData.enableEdit)//编辑
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.TRIM, configData.enableTrim)//剪辑
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.VIDEO_SPEED_CONTROL, configData.enableVideoSpeed)//倍速
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.SPLIT, configData.enableSplit)//分割
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.COPY, configData.enableCopy)//复制
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.PROPORTION, configData.enableProportion)//比例
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.SORT, configData.enableSort)//排序
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.TEXT, configData.enableText)//编辑文字
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.REVERSE, configData.enableReverse)//视频的逆序功能
                .setClipEditingModuleVisibility(UIConfiguration.ClipEditingModules.TRANSITION, true);//转场
        // With enableNewApi, initThridServer sets the MV and material URLs from customApi by
        // calling the same URL setters used above a second time. Otherwise, MV, music and cloud
        // music use fixed endpoints.
        if (configData.enableNewApi) {
            initThridServer(builder, configData);
        } else {
            builder.enableMV(configData.enableMV, "http://dianbook.17rd.com/api/shortvideo/getmvprop3").setMusicUrl("http://dianbook.17rd.com/api/shortvideo/getbgmusic")
                    .setCloudMusicUrl("http://dianbook.17rd.com/api/shortvideo/getcloudmusic");
        }
        // Local music and the outer titling and effect switch are applied after either branch, and
        // then the UI configuration is built. The export configuration that follows fixes the size
        // at 640, the bitrate at 4.0, 30 fps and a 2-second trailer, and takes its duration and
        // trailer path from configData.
        UIConfiguration uiConfig = builder
                .enableLocalMusic(configData.enableLocalMusic)
                .enableTitlingAndSpecialEffectOuter(configData.enableTitlingAndSpecialEffectOuter).get();

        //导出视频配置
        ExportConfiguration mExportConfiguration = new ExportConfiguration.Builder()
                .setSavePath(null)
                .setVideoMaxWH(640)
                .setVideoBitRate(4.0)
                .setVideoFrameRate(30)
                .setTrailerPath(configData.videoTrailerPath)
                .setTrailerDuration(2f)
                .setVideoDuration(configData.exportVideoDuration)
                .setImportVideoDuration(0f)
                .setWatermarkPath(configData.enableWatermark ? EDIT_WATERMARK_PATH : null)
                .setWatermarkShowMode(Watermark.MODE_DEFAULT)
                .enableTextWatermark(configData.enableTextWatermark)
                .setTextWatermarkContent("watarmark")
                .setTextWatermarkSize(10)
                .setTextWatermarkColor(Color.WHITE)
                .setTextWatermarkShadowColor(Color.BLACK)
                .setWatermarkPosition(configData.watermarkShowRectF)
                .get();

        SdkService sdkService = SdkEntry.getSdkService();
        // When no SDK service is available, both configurations are dropped without any error.
        if (sdkService != null) {
            sdkService.initConfiguration(mExportConfiguration, uiConfig);
        }
    }

    /**
     * Points the MV, titling, font, effect, filter, transition and music sources at customApi. The
     * cloud music entry also receives fixed text arguments and an image address.
     */
    private void initThridServer(UIConfiguration.Builder builder, ConfigData configData) {
        String basePath = configData.customApi;

        builder.enableNewMV(configData.enableMV, basePath)
                .setTitlingUrl(basePath)
                .setFontUrl(basePath)
                .setSpecialEffectsUrl(basePath)
                .setFilterUrl(basePath)
                .setTransitionUrl(basePath)
                .setNewMusicUrl(basePath)
                .setNewCloudMusicUrl(basePath, "Jason Shaw", "audionautix.com", "https://audionautix.com", "授权证书",
                        "http://d.56show.com/accredit/accredit.jpg");
    }

}

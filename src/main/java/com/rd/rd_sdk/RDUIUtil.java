/*
 * Launches the SDK's camera, album and editor screens, with each method preparing the shared
 * RDConfigUtil state first. Each method toggles ConfigData flags and pushes editor, export or
 * camera configurations to the SDK. Only then does it call the SdkEntry launch method with one of
 * RDConfigUtil's request codes. Camera launches also register CameraWatermarkBuilder and clear its
 * text beforehand, and the album pickers register a default-built camera configuration instead of
 * one built from ConfigData.
 */
package com.rd.rd_sdk;

import android.content.Context;

import com.evnoto.util.ObjTool;
import com.rd.vecore.exception.InvalidArgumentException;
import com.rd.veuisdk.SdkEntry;
import com.rd.veuisdk.manager.CameraConfiguration;

import java.util.ArrayList;
import java.util.List;

public class RDUIUtil {

    private static RDUIUtil instance;

    private RDUIUtil(){

    }

    public static RDUIUtil getInstance(){
        if (instance == null){
            synchronized (RDUIUtil.class){
                if (instance == null){
                    instance = new RDUIUtil();
                }
            }
        }
        return instance;
    }


    /**
     * 横屏录制视频
     */
    public void startLandRecordVideo(Context context){
        // These three flags must be set before initCameraConfig, which copies them into the camera
        // configuration. Here only the record control stays visible.
        RDConfigUtil.getInstance().getConfigData().hideMV = true;
        RDConfigUtil.getInstance().getConfigData().hidePhoto = true;
        RDConfigUtil.getInstance().getConfigData().hideRec = false;

        // Pushes the editor UI and export configurations, built from the same ConfigData, before
        // the recorder opens.
        if (ObjTool.isNotNull(RDConfigUtil.getInstance().getConfigData())) {
            //初始化编辑面板
            RDConfigUtil.getInstance().initEditorUIAndExportConfig(RDConfigUtil.getInstance().getConfigData());
        }
        // The watermark builder is registered and its text cleared before the camera configuration
        // is built and the screen launched.
        SdkEntry.registerOSDBuilder(CameraWatermarkBuilder.class);
        CameraWatermarkBuilder.setText("");
        RDConfigUtil.getInstance().initCameraConfig(3);
        // Called last, so the SDK has every configuration set above. TAKE_VIDEO identifies the
        // result.
        SdkEntry.landRecord(context, RDConfigUtil.TAKE_VIDEO);

    }

    /**
     * SDK启动相机拍照
     */
    public void takePhoto(Context context) {
        // Mirror of the recording case: only the photo control stays visible, and no editor or
        // export configuration is pushed.
        RDConfigUtil.getInstance().getConfigData().hideMV = true;
        RDConfigUtil.getInstance().getConfigData().hideRec = true;
        RDConfigUtil.getInstance().getConfigData().hidePhoto = false;
        //水印
        SdkEntry.registerOSDBuilder(CameraWatermarkBuilder.class);
        CameraWatermarkBuilder.setText("");
        RDConfigUtil.getInstance().initCameraConfig(3);
        SdkEntry.record(context, RDConfigUtil.TAKE_PHOTO);
    }

    /**
     * SDK 选择视频照片
     */
    public void selectMedia(Context context) {
        // Here the camera configuration is pushed before the editor one, the reverse of
        // startLandRecordVideo. Both are in place before selectMedia launches.
        RDConfigUtil.getInstance().initCameraConfig(1);
        if (ObjTool.isNotNull(RDConfigUtil.getInstance().getConfigData())) {
            RDConfigUtil.getInstance().initEditorUIAndExportConfig(RDConfigUtil.getInstance().getConfigData());
        }
        SdkEntry.selectMedia(context, RDConfigUtil.SELECT_MEDIA);
    }

    /**
     * SDK 选择照片
     */
    public void selectPhoto(Context context, int mediaCount) {
        if (ObjTool.isNotNull(RDConfigUtil.getInstance().getConfigData())) {
            // A positive mediaCount becomes the media selection limit. Otherwise the limit set by the
            // previous launch stays in effect.
            if (mediaCount >0){
                RDConfigUtil.getInstance().initConfigData(RDConfigUtil.getInstance().getConfigData(), mediaCount);
            }
            RDConfigUtil.getInstance().initEditorUIAndExportConfig(RDConfigUtil.getInstance().getConfigData());
        }
        // Registers a CameraConfiguration built only from the builder's defaults, not from
        // ConfigData.
        CameraConfiguration mCameraConfiguration = new CameraConfiguration.Builder()
                .get();
        SdkEntry.getSdkService().initConfiguration(mCameraConfiguration);
        SdkEntry.openAlbum(context, 2, RDConfigUtil.SELECT_PHOTO);
    }

    /**
     * SDK 选择视频
     */
    public void selectVideo(Context context) {
        if (ObjTool.isNotNull(RDConfigUtil.getInstance().getConfigData())) {
            // Passing 0 resets the album limit to the common config value, so a count given to an
            // earlier selectPhoto does not carry over.
            RDConfigUtil.getInstance().initConfigData(RDConfigUtil.getInstance().getConfigData(), 0);
            RDConfigUtil.getInstance().initEditorUIAndExportConfig(RDConfigUtil.getInstance().getConfigData());
        }
        CameraConfiguration mCameraConfiguration = new CameraConfiguration.Builder()
                .get();
        SdkEntry.getSdkService().initConfiguration(mCameraConfiguration);
        SdkEntry.openAlbum(context, 1, RDConfigUtil.SELECT_VIDEO);
    }

    /**
     * SDK 编辑视频
     */
    public void editVideo(Context context, List<String> list) {
        if (ObjTool.isNotNull(RDConfigUtil.getInstance().getConfigData())) {
            RDConfigUtil.getInstance().initEditorUIAndExportConfig(RDConfigUtil.getInstance().getConfigData());
        }
        RDConfigUtil.getInstance().initCameraConfig(1);
        // The caller's list is copied into a new ArrayList for editMedia, and an empty list is
        // passed on as it is.
        ArrayList<String> mediaPaths = new ArrayList<>();
        mediaPaths.addAll(list);
        // An InvalidArgumentException from editMedia is only printed, and the caller gets no error
        // back.
        try {
            SdkEntry.editMedia(context, mediaPaths, RDConfigUtil.VIDEO_EDIT);
        } catch (InvalidArgumentException e) {
            e.printStackTrace();
        }
    }
}

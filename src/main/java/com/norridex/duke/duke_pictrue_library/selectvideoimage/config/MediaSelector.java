/*
 * Launches camera, video recording, gallery picking, video preview, video editing and deletable
 * image browsing for one caller, and hands each result to a callback that the caller supplied.
 * Each entry point stores its callback in a field before it opens another screen. Most screens
 * send their result back as a local broadcast: the action is this instance's actionId, and an
 * "attachment_type" extra tells ResultReceiver which stored callback to run. The two gallery
 * pickers instead deliver through a SelectionHolder callback and skip the broadcast. Permission
 * checks come before camera, recording and picking, and release() unregisters the receiver that
 * the constructor registered.
 */
package com.norridex.duke.duke_pictrue_library.selectvideoimage.config;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.norridex.android.common.util.BitmapFileUtil;
import com.norridex.android.common.util.ValidateUtil;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.helper.PermissionUtils;
import com.norridex.duke.duke_common.base.ui.dialog.CustomDialog;
import com.norridex.duke.duke_common.base.ui.dialog.SureSubmitDialog;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_pictrue_library.R;
import com.norridex.duke.duke_pictrue_library.model.FunctionOptions;
import com.norridex.duke.duke_pictrue_library.model.SelectionHolder;
import com.norridex.duke.duke_pictrue_library.preview_activity.FFmpegPreviewActivity;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.activity.TransferActivity;
import com.norridex.duke.duke_pictrue_library.ui.ImageBrowseActivity;
import com.norridex.duke.duke_press.ImageCompressor;
import com.norridex.duke.duke_video_common.model.PhotoObject;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 图片/视频选择器
 */
public class MediaSelector implements SelectHelper {

    /**
     * Stays null until registerAction runs, and release() checks it before unregistering.
     */
    private LocalBroadcastManager broadcastManager;
    private ResultReceiver resultReceiver;

    private Context context;
    /**
     * Also sent as the "attachment_action" extra to every screen launched here, so a screen can
     * broadcast its result back under the action this instance listens for.
     */
    private String actionId;//action  使每次点击事件产生单独的标识，防止数据混乱
    /**
     * Set only in the constructor and never changed in this class, so every callback receives the
     * same value.
     */
    private HelperType selectType;//多种使用方式

    /**
     * Each callback field is overwritten by its entry point on every call and read by the receiver
     * or picker when a result arrives, so only the most recent callback of each kind is run.
     */
    private SelectCallbacks.ItemsChangedCallback pictureCallback;
    private SelectCallbacks.ItemsChangedCallback singleSelectCallback;
    private SelectCallbacks.ItemsChangedCallback multiSelectCallback;
    private SelectCallbacks.ItemsChangedCallback browseCallback;
    private SelectCallbacks.ItemsSelectedCallback captureCallback;
    private SelectCallbacks.ItemsSelectedCallback editCallback;
    private SelectCallbacks.ItemChangedCallback videoEditCallback;
    private SelectCallbacks.ItemChangedCallback previewCallback;


    /**
     * Set by startCameraCapture before the camera opens and read again when the type 101 result
     * arrives. A second capture started before the first result arrives replaces it.
     */
    private File photoFile;//当前拍摄的照片文件路径
    /**
     * 1024 * 1024 = 1,048,576 bytes, passed only to the multi-image picker as its size limit.
     */
    private final int maxImageSize = 1024 * 1024;//1M 图片大小不能超过
    /**
     * In milliseconds. editVideo overwrites it from configuration (for example 300 s becomes
     * 300000) and the new value remains for later calls on this instance.
     */
    private int videoCutDuration = 600000;//精细化配置之前没有的话用这个；  10分钟
    /**
     * The id is the creation time in milliseconds, and registering in the constructor means
     * results can arrive as soon as any screen is launched.
     */
    public MediaSelector(Context ctx){
        this.context = ctx;
        actionId = String.valueOf(System.currentTimeMillis());
        selectType = HelperType.nomal;
        registerAction(actionId);
    }

    /**
     * Replaces actionId and registers a new receiver filtered on it. The resultReceiver field
     * keeps only the newest receiver, and that is the one release() unregisters.
     */
    public void registerAction(String action) {
        this.actionId = action;
        broadcastManager = LocalBroadcastManager.getInstance(context);
        resultReceiver = new ResultReceiver();
        IntentFilter filter = new IntentFilter(actionId);
        broadcastManager.registerReceiver(resultReceiver,filter);
    }

    @Override
    public void release() {
        if(ObjTool.isNotNull(broadcastManager)){
            broadcastManager.unregisterReceiver(resultReceiver);
        }
    }

    public String getActionId() {
        return actionId;
    }

    /**
     * 拍照获取单个图片、提供回调；
     * @param pictureCallback
     */
    @Override
    public void takePhoto(SelectCallbacks.ItemsChangedCallback pictureCallback) {
        this.pictureCallback = pictureCallback;
        if(ValidateUtil.isLargeScreen(context)){
            showUnsupportedDialog();//大屏不支持
            return;
        }
        ensurePhotoPermissions();
    }

    /**
     * 检查拍照所需权限
     */
    private void ensurePhotoPermissions() {
        // Collects the missing permission names into one prompt. A comma is added only when
        // storage is already listed, so when both are missing the text reads
        // "未获取授权使用存储,摄像头权限,是否前往设置?".
        boolean hasPermission = true;
        StringBuffer toastSb = new StringBuffer();
        toastSb.append("未获取授权使用");
        if (!PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            hasPermission = false;
            toastSb.append("存储");
        }
        if (!PermissionUtils.hasPermission(context, Manifest.permission.CAMERA)) {
            if (hasPermission == false) {
                toastSb.append(",");
            }
            hasPermission = false;
            toastSb.append("摄像头");
        }
        toastSb.append("权限,是否前往设置?");
        // The camera opens only when both storage and camera are granted. Otherwise the settings
        // dialog appears and the callback waits unused.
        if (hasPermission) {
            startCameraCapture();
        } else {
            showPermissionDialog(new String(toastSb));
        }
    }


    /**
     * 调用摄像机获取图片
     */
    public void startCameraCapture() {
        // Cleared first so that a failed createImageFile leaves it null. The camera is then not
        // launched, and the 101 handler skips compression.
        photoFile = null;
        try {
            photoFile = createImageFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (photoFile != null) {
            // TransferActivity receives the action id, type 101 and the target path. The photo
            // result comes back through ResultReceiver, not through this method.
            Intent takePictureIntent = new Intent(context, TransferActivity.class);
            takePictureIntent.putExtra("attachment_action",actionId);
            takePictureIntent.putExtra("attachment_type",101);
            takePictureIntent.putExtra("path",photoFile.getAbsolutePath());
            context.startActivity(takePictureIntent);
        }
    }
    /**
     * 创建文件对象  JPEG_yyyyMMdd_HHmmss.jpg
     * @return
     * @throws IOException
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        // The name has one-second resolution, so two captures within the same second get the same
        // file name.
        String imageFileName = "JPEG_" + timeStamp + ".jpg";
        // The file itself is not created here, only its path. The result of mkdirs is not checked.
        File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!storageDir.exists()) {
            storageDir.mkdirs();
        }
        return new File(storageDir, imageFileName);
    }

    /**
     * 录制视频，提供视频及关键帧图片回调；
     * @param captureCallback
     */
    @Override
    public void recordVideo(SelectCallbacks.ItemsSelectedCallback captureCallback) {
        // Works like takePhoto, but also requires audio permission and routes the result to the
        // type 102 handler.
        this.captureCallback = captureCallback;
        if(ValidateUtil.isLargeScreen(context)){
            showUnsupportedDialog();//大屏不支持
            return;
        }
        ensureVideoPermissions();
    }

    /**
     * 检查录像所需权限
     */
    private void ensureVideoPermissions() {
        // Checks camera, storage and audio in that order, and the prompt lists the missing ones in
        // the same order, separated by commas.
        boolean hasPermission = true;
        StringBuffer toastSb = new StringBuffer();
        toastSb.append("未获取授权使用");
        if (!PermissionUtils.hasPermission(context, Manifest.permission.CAMERA)) {
            hasPermission = false;
            toastSb.append("摄像头");
        }
        if (!PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (hasPermission == false) {
                toastSb.append(",");
            }
            hasPermission = false;
            toastSb.append("存储");
        }
        if (!PermissionUtils.hasPermission(context, Manifest.permission.RECORD_AUDIO)) {
            if (hasPermission == false) {
                toastSb.append(",");
            }
            hasPermission = false;
            toastSb.append("录音");
        }
        toastSb.append("权限,是否前往设置?");
        if (hasPermission) {
            startVideoCapture();
        } else {
            showPermissionDialog(new String(toastSb));
        }
    }

    /**
     * 录制视频
     */
    public void startVideoCapture() {
        Intent videoTakeIntent = new Intent(context, TransferActivity.class);
        videoTakeIntent.putExtra("attachment_action",actionId);
        videoTakeIntent.putExtra("attachment_type",102);//视频相机
        // 120000 ms is a two-minute limit. It is passed as a long, so the receiving screen has to
        // read it as a long.
        videoTakeIntent.putExtra("intent_data_time_limit",120000L);//录制时长限制
        context.startActivity(videoTakeIntent);
    }

    /**
     * pickImages()获取多个；使用相册多选功能、提供回调；
     * @param maxSelectNum
     * @param defaultSelected
     * @param multiSelectCallback
     */

    @Override
    public void pickImages(int maxSelectNum, List<FileItem> defaultSelected, SelectCallbacks.ItemsChangedCallback multiSelectCallback) {
        // The callback is stored before the permission check, so a denied check leaves it set
        // without ever being run.
        this.multiSelectCallback = multiSelectCallback;
        pickImagesWithCallback(maxSelectNum,defaultSelected);
    }

    /**
     * 获取多张图片
     * @param maxSelectNum
     * @param defaultSelected
     */
    private void pickImagesWithCallback(int maxSelectNum, List<FileItem> defaultSelected) {
        // Only storage permission is checked for gallery picking, and camera permission is not
        // requested.
        boolean hasPermission = true;
        StringBuffer toastSb = new StringBuffer();
        toastSb.append("未获取授权使用");
        if (!PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            hasPermission = false;
            toastSb.append("存储");
        }

        toastSb.append("权限,是否前往设置?");
        if (hasPermission) {
            openImagePicker(maxSelectNum,defaultSelected);
        } else {

            showPermissionDialog(new String(toastSb));
        }
    }

    //从相册获取图片、可设置最大选择数、已经选中的图片参数、是否裁剪、视频输出实体，全黑样式
    private void openImagePicker(int maxSelectNum, List<FileItem> defaultSelected) {
        // Pre-selects defaultSelected and caps each image at maxImageSize. maxSelectNum comes from
        // the caller unchanged.
        FunctionOptions options1 = new FunctionOptions.Builder()
                .setType(1)//相册
                .setEnableCrop(true)//图片可以裁剪，前提单选，不是纯视频
                .setMixedSelect(true)//图片、视频可以一起按先后顺序选
                .setSingleImageSelect(true)//图片可以单选
                .setMaxSelectNum(maxSelectNum)//最大  选择图片、视频的数量
                .setMinSelectNum(1)//最小选择数量
                .setShowCamera(false)//是否带拍照按钮
                .setPreviewImage(true)//是否可预览
                .setCompressQuality(1)
                .setPreviewVideo(false)//是否可预览视频
                .setMaxImageSize(maxImageSize)
                .setStatusBarColor(Color.BLACK)
                .setTitleBarColor(Color.BLACK)
                .setPreviewBarColor(Color.BLACK)
                .setBottomBarColor(Color.BLACK)
                .setImageClickAction(3)//图片点击操作事件: 0 预览，1 裁剪，2 选择，3预览全屏，4 预览简洁
                .setEnableOriginal(false)//是否开启原图功能
                .setMinRecordSecond(100)//视频最小录制时间(秒)
                .setCaptureMode(4)//录制视频、拍照
                .setSelectMedia(defaultSelected)
                .setCropMode(2)//设置裁剪类型
                .setRecordWidth(720)//精细化配置开始 录制视频的分辨率
                .setRecordHeight(1280)//精细化配置开始 录制视频的分辨率
                .setBackgroundColor(Color.parseColor("#fbfbfb"))//定义背景颜色
                .create();

        // setOptions replaces the options held by the shared SelectionHolder instance, then the
        // result goes straight to multiSelectCallback, which is read from the field when the
        // result arrives.
        SelectionHolder.getInstance().setOptions( options1).startSelect(context, new SelectionHolder.OnSelectResultCallback() {

            @Override
            public void onSelectResult(List<FileItem> items) {
                multiSelectCallback.onItemsChanged(items,selectType);
            }
        });
    }

    @Override
    public void pickSingle(SelectCallbacks.ItemsChangedCallback singleSelectCallback) {
        // Same flow as pickImages, with a fixed single-item picker and no pre-selection.
        this.singleSelectCallback = singleSelectCallback;
        ensureSingleImagePermission();
    }

    /**
     * The storage-only check is the same as in pickImagesWithCallback, and a denial shows the
     * settings dialog without running the callback.
     */
    private void ensureSingleImagePermission() {
        boolean hasPermission = true;
        StringBuffer toastSb = new StringBuffer();
        toastSb.append("未获取授权使用");
        if (!PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            hasPermission = false;
            toastSb.append("存储");
        }

        toastSb.append("权限,是否前往设置?");
        if (hasPermission) {
            openSingleImagePicker();
        } else {
            showPermissionDialog(new String(toastSb));
        }
    }

    //选择单个图片
    private void openSingleImagePicker() {
        // Max select is fixed at 1. Unlike the multi-picker, cropping is off and GIFs are shown.
        FunctionOptions options = new FunctionOptions.Builder()
                .setType(2)//相册
                .setEnableCrop(false)//图片可以裁剪，前提单选，不是纯视频
                .setMixedSelect(true)//图片、视频可以一起按先后顺序选
                .setSingleImageSelect(true)//图片可以单选
                .setMaxSelectNum(1)//最大  选择图片、视频的数量
                .setMinSelectNum(2)//最小选择数量
                .setShowCamera(false)//是否带拍照按钮
                .setPreviewImage(true)//是否可预览
                .setEnablePreviewAudio(false)//是否可播放音频
                .setShowGif(true)//是否显示gif图
                .setCompressQuality(1)//拍照压缩质量
                .setMaxRecordSecond(60*60)//视频拍照最大时长
                .setPreviewVideo(false)//是否可预览视频
                .setStatusBarColor(Color.BLACK)
                .setTitleBarColor(Color.BLACK)
                .setPreviewBarColor(Color.BLACK)
                .setBottomBarColor(Color.WHITE)
                .setImageClickAction(3)//图片点击操作事件: 0 预览，1 裁剪，2 选择，3预览全屏，4 预览简洁
                .setEnableOriginal(false)//是否开启原图功能
                .setMinRecordSecond(100)//视频最小录制时间(秒)
                .setCaptureMode(4)//录制视频、拍照   只有相册才有这个选项
                .setCropMode(1)//设置裁剪类型 ->1 正方形 2 全分辨率
                .setRecordWidth(640)//视频录制分辨率
                .setRecordHeight(1280)//视频录制分辨率
                .setBackgroundColor(Color.parseColor("#fbfbfb"))//定义背景颜色
                .create();

        // The result is passed to singleSelectCallback as the list the picker returned.
        SelectionHolder.getInstance().setOptions( options)
                .startSelect(context, new SelectionHolder.OnSelectResultCallback() {

            @Override
            public void onSelectResult(List<FileItem> items) {
                singleSelectCallback.onItemsChanged(items,selectType);
            }
        });
    }

    @Override
    public void previewVideo(FileItem file, SelectCallbacks.ItemChangedCallback previewCallback) {
        // The path sent is imagePath, or fileurl when ObjTool reports imagePath as null. Width,
        // height and definition go along so the preview screen can size the video.
        this.previewCallback = previewCallback;
        Intent previewIntent = new Intent(context, FFmpegPreviewActivity.class);
        previewIntent.putExtra("attachment_action",actionId);
        previewIntent.putExtra("attachment_type",106);//视频预览
        previewIntent.putExtra("type",1);
        String imagePath = file.getImagePath();
        previewIntent.putExtra("path", !ObjTool.isNotNull(imagePath) ?file.getFileurl():imagePath);
        previewIntent.putExtra("video_width_key",file.getWidth());
        previewIntent.putExtra("video_height_key",file.getHeight());
        previewIntent.putExtra("video_definition_key",file.getFile_definition());
        context.startActivity(previewIntent);

    }

    @Override
    public void editVideo(FileItem file, SelectCallbacks.ItemChangedCallback videoEditCallback) {
        // When config has a positive article video time in seconds, it becomes the cut duration in
        // milliseconds. Otherwise the last stored value is used, starting at 600000.
        this.videoEditCallback = videoEditCallback;
        Bundle bundle = new Bundle();
        if(CommonApplication.commonConfig != null && CommonApplication.commonConfig.getArticle_video_time() > 0){
            videoCutDuration = CommonApplication.commonConfig.getArticle_video_time() * 1000;
        }
        bundle.putString("attachment_action",actionId);
        bundle.putInt("attachment_type",103);//视频编辑
        bundle.putInt("video_cut_duration",videoCutDuration);
        // Unlike previewVideo, only imagePath is sent here, with no fallback to fileurl.
        bundle.putString("video_uri",file.imagePath);
        bundle.putInt("video_width_key",file.getWidth());
        bundle.putInt("video_height_key",file.getHeight());
        bundle.putString("video_definition_key",file.getFile_definition());
        // filesize is added only when config exists, so the edit screen may receive no size limit.
        if(ObjTool.isNotNull(CommonApplication.commonConfig)){
            bundle.putLong("filesize",CommonApplication.commonConfig.getArticle_video_filesize());
        }
        bundle.putInt("type",1);
        // The edit screen is reached by router path rather than an Intent, but it still receives
        // attachment_action, so its type 103 result returns through ResultReceiver.
        ARouter.getInstance().build("/duke_edit_video/VideoEditNew").with(bundle).navigation();
    }




    /**
     * 浏览图片，可删除
     * @param items
     */
    public void browseImages(List<FileItem> items, int selectPosition,SelectCallbacks.ItemsChangedCallback browseCallback) {
        // The cast to Serializable requires the list passed in to be serializable at runtime.
        // Otherwise a ClassCastException is thrown before launch.
        this.browseCallback = browseCallback;
        Intent previewIntent = new Intent(context, ImageBrowseActivity.class);
        previewIntent.putExtra("attachment_action",actionId);
        previewIntent.putExtra("attachment_type",104);//可删除图片浏览
        previewIntent.putExtra("extra_images", (Serializable) items);
        previewIntent.putExtra("extra_index", selectPosition);
        context.startActivity(previewIntent);
    }

    /**
     * 接收回调消息
     */
    private class ResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            LogUtils.e("--hh--"+MediaSelector.this.toString() +"--action:" + action);
            // Compares with the current actionId field, not with the action that was registered.
            if(actionId.equals(action)){
                int attachmentType = intent.getIntExtra("attachment_type", -1);
                switch (attachmentType){
                    case 101://拍照的图片回调

                        // Both a callback and a photo path are needed. The compressed result is
                        // delivered as a list of one item.
                        if(pictureCallback != null){
                            if(photoFile != null){

                                new ImageCompressor(photoFile.getAbsolutePath(), new ImageCompressor.OnCompressListener() {
                                    @Override
                                    public void onCompressed(FileItem mFileItem) {

                                        List<FileItem> items = new ArrayList<>();
                                        items.add(mFileItem);

                                        pictureCallback.onItemsChanged(items,selectType);
                                    }
                                });
                            }
                        }
                        break;
                    case 102://录制的视频回调
                        // The video path comes from "data", and key frames come from
                        // "taked_photos". Nothing is delivered unless the file exists on disk.
                        if(captureCallback != null){
                            String path = intent.getStringExtra("data");
                            //特定时间点的关键帧集合
                            List<PhotoObject> takedPhotos = (List<PhotoObject>) intent.getSerializableExtra("taked_photos");

                            File file = new File(path);
                            if (file.exists()) {
                                // The file type is 2 for video items and 1 for the key frame
                                // images built in collectMediaItems.
                                FileItem videoItem = new FileItem();
                                videoItem.setFiletype(2);
                                videoItem.setImagePath(path);
                                long filesize =  file.length();
                                videoItem.setFilesize(filesize);

                                MediaMetadataRetriever mdr = new MediaMetadataRetriever();
                                try {
                                    mdr.setDataSource(path);
                                    //视频宽度
                                    String video_width = mdr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                                    //视频高度
                                    String video_height = mdr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);

                                    // Width and height come back as strings and may be null; a
                                    // file that can't be read as a video or a parse failure leaves
                                    // the item without dimensions but the video is still delivered.
                                    int width = Integer.valueOf(video_width);
                                    int height = Integer.valueOf(video_height);
                                    videoItem.setWidth(width);
                                    videoItem.setHeight(height);
                                } catch (Exception e) {
                                }
                                // May be null when no key frames were sent. The callback then gets
                                // a null list along with the video item.
                                List<FileItem> fileItems = collectMediaItems(path, takedPhotos);
                                captureCallback.onItemSelected(fileItems, videoItem,selectType);
                            }
                        }

                        break;
                    case 103://视频编辑回调
                        // Builds a video item with path and size only, without dimensions, from
                        // the edited file.
                        if(videoEditCallback != null){
                            String path = intent.getStringExtra("data");
                            File file = new File(path);
                            if (file.exists()) {
                                FileItem videoItem = new FileItem();
                                videoItem.setFiletype(2);
                                videoItem.setImagePath(path);
                                long videoFileSize = file.length();
                                videoItem.setFilesize(videoFileSize);
                                videoEditCallback.onItemChanged(videoItem,selectType);
                            }
                        }
                        break;
                    case 104://浏览本地(可删除)图片回调
                        if(browseCallback != null){
                            // The browse screen returns the list that remains after deletions,
                            // passed on as received.
                            List<FileItem> items = (List<FileItem>) intent.getSerializableExtra("fileitem");
                            browseCallback.onItemsChanged(items,selectType);
                        }
                        break;
                    case 106://视频预览回调
                        // Handled the same way as the 103 case, except that the item goes to
                        // previewCallback.
                        if(previewCallback != null){
                            String path = intent.getStringExtra("data");
                            File file = new File(path);
                            if (file.exists()) {
                                FileItem videoItem = new FileItem();
                                videoItem.setFiletype(2);
                                videoItem.setImagePath(path);
                                long videoFileSize = file.length();
                                videoItem.setFilesize(videoFileSize);
                                previewCallback.onItemChanged(videoItem,selectType);
                            }
                        }
                    break;
                }
            }
        }
    }

    /**
     * 无权限时的弹出框
     * @param content
     */
    public void showPermissionDialog(String content) {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
        builder.setMessage(content);
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                PermissionUtils.openAppSettings(context);
            }
        });
        builder.setNegativeButton("取消",context.getResources().getColorStateList(R.color.color_979797), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        CustomDialog dialog = builder.create(true);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
    /**
     * Each call to showUnsupportedDialog creates a new dialog and stores it here, so both buttons
     * close the dialog made by that call.
     */
    SureSubmitDialog permissionDialog ;
    private void showUnsupportedDialog() {
        permissionDialog = new SureSubmitDialog(context, R.style.MyDialog, new SureSubmitDialog.ButtonClickListener() {
            @Override
            public void onClickButton1() {
                permissionDialog.dismiss();
            }

            @Override
            public void onClickButton2() {
                permissionDialog.dismiss();
            }
        }, "大屏暂不支持该功能", "知道了");
        permissionDialog.show();
    }




    /**
     * 关键帧保存成图片
     * @param path
     * @param takedPhotos
     * @return
     */
    private List<FileItem> collectMediaItems(String path, List<PhotoObject> takedPhotos) {
        // Returns null, not an empty list, when no key frames were passed.
        if(!ObjTool.isNotNull(takedPhotos)){
            return null;
        }
        List<FileItem> fileItems = new ArrayList<>();
        File file = new File(path);
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            String durationstr = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Stays 0 when duration metadata is missing or cannot be parsed. Every timed frame is
            // then clamped to 0, so each one is taken from the start of the video.
            long duration = 0L;
            try {
                duration = Long.valueOf(durationstr);
            }catch (Exception e){

            }
            for (int i = 0; i < takedPhotos.size(); i++) {
                FileItem fileItem = new FileItem();
                PhotoObject photoObject = takedPhotos.get(i);
                if(ObjTool.isNotNull(photoObject.getPath())){
                    File vh_thumbnail = new File(photoObject.getPath());
                    fileItem.setFilesize( vh_thumbnail.length());
                    fileItem.setImagePath(vh_thumbnail.getAbsolutePath());
                    fileItem.setFiletype(1);
                    fileItems.add(fileItem);
                    continue;
                }
                // Times are in milliseconds and clamped to the range from 0 to duration. For
                // example, 5000 ms in a 3000 ms video becomes 3000.
                long tmpTime = photoObject.getTime();
                if(tmpTime < 0){
                    tmpTime = 0L;
                }
                if (tmpTime > duration) {
                    tmpTime = duration;
                }
                // The frame API takes microseconds, so 3000 ms becomes 3,000,000. The frame
                // returned may lie near that time rather than exactly on it.
                Bitmap rawBitmap = media.getFrameAtTime(tmpTime * 1000);
                if (rawBitmap != null) {
                    StringBuilder photoNameBuilder = new StringBuilder();
                    // The name combines the index, the current milliseconds and the source video's
                    // file name, for example camera_0_<ms>_<name>.jpeg, so two frames never share
                    // a name.
                    photoNameBuilder.append("camera_").append(i).append("_").append(System.currentTimeMillis()).append("_");
                    String fileName = BitmapFileUtil.getFileName(file.getAbsolutePath());
                    photoNameBuilder.append(fileName).append(".jpeg");
                    BitmapFileUtil.saveBitmap(rawBitmap, photoNameBuilder.toString());
                    // The item points at savePath plus the same name. If nothing was written
                    // there, File.length gives 0 for the size.
                    File vh_thumbnail = new File(BitmapFileUtil.savePath + photoNameBuilder.toString());
                    fileItem.setFilesize( vh_thumbnail.length());
                    fileItem.setImagePath(vh_thumbnail.getAbsolutePath());
                    fileItem.setFiletype(1);
                    fileItems.add(fileItem);
                }
            }

        } catch (IllegalArgumentException ex) {
            // A bad data source ends the loop early, and the method returns whatever items were
            // collected so far, possibly an empty list.
            ex.printStackTrace();
        } finally {
            try {
                // Runs whether or not extraction failed, and a failed release does not lose the
                // items collected.
                media.release();
            } catch (IOException e) {
                // 释放失败不影响已保存的帧
            }
        }
        return fileItems;
    }

}

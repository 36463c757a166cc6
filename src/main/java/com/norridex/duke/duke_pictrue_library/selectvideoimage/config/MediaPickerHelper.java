/*
 * Starts media-picking screens and turns their broadcast replies into FileItem lists that it hands
 * to caller callbacks. Each instance creates an action string from the time in milliseconds and
 * registers a local receiver for it when it is constructed. It passes that string as
 * "attachment_action", with an "attachment_type" code, to every screen it launches, and the reply
 * is expected back on that action with the same type code. Each public entry point first stores
 * its callback in a field of its own, then usually checks permissions; if any are missing, it
 * shows a settings dialog instead of launching. Every callback also receives the fixed selectType,
 * and release() must be called to stop listening.
 */
package com.norridex.duke.duke_pictrue_library.selectvideoimage.config;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaMetadataRetriever;
import android.support.v4.content.LocalBroadcastManager;

import com.norridex.android.common.util.ValidateUtil;
import com.norridex.duke.duke_common.base.helper.PermissionUtils;
import com.norridex.duke.duke_common.base.ui.dialog.CustomDialog;
import com.norridex.duke.duke_common.base.ui.dialog.SureSubmitDialog;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_pictrue_library.R;
import com.norridex.duke.duke_pictrue_library.preview_activity.FFmpegPreviewActivity;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.activity.RDTransferActivity;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.config.SelectCallbacks.ItemChangedCallback;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.config.SelectCallbacks.ItemsChangedCallback;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.config.SelectCallbacks.ItemsSelectedCallback;
import com.norridex.duke.duke_pictrue_library.ui.ImageBrowseActivity;
import com.evnoto.util.ObjTool;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述 文件选择调用类
 */

public class MediaPickerHelper implements SelectHelper {
    private LocalBroadcastManager broadcastManager;
    private PickResultReceiver resultReceiver;
    /**
     * Set once to HelperType.ruidong in the constructor and passed unchanged as the second
     * argument of every callback.
     */
    private HelperType selectType;
    /**
     * Action string shared by the receiver's filter and every launched screen, holding the
     * creation time in decimal milliseconds.
     */
    private String actionId;
    /**
     * There is one callback field per kind of request, so a reply reaches only the callback whose
     * type code it carries. Calling the same entry point again replaces the stored callback rather
     * than adding another.
     */
    private ItemsChangedCallback pickCallback;
    private ItemsSelectedCallback captureCallback;
    private ItemChangedCallback itemCallback;
    private ItemsChangedCallback browseCallback;
    private ItemsChangedCallback singleCallback;
    private ItemsChangedCallback multiPickCallback;
    private ItemChangedCallback videoPreviewCallback;
    private Context context;



    public MediaPickerHelper(Context context) {
        this.context = context;
        // Helpers created in different milliseconds get different actions, so each receiver hears
        // only replies addressed to its own requests.
        actionId = String.valueOf(System.currentTimeMillis());
        this.selectType = HelperType.ruidong;
        // Registration happens here, so the helper listens from construction until release() is
        // called.
        init();
    }

    private void init() {

        broadcastManager = LocalBroadcastManager.getInstance(context);
        resultReceiver = new PickResultReceiver();
        IntentFilter filter = new IntentFilter(actionId);
        // Registering with LocalBroadcastManager limits delivery to broadcasts sent inside this
        // app process.
        broadcastManager.registerReceiver(resultReceiver, filter);
    }

    @Override
    public void release() {
        // Unregisters the receiver created in init(). Without this call, the manager keeps the
        // receiver reachable, and through it this helper, its context and all stored callbacks.
        if (ObjTool.isNotNull(broadcastManager))
            broadcastManager.unregisterReceiver(resultReceiver);
    }

    /**
     * Dispatches a result by "attachment_type": 101 and 105 carry a list of image paths, 102
     * carries image paths plus one video path, 103, 104 and 107 carry one video path, except that
     * the image browser answers 104 with the images left ("fileitem"). Each result reaches only
     * its own callback, and nothing happens if that callback is unset.
     */
    private class PickResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Intents with any other action are ignored, and unknown type codes fall to the
            // default branch and do nothing.
            if (actionId.equals(action)) {
                int type = intent.getIntExtra("attachment_type", -1);
                switch (type) {
                    case 101:
                        if (pickCallback != null) {
                            List<String> paths = intent.getStringArrayListExtra("data");
                            // Paths whose files no longer exist are dropped, so three paths with
                            // one file deleted yield two items. The callback fires even when the
                            // list ends up empty, but not when the "data" list fails the
                            // ObjTool.isNotNull check.
                            if (ObjTool.isNotNull(paths)) {
                                List<FileItem> items = new ArrayList<>();
                                for (String p : paths) {
                                    File file = new File(p);
                                    if (file.exists()) {
                                        FileItem fileItem = new FileItem();
                                        fileItem.setFiletype(1);
                                        fileItem.setImagePath(p);
                                        fileItem.setFilesize(file.length());
                                        items.add(fileItem);
                                    }

                                }
                                pickCallback.onItemsChanged(items, selectType);
                            }
                        }
                        break;
                    case 102:
                        if (captureCallback != null) {
                            List<String> picPaths = intent.getStringArrayListExtra("picList");// 合成之前的图片集合
                            // pictureItems stays null when "picList" fails the check, so the
                            // capture callback can receive null for the images alongside the
                            // video.
                            List<FileItem> pictureItems = null;
                            if (ObjTool.isNotNull(picPaths)) {
                                pictureItems = new ArrayList<>();
                                for (String p : picPaths) {
                                    File file = new File(p);
                                    if (file.exists()) {
                                        FileItem fileItem = new FileItem();
                                        fileItem.setFiletype(1);
                                        fileItem.setImagePath(p);
                                        fileItem.setFilesize(file.length());
                                        pictureItems.add(fileItem);
                                    }

                                }
                            }

                            String data = intent.getStringExtra("data");
                            FileItem item = buildFileItem(data);
                            // The callback fires only if the video file named by "data" exists; a
                            // missing video discards the picture list as well.
                            if (ObjTool.isNotNull(item)) {
                                captureCallback.onItemSelected(pictureItems, item, selectType);
                            }

                        }
                        break;
                    case 103:
                        if (itemCallback != null) {
                            String data = intent.getStringExtra("data");
                            FileItem item = buildFileItem(data);
                            if (ObjTool.isNotNull(item)) {
                                itemCallback.onItemChanged(item, selectType);
                            }

                        }
                        break;
                    case 104:
                        if (intent.hasExtra("fileitem")) {
                            if (browseCallback != null) {
                                // The unchecked cast expects a List of FileItem under "fileitem";
                                // a value that is not a List would throw ClassCastException here.
                                browseCallback.onItemsChanged((List<FileItem>) intent.getSerializableExtra("fileitem"), selectType);
                            }
                        } else if (singleCallback != null) {
                            String data = intent.getStringExtra("data");
                            FileItem item = buildFileItem(data);
                            // Unlike types 103 and 107, this branch always calls the callback and
                            // passes an empty list when the file is missing, so callers must
                            // handle an empty result.
                            List<FileItem> items = new ArrayList<>();
                            if (ObjTool.isNotNull(item)) {
                                items.add(item);
                            }
                            singleCallback.onItemsChanged(items, selectType);
                        }
                        break;
                    case 105:
                        if (multiPickCallback != null) {
                            // Same image conversion as type 101, including dropping missing files,
                            // but the result goes to multiPickCallback.
                            List<String> paths = intent.getStringArrayListExtra("data");
                            if (ObjTool.isNotNull(paths)) {
                                List<FileItem> items = new ArrayList<>();
                                for (String p : paths) {
                                    File file = new File(p);
                                    if (file.exists()) {
                                        FileItem fileItem = new FileItem();
                                        fileItem.setFiletype(1);
                                        fileItem.setImagePath(p);
                                        fileItem.setFilesize(file.length());
                                        items.add(fileItem);
                                    }

                                }
                                multiPickCallback.onItemsChanged(items, selectType);
                            }
                        }

                        break;
                    case 107:
                        if (videoPreviewCallback != null) {
                            String data = intent.getStringExtra("data");
                            FileItem item = buildFileItem(data);
                            if (ObjTool.isNotNull(item)) {
                                videoPreviewCallback.onItemChanged(item, selectType);
                            }
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }

    /**
     * Builds a video item (filetype 2) from a path, or returns null if the file does not exist.
     * Width and height are left unset if the file can't be read as a video or the metadata is
     * missing or not numeric, since the failure is swallowed. Image items built in the receiver
     * use filetype 1.
     */
    private FileItem buildFileItem(String path) {
        // path must be non-null, because the File constructor throws NullPointerException for
        // null.
        File file = new File(path);
        if (file.exists()) {
            FileItem item = new FileItem();
            item.setFiletype(2);
            item.setImagePath(path);
            item.setFilesize(file.length());
            MediaMetadataRetriever retr = new MediaMetadataRetriever();
            try {
                retr.setDataSource(path);
                String w = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String h = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                // Both strings are parsed before either setter runs, so the item gets both
                // dimensions or neither. A null or non-numeric value throws NumberFormatException;
                // for example, width "1920" with height missing leaves the width unset too.
                int width = Integer.valueOf(w);
                int height = Integer.valueOf(h);
                item.setWidth(width);
                item.setHeight(height);
            } catch (Exception e) {

            }
            return item;
        }
        return null;
    }

    /**
     * Exposes the action string that replies must carry to reach this helper's receiver.
     */
    public String getActionId() {
        return actionId;
    }

    @Override
    public void takePhoto(ItemsChangedCallback callback) {
        // The callback is stored even when the large-screen dialog is shown instead, so it stays
        // set for any later reply of type 101.
        this.pickCallback = callback;
        boolean isLargeScreen = ValidateUtil.isLargeScreen(context);
        if (isLargeScreen) {
            showLargeScreenUnsupported();
        } else
            checkStoragePermission();

    }



    /**
     * 检查权限
     */
    private void checkStoragePermission() {
        // The message is built from a fixed prefix, then the name of each missing permission with
        // commas between them, then a fixed suffix. With both storage and camera missing, it reads
        // prefix, storage, comma, camera, suffix.
        boolean isRightPermission = true;
        StringBuffer permissions = new StringBuffer();
        permissions.append("未获取授权使用");
        if (!PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            isRightPermission = false;
            permissions.append("存储");
        }

        if (!PermissionUtils.hasPermission(context, Manifest.permission.CAMERA)) {
            // The comma is added only if an earlier permission was already missing, so a single
            // name never gets a leading comma.
            if (!isRightPermission) permissions.append(",");
            isRightPermission = false;
            permissions.append("摄像头");
        }

        permissions.append("权限,是否前往设置?");
        // Only a full grant launches the picker. Otherwise nothing is launched, and the caller
        // must request again after the user grants access in settings.
        if (isRightPermission) {
            openPicker();
        } else {
            showSettingsDialog(new String(permissions));
        }
    }

    public void showSettingsDialog(String permissions) {
        //点击设置跳转到权限界面
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(context);
        builder.setMessage(permissions);
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Leaves the app for the system settings screen; no result flows back to this
                // helper from there.
                PermissionUtils.openAppSettings(context);
            }
        });
        builder.setNegativeButton("取消", context.getResources().getColorStateList(R.color.color_979797), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        // The guard skips showing when the builder returns null or the dialog is already visible.
        CustomDialog dialog = builder.create(true);
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }


    /**
     * 展示大屏不支持的页面
     */
    SureSubmitDialog unsupportedDialog;
    /**
     * Each call builds a new dialog and overwrites the field, which the button listeners read in
     * order to dismiss it. Both buttons only dismiss the dialog, and no callback is invoked.
     */
    private void showLargeScreenUnsupported(){
        unsupportedDialog = new SureSubmitDialog(context, R.style.MyDialog,
                new SureSubmitDialog.ButtonClickListener() {

                    @Override
                    public void onClickButton2() {
                        unsupportedDialog.dismiss();
                    }

                    @Override
                    public void onClickButton1() {
                        unsupportedDialog.dismiss();
                    }
                }, "大屏暂不支持该功能", "知道了"
        );
        unsupportedDialog.show();


    }
    /**
     * 打开选择界面
     */
    public void openPicker() {
        // This launches the picker screen with type 101, and the result comes back through the
        // receiver under the same type.
        Intent intent = new Intent(context, RDTransferActivity.class);
        intent.putExtra("attachment_action", actionId);
        intent.putExtra("attachment_type", 101);
        context.startActivity(intent);
    }

    @Override
    public void recordVideo(ItemsSelectedCallback callback) {
        // Stored before the large-screen check, as in takePhoto, so the field is set even if
        // capture never opens.
        this.captureCallback = callback;
        boolean isLargeScreen = ValidateUtil.isLargeScreen(context);
        if (isLargeScreen) {
            showLargeScreenUnsupported();
            return;
        }
        checkCapturePermissions();
    }



    private void checkCapturePermissions() {
        // Same message scheme as checkStoragePermission, here covering camera, storage and audio
        // recording in that order. For example, missing camera and audio gives prefix, camera,
        // comma, audio, suffix.
        boolean isRightPermission = true;
        StringBuffer permissions = new StringBuffer();
        permissions.append("未获取授权使用");
        if (!PermissionUtils.hasPermission(context, Manifest.permission.CAMERA)) {
            isRightPermission = false;
            permissions.append("摄像头");
        }
        if (!PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (!isRightPermission)
                permissions.append(",");
            isRightPermission = false;
            permissions.append("存储");
        }
        if (!PermissionUtils.hasPermission(context, Manifest.permission.RECORD_AUDIO)) {
            if (!isRightPermission) permissions.append(",");
            isRightPermission = false;
            permissions.append("录音");
        }

        permissions.append("权限,是否前往设置?");

        if (isRightPermission) {
            openCapture();
        } else {

            showSettingsDialog(new String(permissions));
        }
    }



    public void openCapture() {
        // Launches with type 102, whose reply carries the image paths under "picList" and the
        // video path under "data".
        Intent intent = new Intent(context, RDTransferActivity.class);
        intent.putExtra("attachment_action", actionId);
        intent.putExtra("attachment_type", 102);
        context.startActivity(intent);
    }

    @Override
    public void pickImages(int maxSelectCount, List<FileItem> items, ItemsChangedCallback callback) {
        this.multiPickCallback = callback;
        // No large-screen check is made on this path, and only storage permission is required
        // before launching.
        checkMultiPickPermission(maxSelectCount, items);

    }

    /**
     * 检查获取权限
     *
     * @param maxSelectCount
     * @param items
     */
    private void checkMultiPickPermission(int maxSelectCount, List<FileItem> items) {
        boolean isRightPermission = true;
        StringBuffer permissions = new StringBuffer();
        permissions.append("未获取授权使用");
        if (!PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            isRightPermission = false;
            permissions.append("存储");
        }
        permissions.append("权限,是否前往设置?");
        if (isRightPermission) {
            openMultiPick(maxSelectCount, items);
        } else {
            showSettingsDialog(new String(permissions));
        }
    }

    /**
     * 打开多图选择器界面
     *
     * @param maxSelectCount
     * @param items
     */
    private void openMultiPick(int maxSelectCount, List<FileItem> items) {
        Intent intent = new Intent(context, RDTransferActivity.class);
        intent.putExtra("attachment_action", actionId);
        // The caller's maximum count travels as "attachment_max_select", and the reply comes back
        // as type 105.
        intent.putExtra("attachment_max_select", maxSelectCount);
        intent.putExtra("attachment_type", 105);
        context.startActivity(intent);
    }

    @Override
    public void pickSingle(ItemsChangedCallback callback) {
        this.singleCallback = callback;
        checkSinglePickPermission();
    }

    /**
     * 检查存储权限
     */
    private void checkSinglePickPermission() {
        boolean isRightPermission = true;
        StringBuffer permissions = new StringBuffer();
        permissions.append("未获取授权使用");
        // Only storage is checked here, so the message holds at most one permission name and needs
        // no comma handling.
        if (!PermissionUtils.hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            isRightPermission = false;
            permissions.append("存储");
        }
        permissions.append("权限,是否前往设置?");
        if (isRightPermission) {
            openSinglePick();
        } else {
            showSettingsDialog(new String(permissions));
        }
    }

    /**
     * 打开单个拍摄界面
     */
    private void openSinglePick() {

        Intent intent = new Intent(context, RDTransferActivity.class);
        intent.putExtra("attachment_action", actionId);
        // Type 104 is shared with browseImages; replies that carry no "fileitem" extra go to
        // singleCallback.
        intent.putExtra("attachment_type", 104);
        context.startActivity(intent);
    }
    /**
     * 打开视频预览
     */
    @Override
    public void previewVideo(FileItem item, ItemChangedCallback callback) {
        // No permission or large-screen check is made before the preview screen is launched.
        this.videoPreviewCallback = callback;
        Intent intent = new Intent(context, FFmpegPreviewActivity.class);
        intent.putExtra("attachment_action", actionId);
        intent.putExtra("attachment_type", 107);
        intent.putExtra("type", 1);
        String vpath = item.getImagePath();
        // Falls back to the item's file URL when the local path fails the ObjTool.isNotNull check.
        if (!ObjTool.isNotNull(vpath))
            vpath = item.getFileurl();
        intent.putExtra("path", vpath);
        // Width, height and definition are passed as stored on the item; for items built by
        // buildFileItem, width and height may be unset if metadata parsing failed.
        intent.putExtra("video_width_key", item.getWidth());
        intent.putExtra("video_height_key", item.getHeight());
        intent.putExtra("video_definition_key", item.getFile_definition());
        context.startActivity(intent);
    }

    /**
     * 仅保存回调
     */
    @Override
    public void editVideo(FileItem item, ItemChangedCallback callback) {
        // Launches nothing; the stored callback only receives later replies of type 103.
        this.itemCallback = callback;
    }



    /**
     * 打开图片浏览界面
     *
     * @param images
     * @param index
     * @param callback
     */
    public void browseImages(List<FileItem> images, int index, ItemsChangedCallback callback) {
        this.browseCallback = callback;
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putExtra("attachment_action", actionId);
        intent.putExtra("attachment_type", 104);
        // The cast requires the caller's List implementation to be Serializable, as ArrayList is,
        // or putExtra cannot accept it.
        intent.putExtra("extra_images", (Serializable) images);
        intent.putExtra("extra_index", index);
        context.startActivity(intent);
    }
}

/*
 * Abstract base for a topic editing screen that gathers one video and a list of pictures, uploads
 * them, and leaves layout, list refresh and media add/remove to subclasses. onCreate resolves the
 * shared CommonConfig from memory, then the cache, then the network, and derives image and video
 * limits from it. It then calls initView and initData and registers with EventBus so
 * recorded-video events reach onVideoShotEvent. The pictureItems list and the videoItem field are
 * the shared state: makeVideoAndImgs, videoPathToShow and makeThumbExtractMul fill them,
 * checkHasAddation toggles the upload button, uploadAddations hands pending items to
 * UploadManager, and hasFileUpload and checkIsAllOver report progress. Permission helpers check
 * camera, storage and audio before calling the abstract capture methods, and
 * CompressAllImgAsyncTask shrinks large pictures in the background before compressDone runs.
 */
package com.norridex.duke.duke_topic.ui.act;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.view.DragEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.search.core.PoiInfo;
import com.norridex.android.common.util.BitmapFileUtil;
import com.norridex.android.common.util.CacheManager;
import com.norridex.android.common.util.ValidateUtil;
import com.norridex.android.common.model.user.UserInfo;
import com.norridex.duke.duke_common.api.DukeApiClient;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.database.FileItemDao;
import com.norridex.duke.duke_common.database.TopicDao;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.helper.PermissionUtils;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.base.ui.dialog.CustomDialog;
import com.norridex.duke.duke_common.base.ui.dialog.SureSubmitDialog;
import com.norridex.duke.duke_common.model.CommonConfig;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_common.model.FtpConfig;
import com.norridex.duke.duke_common.model.article.AticleBean;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.model.topic.TopicBean;
import com.norridex.duke.duke_common.service.LocationUpService;
import com.norridex.duke.duke_common.ui.act.base.BaseActivity;
import com.norridex.duke.duke_pictrue_library.e.SelectedImagesStore;
import com.norridex.duke.duke_press.ImageCompressor;
import com.norridex.duke.duke_topic.R;
import com.norridex.duke.duke_upload.UploadManager;
import com.norridex.duke.duke_video_common.model.PhotoObject;
import com.norridex.duke.ui.edit.VideoShotEvent;
import com.jalrirex.protollib.util.MATool;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.wordpress.android.editor.up.EditorFragmentAbstract;
import org.wordpress.android.util.helpers.MediaFile;

public abstract class BaseTopicEditAciviry extends BaseActivity implements org.wordpress.android.editor.up.EditorFragmentAbstract.a_2, EditorFragmentAbstract.b {
    protected final int thumbnailsCount = 3;
    public static final int AUTHOR_SELECT = 101;
    public static final int PIC_TAKE = 102;
    public static final int PIC_PICK = 103;
    public static final int PIC_ORGAN = 104;
    protected static final int PERMISSION_REQUEST_CAMERA = 1;
    protected static final int PERMISSION_REQUEST_STORAGE = 2;
    protected static final int PERMISSION_REQUEST_AUDIO_RECORD = 3;
    /**
     * Evaluates to 308; onActivityResult only acts on results carrying this request code.
     */
    protected final static int IMG_PREVIEW = 305 + 3;
    protected static final int VIDEO_PREVIEW = 110;
    CustomDialog customDialogNoTitle;
    public static final int CHOOSE_ADDRESS = 1011;
    /**
     * Static, so every instance shares the last value set in onCreate; it defaults to 1048576 and
     * is replaced by the configured image file size times 1024.
     */
    public static int IMG_MAX_SIZE = 1024 * 1024;
    public static final int VIDEO_TAKE0 = 99;
    public static final int VIDEO_TAKE = 100;
    public static final int VIDEO_LOCOL_TAKE = 1102;
    public static final int VIDEO_PICK = 104;
    /**
     * Default limit of 15 pictures, overwritten in onCreate by the configured article image count,
     * or by 9 when that count is 0; uploadAddations refuses to upload when pictureItems holds
     * more.
     */
    protected int MAX_IMG_COUNT = 15;
    /**
     * Milliseconds; onCreate replaces it with the configured recording time times 1000 when that
     * value is positive, so a configured 90 becomes 90000.
     */
    protected int VIDEO_RECORD_TIME = 2 * 60 * 1000;//2分钟
    protected int VIDEO_SELECT_TIME = 10 * 60 * 1000;//10分钟
    /**
     * Bytes, 104857600 by default; unlike the image size, the configured video file size is copied
     * as-is without scaling.
     */
    protected long VIDEO_SELECT_FILE_SIZE = 100 * 1024 * 1024;

    /**
     * Static flag that is true from onResume until onDestroy of any instance; onPause does not
     * clear it.
     */
    public static boolean isEnter = false;

    protected FileItemDao fileDao;
    protected TopicDao aticleDao;
    protected TopicBean aticle;
    protected String draftName = null,
            title, content;
    protected int type = 0;
    protected Uri imageUri;
    protected File file;
    /**
     * Set to a timestamped marker on each makeThumbExtractMul call and embedded in saved frame
     * file names; delVideoThumbs matches picture paths against it.
     */
    protected String IMG_video_FLAG = "";

    protected CacheManager mCache;

    protected PoiInfo choosePoiInfo;

    /**
     * Pictures shown on the screen; created in onCreate, so helpers may read it any time after
     * that, and cleared in onDestroy.
     */
    protected ArrayList<FileItem> pictureItems;  //显示的图片列表
    /**
     * The single video slot; makeVideoAndImgs always leaves it non-null, with a type-2 placeholder
     * with no path when the topic has no video.
     */
    protected FileItem videoItem;            //显示的视频item
    protected long timeBase;

    /**
     * Built once when the class loads, from the external storage root plus a "Video" folder.
     */
    public static final String DIR_VIDEO = Environment.getExternalStorageDirectory()
            .getAbsolutePath() + File.separator + "Video";

    /**
     * Main-thread handler that reacts to codes posted by other code; results are applied to the
     * shared CommonApplication fields, so the change is visible outside this activity.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Replaces the application-wide CommonConfig only when the posted SingleResult
                // holds data; a null result leaves the old config in place.
                case 9: {
                    SingleResult result = (SingleResult) msg.obj;
                    if (result != null && result.getData() != null) {
                        CommonApplication.commonConfig = (CommonConfig) result.getData();
                    }
                    break;
                }
                // Same pattern as case 9, but for the FTP settings that onCreate otherwise only
                // reads from the cache.
                case 12: {
                    SingleResult result = (SingleResult) msg.obj;
                    if (result != null && result.getData() != null) {
                        CommonApplication.ftpConfig = (FtpConfig) result.getData();
                    }
                    break;
                }
                case 15:
                    dismissProgressDialog();
                    finish();
                    break;
                // Both codes refresh the media list and show msg.obj as a toast; the string
                // concatenation turns a null obj into the text "null" instead of failing.
                case 93:
                case 97:
                    adapterNotify();
                    showToast("" + msg.obj);
                    break;
                case SHOW_POSITION:
                    showPosition(true);
                    break;
                case 99:
                    adapterNotify();
                    break;
                case 100:
                    adapterNotify();
                    showToast("ftp连接失败，请检查网络或重新登录");
                    break;
                // Any unlisted code, including progress updates, closes the progress dialog and
                // refreshes the list.
                default:
                    dismissProgressDialog();
                    adapterNotify();
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the config handling and before initView, which subclasses
        // use to find their views.
        setContentView(getLayoutId());
        pageName = "编辑选题页";
        type = getIntent().getIntExtra("type", 0);
        topicId = getIntent().getStringExtra("topicId");
        pictureItems = new ArrayList<FileItem>();
        mCache = CacheManager.getInstance(this);
        // The config is looked up in order: the in-memory application field, then the
        // "common_config" cache entry, and only if both are empty a network request.
        if (CommonApplication.commonConfig == null) {
            CommonApplication.commonConfig = (CommonConfig) mCache.getAsObject("common_config");
            if (CommonApplication.commonConfig == null) {
                // Asynchronous path: initView and initData run before this response arrives, so
                // limits derived here apply only to actions taken after it.
                DukeApiClient.getInstance().getCommonConfig(this, new JsonCallback<SingleResult<CommonConfig>>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }

                    @Override
                    public void onResponse(SingleResult<CommonConfig> response, int id) {
                        if (response == null) {
                            showToast(R.string.tip_error_data);
                            return;
                        }
                        // Only a result code of 1 with data is applied; an error callback or other
                        // code leaves the defaults declared on the fields in effect.
                        if (response.getResult() == 1) {
                            if (response.getData() != null) {
                                CommonApplication.commonConfig = response.getData();
                                if (CommonApplication.commonConfig != null) {
                                    // Only this network path points the logging tool at the
                                    // configured server and starts LocationUpService with the
                                    // configured position refresh interval; config found in memory
                                    // or the cache skips both.
                                    if (ObjTool.isNotNull(CommonApplication.commonConfig.getLog_server())) {
                                        MATool.SERVER_IP = CommonApplication.commonConfig.getLog_server();
                                    }
                                    if (ObjTool.isNotNull(CommonApplication.commonConfig.getLog_port())) {
                                        MATool.SERVER_PORT = CommonApplication.commonConfig.getLog_port();
                                    }
                                    Intent intentService = new Intent(mContext,
                                            LocationUpService.class);
                                    intentService.putExtra("time", CommonApplication.commonConfig
                                            .getRefresh_time_for_position());
                                    startService(intentService);

                                    int max_c = CommonApplication.commonConfig.getArticle_img_num();
                                    MAX_IMG_COUNT = max_c == 0 ? 9 : max_c;
                                    // A configured count of 0 lets the picker and MAX_IMG_COUNT
                                    // both fall back to 9.
                                    SelectedImagesStore.MAX_COUNT = max_c == 0 ? 9 : max_c;

                                    // The configured value is multiplied by 1024, so 500 gives
                                    // 512000; a zero or negative result falls back to 1048576 on
                                    // the next line.
                                    IMG_MAX_SIZE = CommonApplication.commonConfig.getArticle_img_filesize() * 1024;
                                    IMG_MAX_SIZE = IMG_MAX_SIZE > 0 ? IMG_MAX_SIZE : 1024 * 1024;

                                    if (CommonApplication.commonConfig.getRecord_video_time() > 0) {//录像时长
                                        VIDEO_RECORD_TIME = CommonApplication.commonConfig.getRecord_video_time() * 1000;
                                    }
                                    if (CommonApplication.commonConfig.getArticle_video_time() > 0) {//视频时长
                                        VIDEO_SELECT_TIME = CommonApplication.commonConfig.getArticle_video_time() * 1000;
                                    }
                                    if (CommonApplication.commonConfig.getArticle_video_filesize() > 0) {//视频的文件大小
                                        VIDEO_SELECT_FILE_SIZE = CommonApplication.commonConfig.getArticle_video_filesize();
                                    }
                                }
                                // Stores the fresh config through a new CacheManager instance from
                                // mContext, so later screens find it in the cache branch above.
                                CacheManager.getInstance(mContext).put("common_config",
                                        response.getData());
                            }

                        }

                    }
                });
            } else {
                // Cache hit: the same limit rules as the network branch, without the logging
                // server setup, the location service or re-caching.
                int max_c = CommonApplication.commonConfig.getArticle_img_num();
                MAX_IMG_COUNT = max_c == 0 ? 9 : max_c;
                SelectedImagesStore.MAX_COUNT = max_c == 0 ? 9 : max_c;

                IMG_MAX_SIZE = CommonApplication.commonConfig.getArticle_img_filesize() * 1024;
                IMG_MAX_SIZE = IMG_MAX_SIZE > 0 ? IMG_MAX_SIZE : 1024 * 1024;

                if (CommonApplication.commonConfig.getRecord_video_time() > 0) {//录像时长
                    VIDEO_RECORD_TIME = CommonApplication.commonConfig.getRecord_video_time() * 1000;
                }
                if (CommonApplication.commonConfig.getArticle_video_time() > 0) {//视频时长
                    VIDEO_SELECT_TIME = CommonApplication.commonConfig.getArticle_video_time() * 1000;
                }
                if (CommonApplication.commonConfig.getArticle_video_filesize() > 0) {//视频的文件大小
                    VIDEO_SELECT_FILE_SIZE = CommonApplication.commonConfig.getArticle_video_filesize();
                }
            }
        } else {
            // This check is always true inside this branch; the limits are applied exactly as in
            // the cache branch.
            if (CommonApplication.commonConfig != null) {
                int max_c = CommonApplication.commonConfig.getArticle_img_num();
                MAX_IMG_COUNT = max_c == 0 ? 9 : max_c;
                SelectedImagesStore.MAX_COUNT = max_c == 0 ? 9 : max_c;

                IMG_MAX_SIZE = CommonApplication.commonConfig.getArticle_img_filesize() * 1024;
                IMG_MAX_SIZE = IMG_MAX_SIZE > 0 ? IMG_MAX_SIZE : 1024 * 1024;

                if (CommonApplication.commonConfig.getRecord_video_time() > 0) {//录像时长
                    VIDEO_RECORD_TIME = CommonApplication.commonConfig.getRecord_video_time() * 1000;
                }
                if (CommonApplication.commonConfig.getArticle_video_time() > 0) {//视频时长
                    VIDEO_SELECT_TIME = CommonApplication.commonConfig.getArticle_video_time() * 1000;
                }
                if (CommonApplication.commonConfig.getArticle_video_filesize() > 0) {//视频的文件大小
                    VIDEO_SELECT_FILE_SIZE = CommonApplication.commonConfig.getArticle_video_filesize();
                }
            }
        }

        LogUtils.e("IMG_MAX_SIZE====" + IMG_MAX_SIZE);

        // FTP settings are only restored from the cache here; no network request is made for them
        // in this class.
        if (CommonApplication.ftpConfig == null) {
            CommonApplication.ftpConfig = (FtpConfig) mCache.getAsObject("ftp_config");
        }
        initTitle();
        initView();
        initData();
        // Registers mContext for EventBus so onVideoShotEvent is delivered on the main thread;
        // onDestroy unregisters.
        EventBus.getDefault().register(mContext);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only logs; permissions are checked with PermissionUtils before each action, and denial
        // leads to the settings dialog.
        LogUtils.i("Activity-onRequestPermissionsResult() PermissionsManager.notifyPermissionsChange()");
    }


    protected abstract void initView();

    protected abstract void initData();

    protected abstract int getLayoutId();

    /**
     * 取消上传
     *
     * @param files
     */
    protected void doUpqeue(List<FileItem> files) {
        // Pauses, without removing, each running upload whose key matches a file path in files;
        // the null and size checks are repeated in the loop condition, so an empty list or an
        // empty task map makes it a no-op.
        for (int i = 0; files != null && files.size() > 0 && UploadManager.uploadTasks != null && UploadManager.uploadTasks.size() > 0 && i < files.size(); i++) {

            String filePath = files.get(i).getFilepath();
            if (UploadManager.uploadTasks.containsKey(filePath)) {
                UploadManager.uploadTasks.get(filePath).pause();
            }
        }
    }

    /**
     * 选题-选择的视频与图片时用到
     *
     * @param filelist
     */
    protected void makeVideoAndImgs(List<FileItem> filelist) {
        // Splits a stored topic's files: the first item of type 2 becomes videoItem and is removed
        // from the caller's list, and everything left, including any further type-2 items, is
        // appended to pictureItems.
        if (filelist != null && filelist.size() > 0) {
            FileItem video = null;
            for (FileItem fileItem : filelist) {
                if (fileItem.getFiletype() == 2) {
                    video = fileItem;
                    break;
                }
            }
            if (video != null) {
                videoItem = video;
                filelist.remove(video);
                // Only a real video is passed to addMedia; the placeholder built in the other
                // branches stays off the screen.
                addMedia(videoItem);
            } else {
                videoItem = new FileItem();
                videoItem.setFiletype(2);
            }
            pictureItems.addAll(filelist);
        } else {
            videoItem = new FileItem();
            videoItem.setFiletype(2);
        }
        // Runs on every path, so the upload button matches the lists just built.
        checkHasAddation();
    }

    protected void makeAuthorStrToList(AticleBean aticle) {
        LogUtils.e("bean==" + aticle);
        if (ObjTool.isNotNull(aticle.getAuthorStr())) {
            // The author string is parsed as a JSON array of UserInfo; an empty string skips
            // parsing and leaves the authors unchanged.
            List<UserInfo> info = JSON.parseArray(aticle.getAuthorStr(), UserInfo.class);
            LogUtils.e("info==" + info);
            aticle.setAuthors(info);
        }
    }

    /**
     * 有没有文件在上传
     *
     * @return
     */
    protected boolean hasFileUpload() {
        // Returns false when nothing is attached; like uploadAddations, this expects videoItem to
        // be non-null, as makeVideoAndImgs leaves it.
        if (pictureItems.size() < 1 && !ObjTool.isNotNull(videoItem.getImagePath())) {

            return false;
        }
        List<FileItem> fList = new ArrayList<FileItem>();
        // Video goes first, then pictures, matching the order used by uploadAddations.
        if (checkVideoNotEmpyty(videoItem)) {
            fList.add(0, videoItem);
        }
        if (ObjTool.isNotNull(pictureItems)) {
            fList.addAll(pictureItems);
        }
        for (FileItem fileItem : fList) {
            // Items that already have a remote url are done; a local item counts as pending while
            // its progress is below 100 or its upload state is 93 or 97.
            if (ObjTool.isNotNull(fileItem.getImagePath()) && !ObjTool.isNotNull(fileItem.getFileurl())) {
                if (fileItem.getProgress() < 100 || fileItem.getUpstate() == 93
                        || fileItem.getUpstate() == 97) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 上传
     */
    protected void uploadAddations() {
        // Guards before uploading: at least one picture or a video path is required, and the
        // picture count may not exceed MAX_IMG_COUNT, so with the default 15 a sixteenth picture
        // blocks the whole upload.
        if (pictureItems.size() < 1 && !ObjTool.isNotNull(videoItem.getImagePath())) {
            showToast("请先选择图片或视频");
            return;
        } else if (pictureItems.size() > MAX_IMG_COUNT) {
            showToast("最多能上传" + MAX_IMG_COUNT + "张照片");
            return;
        }
        List<FileItem> fList = new ArrayList<FileItem>();
        if (checkVideoNotEmpyty(videoItem)) {
            fList.add(0, videoItem);
        }
        fList.addAll(pictureItems);
        for (FileItem fileItem : fList) {
            if (ObjTool.isNotNull(fileItem.getImagePath()) && !ObjTool.isNotNull(fileItem.getFileurl())) {
                // Resubmits items that are unfinished or in state 93; state 97 counts as pending
                // in hasFileUpload but is not resubmitted here.
                if (fileItem.getProgress() < 100 || fileItem.getUpstate() == 93) {
                    String imgPath = fileItem.getImagePath();
                    // The file size is refreshed from disk right before submitting, since
                    // compression may have replaced the file at imagePath.
                    fileItem.setFilesize(new File(imgPath).length());
                    UploadManager.getInstance().submitUpload(fileItem);

                }
            }
        }
    }

    /**
     * 弹出拍摄或从相册选择图片的对话框
     */
    protected void showImgPopWindow() {
        String[] mItems = new String[]{"拍摄", "从手机相册选择"};
        // The sheet is anchored to the rl_root view, so every subclass layout must contain a view
        // with that id.
        final ActionSheetDialog dialog = new ActionSheetDialog(BaseTopicEditAciviry.this, mItems, findViewById(R.id.rl_root));
        initSelectDialog(dialog);
        dialog.isTitleShow(false).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is taking a photo and 1 is picking from the gallery, matching the
                // order of mItems.
                switch (position) {
                    case 0:
                        requestTakePhotoPermission();
                        break;
                    case 1://从手机相册选择
                        requestSelectPhotoPermission();
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    protected void initSelectDialog(ActionSheetDialog dialog) {
        // Each size is read in pixels from a dimension resource and converted back to dp, because
        // the dialog setters take dp or sp values.
        dialog.titleHeight((float) ScreenUtils.px2dp(mContext, getResources().getDimensionPixelSize(R.dimen.dp48)));
        dialog.titleTextSize_SP((float) ScreenUtils.px2dp(mContext, getResources().getDimensionPixelSize(R.dimen.dp17)));
        dialog.cornerRadius((float) ScreenUtils.px2dp(mContext, getResources().getDimensionPixelSize(R.dimen.dp5)));
        dialog.cancelTextSize((float) ScreenUtils.px2dp(mContext, getResources().getDimensionPixelSize(R.dimen.dp17)));
        dialog.itemHeight((float) ScreenUtils.px2dp(mContext, getResources().getDimensionPixelSize(R.dimen.dp48)));
        dialog.itemTextSize((float) ScreenUtils.px2dp(mContext, getResources().getDimensionPixelSize(R.dimen.dp17)));
        dialog.dividerHeight((float) ScreenUtils.px2dp(mContext, getResources().getDimensionPixelSize(R.dimen.dp0_5)));
    }

    /**
     * 弹出手机拍摄或选择本地视频的对话框
     */
    protected void showVideoPopWindow() {
        String[] mItems = new String[]{"手机拍摄", "选择本地视频"};
        final ActionSheetDialog dialog = new ActionSheetDialog(BaseTopicEditAciviry.this, mItems, findViewById(R.id.rl_root));
        initSelectDialog(dialog);
        dialog.isTitleShow(false).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                switch (position) {
                    case 0: // 手机拍摄
                        // On large screens a hint dialog replaces recording; the return skips
                        // dialog.dismiss(), so the action sheet stays open beneath the hint.
                        if (ValidateUtil.isLargeScreen(mContext)) {
                            showTableDialog();
                            return;
                        }
                        requestRecordVideoPermission();
                        break;
                    case 1: // 选择本地视频
                        if (ValidateUtil.isLargeScreen(mContext)) {
                            showTableDialog();
                            return;
                        }
                        requestSelectVideoPermission();
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Both buttons of the hint only close it; the dialog is stored in hintDialog so the listeners
     * can reach it.
     */
    private void showTableDialog() {
        hintDialog = new SureSubmitDialog(this, R.style.MyDialog,
                new SureSubmitDialog.ButtonClickListener() {
                    @Override
                    public void onClickButton1() {
                        hintDialog.dismiss();
                    }

                    @Override
                    public void onClickButton2() {
                        hintDialog.dismiss();
                    }
                }, "大屏暂不支持该功能", "知道了");
        hintDialog.show();
    }

    /**
     * Builds the denial text from the missing permissions in order camera, storage, audio, with
     * commas between them; with camera and audio missing it reads "未获取授权使用摄像头,录音权限,是否前往设置?".
     */
    private void requestRecordVideoPermission() {
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("未获取授权使用");
        boolean isPermit = true;
        if (!PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            isPermit = false;
            sBuffer.append("摄像头");
        }
        if (!PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (!isPermit) {
                sBuffer.append(",");
            }
            isPermit = false;
            sBuffer.append("存储");
        }
        if (!PermissionUtils.hasPermission(this, Manifest.permission.RECORD_AUDIO)) {
            if (!isPermit) {
                sBuffer.append(",");
            }
            isPermit = false;
            sBuffer.append("录音");
        }
        sBuffer.append("权限" + ",是否前往设置?");
        // Recording starts only when all three permissions are already granted; nothing is
        // requested at runtime here, the dialog sends the user to the app settings instead.
        if (isPermit) {
            startRecordVideo();
        } else {
            showNoPermissionDialog(new String(sBuffer));
        }
    }

    /**
     * Same scheme as the recording check, with storage listed before camera and no audio check.
     */
    private void requestTakePhotoPermission() {
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("未获取授权使用");
        boolean isPermit = true;
        if (!PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            isPermit = false;
            sBuffer.append("存储");
        }
        if (!PermissionUtils.hasPermission(this, Manifest.permission.CAMERA)) {
            if (!isPermit) {
                sBuffer.append(",");
            }
            isPermit = false;
            sBuffer.append("摄像头");
        }
        sBuffer.append("权限" + ",是否前往设置?");
        if (isPermit) {
            takePhoto();
        } else {
            showNoPermissionDialog(new String(sBuffer));
        }
    }

    /**
     * The positive button opens the app settings page; the dialog is shown only if the activity is
     * not finishing and the dialog is not already visible.
     */
    public void showNoPermissionDialog(String text) {
        CustomDialog.CustomDialogBuilder builder = new CustomDialog.CustomDialogBuilder(this);
        builder.setMessage(text);
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                PermissionUtils.openAppSettings(mContext);
            }
        });
        builder.setNegativeButton("取消", getResources().getColorStateList(R.color.color_979797),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        customDialogNoTitle = builder.create(true);
        if (!isFinishing() && (customDialogNoTitle != null) && !customDialogNoTitle.isShowing()) {
            customDialogNoTitle.show();
        }
    }

    /**
     * Gallery picking needs only the storage permission.
     */
    private void requestSelectPhotoPermission() {
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("未获取授权使用");
        boolean isPermit = true;
        if (!PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            isPermit = false;
            sBuffer.append("存储");
        }
        sBuffer.append("权限" + ",是否前往设置?");
        if (isPermit) {
            doSelectImg();
        } else {
            showNoPermissionDialog(new String(sBuffer));
        }
    }

    /**
     * Picking a local video also needs only the storage permission.
     */
    private void requestSelectVideoPermission() {
        StringBuffer sBuffer = new StringBuffer();
        sBuffer.append("未获取授权使用");
        boolean isPermit = true;
        if (!PermissionUtils.hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            isPermit = false;
            sBuffer.append("存储");
        }
        sBuffer.append("权限" + ",是否前往设置?");
        if (isPermit) {
            selectVideo();
        } else {
            showNoPermissionDialog(new String(sBuffer));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("requestcode==" + requestCode + ",resultcode==" + resultCode + ",data==" + data);

        // When the image preview returns OK with a "fileitem" extra, that item is handed to
        // removeMedia; data is read without a null check on this path.
        if (resultCode == Activity.RESULT_OK && requestCode == IMG_PREVIEW) {
            if (data.hasExtra("fileitem")) {
                FileItem fileItem = (FileItem) data.getSerializableExtra("fileitem");
                removeMedia(fileItem);
            }
        }
    }

    protected SureSubmitDialog hintDialog;
    protected SureSubmitDialog sureSubmitNewDialog;
    protected abstract void adapterNotify();

    protected abstract void uploadSuccess(String url);

    protected abstract void uploadUping(String progress);
    protected abstract void addMedia(FileItem media);

    protected abstract void removeMedia(FileItem media);

    public abstract void takePhoto();
    protected TextView mTvAddImg;

    public abstract void doSelectImg();

    public abstract void selectVideo();

    public abstract void startRecordVideo();

    protected abstract void richEditPress();

    protected abstract void setUploadVisibility(int visibility);

    protected abstract void showPosition(boolean isAlert);

    protected final static int SHOW_POSITION = 10235;
    String topicId;

    /**
     * Decodes only the bounds and asks for compression when the shorter side exceeds 1440 pixels:
     * 4000x3000 gives 3000 and returns true, 1920x1080 gives 1080 and returns false.
     */
    protected boolean isNeedCompress(String path) {
        // 计算宽高
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // With inJustDecodeBounds no bitmap memory is allocated; an unreadable file leaves the
            // out sizes negative, so the comparison returns false.
            BitmapFactory.decodeFile(path, options);
            return Math.min(options.outWidth, options.outHeight) > 1440;
        } catch (Exception e) {
            return false;
        }
    }

    protected SureSubmitDialog dialogExit;

    /**
     * 返回Uri对应的文件路径
     *
     * @param path
     * @return
     */
    private String getPathFromUri(String path) {
        // Resolves a content Uri to a file path through the MediaStore DATA column of the first
        // row; managedQuery ties the cursor to this activity's lifecycle.
        Uri uri = Uri.parse(path);
        String[] pojo = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, pojo, null, null, null);
        int colunm_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(colunm_index);
    }

    public String getString(String s) {
        if (s == null)
            return "";
        for (int i = s.length() - 1; i > 0; i--) {
            s.charAt(i);
        }
        return null;
    }

    /**
     * This and the other empty editor callbacks below only satisfy the editor interfaces and have
     * no effect.
     */
    @Override
    public void onAddMediaClicked() {

    }

    @Override
    public void onAddImgClicked() {

    }

    @Override
    public void onMediaUploadCancelClicked(String mediaId) {

    }

    @Override
    public void onUndoMediaCheck(String mediaId) {

    }

    @Override
    public void onVideoPressInfoRequested(String mediaId) {

    }

    @Override
    public void onRequestDragAndDropPermissions(DragEvent dragEvent) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on every resume so other screens can tell an editor instance has been entered.
        isEnter = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.e("ondestroy");
        isEnter = false;

        // Drops local references only; running uploads are not cancelled here.
        if (pictureItems != null) {
            pictureItems.clear();
            videoItem = null;
        }

        // Pairs with the register call at the end of onCreate.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Removes every picture and the video from UploadManager, then clears pictureItems and nulls
     * videoItem.
     */
    private void deleteUPload() {

        if (ObjTool.isNotNull(pictureItems)) {
            for (FileItem fileItem : pictureItems) {
                UploadManager.getInstance().removeUpload(fileItem);
            }
            pictureItems.clear();
        }
        if (ObjTool.isNotNull(videoItem)) {
            UploadManager.getInstance().removeUpload(videoItem);
            videoItem = null;
        }
    }

    /**
     * 判断是否全部上传完毕
     *
     * @param aticle
     * @param handler
     * @return
     */
    public synchronized static boolean checkIsAllOver(TopicBean aticle, Handler handler) {
        LogUtils.e("checkIsAllOver aticle: " + aticle);
        if (aticle == null || aticle.getFiles() == null) {
            return true;
        } else {
            for (FileItem fileItem : aticle.getFiles()) {
                // An item with a remote url counts as finished even below 100 percent, and an item
                // without a local path is ignored.
                if (ObjTool.isNotNull(fileItem.getImagePath()) && (fileItem.getProgress() < 100
                        && !ObjTool.isNotNull(fileItem.getFileurl()))) {
                    return false;
                }
            }
            LogUtils.e(aticle.getArticle_id() + "==isOver=true");
            return true;
        }
    }


    protected boolean checkVideoNotEmpyty(FileItem fileItem) {
        // A video counts as present when it has a remote url or a local path, so the placeholder
        // from makeVideoAndImgs counts as empty.
        if (fileItem != null && (ObjTool.isNotNull(fileItem.getFileurl()) || ObjTool.isNotNull(fileItem.getImagePath()))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Shows the bottom upload button when there is at least one picture or a video with a local
     * path or remote url, and hides it otherwise.
     */
    public void checkHasAddation() {
        // 底部显示上传按钮
        if (pictureItems.size() > 0 ||
                (videoItem != null && (ObjTool.isNotNull(videoItem.getImagePath()) || ObjTool.isNotNull(videoItem.getFileurl())))) {
            setUploadVisibility(View.VISIBLE);
        } else {
            setUploadVisibility(View.GONE);
        }
    }

    @Override
    public void onHtmlModeToggledInToolbar() {

    }

    @Override
    protected void onStop() {
        super.onStop();

        // After the first stop mCache is null for the rest of this instance; code that needs the
        // cache later gets its own CacheManager instance, as the network callback in onCreate
        // does.
        mCache = null;
    }

    @Override
    public void onMediaDeleted(String mediaId) {

    }

    @Override
    public boolean onMediaRetryClicked(String mediaId) {
        // Returning false leaves retry handling to the editor.
        return false;
    }

    @Override
    public void saveMediaFile(MediaFile mediaFile) {

    }

    @Override
    public void onMediaDropped(ArrayList<Uri> mediaUri) {

    }

    @Override
    public void onEditorFragmentInitialized() {

    }

    @Override
    public String onAuthHeaderRequested(String url) {
        return null;
    }

    @Override
    public void onSettingsClicked() {

    }

    @Override
    public void onFeaturedImageChanged(long mediaId) {

    }

    @Override
    public void onTrackableEvent(EditorFragmentAbstract.TrackableEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoShotEvent(VideoShotEvent event) {

        LogUtils.e("第一个界面收到Object：" + event);
        videoPathToShow(event);
    }

    protected static String videoFullName;

    /**
     * Each event replaces videoItem with a fresh type-2 item for the given path; a null event or
     * empty path is ignored.
     */
    private void videoPathToShow(VideoShotEvent event) {
        LogUtils.e("addMedia==" + event);
        if (event != null && ObjTool.isNotNull(event.getPath())) {
            videoFullName = event.getPath();
            FileItem video = new FileItem();
            video.setFiletype(2);
            videoItem = video;
            videoItem.setImagePath(videoFullName);

            // A missing file is recorded with size 0 rather than being rejected.
            File file = new File(videoFullName);
            if (file.exists()) {
                videoItem.setFilesize(file.length());
            } else {
                videoItem.setFilesize(0);
            }
            addMedia(video);
        }
    }

    /**
     * Subclasses fill photoList from the retriever, either with saved frame paths or with times in
     * milliseconds that makeThumbExtractMul turns into frames.
     */
    protected abstract void createThumbs(MediaMetadataRetriever mediaMetadataRetriever,
                                         List<PhotoObject> photoList, long mediaLength);

    public void makeThumbExtractMul(String videoPath, List<PhotoObject> photoList) {
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            File file = new File(videoPath);

            mediaMetadataRetriever.setDataSource(videoPath);

            new File(BitmapFileUtil.DIR_PATH).mkdirs();

            // A new marker per call, so delVideoThumbs can remove just the frames saved by the
            // last extraction.
            IMG_video_FLAG = "duke_frame_pick" + System.currentTimeMillis();

            String lengthStr = mediaMetadataRetriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Duration metadata is in milliseconds; if it is missing or not a number, length stays
            // 0 and every frame time below is clamped to 0.
            long length = 0l;
            try {
                length = Long.valueOf(lengthStr);
            } catch (Exception e) {
            }

            createThumbs(mediaMetadataRetriever, photoList, length);
            if (com.evnoto.util.ObjTool.isNotNull(photoList)) {
                for (int i = 0; i < photoList.size(); i++) {
                    FileItem fileItem = new FileItem();

                    PhotoObject photoObject = photoList.get(i);
                    if (ObjTool.isNotNull(photoObject.getPath())) {
                        File thumbFile = new File(photoObject.getPath());
                        fileItem.setFilesize(thumbFile.length());
                        fileItem.setImagePath(thumbFile.getAbsolutePath());
                        fileItem.setFiletype(1);
                        pictureItems.add(fileItem);
                    } else {
                        // Clamps the requested time into [0, length]; with length 60000, a time of
                        // 75000 becomes 60000 and -5 becomes 0.
                        long time = photoObject.getTime();
                        time = time < 0 ? 0 : time;
                        time = time > length ? length : time;

                        // getFrameAtTime takes microseconds, so a time of 5000 ms is passed as
                        // 5000000; a null frame is skipped.
                        Bitmap bitmap = mediaMetadataRetriever.getFrameAtTime(time * 1000l);
                        if (bitmap != null) {

                            // The name contains IMG_video_FLAG, so delVideoThumbs can match
                            // frames saved here.
                            String name = "camera_" + i + "_" + IMG_video_FLAG + "_" + System.currentTimeMillis() + "_"
                                    + BitmapFileUtil.getFileKey(file.getAbsolutePath()) + ".jpeg";
                            BitmapFileUtil.saveBitmap(bitmap, name);
                            File thumbFile = null;
                            thumbFile = new File(BitmapFileUtil.DIR_PATH + name);
                            fileItem.setFilesize(thumbFile.length());
                            fileItem.setImagePath(thumbFile.getAbsolutePath());
                            fileItem.setFiletype(1);
                            pictureItems.add(fileItem);
                        }
                    }
                    // Called after every photoList entry, including entries whose frame could not
                    // be read.
                    richEditPress();
                }
            }
        } catch (Exception e) {
            LogUtils.e("e==" + e.getMessage());
        } finally {
            // Releases the retriever and refreshes the list even when extraction threw, so the
            // screen shows any frames added before the failure.
            try { mediaMetadataRetriever.release(); } catch (java.io.IOException ignored) { }
            adapterNotify();
        }
    }

    protected void delVideoThumbs() {
        if (pictureItems != null && pictureItems.size() > 0) {
            // Walks backwards so removing an item does not shift the ones still to be checked.
            for (int i = pictureItems.size() - 1; i >= 0; i--) {
                FileItem fi = pictureItems.get(i);
                // Only frames that carry the current marker and have no remote url are removed;
                // uploaded frames stay.
                if (ObjTool.isNotNull(IMG_video_FLAG) && ObjTool.isNotNull(fi.getImagePath())
                        && !ObjTool.isNotNull(fi.getFileurl()) && fi.getImagePath().contains(IMG_video_FLAG)) {
                    // deleteOnExit only schedules removal for when the VM exits; the item is
                    // dropped from the list and the subclass view at once.
                    new File(fi.getImagePath()).deleteOnExit();
                    pictureItems.remove(fi);
                    removeMedia(fi);
                }
            }
        }
    }

    /**
     * Shows a progress dialog, compresses large pictures in the background, then closes the dialog
     * and calls compressDone; created per use because an AsyncTask can run only once.
     */
    class CompressAllImgAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;
        private long time0;

        public CompressAllImgAsyncTask(Context mContext) {
            super();
            this.mContext = mContext;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgressDialog("图片保存中...");
        }

        @Override
        protected String doInBackground(String... params) {
            time0 = System.currentTimeMillis();
            // The size is read once, so the loop covers the pictures present when the task
            // started.
            int size = pictureItems.size();
            // 压缩所有需要压缩的图片
            for (int j = 0; j < size; j++) {
                try {
                    FileItem fileItem = pictureItems.get(j);
                    // A picture is compressed only if it has a local path, its shorter side
                    // exceeds 1440 pixels and it has no edit mode id.
                    boolean isNeedCompress = ObjTool
                            .isNotNull(fileItem.getImagePath())
                            && isNeedCompress(fileItem.getImagePath())
                            && !ObjTool.isNotNull(fileItem.getEdit_mode_id());

                    LogUtils.e("isNeedCompress" + isNeedCompress + ",filesize0=="
                            + (fileItem.getFilesize() > 1024 * 1024L) + ","
                            + fileItem.getImagePath());
                    if (isNeedCompress) {
                        String compressPath = ImageCompressor.getInstance(mContext)
                                .compress(fileItem.getImagePath());
                        File file = new File(compressPath);
                        // On success the item points at the compressed file and its size is
                        // updated, so a later upload sends the smaller file.
                        if (ObjTool.isNotNull(file)) {
                            fileItem.setImagePath(file.getAbsolutePath());
                            fileItem.setFilesize(file.length());
                        }
                        LogUtils.e("filesize1==" + fileItem.getFilesize());
                    }
                } catch (OutOfMemoryError | Exception e) {
                    System.gc();
                    break;
                }
            }

            LogUtils.e("time1==" + (System.currentTimeMillis() - time0));

            return "";
        }

        @Override
        protected void onPostExecute(String path) {
            // Runs on the main thread after doInBackground, so closing the dialog and calling
            // compressDone are done there.
            dismissProgressDialog();
            compressDone();
        }

    }

    /**
     * Called by the compression task when it finishes, whether or not every picture was
     * compressed.
     */
    protected abstract void compressDone();

}

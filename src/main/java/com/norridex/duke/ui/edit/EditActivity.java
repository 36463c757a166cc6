/*
 * Runs the screen where a user writes, edits and publishes an article: title, body, co-authors, an
 * optional topic, an optional map location, a capped number of images and one video. The
 * attachments live in the shared static Bimp.tempSelectBitmap list and the Bimp.video item; the
 * grid adapter, the upload manager and the result handlers all read or replace them, and onDestroy
 * clears them. Attachments come back from camera, gallery, recorder and editor activities through
 * onActivityResult or an EventBus event. UpLoadManager uploads them and reports progress as
 * broadcasts that redraw the grid. Submitting sends the article to the server only once
 * checkIsAllOver finds no local file below 100 progress without a remote URL; otherwise the
 * article is stored as a local draft through AticleDao and FileItemDao, its uploads are started
 * and the screen closes. Limits on image count, image size and video length come from a shared
 * config, taken from memory, then from cache, then from the server.
 */
package com.norridex.duke.ui.edit;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.norridex.duke.R;
import com.norridex.duke.adpter.EditGridViewAdapter;
import com.norridex.duke.adpter.recyclerview.OnRecyclerViewItemClickListener;
import com.norridex.duke.base.BaseCampactActivity;
import com.norridex.duke.base.CustomApplication;
import com.norridex.duke.db.AticleDao;
import com.norridex.duke.db.FileItemDao;
import com.norridex.duke.http.AticleController;
import com.norridex.duke.http.ObjectCallback;
import com.norridex.duke.http.UserController;
import com.norridex.duke.model.AticleBean;
import com.norridex.duke.model.CommonConfig;
import com.norridex.duke.model.FileItem;
import com.norridex.duke.model.FtpConfig;
import com.norridex.duke.model.TopicBean;
import com.norridex.duke.model.TopicList;
import com.norridex.android.common.model.user.UserInfo;
import com.norridex.duke.model.template.Result;
import com.norridex.duke.model.template.SingleResult;
import com.norridex.duke.duke_common.service.LocationUpService;
import com.norridex.duke.ui.address.MyAdressSelectAct;
import com.norridex.duke.ui.edit.img.ImageBrowseActivity;
import com.norridex.duke.ui.edit.img.utils.Util;
import com.norridex.duke.ui.edit.upload.UpLoadManager;
import com.norridex.duke.ui.home.ActHome;
import com.norridex.duke.ui.topic.UnfinishedTopicListActivity;
import com.norridex.duke.ui.video.VideoActivity;
import com.norridex.android.common.util.CacheManager;
import com.norridex.duke.util.Bimp;
import com.norridex.duke.util.DPUtil;
import com.evnoto.util.ObjTool;
import com.norridex.duke.util.PermissCheckUtil;
import com.norridex.duke.util.SiliCompressor;
import com.norridex.duke.util.UserUtil;
import com.norridex.duke.util.VideoUtil;
import com.norridex.duke.view.dialog.CustomDialogNoTitle;
import com.norridex.duke.view.recyclerview.MarginDecoration;
import com.norridex.duke.vrecorder.FFmpegPreviewActivity;
import com.jalrirex.camera.MediaRecorderActivity;
import com.jalrirex.camera.VideoEditNewActivity;
import com.jalrirex.camera.model.MediaRecorderConfig;
import com.jalrirex.camera.model.PhotoObject;
import com.jalrirex.camera.trim.VideoEditInfo;
import com.jalrirex.camera.util.FileUtils;
import com.jalrirex.camera.util.IsUtils;
import com.jalrirex.camera.views.dialog.SureSubmitNewDialog;
import com.jalrirex.protollib.util.MATool;
import com.flyco.animation.BounceEnter.BounceTopEnter;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.flyco.dialog.widget.NormalDialog;
import com.luck.picture.lib.compress.Luban;
import com.luck.picture.lib.compress.OnCompressListener;
import com.luck.picture.lib.model.FunctionOptions;
import com.luck.picture.lib.model.PictureConfig;
import com.evnoto.util.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 页面功能：稿件编辑发布页面
 */
public class EditActivity extends BaseCampactActivity {

    /**
     * Message code that the background draft loader sends to handler so the restored location is
     * shown on the main thread; it only has to differ from the other what values handled there, 9,
     * 12, 15, 93, 97, 99 and 100.
     */
    private static final int SHOW_POSITION = 10235;
    /**
     * Holds the activity only through a weak reference, so pending messages do not keep a closed
     * page in memory; a message with what 0 and a VideoEditInfo adds that frame as an image
     * attachment.
     */
    private final MainHandler mUIHandler = new MainHandler(this);
    /**
     * Created inside initData's background work, so it stays null until that task has run;
     * saveDraft calls it without a null check.
     */
    private AticleDao aticleDao;
    private EditText mEtTitle;
    private EditText mEtContent;
    private TextView mEtAuthors;
    private RecyclerView noScrollgridview;
    private View img_position;//选择地址区域
    private EditGridViewAdapter adapter;
    private PoiInfo choosePoiInfo;//选择的地址
    private TextView tvPostion;//已选择的地址显示
    private ImageView imClosePosition;//清除地址按钮
    private View layoutCloseImg;//清除地址按钮区域
    private TextView show_position;//点击弹出地址选择文本
    private View layoutAuthor;//作者编辑区域
    private View topicLayout;//选题区域
    private View topicLine;//选题线
    public static final int TOPIC = 88;

    private static final int VIDEO_PREVIEW = 110;
    /**
     * Local key for a brand-new article, "draft_" followed by System.currentTimeMillis(); it is
     * set once and becomes the article id, so repeated saves of the same new article overwrite one
     * draft row.
     */
    private String draftName = null;//草稿主键
    private AticleBean aticle;
    /**
     * Entry mode from the "type" intent extra, 0 when absent: 1 reloads the file list from the
     * local database and asks to update the draft on back, 2 leaves on back without any prompt,
     * and other values first ask whether to cancel publishing.
     */
    private int type = 0;//稿件编辑入口类型
    private TextView mTvAddImg;
    private TextView mTvAddtionSubmit;
    private String content;
    private String title;
    /**
     * Static, so the last recorded or chosen video path outlives this instance; it is also sent as
     * the "output" extra to the recorders, where it can still be null on the first recording.
     */
    private static String videoFullName;//录制视频完整路径
    private Uri imageUri;
    private File file;
    /**
     * Public and static so other screens can hand over a topic; initTopicView copies it into the
     * article, and onDestroy resets it to null.
     */
    public static TopicBean topicBean;
    private SureSubmitNewDialog sureSubmitNewDialog;
    private SureSubmitNewDialog hintDialog;
    private static final int PERMISSION_REQUEST_CAMERA = 1;

    private static final int PERMISSION_REQUEST_STORAGE = 2;

    private static final int PERMISSION_REQUEST_AUDIO_RECORD = 3;
    /**
     * Start time used only by the elapsed-time log lines in onCreate.
     */
    private long timeBase;
    /**
     * Set in initData's background work; submit and saveDraft use it and rely on that task having
     * run.
     */
    private FileItemDao fileDao;
    //图片最大值 单位字节
    public static int IMG_MAX_SIZE = 1024 * 1024;
    /**
     * Only read during onCreate for the cached configs; onStop nulls it, which is why the network
     * callbacks fetch their own CacheManager.
     */
    private CacheManager mCache;
    /**
     * 该页面是否处于打开状态
     */
    public static boolean isEnter = false;
    /**
     * Computed once when the class loads, from the external storage root plus "Video".
     */
    public static final String DIR_VIDEO = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Video";
    /**
     * Request codes for startActivityForResult; onActivityResult dispatches on them, except
     * AUTHOR_SELECT, which is compared with the result code.
     */
    public static final int CHOOSE_ADDRESS = 1011;
    public static final int VIDEO_TAKE = 100;
    public static final int VIDEO_TAKE0 = 99;
    public static final int PIC_TAKE = 102;
    public static final int PIC_PICK = 103;
    public static final int VIDEO_PICK = 104;
    public static final int VIDEO_LOCOL_TAKE = 1102;
    public static final int AUTHOR_SELECT = 101;
    /**
     * Number of evenly spaced frames pulled from a video when it comes without still photos; the
     * duration is divided by this count.
     */
    private final int thumbnailsCount = 3;//缩略图数
    //编辑稿件最大可添加图片数量
    private int MAX_IMG_COUNT = 15;
    CustomDialogNoTitle customDialogNoTitle;
    /**
     * Recording limit in milliseconds, 120 s by default; a positive config value in seconds
     * replaces it, so 60 becomes 60000.
     */
    private int VIDEO_RECORD_TIME = 120 * 1000;
    /**
     * Trim length in milliseconds handed to the recorder and the video editor, 600 s by default; a
     * positive config value in seconds is multiplied by 1000.
     */
    private int VIDEO_SELECT_TIME = 600 * 1000;
    /**
     * Video size cap passed to the editor, 100 * 1024 * 1024 = 104857600 bytes by default; a
     * positive config value replaces it as is, without scaling.
     */
    private long VIDEO_SELECT_FILE_SIZE = 100 * 1024 * 1024;
    /**
     * Prefix for frame files written by makeThumbExtractMul, reset to "duke_frame_pick" plus the
     * current time on each call; delVideoThumbs removes list entries whose path contains it.
     */
    private String IMG_video_FLAG = "";
    /**
     * Registered in onCreate and unregistered in onDestroy; it only redraws the grid on upload
     * broadcasts.
     */
    private UploadReceiver upReceiver;
    private TextView topicTv;//选题文本
    private SureSubmitNewDialog dialogExit;

    /**
     * Reads the entry mode and topic, applies media limits from the shared config, then builds the
     * views, the grid and its click handling. After that it registers for upload broadcasts,
     * starts loading the article in the background, checks whether topics exist and subscribes to
     * EventBus.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.edit_page);
        pageName = "编辑稿件页";
        timeBase = System.currentTimeMillis();
        // Missing extra yields 0, the plain new-article mode.
        type = getIntent().getIntExtra("type", 0);
        // May be null; initTopicView then leaves the topic text alone.
        topicBean = (TopicBean) getIntent().getSerializableExtra("topic");
        mCache = CacheManager.get(EditActivity.this);

        // The config is loaded in three steps. The in-memory copy is used first, then the CacheManager
        // copy, then a network request. The limits below are applied from whichever source wins.
        // When the network is used, the limits change only after the response arrives, so any
        // action taken before then uses the defaults.
        if (null == CustomApplication.commonConfig) {
            // A cache hit only applies the limits; the log server settings and the location
            // service start are done only on the network path below.
            CustomApplication.commonConfig = (CommonConfig) mCache.getAsObject("common_config");
            if (null == CustomApplication.commonConfig) {
                UserController.getInstance().requestCommonConfig(EditActivity.this, new ObjectCallback<SingleResult<CommonConfig>>() {
                    @Override
                    public void onResponse(SingleResult<CommonConfig> result, int id) {
                        if (null == result) {
                            show(R.string.tip_error_data);
                        } else {
                            // Only result code 1 with data is applied; other codes, a null result
                            // or onError leave the config null, so the next opening of the page
                            // requests it again.
                            if (result.getResult() == 1) {
                                if (null != result.getData()) {
                                    CustomApplication.commonConfig = result.getData();

                                    if (null != CustomApplication.commonConfig) {
                                        // Each log server value is overwritten only when the
                                        // config provides one, so missing values keep MATool's
                                        // current settings.
                                        if (ObjTool.isNotNull(CustomApplication.commonConfig.getLog_server())) {
                                            MATool.SERVER_IP = CustomApplication.commonConfig.getLog_server();
                                        }
                                        if (ObjTool.isNotNull(CustomApplication.commonConfig.getLog_port())) {
                                            MATool.SERVER_PORT = CustomApplication.commonConfig.getLog_port();
                                        }
                                        // Starts LocationUpService with the config's position
                                        // refresh interval under "time"; this runs on every
                                        // successful network fetch of the config.
                                        Intent intent = new Intent(EditActivity.this, LocationUpService.class);
                                        intent.putExtra("time", CustomApplication.commonConfig.getRefresh_time_for_position());
                                        startService(intent);
                                        // A configured count of 0 lets both MAX_IMG_COUNT and
                                        // Util.num fall back to 9.
                                        int imgNum = CustomApplication.commonConfig.getArticle_img_num();
                                        MAX_IMG_COUNT = imgNum != 0 ? imgNum : 9;
                                        imgNum = imgNum != 0 ? imgNum : 9;
                                        Util.num = imgNum;
                                        // The config gives kilobytes: 500 becomes 512000 bytes,
                                        // and a zero or negative result falls back to 1048576.
                                        IMG_MAX_SIZE = CustomApplication.commonConfig.getArticle_img_filesize() * 1024;
                                        IMG_MAX_SIZE = IMG_MAX_SIZE > 0 ? IMG_MAX_SIZE : 1024 * 1024;
                                        // Each video limit changes only for a positive config
                                        // value; otherwise the field's default stays.
                                        if (CustomApplication.commonConfig.getRecord_video_time() > 0) {
                                            VIDEO_RECORD_TIME = CustomApplication.commonConfig.getRecord_video_time() * 1000;
                                        }
                                        if (CustomApplication.commonConfig.getArticle_video_time() > 0) {
                                            VIDEO_SELECT_TIME = CustomApplication.commonConfig.getArticle_video_time() * 1000;
                                        }
                                        if (CustomApplication.commonConfig.getArticle_video_filesize() > 0) {
                                            VIDEO_SELECT_FILE_SIZE = CustomApplication.commonConfig.getArticle_video_filesize();
                                        }
                                    }
                                    // The fetched config is cached under "common_config", so later
                                    // openings of this page read it from CacheManager without a request.
                                    // A local CacheManager is used because mCache is set to null in
                                    // onStop.
                                    CacheManager mCache = CacheManager.get(EditActivity.this);
                                    mCache.put("common_config", result.getData());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
            } else {
                // Same limit rules as the network path, applied from the copy read out of
                // CacheManager.
                if (null != CustomApplication.commonConfig) {
                    int imgNum = CustomApplication.commonConfig.getArticle_img_num();
                    MAX_IMG_COUNT = imgNum != 0 ? imgNum : 9;
                    imgNum = imgNum != 0 ? imgNum : 9;
                    Util.num = imgNum;
                    IMG_MAX_SIZE = CustomApplication.commonConfig.getArticle_img_filesize() * 1024;
                    IMG_MAX_SIZE = IMG_MAX_SIZE > 0 ? IMG_MAX_SIZE : 1024 * 1024;
                    if (CustomApplication.commonConfig.getRecord_video_time() > 0) {
                        VIDEO_RECORD_TIME = CustomApplication.commonConfig.getRecord_video_time() * 1000;
                    }
                    if (CustomApplication.commonConfig.getArticle_video_time() > 0) {
                        VIDEO_SELECT_TIME = CustomApplication.commonConfig.getArticle_video_time() * 1000;
                    }
                    if (CustomApplication.commonConfig.getArticle_video_filesize() > 0) {
                        VIDEO_SELECT_FILE_SIZE = CustomApplication.commonConfig.getArticle_video_filesize();
                    }
                }
            }
        } else if (null != CustomApplication.commonConfig) {
            // Same limit rules again, for a config already held in memory by the application.
            int imgNum = CustomApplication.commonConfig.getArticle_img_num();
            MAX_IMG_COUNT = imgNum != 0 ? imgNum : 9;
            imgNum = imgNum != 0 ? imgNum : 9;
            Util.num = imgNum;
            IMG_MAX_SIZE = CustomApplication.commonConfig.getArticle_img_filesize() * 1024;
            IMG_MAX_SIZE = IMG_MAX_SIZE > 0 ? IMG_MAX_SIZE : 1024 * 1024;
            if (CustomApplication.commonConfig.getRecord_video_time() > 0) {
                VIDEO_RECORD_TIME = CustomApplication.commonConfig.getRecord_video_time() * 1000;
            }
            if (CustomApplication.commonConfig.getArticle_video_time() > 0) {
                VIDEO_SELECT_TIME = CustomApplication.commonConfig.getArticle_video_time() * 1000;
            }
            if (CustomApplication.commonConfig.getArticle_video_filesize() > 0) {
                VIDEO_SELECT_FILE_SIZE = CustomApplication.commonConfig.getArticle_video_filesize();
            }
        }
        LogUtils.e("IMG_MAX_SIZE====" + IMG_MAX_SIZE);
        // FTP settings load the same way, memory then cache then network, but nothing on this page
        // waits for them; a failed request leaves them null.
        if (null == CustomApplication.ftpConfig) {
            CustomApplication.ftpConfig = (FtpConfig) mCache.getAsObject("ftp_config");
            if (null == CustomApplication.ftpConfig) {
                UserController.getInstance().requestFtpConfig(EditActivity.this, new ObjectCallback<SingleResult<FtpConfig>>() {
                    @Override
                    public void onResponse(SingleResult<FtpConfig> result, int id) {
                        // A null result leaves the FTP config null, like a result that is not 1.
                        if (null != result && result.getResult() == 1) {
                            if (null != result.getData()) {
                                CustomApplication.ftpConfig = result.getData();
                                CacheManager mCache = CacheManager.get(EditActivity.this);
                                mCache.put("ftp_config", result.getData());
                            }
                        }
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {

                    }
                });
            }
        }

        // Must run before titleTv and the other title bar fields are touched, since it sets them
        // up.
        initTitle();
        titleTv.setText("发布稿件");
        tvPostion = (TextView) findViewById(R.id.tv_position);
        imClosePosition = (ImageView) findViewById(R.id.im_close_position);
        layoutCloseImg = findViewById(R.id.layout_closeimg);
        show_position = (TextView) findViewById(R.id.show_position);
        img_position = findViewById(R.id.img_position);
        // These views share the activity's onClick, which dispatches on view id.
        imClosePosition.setOnClickListener(this);
        titleRightTv.setOnClickListener(this);
        titleLeftImg.setOnClickListener(this);
        tvPostion.setOnClickListener(this);
        show_position.setOnClickListener(this);
        img_position.setOnClickListener(this);
        LogUtils.e("time5=" + (System.currentTimeMillis() - timeBase));
        // Must run before the adapter is attached, because it looks up noScrollgridview and the
        // text fields used later.
        initView();
        LogUtils.e("time6=" + (System.currentTimeMillis() - timeBase));
        // The handlers below treat grid position 0 as the video slot and position p from 1 up as
        // index p - 1 in Bimp.tempSelectBitmap.
        adapter = new EditGridViewAdapter(this);
        noScrollgridview.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new OnRecyclerViewItemClickListener() {
            // A null item is the add slot and opens the photo sheet; a real item is handled by
            // file type: 1 for images, 2 for the video, anything else opens the video sheet.
            @Override
            public void onItemClick(View view, Object data, int position) {
                hideKeyBoard();
                LogUtils.e(position + ":data==" + adapter.getItem(position));
                if (null == data) {
                    showImgPopWindow();
                } else {
                    FileItem fileItem = adapter.getItem(position);

                    if (null != fileItem) {
                        switch (fileItem.getFiletype()) {
                            case 1://图片
                                // States 97, 93, 100 and 103 restart the upload on tap; state 99
                                // stops the running upload; any other state opens the image
                                // browser.
                                if (fileItem.getUpstate() != 97
                                        && fileItem.getUpstate() != 93
                                        && fileItem.getUpstate() != 100
                                        && fileItem.getUpstate() != 103) {
                                    if (fileItem.getUpstate() == 99) {
                                        UpLoadManager.getInstance().stop(fileItem);
                                        break;
                                    }
                                    Intent intent = new Intent(EditActivity.this,
                                            ImageBrowseActivity.class);
                                    intent.putExtra("extra_images", adapter.getItem(position));
                                    // The browser index skips the video slot, so grid position 3
                                    // opens image index 2.
                                    intent.putExtra("extra_index", position - 1);
                                    startActivity(intent);
                                } else {
                                    // The state is set to 102 before startUpload is called.
                                    fileItem.setUpstate(102);
                                    UpLoadManager.getInstance().startUpload(fileItem);
                                }
                                break;
                            case 2://视频
                                // A video item with neither a local path nor a remote URL is only
                                // the empty placeholder, so tapping it offers recording or picking
                                // instead of a preview.
                                if (null != Bimp.video && (ObjTool.isNotNull(Bimp.video.getImagePath())
                                        || ObjTool.isNotNull(Bimp.video.getFileurl()))) {
                                    // For videos, state 99 stops the upload first; the restart
                                    // states are the same four as for images, and any other state
                                    // opens the preview, which reports back through VIDEO_PREVIEW.
                                    if (fileItem.getUpstate() == 99) {
                                        UpLoadManager.getInstance().stop(fileItem);
                                        break;
                                    }
                                    if (fileItem.getUpstate() != 97
                                            && fileItem.getUpstate() != 93
                                            && fileItem.getUpstate() != 100
                                            && fileItem.getUpstate() != 103) {
                                        Intent intent = new Intent(EditActivity.this,
                                                FFmpegPreviewActivity.class);
                                        intent.putExtra("type", 1);
                                        // Falls back to the remote URL when there is no local
                                        // file, so a video that exists only on the server can
                                        // still be previewed.
                                        String path = fileItem.getImagePath();
                                        if(!ObjTool.isNotNull(path)){
                                            path =  fileItem.getFileurl();
                                        }
                                        intent.putExtra("path",path);
                                        LogUtils.e("show preview width: " + fileItem.getWidth() + ",height: " + fileItem.getHeight() + ",definition: " + fileItem.getFile_definition());
                                        intent.putExtra("video_width_key", fileItem.getWidth());
                                        intent.putExtra("video_height_key", fileItem.getHeight());
                                        intent.putExtra("video_definition_key", fileItem.getFile_definition());
                                        startActivityForResult(intent, VIDEO_PREVIEW);
                                    } else {
                                        UpLoadManager.getInstance().startUpload(fileItem);
                                    }
                                } else {
                                    showVideoPopWindow();
                                }
                                break;
                            default:
                                showVideoPopWindow();
                                break;
                        }
                    }
                }
            }

            // Removes the item from UpLoadManager first, then from Bimp: an image at grid position
            // p leaves the list at index p - 1, and a deleted video is replaced by an empty
            // placeholder.
            @Override
            public void onDeleteClick(View view, Object data, int position) {
                hideKeyBoard();
                LogUtils.e(position + ":data==" + adapter.getItem(position));
                FileItem item = adapter.getItem(position);
                UpLoadManager.getInstance().remove(item);
                if (null != item) {
                    switch (item.getFiletype()) {
                        case 1:
                            if (position >= 1 && ObjTool.isNotNull(Bimp.tempSelectBitmap)) {
                                Bimp.tempSelectBitmap.remove(position - 1);
                            }
                            adapter.notifyDataSetChanged();
                            break;
                        case 2:
                            // Bimp.video is reset to an empty type-2 item instead of null because
                            // hasFileUpload, uploadAddations and submit read its fields directly.
                            FileItem videoDefault = new FileItem();
                            videoDefault.setFiletype(2);
                            Bimp.video = videoDefault;
                            adapter.notifyDataSetChanged();
                            break;
                    }
                }
            }
        });

        // Upload progress arrives as broadcasts with the action "com.norridex.duke.upstate". The
        // receiver is unregistered in onDestroy.
        upReceiver = new UploadReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norridex.duke.upstate");
        registerReceiver(upReceiver, filter);
        LogUtils.e("time7=" + (System.currentTimeMillis() - timeBase));
        // Loads the article on a background thread and fills Bimp; the grid and text fields update
        // when that task finishes, not before this call returns.
        initData();
        LogUtils.e("time8=" + (System.currentTimeMillis() - timeBase));
        // The topic row stays hidden unless this request finds open topics or the loaded article
        // already names one.
        requestTopicList();
        LogUtils.e("time10=" + (System.currentTimeMillis() - timeBase));
        // Subscribes onVideoShotEvent; onDestroy unsubscribes.
        EventBus.getDefault().register(this);
    }

    /**
     * Only logs; permission gaps are found before each action, and showNoPermissionDialog sends
     * the user to the app's settings instead.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        LogUtils.i("Activity-onRequestPermissionsResult() PermissionsManager.notifyPermissionsChange()");
    }

    /**
     * A reused instance always takes the new intent's topic, which becomes null when the extra is
     * absent, and reloads the article only when the intent carries "bean".
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        topicBean = (TopicBean) intent.getSerializableExtra("topic");
        if (intent.hasExtra("bean")) {
            aticle = (AticleBean) intent.getSerializableExtra("bean");
            // Cleared first because makeVideoAndImgs appends, so the new article's images would
            // otherwise be added after the old ones.
            Bimp.tempSelectBitmap.clear();
            initData();
        }
        LogUtils.e("new==" + topicBean);
        initTopicView();
    }

    /**
     * 获取选题列表，判断是否打开选题入口
     */
    private void requestTopicList() {
        // Runs only when the config is loaded and topic tasks are enabled; while the config is
        // still being fetched, the topic row stays hidden.
        if (null != CustomApplication.commonConfig && CustomApplication.commonConfig.getTopics_task()) {
            List<String> statusList = new ArrayList<>();
            statusList.add("0");
            statusList.add("1");
            // Asks for page 1 of topics with statuses "0" and "1"; a null result shows the data
            // error, an empty list or onError changes nothing.
            AticleController.getInstance().getTopicList(1, statusList,
                    new ObjectCallback<SingleResult<TopicList>>() {
                        @Override
                        public void onResponse(SingleResult<TopicList> result, int id) {
                            if (null == result) {
                                show(R.string.tip_error_data);
                            } else if (null != result && ObjTool.isNotNull(result.getData())
                                    && ObjTool.isNotNull(result.getData().getLists())) {
                                // The row is shown only for a non-empty list, and only if topic
                                // tasks are still enabled in the config at that moment.
                                if (null != CustomApplication.commonConfig && CustomApplication.commonConfig.getTopics_task()) {
                                    topicLayout.setVisibility(View.VISIBLE);
                                    topicLine.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }
                    });
        }
    }

    private void initData() {

        // Database access and article setup run on the thread pool; every view change waits for
        // onPostExecute on the main thread.
        new AsyncTask<Void, Void, AticleBean>() {

            @Override
            protected AticleBean doInBackground(Void... params) {
                fileDao = FileItemDao.getInstance();
                aticleDao = new AticleDao(CustomApplication.getInstance());
                // The intent's article is used only if onNewIntent has not already set one.
                if (getIntent().hasExtra("bean") && null == aticle) {
                    aticle = (AticleBean) getIntent().getSerializableExtra("bean");
                }
                // A new article gets status "-1", the same status the rest of the page treats as a
                // draft, the draft key as its id, an empty video placeholder and the signed-in
                // user as sole author.
                if (null == aticle) {
                    aticle = new AticleBean();
                    aticle.setArticle_status("-1");
                    aticle.setArticle_addtime(System.currentTimeMillis() + "");
                    if (draftName == null)
                        draftName = "draft_" + System.currentTimeMillis();
                    aticle.setArticle_id(draftName);
                    FileItem videoDefault = new FileItem();
                    videoDefault.setFiletype(2);
                    Bimp.video = videoDefault;
                    List<UserInfo> authorList = new ArrayList<>();
                    authorList.add(UserUtil.readUser());
                    aticle.setAuthors(authorList);
                } else if (null != aticle && aticle.getLatitude() > 0 && aticle.getLongitude() > 0 && ObjTool.isNotNull(aticle.getPosdesc())) {
                    // An existing article restores its location only when both coordinates are
                    // positive and a description exists, so any zero or negative coordinate hides
                    // the location.
                    LatLng latlng = new LatLng(aticle.getLatitude(), aticle.getLongitude());
                    choosePoiInfo = new PoiInfo();
                    choosePoiInfo.location = latlng;
                    // Element 0 of the description becomes the place name and element 1 the
                    // address; with one element, the name doubles as the address. This mirrors the
                    // "name;;address" form written after choosing an address.
                    choosePoiInfo.name = aticle.getPosdescArray()[0];
                    if (aticle.getPosdescArray().length > 1) {
                        choosePoiInfo.address = aticle.getPosdescArray()[1];
                    } else {
                        choosePoiInfo.address = choosePoiInfo.name;
                    }
                    // The location views are changed through handler because this code runs off
                    // the main thread.
                    handler.sendEmptyMessage(SHOW_POSITION);
                }

                return aticle;
            }

            @Override
            protected void onPostExecute(AticleBean result) {
                // Reads the field aticle rather than result; doInBackground returns that same
                // object.
                mEtTitle.setText(null == aticle.getArticle_title() ? "" : aticle.getArticle_title());
                mEtContent.setText(null == aticle.getArticle_content() ? "" : aticle.getArticle_content());

                // A saved topic name makes the topic row visible even when topic tasks are off.
                if (ObjTool.isNotNull(aticle.getTopic_name())) {
                    topicLayout.setVisibility(View.VISIBLE);
                    topicLine.setVisibility(View.VISIBLE);
                    topicTv.setText(aticle.getTopic_name());
                }
                // Drafts with files reload them from FileItemDao by article id, swap in live
                // upload tasks for the same paths and split them into video and images; drafts
                // without files just get an empty video slot.
                if ("-1".equals(aticle.getArticle_status())) {//草稿箱，读取本地最新的稿件内容
                    if (ObjTool.isNotNull((Object) aticle.getFiles())) {
                        List<FileItem> fileList = fileDao.listByActicleId(aticle.getArticle_id());
                        doUpqeue(fileList);
                        makeVideoAndImgs(fileList);
                        makeAuthorStrToList(aticle);
                    } else {
                        FileItem videoDefault = new FileItem();
                        videoDefault.setFiletype(2);
                        Bimp.video = videoDefault;
                    }
                } else {
                    if (type == 1) {//已提交的稿件多次编辑
                        List<FileItem> fileList = fileDao.listByActicleId(aticle.getArticle_id());
                        doUpqeue(fileList);
                        makeVideoAndImgs(fileList);
                        makeAuthorStrToList(aticle);
                    } else if (null != aticle && ObjTool.isNotNull((Object) aticle.getFiles())) {//稿件列表多次编辑
                        // Articles reopened from the list use the files carried in the bean; each
                        // file with a remote URL is marked state 92 at progress 100, so
                        // hasFileUpload and checkIsAllOver treat it as uploaded.
                        List<FileItem> items = new ArrayList<>();
                        items.addAll(aticle.getFiles());
                        for (FileItem item : items) {
                            if (ObjTool.isNotNull(item.getFileurl())) {
                                item.setUpstate(92);
                                item.setProgress(100);
                            }
                        }
                        makeVideoAndImgs(items);
                    } else {
                        // With no files, makeVideoAndImgs only installs an empty video
                        // placeholder.
                        makeVideoAndImgs(null);
                    }
                }
                if (null != adapter)
                    adapter.notifyDataSetChanged();
                // Authors and topic are drawn only after the article exists, because both read
                // aticle.
                initAuthorText();
                initTopicView();
            }

        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * 检查上传队列中是否已有该文件的任务
     */
    private void doUpqeue(List<FileItem> fileList) {
        // Swaps each loaded item for the FileItem of a running upload task with the same local
        // path, so the grid shows live progress instead of the stored snapshot; the list is
        // changed in place, and items without a task stay as loaded.
        if (fileList != null && fileList.size() > 0) {
            if (UpLoadManager.taskList != null && UpLoadManager.taskList.size() > 0) {
                for (int i = 0; i < fileList.size(); i++) {
                    FileItem item = fileList.get(i);
                    String path = item.getImagePath();
                    if (UpLoadManager.taskList.containsKey(path)) {
                        fileList.set(i, UpLoadManager.taskList.get(path).getFileItem());
                    }
                }
            }
        }
    }

    /**
     * Takes the first type-2 item as Bimp.video and appends the remaining items to
     * Bimp.tempSelectBitmap; for [image A, video V, image B] this gives Bimp.video = V and appends
     * A and B. With no video, or an empty or null list, an empty placeholder fills the video slot.
     */
    private void makeVideoAndImgs(List<FileItem> fileList) {
        if (fileList != null && fileList.size() > 0) {
            FileItem video = null;
            for (FileItem item : fileList) {
                if (item.getFiletype() == 2) {
                    video = item;
                    break;
                }
            }
            if (null != video) {
                Bimp.video = video;
                // Removes the video from the caller's list, which is changed in place, so only the
                // images are appended.
                fileList.remove(video);
            } else {
                Bimp.video = new FileItem();
                Bimp.video.setFiletype(2);
            }
            Bimp.tempSelectBitmap.addAll(fileList);
        } else {
            Bimp.video = new FileItem();
            Bimp.video.setFiletype(2);
        }
        // Updates the upload button once both slots are filled.
        checkHasAddation();
    }

    /**
     * Turns the JSON array stored in authorStr into UserInfo objects with fastjson; an empty
     * authorStr leaves the existing author list as it is.
     */
    private void makeAuthorStrToList(AticleBean bean) {
        LogUtils.e("bean==" + bean);
        if (ObjTool.isNotNull(bean.getAuthorStr())) {
            List<UserInfo> info = JSON.parseArray(bean.getAuthorStr(), UserInfo.class);
            LogUtils.e("info==" + info);
            bean.setAuthors(info);
        }
    }

    private void initView() {
        mEtTitle = (EditText) findViewById(R.id.et_title);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mEtAuthors = (TextView) findViewById(R.id.et_authors);
        layoutAuthor = findViewById(R.id.layout_author);
        topicLayout = findViewById(R.id.layout_topic);
        topicLine = findViewById(R.id.layout_topic_line);

        // The topic row starts hidden; requestTopicList or a restored topic name makes it visible.
        topicLine.setVisibility(View.GONE);
        topicLayout.setVisibility(View.GONE);
        topicTv = (TextView) findViewById(R.id.tv_topic);
        topicLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An article owned by another user keeps its topic: a user id different from the
                // signed-in user shows a toast, while a null user id, as on a new article, lets
                // the picker open.
                if (null != aticle.getUser_id() && !(UserUtil.user.getUser_id().equals(aticle.getUser_id()))) {
                    showLongToast("编辑不能修改他人稿件选题");
                } else {
                    Intent intent = new Intent(EditActivity.this, UnfinishedTopicListActivity.class);
                    intent.putExtra("type", 1);
                    // The chosen topic comes back in onActivityResult under the TOPIC request
                    // code.
                    startActivityForResult(intent, TOPIC);
                }
            }
        });
        mTvAddImg = (TextView) findViewById(R.id.tv_add_img);
        mTvAddImg.setText("视频测试1");
        mTvAddtionSubmit = (TextView) findViewById(R.id.tv_addation_submit);
        mTvAddtionSubmit.setOnClickListener(this);
        mTvAddImg.setOnClickListener(this);
        noScrollgridview = (RecyclerView) findViewById(R.id.noScrollgridview);
        // Three columns: the video slot first, then the images in list order.
        GridLayoutManager girdLayoutManager = new GridLayoutManager(this, 3);
        noScrollgridview.setLayoutManager(girdLayoutManager);
        noScrollgridview.setHasFixedSize(true);
        noScrollgridview.addItemDecoration(new MarginDecoration(this));

        layoutAuthor.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // aticle is filled by initData in the background, so a tap before that task
                // finishes only shows a retry toast.
                if (null != aticle) {
                    Intent intent = new Intent(EditActivity.this, AuthorSelectAct.class);
                    // The picker gets the co-authors without the signed-in user; the result
                    // handler puts that user back at the head when the article is new or theirs.
                    intent.putExtra("authors", (Serializable) getAuthorsWithoutMy());
                    intent.putExtra("article", aticle);
                    startActivityForResult(intent, AUTHOR_SELECT);
                } else {
                    showToast("后台初始化中稍后重试..");
                }
            }
        });
    }

    /**
     * Copies the authors but skips anyone whose user id equals the signed-in user's: [me, A, B]
     * gives [A, B]. With no saved user or no authors the result is empty.
     */
    private List<UserInfo> getAuthorsWithoutMy() {
        List<UserInfo> authorList = new ArrayList<>();
        UserInfo user = UserUtil.readUser();
        if (null != aticle.getAuthors() && ObjTool.isNotNull(aticle.getAuthors()) && null != user) {
            for (int i = 0; i < aticle.getAuthors().size(); i++) {
                if (!user.getUser_id().equals(aticle.getAuthors().get(i).getUser_id())) {
                    authorList.add(aticle.getAuthors().get(i));
                }
            }
        }
        return authorList;
    }

    /**
     * A tap that comes too soon after the previous one, as judged by isFastDoubleClick, is ignored
     * whatever the view.
     */
    @Override
    public void onClick(View v) {
        if (!CustomApplication.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.title_left_img://返回按钮
                    onBackPressed();
                    break;
                case R.id.tv_title_right://提交按钮
                    // The home refresh flag is set before the upload check, so it is set even when
                    // submission is refused.
                    ActHome.needRefresh = true;
                    // Any attachment that still has a local path, no remote URL and either
                    // progress under 100 or state 93 blocks submission.
                    if (hasFileUpload()) {
                        showToast("请先上传附件");
                    } else {
                        submit();
                    }
                    break;
                case R.id.img_video://视频预览
                    // Opens the preview only when a recorded video path is known.
                    if (ObjTool.isNotNull(videoFullName)) {
                        Intent intent = new Intent(EditActivity.this,
                                FFmpegPreviewActivity.class);
                        intent.putExtra("path", videoFullName);
                        intent.putExtra("type", 0);
                        startActivityForResult(intent, VIDEO_PREVIEW);
                    }
                    break;
                // Passes the current place, if any, so the picker can start from it; the answer
                // returns under CHOOSE_ADDRESS.
                case R.id.tv_position://点击选择地址
                    Intent intent = new Intent(this, MyAdressSelectAct.class);
                    if (null != choosePoiInfo) {
                        intent.putExtra("poiinfo", choosePoiInfo);
                    }
                    startActivityForResult(intent, CHOOSE_ADDRESS);
                    break;
                case R.id.img_position:
                case R.id.show_position://点击选择地址
                    intent = new Intent(this, MyAdressSelectAct.class);
                    if (null != choosePoiInfo) {
                        intent.putExtra("poiinfo", choosePoiInfo);
                    }
                    startActivityForResult(intent, CHOOSE_ADDRESS);
                    break;
                case R.id.im_close_position://清除地址按钮
                    // Clears the place on screen and in the article; zero coordinates and an empty
                    // description are the "no location" form that initData also skips on restore.
                    imClosePosition.setVisibility(View.GONE);
                    tvPostion.setVisibility(View.GONE);
                    layoutCloseImg.setVisibility(View.GONE);
                    show_position.setVisibility(View.VISIBLE);
                    choosePoiInfo = null;
                    if (null != aticle) {
                        aticle.setPosdesc("");
                        aticle.setLatitude(0);
                        aticle.setLongitude(0);
                    }
                    break;
                case R.id.tv_add_img: //录制视频
                    // Records with VideoActivity under the configured time limit; the path returns
                    // in the "data" extra under VIDEO_TAKE0.
                    intent = new Intent(this, VideoActivity.class);
                    intent.putExtra("output", videoFullName);
                    intent.putExtra("intent_data_time_limit", VIDEO_RECORD_TIME);
                    startActivityForResult(intent, VIDEO_TAKE0);
                    break;
                case R.id.tv_addation_submit:
                    // Starts uploads without submitting the article.
                    ActHome.needRefresh = true;
                    uploadAddations();
                    break;
            }
        }
    }

    /**
     * Reports whether any attachment still needs uploading. The video slot is checked first, then
     * the images; items without a local path or already holding a remote URL are skipped. For
     * example, an image with a local path, no URL and progress 40 makes the result true.
     */
    private boolean hasFileUpload() {
        boolean flag = false;
        if (Bimp.tempSelectBitmap.size() >= 1 || ObjTool.isNotNull(Bimp.video.getImagePath())) {
            List<FileItem> items = new ArrayList<>();
            items.add(0, Bimp.video);
            items.addAll(Bimp.tempSelectBitmap);
            for (FileItem item : items) {
                if (ObjTool.isNotNull(item.getImagePath()) && !ObjTool.isNotNull(item.getFileurl())) {
                    if (item.getProgress() < 100 || item.getUpstate() == 93) {//未完成状态
                        flag = true;
                        break;
                    }
                }
            }
        }
        return flag;
    }

    /**
     * Shows the chosen place text in a confirm dialog; the dialog is created on first use and only
     * its message changes afterwards, and both buttons just close it.
     */
    private void showDialog() {
        if (ObjTool.isNotNull(sureSubmitNewDialog)) {
            sureSubmitNewDialog.setMessage(tvPostion.getText().toString());
        } else {
            sureSubmitNewDialog = new SureSubmitNewDialog(EditActivity.this, R.style.MyDialog,
                    new SureSubmitNewDialog.ButtonOnClickListener() {

                        @Override
                        public void onClickButton1() {
                            sureSubmitNewDialog.dismiss();
                        }

                        @Override
                        public void onClickButton2() {
                            sureSubmitNewDialog.dismiss();
                        }
                    }, tvPostion.getText().toString(), "确定");
        }
        sureSubmitNewDialog.show();
    }

    /**
     * 提交请求逻辑 用于新增和多次加工提交共用。
     */
    private void submit() {
        // Kept in fields because onBackPressed and showSaveDraftDialog read the same title and
        // content.
        title = mEtTitle.getText().toString();
        content = mEtContent.getText().toString();
        if (!ObjTool.isNotNull(title)) {//非空校验
            show("请输入稿件标题");
        } else {
            // Length rules apply only once the config is loaded; without it only the empty-title
            // check is made. With a title minimum of 5 and maximum of 30, a 4-character title
            // fails with the minimum message.
            if (null != CustomApplication.commonConfig) {//字数校验
                if (title.length() < CustomApplication.commonConfig.getArticle_title_minlen()) {//标题字数
                    show("稿件标题最少" + CustomApplication.commonConfig.getArticle_title_minlen() + "个字");
                    return;
                } else if (title.length() > CustomApplication.commonConfig.getArticle_title_maxlen()) {//标题字数
                    show("稿件标题最多" + CustomApplication.commonConfig.getArticle_title_maxlen() + "个字");
                    return;
                } else {//正文字数
                    if (null != content && content.length() < CustomApplication.commonConfig.getArticle_content_minlen()) {//正文字数
                        show("稿件内容最少" + CustomApplication.commonConfig.getArticle_content_minlen() + "个字");
                        return;
                    } else if (null != content && content.length() > CustomApplication.commonConfig.getArticle_content_maxlen()) {//正文字数
                        show("稿件内容最多" + CustomApplication.commonConfig.getArticle_content_maxlen() + "个字");
                        return;
                    }
                }
            }
            // At least one author is required; the signed-in user is added by default on a new
            // article.
            if (!ObjTool.isNotNull(aticle.getAuthors())) {
                show("请先选择记者..");
            } else {
                aticle.setArticle_content(content);
                aticle.setArticle_title(title);
                // Marks the article for sending; the value becomes 2 when the server rejects it.
                aticle.setNeedSubmit(1);

                // Old file rows for the article are deleted before the current video and images
                // are saved again, so rows for removed files do not remain.
                if (ObjTool.isNotNull(Bimp.tempSelectBitmap) || checkVideoNotEmpyty(Bimp.video)) {
                    fileDao.deleteAllById(aticle.getArticle_id());
                    //位了避免重复 先清空才进行添加
                    List<FileItem> items = new ArrayList<>();
                    // The video, even an empty placeholder, always comes first in the file list,
                    // ahead of the images.
                    items.add(0, Bimp.video);
                    items.addAll(Bimp.tempSelectBitmap);
                    if (items.size() > 0) {
                        for (FileItem item : items) {//关联文件对象
                            if (item != null) {
                                item.setActicle(aticle);
                                fileDao.saveOrUpdate(item);
                            }
                        }
                    }
                    aticle.setArticle_addtime(System.currentTimeMillis() + "");
                    aticle.setFiles(items);
                } else {
                    // With no attachments the file list is null, and checkIsAllOver then returns
                    // true right away.
                    aticle.setFiles(null);
                }
                // Because a non-null handler is passed, checkIsAllOver here only reports whether
                // uploads are done; its own sending path runs only for a null handler.
                boolean imgUpOver = checkIsAllOver(aticle,handler);
                if (imgUpOver) {//图片上传完毕
                    showProgreessDialog("提交中..");
                    // Articles with status "-1" are created with submitarticle; all others are
                    // updated with editArticle.
                    if ("-1".equals(aticle.getArticle_status())) {//草稿箱稿件
                        AticleController.getInstance().submitarticle(aticle, new ObjectCallback<SingleResult<String>>() {
                            @Override
                            public void onResponse(SingleResult<String> result, int id) {
                                dismissProgressDialog();
                                if (null == result) {
                                    show(R.string.tip_error_data);
                                } else {
                                    // After a successful create the local article and its file
                                    // rows are deleted and the page closes.
                                    if (result.getResult() == 1) {
                                        FileItemDao.getInstance().deleteAllById(aticle.getArticle_id());
                                        AticleDao aticleDao = new AticleDao(CustomApplication.getInstance());
                                        aticleDao.delete(aticle);
                                        finish();
                                    } else {
                                        // On rejection the server message is shown and the article
                                        // is stored again with NeedSubmit 2, so it stays as a
                                        // local copy.
                                        Toast.makeText(CustomApplication.getInstance(), result.getMessage(), Toast.LENGTH_LONG).show();
                                        aticle.setNeedSubmit(2);
                                        AticleDao aticleDao = new AticleDao(CustomApplication.getInstance());
                                        aticleDao.createOrUpdate(aticle);
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                dismissProgressDialog();
                                show(R.string.tip_network_exception);
                            }

                        });
                    } else {//编辑
                        AticleController.getInstance().editArticle(aticle, new ObjectCallback<SingleResult<String>>() {
                            @Override
                            public void onResponse(SingleResult<String> result, int id) {
                                dismissProgressDialog();
                                if (null == result) {
                                    show(R.string.tip_error_data);
                                } else {
                                    if (result.getResult() == 1) {
                                        // A successful edit shows the server message and closes;
                                        // the local rows are left in place on this path.
                                        show(result.getMessage());
                                        finish();
                                    } else {
                                        Toast.makeText(CustomApplication.getInstance(), result.getMessage(), Toast.LENGTH_LONG).show();
                                    }
                                }
                            }

                            @Override
                            public void onError(Call call, Exception e, int id) {
                                dismissProgressDialog();
                                show(R.string.tip_network_exception);
                            }

                        });
                    }
                } else {
                    // With uploads pending, the article is saved as a draft with NeedSubmit 1,
                    // uploads restart and the page closes. saveDraft first stops unfinished items
                    // and sets them to state 103; uploadAddations then restarts those under 100
                    // progress.
                    saveDraft(aticle);
                    uploadAddations();
                    finish();
                }

            }
        }
    }

    /**
     * Refuses when there is nothing to upload or more images than MAX_IMG_COUNT; otherwise each
     * item with a local path, no remote URL and either progress under 100 or state 93 gets its
     * size recorded and an upload started. With a limit of 9, ten images show the limit toast and
     * start nothing.
     */
    private void uploadAddations() {
        if (Bimp.tempSelectBitmap.size() < 1 && !ObjTool.isNotNull(Bimp.video.getImagePath())) {
            showToast("请先选择图片或视频");
        } else if (Bimp.tempSelectBitmap.size() > MAX_IMG_COUNT) {
            showToast("最多能上传" + MAX_IMG_COUNT + "张照片");
        } else {
            List<FileItem> items = new ArrayList<>();
            items.add(0, Bimp.video);
            items.addAll(Bimp.tempSelectBitmap);
            for (FileItem item : items) {
                if (ObjTool.isNotNull(item.getImagePath()) && !ObjTool.isNotNull(item.getFileurl())) {
                    if (item.getProgress() < 100 || item.getUpstate() == 93) {//未完成状态
                        String filePath = item.getImagePath();
                        File file = new File(filePath);
                        // File.length() gives 0 for a missing file, so a vanished file is queued
                        // with size 0.
                        item.setFilesize(file.length());
                        UpLoadManager.getInstance().startUpload(item);
                    }
                }
            }
        }
    }

    /**
     * Item 0 takes a photo and item 1 opens the gallery, each after its own permission check.
     */
    private void showImgPopWindow() {
        String[] stringItems = {"拍摄", "从手机相册选择"};
        final ActionSheetDialog dialog = new ActionSheetDialog(EditActivity.this, stringItems, findViewById(R.id.layout_all));
        initSelectDialog(dialog);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        requestTakePhotoPermission();
                        break;
                    case 1:
                        requestSelectPhotoPermission();
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Gives both action sheets the same sizing; each size is read in pixels from a dimension
     * resource and passed through DPUtil.px2dip.
     */
    private void initSelectDialog(ActionSheetDialog dialog) {
        dialog.titleHeight(DPUtil.px2dip(EditActivity.this, getResources().getDimensionPixelSize(R.dimen.dp48)));
        dialog.titleTextSize_SP(DPUtil.px2dip(EditActivity.this, getResources().getDimensionPixelSize(R.dimen.dp17)));
        dialog.cornerRadius(DPUtil.px2dip(EditActivity.this, getResources().getDimensionPixelSize(R.dimen.dp5)));
        dialog.cancelTextSize(DPUtil.px2dip(EditActivity.this, getResources().getDimensionPixelSize(R.dimen.dp17)));
        dialog.itemHeight(DPUtil.px2dip(EditActivity.this, getResources().getDimensionPixelSize(R.dimen.dp48)));
        dialog.itemTextSize(DPUtil.px2dip(EditActivity.this, getResources().getDimensionPixelSize(R.dimen.dp17)));
        dialog.dividerHeight(DPUtil.px2dip(EditActivity.this, getResources().getDimensionPixelSize(R.dimen.dp0_5)));
    }

    /**
     * Item 0 records and item 1 picks a local video; on a tablet both show a notice instead, and
     * the early return skips dismissing the sheet.
     */
    private void showVideoPopWindow() {
        String[] stringItems = {"手机拍摄", "选择本地视频"};
        final ActionSheetDialog dialog = new ActionSheetDialog(EditActivity.this, stringItems, findViewById(R.id.layout_all));
        initSelectDialog(dialog);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        if (IsUtils.isTablet(EditActivity.this)) {//候检查是否是平板
                            showTableDialog();
                            return;
                        }
                        requestRecordVideoPermission();
                        break;
                    case 1:
                        if (IsUtils.isTablet(EditActivity.this)) {//候检查是否是平板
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
     * A new notice dialog is created on each call; both buttons only close it.
     */
    private void showTableDialog() {
        hintDialog = new SureSubmitNewDialog(EditActivity.this, R.style.MyDialog,
                new SureSubmitNewDialog.ButtonOnClickListener() {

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
     * Collects every missing permission among camera, storage and audio into one prompt, comma
     * separated; with camera and audio missing the text reads 未获取授权使用摄像头,录音权限,是否前往设置?. Recording
     * starts only when all three are granted.
     */
    private void requestRecordVideoPermission() {
        boolean isPermissonAll = true;
        StringBuffer sb = new StringBuffer();
        sb.append("未获取授权使用");
        if (!PermissCheckUtil.checkPermission(this, Manifest.permission.CAMERA)) {
            isPermissonAll = false;
            sb.append("摄像头");
        }
        if (!PermissCheckUtil.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            if (!isPermissonAll)
                sb.append(",");
            sb.append("存储");
            isPermissonAll = false;
        }
        if (!PermissCheckUtil.checkPermission(this, Manifest.permission.RECORD_AUDIO)) {
            if (!isPermissonAll)
                sb.append(",");
            sb.append("录音");
            isPermissonAll = false;
        }
        sb.append("权限,是否前往设置?");
        if (isPermissonAll) {
            startRecordVideo();
        } else {
            showNoPermissionDialog(new String(sb));
        }
    }

    private void startRecordVideo() {
        // Records at 640x480 with bitrate 768 and at most 20 frames per second; the upper time
        // limit is VIDEO_RECORD_TIME in milliseconds and the lower one is 3 * 1024 = 3072.
        MediaRecorderConfig config = new MediaRecorderConfig.Buidler()
                .smallVideoWidth(640)
                .smallVideoHeight(480)
                .recordTimeMax(VIDEO_RECORD_TIME)
                .videoBitrate(768)
                .maxFrameRate(20)
                .captureThumbnailsTime(1)
                .recordTimeMin(3 * 1024)
                .build();
        com.evnoto.util.LogUtils.e("config0==" + config);
        Intent intent = new Intent(EditActivity.this, MediaRecorderActivity.class);
        intent.putExtra("output", videoFullName);
        intent.putExtra("recorder_config_key", config);
        intent.putExtra("video_cut_duration", VIDEO_SELECT_TIME);
        // The recorder goes on to VideoEditNewActivity, and the final path, size and any still
        // photos come back under VIDEO_TAKE.
        intent.putExtra("over_activity_name", VideoEditNewActivity.class.getName());
        startActivityForResult(intent, VIDEO_TAKE);
    }

    /**
     * Needs storage and camera; any gap leads to the settings dialog instead of the camera.
     */
    private void requestTakePhotoPermission() {
        boolean isPermissonAll = true;
        StringBuffer sb = new StringBuffer();
        sb.append("未获取授权使用");
        if (!PermissCheckUtil.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            isPermissonAll = false;
            sb.append("存储");
        }
        if (!PermissCheckUtil.checkPermission(this, Manifest.permission.CAMERA)) {
            if (!isPermissonAll)
                sb.append(",");
            sb.append("摄像头");
            isPermissonAll = false;
        }
        sb.append("权限,是否前往设置?");
        if (isPermissonAll) {
            takePhoto();
        } else {
            showNoPermissionDialog(new String(sb));
        }
    }

    /**
     * The settings button opens the app's system settings page; the dialog is shown only while the
     * activity is not finishing and the dialog is not already showing.
     */
    public void showNoPermissionDialog(String msg) {
        CustomDialogNoTitle.Builder builder = new CustomDialogNoTitle.Builder(EditActivity.this);
        builder.setMessage(msg);
        builder.setPositiveButton("设置", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                PermissCheckUtil.startAppSettings(EditActivity.this);
            }
        });
        builder.setNegativeButton("取消", getResources().getColorStateList(R.color.color_979797), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        customDialogNoTitle = builder.create(true);
        // The dialog field is overwritten on each call, so the check applies to the dialog built
        // just above.
        if (!isFinishing() && null != customDialogNoTitle && !customDialogNoTitle.isShowing()) {
            customDialogNoTitle.show();
        }
    }

    /**
     * Only storage is needed to browse the gallery.
     */
    private void requestSelectPhotoPermission() {
        boolean isPermissonAll = true;
        StringBuffer sb = new StringBuffer();
        sb.append("未获取授权使用");
        if (!PermissCheckUtil.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            isPermissonAll = false;
            sb.append("存储");
        }
        sb.append("权限,是否前往设置?");
        if (isPermissonAll) {
            doSelectImg();
        } else {
            showNoPermissionDialog(new String(sb));
        }
    }

    /**
     * Opens the gallery in multi-select for up to MAX_IMG_COUNT images with compression,
     * IMG_MAX_SIZE as the byte limit and the current images preselected.
     */
    private void doSelectImg() {
        LogUtils.e("selectIMG==" + Bimp.tempSelectBitmap);
        FunctionOptions options = new FunctionOptions.Builder()
                .setType(1)
                .setCompress(true)
                .setEnablePixelCompress(true)
                .setEnableQualityCompress(true)
                .setMaxSelectNum(MAX_IMG_COUNT)
                .setSelectMode(1)
                .setShowCamera(false)
                .setEnablePreview(true)
                .setRecordVideoDefinition(1)
                .setGif(false)
                .setMaxB(IMG_MAX_SIZE)
                .setPreviewColor(Color.BLACK)
                .setCompleteColor(Color.BLACK)
                .setPreviewBottomBgColor(Color.BLACK)
                .setBottomBgColor(Color.BLACK)
                .setGrade(3)
                .setCheckNumMode(false)
                .setCompressQuality(100)
                .setImageSpanCount(4)
                .setSelectMedia(Bimp.tempSelectBitmap)
                .setCompressFlag(2)
                .setCompressW(640)
                .setCompressH(1280)
                .setThemeStyle(Color.parseColor("#fbfbfb"))
                .create();
        PictureConfig.getPictureConfig().init(options).openPhoto(EditActivity.this, new PictureConfig.OnSelectResultCallback() {
            @Override
            public void onSelectSuccess(List<FileItem> resultList) {
                if (null != resultList) {
                    LogUtils.e("selectIMG1==" + Bimp.tempSelectBitmap);
                    // The returned selection replaces the whole image list, so earlier images that
                    // were not reselected are dropped.
                    if (null != Bimp.tempSelectBitmap) {
                        Bimp.tempSelectBitmap.clear();
                        Bimp.tempSelectBitmap.addAll(resultList);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Only storage is needed to pick a local video.
     */
    private void requestSelectVideoPermission() {
        boolean isPermissonAll = true;
        StringBuffer sb = new StringBuffer();
        sb.append("未获取授权使用");
        if (!PermissCheckUtil.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            isPermissonAll = false;
            sb.append("存储");
        }
        sb.append("权限,是否前往设置?");
        if (isPermissonAll) {
            selectVideo();
        } else {
            showNoPermissionDialog(new String(sb));
        }

    }

    /**
     * Picks a single video without compression; the choice then goes to VideoEditNewActivity for
     * trimming and the size check, and the result returns under VIDEO_LOCOL_TAKE.
     */
    private void selectVideo() {
        FunctionOptions options = new FunctionOptions.Builder()
                .setType(2)
                .setCompress(false)
                .setEnablePixelCompress(true)
                .setEnableQualityCompress(true)
                .setMaxSelectNum(1)
                .setSelectMode(2)
                .setShowCamera(false)
                .setEnablePreview(true)
                .setEnableCrop(false)
                .setPreviewVideo(true)
                .setRecordVideoDefinition(1)
                .setRecordVideoSecond(60 * 60)
                .setGif(false)
                .setPreviewColor(Color.BLACK)
                .setCompleteColor(Color.BLACK)
                .setPreviewBottomBgColor(Color.BLACK)
                .setBottomBgColor(Color.WHITE)
                .setGrade(3)
                .setCheckNumMode(false)
                .setCompressQuality(100)
                .setImageSpanCount(4)
                .setCompressFlag(1)
                .setCompressW(640)
                .setCompressH(1280)

                .setThemeStyle(Color.parseColor("#fbfbfb"))
                .create();
        PictureConfig.getPictureConfig().init(options).openPhoto(EditActivity.this, new PictureConfig.OnSelectResultCallback() {
            @Override
            public void onSelectSuccess(List<FileItem> resultList) {
                if (null != resultList) {
                    // Passes the trim length, the first result's path, size and definition, and
                    // VIDEO_SELECT_FILE_SIZE as the size cap.
                    Intent intent = new Intent(EditActivity.this, VideoEditNewActivity.class);
                    intent.putExtra("video_cut_duration", VIDEO_SELECT_TIME);
                    intent.putExtra("video_uri", resultList.get(0).getImagePath());
                    intent.putExtra("video_width_key", resultList.get(0).getWidth());
                    intent.putExtra("video_height_key", resultList.get(0).getHeight());
                    intent.putExtra("video_definition_key", resultList.get(0).getFile_definition());
                    intent.putExtra("filesize", VIDEO_SELECT_FILE_SIZE);//视频大小上限
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, VIDEO_LOCOL_TAKE);
                }
            }
        });
    }

    /**
     * Prepares an empty temp.jpg at the external storage root and asks a camera app to write the
     * full photo into it; onActivityResult reads the same path back when the camera returns no
     * data.
     */
    public void takePhoto() {
        file = new File(Environment.getExternalStorageDirectory(),
                "temp.jpg");
        // The existence checks leave a newly created empty file when each step succeeds; if
        // creation fails, a toast is shown and no camera is started.
        if (!file.exists()) {
            file.mkdirs();
        }
        if (file.exists()) {
            file.delete();
        }
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(this, "拍照失败", Toast.LENGTH_LONG).show();
                return;
            }
        }
        // The same Uri is handed to the camera as its output target.
        imageUri = Uri.fromFile(file);
        Intent intent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(
                MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, PIC_TAKE);
    }

    /**
     * Dispatches on the request code; most branches need RESULT_OK, but VIDEO_TAKE only needs
     * non-null data and the author branch matches on the result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.e("requestcode==" + requestCode + ",resultcode==" + resultCode + ",data==" + data);
        // The recorder returns the video path, its size, its definition and any still photos; the
        // new item replaces Bimp.video, and makeThumbExtractMul then adds images from the video
        // and the photos.
        if (requestCode == VIDEO_TAKE) {//录像成功的返回
            if (data != null) {
                String path = data.getStringExtra("path");
                @SuppressWarnings("unchecked") List<PhotoObject> imgs = (List<PhotoObject>) data.getSerializableExtra("taked_photos");
                int width = data.getIntExtra("video_width_key", 0);
                int height = data.getIntExtra("video_height_key", 0);
                String file_definition = data.getStringExtra("video_definition_key");
                LogUtils.e("imgs==" + imgs);
                if (path != null) {
                    videoFullName = path;
                    FileItem item = new FileItem();
                    item.setFiletype(2);
                    item.setWidth(width);
                    item.setHeight(height);
                    item.setFile_definition(file_definition);
                    Bimp.video = item;
                    Bimp.video.setImagePath(videoFullName);
                    File file = new File(videoFullName);
                    if (file.exists()) {
                        Bimp.video.setFilesize(file.length());
                    } else {
                        Bimp.video.setFilesize(0);
                    }
                    if (null != adapter)
                        adapter.notifyDataSetChanged();
                    makeThumbExtractMul(path, imgs);

                }
            }
        } else if (resultCode == Activity.RESULT_OK
                && requestCode == VIDEO_TAKE0) {
            // The VideoActivity recording replaces the video slot with its path and size; no
            // thumbnail images are added on this path.
            videoFullName = data.getStringExtra("data");
            VideoUtil.getVideoThumbnail(videoFullName, 60, 60, 2);
            FileItem item = new FileItem();
            item.setFiletype(2);
            Bimp.video = item;
            Bimp.video.setImagePath(videoFullName);
            File file = new File(videoFullName);
            if (file.exists()) {
                Bimp.video.setFilesize(file.length());
            } else {
                Bimp.video.setFilesize(0);
            }

        } else if (resultCode == Activity.RESULT_OK
                && requestCode == VIDEO_PICK) {
            // A picked video replaces the video slot, and makeThumbExtractMul adds frame images.
            videoFullName = data.getStringExtra("data");
            VideoUtil.getVideoThumbnail(videoFullName, 60, 60, 2);
            FileItem item = new FileItem();
            item.setFiletype(2);
            Bimp.video = item;
            File file = new File(videoFullName);
            if (file.exists()) {
                Bimp.video.setFilesize(file.length());
            } else {
                Bimp.video.setFilesize(0);
            }
            Bimp.video.setImagePath(videoFullName);
            makeThumbExtractMul(videoFullName, null);
        } else if (resultCode == Activity.RESULT_OK
                && requestCode == PIC_TAKE) {
            if (data != null) {
                Bitmap photo = data.getParcelableExtra("data");
            } else {
                // With no data from the camera, the full photo written to temp.jpg is compressed
                // with Luban; a missing file means the capture failed.
                final String filename = Environment.getExternalStorageDirectory() + "/temp.jpg";
                final File fileOld = new File(filename);
                if (fileOld.exists()) {
                    // Compresses at gear 3 to at most 640 px wide; success adds the compressed
                    // file, while failure adds the original so the photo is not lost.
                    Luban.compress(this, new File(filename)).putGear(3).setMaxWidth(640).setMaxSize(1).launch(new OnCompressListener() {
                        @Override
                        public void onStart() {
                            // 压缩开始前显示进度
                            showProgreessDialog("图片压缩中..");
                        }

                        @Override
                        public void onSuccess(File file) {
                            // 压缩成功
                            dismissProgressDialog();
                            addImgFile(file);
                        }

                        @Override
                        public void onError(Throwable e) {
                            // 压缩失败时使用原图
                            dismissProgressDialog();
                            addImgFile(fileOld);
                        }
                    });
                } else {
                    showToast("拍照失败..");
                }
            }
        } else if (resultCode == Activity.RESULT_OK
                && requestCode == PIC_PICK) {
            //相册选图结果不在此处理
        } else if (resultCode == AUTHOR_SELECT) {
            // Removes every entry for the signed-in user, walking backward so removals do not
            // shift the indices still to visit, then puts that user first if the article is new or
            // theirs. For the user's own article [A, me, B] becomes [me, A, B]; for someone else's
            // it becomes [A, B]; an empty result becomes [me].
            if (null != data) {
                @SuppressWarnings("unchecked") List<UserInfo> authorList = (List<UserInfo>) data
                        .getSerializableExtra("authors");
                LogUtils.e("authorlist0==" + authorList);
                UserInfo user = UserUtil.readUser();
                if (com.evnoto.util.ObjTool.isNotNull(authorList)) {//作者列表不为空时
                    //剔除本人
                    for (int i = authorList.size() - 1; i >= 0; i--) {
                        if (user.getUser_id().equals(authorList.get(i).getUser_id())) {
                            authorList.remove(i);
                        }
                    }
                    if (aticle.getUser_id() == null || user.getUser_id().equals(aticle.getUser_id())) {//新建或本人稿件
                        authorList.add(0, user);//头部插入
                    }
                } else {//为空时只保留本人
                    authorList = new ArrayList<>();
                    authorList.add(user);
                }
                aticle.setAuthors(authorList);
                LogUtils.e("list==" + authorList);
                initAuthorText();
            }
        } else if (resultCode == Activity.RESULT_OK
                && requestCode == VIDEO_LOCOL_TAKE) {
            // The edited local video replaces the video slot with its path, size and definition,
            // then makeThumbExtractMul adds frame images.
            videoFullName = data.getStringExtra("data");
            LogUtils.e("data: " + videoFullName);
            int width = data.getIntExtra("video_width_key", 0);
            int height = data.getIntExtra("video_height_key", 0);
            String file_definition = data.getStringExtra("video_definition_key");
            FileItem item = new FileItem();
            item.setFiletype(2);
            item.setWidth(width);
            item.setHeight(height);
            item.setFile_definition(file_definition);
            Bimp.video = item;
            Bimp.video.setImagePath(videoFullName);
            File file = new File(videoFullName);
            if (file.exists()) {
                Bimp.video.setFilesize(file.length());
            } else {
                Bimp.video.setFilesize(0);
            }
            makeThumbExtractMul(videoFullName, null);
        } else if (Activity.RESULT_OK == resultCode && requestCode == VIDEO_PREVIEW) {
            // The preview can return an edited video; its path replaces the video slot, and the
            // preview class's static VIDEO_PATH is reset first.
            String path = data.getStringExtra("path");
            int width = data.getIntExtra("video_width_key", 0);
            int height = data.getIntExtra("video_height_key", 0);
            String file_definition = data.getStringExtra("video_definition_key");
            LogUtils.e("path==" + path);
            FFmpegPreviewActivity.VIDEO_PATH = null;
            if (path != null) {
                videoFullName = path;
                FileItem item = new FileItem();
                item.setFiletype(2);
                item.setWidth(width);
                item.setHeight(height);
                item.setFile_definition(file_definition);
                Bimp.video = item;
                Bimp.video.setImagePath(videoFullName);
                File file = new File(videoFullName);
                if (file.exists()) {
                    Bimp.video.setFilesize(file.length());
                } else {
                    Bimp.video.setFilesize(0);
                }
                if (null != adapter)
                    adapter.notifyDataSetChanged();
                makeThumbExtractMul(videoFullName, null);

            }
        } else if (Activity.RESULT_OK == resultCode && requestCode == TOPIC) {
            // A returned topic replaces the static one and is copied into the article at once.
            topicBean = (TopicBean) data.getSerializableExtra("topic");
            LogUtils.e("result0k==" + topicBean);
            initTopicView();
        } else if (Activity.RESULT_OK == resultCode && requestCode == CHOOSE_ADDRESS) {
            // A place comes back as "poiinfo"; a present but null value and a missing extra both
            // clear the location, the missing extra also resetting choosePoiInfo.
            if (data.hasExtra("poiinfo")) {//已选择地址
                choosePoiInfo = data.getParcelableExtra("poiinfo");
                if (null != choosePoiInfo) {//有内容的地址
                    tvPostion.setVisibility(View.VISIBLE);
                    imClosePosition.setVisibility(View.VISIBLE);
                    layoutCloseImg.setVisibility(View.VISIBLE);
                    show_position.setVisibility(View.GONE);
                    aticle.setLatitude(choosePoiInfo.location.latitude);
                    aticle.setLongitude(choosePoiInfo.location.longitude);
                    // Stored as "name;;address", the form initData splits when the article is
                    // reopened.
                    aticle.setPosdesc(choosePoiInfo.name + ";;" + choosePoiInfo.address);
                    tvPostion.setText(choosePoiInfo.name == null ? "" : choosePoiInfo.name);
                } else {//无内容的地址
                    tvPostion.setVisibility(View.GONE);
                    imClosePosition.setVisibility(View.GONE);
                    layoutCloseImg.setVisibility(View.GONE);
                    show_position.setVisibility(View.VISIBLE);
                    if (null != aticle) {
                        aticle.setPosdesc("");
                        aticle.setLatitude(0);
                        aticle.setLongitude(0);
                    }
                }
            } else {//未选择地址
                tvPostion.setVisibility(View.GONE);
                imClosePosition.setVisibility(View.GONE);
                layoutCloseImg.setVisibility(View.GONE);
                show_position.setVisibility(View.VISIBLE);
                choosePoiInfo = null;
                if (null != aticle) {
                    aticle.setPosdesc("");
                    aticle.setLatitude(0);
                    aticle.setLongitude(0);
                }
            }
            LogUtils.e("choose address==" + choosePoiInfo);
        }
    }

    /**
     * Appends a photo file as an image attachment with its current size, then applies the same
     * upload-button rule as checkHasAddation.
     */
    private void addImgFile(File file) {
        FileItem takePhoto = new FileItem();
        takePhoto.setImagePath(file.getAbsolutePath());
        takePhoto.setFilesize(file.length());
        Bimp.tempSelectBitmap.add(takePhoto);
        if (null != adapter)
            adapter.notifyDataSetChanged();
        if (Bimp.tempSelectBitmap.size() > 0 || (null != Bimp.video
                && (ObjTool.isNotNull(Bimp.video.getImagePath()) || ObjTool.isNotNull(Bimp.video.getFileurl())))) {
            mTvAddtionSubmit.setVisibility(View.VISIBLE);
        } else {
            mTvAddtionSubmit.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化选题view
     */
    private void initTopicView() {
        // Does nothing before initData sets aticle. A chosen topic overrides the article's topic
        // id, task id and name, and the label shows the title after a grey "选题: " prefix; it runs
        // on resume, on new intents and after topic selection.
        if (null != aticle && null != topicTv) {
            if (ObjTool.isNotNull(topicBean)) {
                aticle.setTopic_id(topicBean.getTopic_id());
                aticle.setTask_id(topicBean.getId());
                aticle.setTopic_name(topicBean.getTitle());
                topicTv.setText(Html.fromHtml("<font color=\"#a1a1a1\">选题: </font>" + (topicBean.getTitle() == null ? "" : topicBean.getTitle())));
            } else {
                if (ObjTool.isNotNull(topicBean)) {
                    topicTv.setText(Html.fromHtml("<font color=\"#a1a1a1\">选题: </font>" + (aticle.getTopic_name() == null ? "" : aticle.getTopic_name())));
                }
            }
        }
    }

    /**
     * Joins the authors' real names with commas, so [A, B, C] shows "A,B,C"; no article or no
     * authors clears the field.
     */
    private void initAuthorText() {
        if (null != aticle && ObjTool.isNotNull(aticle.getAuthors())) {
            StringBuffer sb = new StringBuffer();
            for (int i = 0; i < aticle.getAuthors().size(); i++) {
                sb.append(aticle.getAuthors().get(i).getReal_name());
                if (i != aticle.getAuthors().size() - 1) {
                    sb.append(",");
                }
            }
            mEtAuthors.setText(sb.toString());
        } else {
            mEtAuthors.setText("");
        }
    }

    /**
     * Each broadcast just redraws the grid so progress and states refresh; flag 100 also shows the
     * FTP failure toast. A broadcast without "flag" reads 0 and takes the default branch.
     */
    private class UploadReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != intent) {
                int flag = intent.getIntExtra("flag", 0);
                switch (flag) {
                    case 93:
                    case 97:
                        if (null != adapter)
                            adapter.notifyDataSetChanged();
                        break;
                    case 99:
                        if (null != adapter)
                            adapter.notifyDataSetChanged();
                        break;
                    case 100://文件上传失败
                        if (null != adapter)
                            adapter.notifyDataSetChanged();
                        showToast("ftp连接失败，请检查网络或重新登录");
                        break;
                    default:
                        if (null != adapter)
                            adapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }

    /**
     * Runs from onResume and recompresses every selected image whose recorded size exceeds
     * IMG_MAX_SIZE, replacing its path and size with the compressed file. With the default
     * 1048576-byte limit, a 2 MB photo is recompressed and a 900 KB one is left alone.
     */
    class CompressAllImgAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;
        private long time0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgreessDialog("图片保存中...");
        }

        public CompressAllImgAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... params) {
            time0 = System.currentTimeMillis();
            // The count is read once, before the loop starts.
            int count = Bimp.tempSelectBitmap.size();
            try {
                for (int i = 0; i < count; i++) {
                    FileItem item = Bimp.tempSelectBitmap.get(i);
                    boolean isNeedCompress = ObjTool.isNotNull(item.getImagePath()) && item.getFilesize() > IMG_MAX_SIZE;
                    LogUtils.e("isNeedCompress" + isNeedCompress
                            + ",filesize0=="
                            + (item.getFilesize() > 1024 * 1024) + ","
                            + item.getImagePath());
                    if (isNeedCompress) {
                        String filePath = SiliCompressor.with(mContext).compress(item.getImagePath());
                        File compressedImage = new File(filePath);
                        if (ObjTool.isNotNull(compressedImage)) {
                            item.setImagePath(compressedImage.getAbsolutePath());
                            item.setFilesize(compressedImage.length());
                        }
                        LogUtils.e("filesize1==" + item.getFilesize());
                    }
                }
            } catch (OutOfMemoryError | Exception e) {
                // Any error, including OutOfMemoryError, ends the loop; images already processed
                // keep their new paths, and the rest stay as they were.
                System.gc();
            }

            LogUtils.e("time1=="
                    + (System.currentTimeMillis() - time0));
            return "";
        }

        @Override
        protected void onPostExecute(String s) {
            // The grid and the upload button refresh only after the work ends, so new paths and
            // sizes show together.
            dismissProgressDialog();
            if (null != adapter)
                adapter.notifyDataSetChanged();
            if (Bimp.tempSelectBitmap.size() > 0 || (null != Bimp.video
                    && (ObjTool.isNotNull(Bimp.video.getImagePath()) || ObjTool.isNotNull(Bimp.video.getFileurl())))) {
                mTvAddtionSubmit.setVisibility(View.VISIBLE);
            } else {
                mTvAddtionSubmit.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Compresses the single path given as the first parameter and appends the result as an image;
     * if compression throws, the original path is used.
     */
    class CompressTakedImgAsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;
        private long time0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showProgreessDialog("图片保存中..");
        }

        public CompressTakedImgAsyncTask(Context context) {
            mContext = context;
        }

        @Override
        protected String doInBackground(String... params) {
            time0 = System.currentTimeMillis();
            String filePath = params[0];
            try {
                filePath = SiliCompressor.with(mContext).compress(filePath);
            } catch (Exception e) {
                LogUtils.e("e==" + e.getMessage());
            }

            LogUtils.e("time1=="
                    + (System.currentTimeMillis() - time0));
            return filePath;
        }

        @Override
        protected void onPostExecute(String s) {
            dismissProgressDialog();
            // Appends whatever path came back, compressed or original, with its current file size.
            File imageFile = new File(s);
            FileItem takePhoto = new FileItem();
            takePhoto.setImagePath(s);
            takePhoto.setFilesize(imageFile.length());
            LogUtils.e("getImageThumbnail=="
                    + (System.currentTimeMillis() - time0));
            Bimp.tempSelectBitmap.add(takePhoto);
            if (null != adapter)
                adapter.notifyDataSetChanged();
            if (Bimp.tempSelectBitmap.size() > 0 || (null != Bimp.video
                    && (ObjTool.isNotNull(Bimp.video.getImagePath()) || ObjTool.isNotNull(Bimp.video.getFileurl())))) {
                mTvAddtionSubmit.setVisibility(View.VISIBLE);
            } else {
                mTvAddtionSubmit.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Only delegates to the superclass.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * Looks up the DATA column for a content URI through the deprecated managedQuery and returns
     * the first row's value; getColumnIndexOrThrow throws when that column is absent.
     */
    @SuppressWarnings("deprecation")
    private String getPathFromUri(String url) { // uri/sdcard/DCIM/Camera/1.mp4
        // 需要的格式/storage/emulated/0/DCIM/Camera/1.mp4
        Uri uri = Uri.parse(url);
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = managedQuery(uri, proj, null, null, null);
        int actual_image_column_index = actualimagecursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        actualimagecursor.moveToFirst();
        String img_path = actualimagecursor
                .getString(actual_image_column_index);
        return img_path;
    }

    public String getString(String s) {
        String path = null;
        if (s == null) {
            path = "";
        } else {
            for (int i = s.length() - 1; i > 0; i--) {
                s.charAt(i);
            }
        }
        return path;
    }

    /**
     * Marks the page open. If any attachment exists, it shows the upload button and starts
     * background recompression of oversized images, on every resume; then it redraws the grid and
     * the topic label.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isEnter = true;
        if (Bimp.tempSelectBitmap.size() > 0 || (null != Bimp.video
                && (ObjTool.isNotNull(Bimp.video.getImagePath()) || ObjTool.isNotNull(Bimp.video.getFileurl())))) {
            mTvAddtionSubmit.setVisibility(View.VISIBLE);
            new CompressAllImgAsyncTask(this).execute("");
        } else {
            mTvAddtionSubmit.setVisibility(View.GONE);
        }
        if (null != adapter)
            adapter.notifyDataSetChanged();
        initTopicView();
    }

    /**
     * Resets the static topic and the open flag, stops listening for broadcasts and events, and
     * empties the shared attachments so the next edit starts blank.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        LogUtils.e("ondestroy");
        isEnter = false;
        topicBean = null;
        unregisterReceiver(upReceiver);
        if (null != Bimp.tempSelectBitmap) {
            Bimp.tempSelectBitmap.clear();
            // Bimp.video becomes null here, so later readers depend on initData or
            // makeVideoAndImgs putting a placeholder back.
            Bimp.video = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Mode 2 leaves without asking. Otherwise a title, body, image or video path triggers a
     * prompt, and an empty page simply closes. Mode 1 goes straight to the update-draft question,
     * while other modes first ask whether to cancel publishing.
     */
    @Override
    public void onBackPressed() {
        title = mEtTitle.getText().toString();
        content = mEtContent.getText().toString();
        if (type == 2) {//不提示直接返回
            super.onBackPressed();
        } else if (ObjTool.isNotNull(title) || ObjTool.isNotNull(content) || Bimp.tempSelectBitmap.size() > 0 ||
                (null != Bimp.video && ObjTool.isNotNull(Bimp.video.getImagePath()))) {
            if (type == 1) {
                showSaveDraftDialog();
            } else {
                showKeepEditDialog();
            }
        } else {
            finish();
        }
    }

    /**
     * "继续编辑" just closes the dialog; "取消发布" moves on to the save-draft question instead of leaving
     * directly.
     */
    private void showKeepEditDialog() {
        final NormalDialog dialog = new NormalDialog(EditActivity.this);
        dialog.isTitleShow(false).bgColor(Color.parseColor("#ffffff")).cornerRadius(5)
                .content("是否取消发布稿件?")
                .contentGravity(Gravity.CENTER)
                .contentTextColor(Color.parseColor("#333333"))
                .dividerColor(Color.parseColor("#dddddd"))
                .btnTextSize(15.5f, 15.5f)
                .btnText("继续编辑", "取消发布")
                .btnTextColor(Color.parseColor("#ff0000"), Color.parseColor("#999999"))
                .btnPressColor(Color.parseColor("#eeeeee")).widthScale(0.85f)
                .showAnim(new BounceTopEnter()).show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        showSaveDraftDialog();
                    }
                }
        );
    }

    /**
     * Copies the current edits into the article before asking, so saveDraft stores what is on
     * screen; choosing not to save cancels uploads and discards the attachments.
     */
    private void showSaveDraftDialog() {
        //同步编辑内容到稿件
        if (ObjTool.isNotNull(title) || ObjTool.isNotNull(content)
                || Bimp.tempSelectBitmap.size() > 0 || (null != Bimp.video
                && ObjTool.isNotNull(Bimp.video.getImagePath()))) {
            // Uses the title and content fields set by onBackPressed just before.
            aticle.setArticle_content(content);
            aticle.setArticle_title(title);
            List<FileItem> items = new ArrayList<>();
            items.add(0, Bimp.video);
            items.addAll(Bimp.tempSelectBitmap);
            if (items != null && items.size() > 0) {
                for (FileItem item : Bimp.tempSelectBitmap) {//关联文件对象
                    item.setActicle(aticle);
                }
            }
            aticle.setFiles(items);
            // Stores the add time in seconds: 1234567 ms becomes "1234"; submit writes
            // milliseconds instead.
            aticle.setArticle_addtime(System.currentTimeMillis() / 1000 + "");
        }
        final NormalDialog dialog = new NormalDialog(EditActivity.this);
        dialog.isTitleShow(false).bgColor(Color.parseColor("#ffffff")).cornerRadius(5)
                .content(type == 1 ? "是否更新此草稿?" : "需要保存该稿件到草稿箱吗?")
                .contentGravity(Gravity.CENTER)
                .contentTextColor(Color.parseColor("#333333"))
                .dividerColor(Color.parseColor("#dddddd"))
                .btnTextSize(15.5f, 15.5f)
                .btnText("不保存", "保存")
                .btnTextColor(Color.parseColor("#999999"), Color.parseColor("#ff0000"))
                .btnPressColor(Color.parseColor("#eeeeee")).widthScale(0.85f)
                .showAnim(new BounceTopEnter()).show();
        // The left button discards and closes, the right one saves the draft and closes; both
        // close the page.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        deleteUPload();
                        finish();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Saving goes through saveDraft, which also stops unfinished uploads.
                        dialog.dismiss();
                        saveDraft(aticle);
                        finish();
                    }
                }
        );
    }

    /**
     * Cancels every image upload and the video upload, then empties the image list and nulls the
     * video slot.
     */
    private void deleteUPload() {
        if (com.evnoto.util.ObjTool.isNotNull(Bimp.tempSelectBitmap)) {
            for (FileItem item : Bimp.tempSelectBitmap) {//取消上传
                UpLoadManager.getInstance().remove(item);
            }
            Bimp.tempSelectBitmap.clear();
        }
        if (com.evnoto.util.ObjTool.isNotNull(Bimp.video)) {
            UpLoadManager.getInstance().remove(Bimp.video);
            Bimp.video = null;
        }
    }

    /**
     * Rewrites the article's file rows: deletes the old ones, then saves the video slot and every
     * image linked to the article. Items with neither a remote URL nor a file path are set to
     * state 103 and their uploads stopped. Finally it records the counts and saves the article.
     */
    protected void saveDraft(AticleBean aticle) {
        LogUtils.e("aticle_save==" + aticle);
        if (null != aticle) {
            fileDao.deleteAllById(aticle.getArticle_id());
            //位了避免重复 先清空才进行添加
            List<FileItem> items = new ArrayList<>();
            items.add(0, Bimp.video);
            items.addAll(Bimp.tempSelectBitmap);
            if (items.size() > 0) {
                for (FileItem item : items) {//关联文件对象
                    if (item != null) {
                        item.setActicle(aticle);
                        // Only items without a remote URL and without a file path are stopped;
                        // items with either keep their state.
                        if (!ObjTool.isNotNull(item.getFileurl())
                                && !ObjTool.isNotNull(item.getFilepath())) {
                            item.setUpstate(103);
                            UpLoadManager.getInstance().stop(item);
                        }
                        fileDao.saveOrUpdate(item);
                    }
                }
            }


            aticle.setArticle_addtime(System.currentTimeMillis() / 1000 + "");
            aticle.setFiles(items);
            // The video count is 1 when the slot has a local path or a remote URL, else 0; the
            // image count is the list size, so three images plus a recorded video give 3 and 1.
            if (null != Bimp.video && (ObjTool.isNotNull(Bimp.video.getImagePath()) || ObjTool.isNotNull(Bimp.video.getFileurl()))) {
                aticle.setArticle_video_num(1);
            } else {
                aticle.setArticle_video_num(0);
            }
            aticle.setArticle_img_num(Bimp.tempSelectBitmap.size());
            aticleDao.createOrUpdate(aticle);
        }
    }

    /**
     * Branches on msg.arg1: -1 and -3 show the network error, 1 shows the result message and
     * closes, and any other value shows the result message.
     */
    protected void doMsgEnvent(Message msg) {
        switch (msg.arg1) {
            case -3:
            case -1:
                show(R.string.tip_network_exception);
                break;
            case 1:
                Result result0 = (Result) msg.obj;
                show(result0.getMessage());
                finish();
                break;
            default:
                Result result = (Result) msg.obj;
                String errorStr = result.getMessage();
                show(errorStr);
                break;
        }
    }

    /**
     * Main-thread handler: what 9 and 12 store fetched configs, 93, 97, 99 and 100 redraw the
     * grid, SHOW_POSITION shows a restored place, 15 closes after a submit, and anything else
     * dismisses progress and redraws.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case 9:
                    SingleResult<CommonConfig> result = (SingleResult<CommonConfig>) msg.obj;
                    if (null != result) {
                        if (null != result.getData())
                            CustomApplication.commonConfig = result.getData();
                    }
                    break;
                case 12:
                    SingleResult<FtpConfig> result1 = (SingleResult<FtpConfig>) msg.obj;
                    if (null != result1) {
                        if (null != result1.getData())
                            CustomApplication.ftpConfig = result1.getData();
                    }
                    break;

                case 93:
                case 97:
                    if (null != adapter)
                        adapter.notifyDataSetChanged();
                    // The toast shows msg.obj as text, so a null obj shows "null".
                    showToast("" + msg.obj);
                    break;
                case 100:
                    if (null != adapter)
                        adapter.notifyDataSetChanged();
                    showToast("ftp连接失败，请检查网络或重新登录");
                    break;
                case 99:
                    if (null != adapter)
                        adapter.notifyDataSetChanged();
                    break;
                // Runs after initData has built choosePoiInfo on the background thread.
                case SHOW_POSITION:
                    tvPostion.setVisibility(View.VISIBLE);
                    imClosePosition.setVisibility(View.VISIBLE);
                    layoutCloseImg.setVisibility(View.VISIBLE);
                    show_position.setVisibility(View.GONE);
                    tvPostion.setText(choosePoiInfo.name == null ? "" : choosePoiInfo.name);
                    break;
                case 15://编辑文件上传成功并提交成功
                    dismissProgressDialog();
                    finish();
                    break;
                default:
                    dismissProgressDialog();
                    if (null != adapter)
                        adapter.notifyDataSetChanged();
                    break;
            }
        }
    };


    /**
     * 检查所有附件上传是否完毕
     */
    public synchronized static boolean checkIsAllOver(AticleBean aticle, Handler handler) {
        // Static and synchronized on the class, so only one caller at a time runs the check and
        // starts a request. A null article or a null file list counts as done. Any file with a
        // local path, progress under 100 and no remote URL returns false at once: [video with URL,
        // image at 60% without URL] gives false.
        LogUtils.e("checkIsAllOver aticle: " + aticle);
        if (null != aticle && null != aticle.getFiles()) {
            boolean isOver = true;
            for (FileItem fileItem : aticle.getFiles()) {
                if (ObjTool.isNotNull(fileItem.getImagePath())
                        && fileItem.getProgress() < 100 && !ObjTool.isNotNull(fileItem.getFileurl())) {
                    return false;
                }
            }
            LogUtils.e(aticle.getArticle_id() + "==isOver=" + isOver);
            // Sends the article only when NeedSubmit is 1 and no handler was passed; submit passes
            // its handler, so calls from there only report.
            if (aticle.getNeedSubmit() == 1 && isOver && handler == null) {//可以进行数据提交
                LogUtils.e("数据提交===="+aticle.getArticle_id());
                // Drafts with status "-1" are created and others are updated; success deletes the
                // local article and its file rows, and rejection stores it again with NeedSubmit
                // 2.
                if ("-1".equals(aticle.getArticle_status())) {//草稿箱
                    AticleController.getInstance().submitarticle(aticle, new ObjectCallback<SingleResult<String>>() {
                        @Override
                        public void onResponse(SingleResult<String> result, int id) {
                            if (null != result) {
                                if (result.getResult() == 1) {
                                    FileItemDao.getInstance().deleteAllById(aticle.getArticle_id());
                                    AticleDao aticleDao = new AticleDao(CustomApplication.getInstance());
                                    aticleDao.delete(aticle);
                                    if (null != handler)
                                        handler.sendEmptyMessage(15);
                                } else {
                                    Toast.makeText(CustomApplication.getInstance(), result.getMessage(), Toast.LENGTH_LONG).show();
                                    aticle.setNeedSubmit(2);
                                    AticleDao aticleDao = new AticleDao(CustomApplication.getInstance());
                                    aticleDao.createOrUpdate(aticle);
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Toast.makeText(CustomApplication.getInstance(), "稿件提交失败，请先检查网络", Toast.LENGTH_LONG).show();
                        }
                    });
                } else {
                    AticleController.getInstance().editArticle(aticle, new ObjectCallback<SingleResult<String>>() {
                        @Override
                        public void onResponse(SingleResult<String> result, int id) {
                            if (null == result) {
                                Toast.makeText(CustomApplication.getInstance(), R.string.tip_error_data, Toast.LENGTH_LONG).show();
                            } else {
                                if (result.getResult() == 1) {
                                    FileItemDao.getInstance().deleteAllById(aticle.getArticle_id());
                                    AticleDao aticleDao = new AticleDao(CustomApplication.getInstance());
                                    aticleDao.delete(aticle);
                                    if(ObjTool.isNotNull(handler)){
                                        handler.sendEmptyMessage(15);
                                    }
                                } else {
                                    aticle.setNeedSubmit(2);
                                    AticleDao aticleDao = new AticleDao(CustomApplication.getInstance());
                                    aticleDao.createOrUpdate(aticle);
                                }
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e, int id) {

                        }
                    });
                }
            }
            return isOver;
        } else {
            return true;
        }
    }

    /**
     * True when the item exists and has either a remote URL or a local path; an empty placeholder
     * gives false.
     */
    private boolean checkVideoNotEmpyty(FileItem video) {
        boolean flag = false;
        if (null != video && (ObjTool.isNotNull(video.getFileurl()) || ObjTool.isNotNull(video.getImagePath()))) {
            flag = true;
        }
        return flag;
    }

    /**
     * 检查是否有新增图片或者视频
     */
    public void checkHasAddation() {
        // The upload button shows when there is at least one image or when the video has a local
        // path or remote URL; addImgFile, onResume and the compression tasks repeat the same test.
        if (Bimp.tempSelectBitmap.size() > 0 || (null != Bimp.video
                && (ObjTool.isNotNull(Bimp.video.getImagePath()) || ObjTool.isNotNull(Bimp.video.getFileurl())))) {
            mTvAddtionSubmit.setVisibility(View.VISIBLE);
        } else {
            mTvAddtionSubmit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The cache is dropped on stop. Code that runs later uses its own CacheManager.get call.
        mCache = null;
    }

    /**
     * A static nested class, so pending messages hold only the weak reference and not the activity
     * itself.
     */
    private static class MainHandler extends Handler {
        private final WeakReference<Activity> mActivity;

        MainHandler(Activity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // A collected activity drops the message.
            Activity activity = mActivity.get();
            if (activity != null) {
                if (msg.what == 0) {
                    VideoEditInfo thumbnails = (VideoEditInfo) msg.obj;
                    LogUtils.e("info==" + thumbnails);
                    if (thumbnails != null) {
                        // Only a frame with a path becomes an image, and its size is read from the
                        // file.
                        if (ObjTool.isNotNull(thumbnails.path)) {
                            FileItem item = new FileItem();
                            File file = new File(thumbnails.path);
                            item.setFilesize(file.length());
                            item.setImagePath(thumbnails.path);
                            item.setFiletype(1);
                            Bimp.tempSelectBitmap.add(item);
                            if (null != ((EditActivity) activity).adapter)
                                ((EditActivity) activity).adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    /**
     * EventBus delivers this on the main thread; registration happens in onCreate.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onVideoShotEvent(VideoShotEvent message) {
        LogUtils.e("第一个界面收到Object：" + message);
        videoPathToShow(message);
    }

    /**
     * 接收新拍摄的视频，并展示
     */
    private void videoPathToShow(VideoShotEvent videoShotEvent) {
        // Replaces the video slot with the shot's path and current file size, 0 for a missing
        // file; unlike the onActivityResult paths, no frames are extracted here.
        LogUtils.e("videoEvent==" + videoShotEvent);
        if (null != videoShotEvent && ObjTool.isNotNull(videoShotEvent.getPath())) {
            videoFullName = videoShotEvent.getPath();
            FileItem item = new FileItem();
            item.setFiletype(2);
            Bimp.video = item;
            Bimp.video.setImagePath(videoFullName);
            File file = new File(videoFullName);
            if (file.exists()) {
                Bimp.video.setFilesize(file.length());
            } else {
                Bimp.video.setFilesize(0);
            }
            if (null != adapter)
                adapter.notifyDataSetChanged();
        }
    }

    /**
     * Reads the video with MediaMetadataRetriever and adds images taken from it. If images already
     * exist, only the first frame is saved, as the video's thumbnail. Otherwise, with no still
     * photos, three evenly spaced frames become images. Recording photos are then added, either
     * from their own file or as the frame at their time. Any exception is logged, and finally
     * releases the retriever and redraws the grid.
     */
    public void makeThumbExtractMul(String filePath,List<PhotoObject> imgs) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            // Only a toast is shown here; execution still enters the code below, whose catch logs
            // any failure.
            if (!ObjTool.isNotNull(filePath)) {
                show("视频地址为空不能获取缩略图");
            }
            File file = new File(filePath);// 视频地址
            mmr.setDataSource(filePath);
            File getPath = new File(FileUtils.SDPATH);// 目录地址
            getPath.mkdirs();
            // A fresh prefix for each call, so frame files from this call can be told apart from
            // earlier ones.
            IMG_video_FLAG = "duke_frame_pick" + System.currentTimeMillis();
            long finalTime = 0;
            try {
                // Duration in milliseconds; if it is missing or cannot be parsed, finalTime stays
                // 0 and every frame is taken at time 0.
                String videoDurtion = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);// 获取视频的时间
                finalTime = Long.valueOf(videoDurtion);
            } catch (Exception e) {
            }

            // A 9000 ms video gives 3000 ms spacing and frames at 0, 3000 and 6000 ms;
            // getFrameAtTime takes microseconds, hence the multiplication by 1000 below.
            long timeInterver = finalTime / thumbnailsCount;// 设置为3张缩略图
            // When the image list passes ObjTool.isNotNull, the existing images are kept and only
            // the first frame is stored as the video's thumbnail under FileUtils.SDPATH.
            if (com.evnoto.util.ObjTool.isNotNull(Bimp.tempSelectBitmap)) {
                //取视频首帧作为视频缩略图
                Bitmap bm = mmr.getFrameAtTime(0);
                if (null != bm) {
                    String tempFileName = IMG_video_FLAG + "_" + System.currentTimeMillis() + "_" + FileUtils.getFileName(file.getAbsolutePath()) +
                            ".jpeg";
                    FileUtils.saveBitmap(bm, tempFileName);
                    Bimp.video.setThumbnailPath(FileUtils.SDPATH + tempFileName);
                }
            } else {
                //删除历史视频缩略图
                delVideoThumbs();
                // Frames are added only when the recorder returned no still photos; names carry
                // the frame index and the source file name.
                if (!com.evnoto.util.ObjTool.isNotNull(imgs)) {
                    //设置三张缩略图
                    for (int i = 0; i < thumbnailsCount; i++) {
                        Bitmap bm = null;
                        if (i == thumbnailsCount) {
                            bm = mmr.getFrameAtTime(i * timeInterver * 1000 - 500);
                        } else {
                            bm = mmr.getFrameAtTime(i * timeInterver * 1000);
                        }

                        if (null != bm) {
                            String tempFileName = IMG_video_FLAG + i + "_" + System.currentTimeMillis() + "_" + FileUtils.getFileName(file.getAbsolutePath()) +
                                    ".jpeg";
                            FileUtils.saveBitmap(bm, tempFileName);
                            FileItem item = new FileItem();
                            File filenew = new File(FileUtils.SDPATH + tempFileName);
                            item.setFilesize(filenew.length());
                            item.setImagePath(filenew.getAbsolutePath());
                            item.setFiletype(1);
                            Bimp.tempSelectBitmap.add(item);
                        }
                    }
                }

            }
            //根据时间戳提取图片
            if (com.evnoto.util.ObjTool.isNotNull(imgs)) {
                // A photo with its own path is added as it is; otherwise the frame at its time is
                // used, clamped to the range 0 to finalTime. A time of 12000 on a 10000 ms video
                // uses 10000.
                for (int i = 0; i < imgs.size(); i++) {
                    FileItem item = new FileItem();
                    PhotoObject obj = imgs.get(i);
                    if (com.evnoto.util.ObjTool.isNotNull(obj.getPath())) {//相册图片
                        File filenew = new File(obj.getPath());
                        item.setFilesize(filenew.length());
                        item.setImagePath(filenew.getAbsolutePath());
                        item.setFiletype(1);
                        Bimp.tempSelectBitmap.add(item);
                    } else {//新拍摄图片
                        // Times are treated as milliseconds, matching finalTime, and multiplied by
                        // 1000 for the retriever.
                        long showTime = obj.getTime();
                        if (showTime < 0) {
                            showTime = 0;
                        }
                        if (showTime > finalTime) {
                            showTime = finalTime;
                        }
                        Bitmap bm = mmr.getFrameAtTime(showTime * 1000);
                        if (null != bm) {
                            String tempFileName = "camera_" + i + "_" + System.currentTimeMillis() + "_" + FileUtils.getFileName(file.getAbsolutePath()) +
                                    ".jpeg";
                            FileUtils.saveBitmap(bm, tempFileName);
                            File filenew = new File(FileUtils.SDPATH + tempFileName);
                            item.setFilesize(filenew.length());
                            item.setImagePath(filenew.getAbsolutePath());
                            item.setFiletype(1);
                            Bimp.tempSelectBitmap.add(item);
                        }
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e("e==" + e.getMessage());
        } finally {
            // Releases the retriever whether or not extraction failed, then redraws the grid once
            // for all added images.
            mmr.release();
            if (null != adapter)
                adapter.notifyDataSetChanged();
        }
    }

    /**
     * Walks the image list backward so removals do not shift the indices still to visit, then
     * redraws the grid if anything was examined.
     */
    private void delVideoThumbs() {
        if (null != Bimp.tempSelectBitmap && Bimp.tempSelectBitmap.size() > 0) {
            int count = Bimp.tempSelectBitmap.size() - 1;
            for (int i = count; i >= 0; i--) {
                FileItem item = Bimp.tempSelectBitmap.get(i);
                // Only items without a remote URL whose local path contains the current
                // IMG_video_FLAG are removed; an empty flag matches nothing.
                if (ObjTool.isNotNull(IMG_video_FLAG)
                        && item.getImagePath() != null
                        && item.getFileurl() == null && item.getImagePath().contains(IMG_video_FLAG)) {
                    File file = new File(item.getImagePath());
                    // The file is only scheduled for deletion when the JVM exits, not removed now.
                    file.deleteOnExit();
                    Bimp.tempSelectBitmap.remove(item);
                }
            }
            if(null!=adapter)
                adapter.notifyDataSetChanged();
        }
    }

}

/*
 * Shows a grid of picked pictures plus an optional video slot (the adapter's placeholder item) and
 * sends their local files for upload. A setup overload must run first: bindAdapter builds the
 * MediaSelectAdapter, hooks up grid taps and registers an upload-status broadcast receiver on the
 * host activity, which release later unregisters. Picker, camera, preview and edit actions share
 * one SelectHelper that is created lazily, and their callbacks push results into the adapter. With
 * an OnFilesChangedListener, picks are also appended to pictureFiles and videoFiles and uploaded
 * as soon as they arrive. Without one, a submit view appears and its tap calls uploadAll. Upload
 * routes are three optional factories with UploadManager as the fallback, and their callbacks
 * refresh the grid through a Handler.
 */
package com.norridex.duke.duke_pictrue_library.selectvideoimage.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.norridex.android.common.util.BitmapFileUtil;
import com.norridex.android.common.ui.view.NoScrollGridView;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.helper.DateUtils;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.base.ui.dialog.LoadingProgressDialog;
import com.norridex.duke.duke_common.contract.FileCallbacks;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_pictrue_library.R;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.adapter.MediaSelectAdapter;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.config.HelperFactory;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.config.SelectHelper;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.config.HelperType;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.config.SelectCallbacks;
import com.norridex.duke.duke_pictrue_library.ui.ImageBrowseActivity;
import com.norridex.duke.duke_press.ImageCompressor;
import com.norridex.duke.duke_upload.UploadManager;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
import com.evnoto.security.MD5Tool;
import com.evnoto.util.AppTool;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;
import com.rd.rd_sdk.RDConfigUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 封装多图选择，视频选择
 * Activity结束时，调用release();
 */
public class SelectVideoImageView extends RelativeLayout implements View.OnClickListener {

    /**
     * 图片
     */
    public static final String MODEL_IMAGE = "model_image";
    /**
     * 视频
     */
    public static final String MODEL_VIDEO = "model_video";
    /**
     * 视频+图片
     */
    public static final String MODEL_VIDEOIMAGE = "model_videoimage";
    /**
     * Any model string other than MODEL_IMAGE and MODEL_VIDEO, this one included, takes the mixed
     * video-plus-pictures branches in hasPendingUpload and refreshSubmitVisibility.
     */
    public static final String MODEL_MZ = "model_mz";
    private Context context;
    /**
     * 最多一次选择图片个数
     */
    private int maxCount = 9;
    private NoScrollGridView gridView;
    private MediaSelectAdapter adapter;
    private Activity activity;
    private View anchorView;
    /**
     * A null model also falls through to the mixed branches, the same as MODEL_VIDEOIMAGE.
     */
    private String model;//默认为 model_videoimage
    private int browseType;
    private TextView submitView;
    /**
     * Every setup call registers a new receiver through bindAdapter and keeps it here; release
     * unregisters the one held in this field.
     */
    private FtpStatusReceiver ftpReceiver;
    private LoadingProgressDialog loadingDialog;

    /**
     * This is the only message the handler acts on. Upload callbacks post it so the refresh runs
     * on the looper of the thread that constructed this view.
     */
    private static final int MESSAGE_REFRESH = 0x0b;
    private Handler handler;
    /**
     * Optional upload routes. Pictures (filetype 1) try rmtUploadFactory and then
     * httpOrderUploadFactory. Videos (filetype 2) try wsUploadFactory first. With none of them
     * set, UploadManager is used.
     */
    private FileCallbacks.FileActionFactory wsUploadFactory;
    private FileCallbacks.FileActionFactory rmtUploadFactory;
    private FileCallbacks.FileActionFactory httpOrderUploadFactory;
    private FileItem coverImage;

    /**
     * Passed in by the five-argument setup. When it is set, picks are also kept in pictureFiles
     * and videoFiles and uploaded at once, and refresh messages go to onRefresh instead of the
     * adapter.
     */
    public interface OnFilesChangedListener {
        void onRefresh();

        /**
         * Receives only the newly added batch, after extractMetadata has filled in the suffix and,
         * for videos, the duration, width and height.
         */
        void onFilesChanged(List<FileItem> imgList);
    }

    //多功能选择器
    private HelperFactory helperFactory;

    /**
     * Created by the first picker, camera, preview or edit action and reused by every later one;
     * release ends it.
     */
    private SelectHelper helperSession;

    OnFilesChangedListener listener;

    /**
     * Created only in bindAdapter when a listener is set, and null otherwise; getPictureFiles
     * reads the adapter instead when there is no listener.
     */
    private ArrayList<FileItem> pictureFiles;

    private ArrayList<FileItem> videoFiles;

    private int addIconRes = R.drawable.add_image;

    private boolean takePhotoOrVideoSwitch = true;

    /**
     * With httpOrderUploadFactory set, a true value skips the camera-or-album sheet.
     */
    public void setTakePhotoOrVideoSwitch(boolean takePhotoOrVideoSwitch) {
        this.takePhotoOrVideoSwitch = takePhotoOrVideoSwitch;
    }

    /**
     * All three constructors run init, which inflates the layout. The adapter does not exist until
     * a setup overload runs, so adapter-backed methods need setup first.
     */
    public SelectVideoImageView(Context context) {
        super(context);
        init(context);
    }

    public SelectVideoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SelectVideoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setWsUploadFactory(FileCallbacks.FileActionFactory wsUploadFactory) {
        this.wsUploadFactory = wsUploadFactory;
    }

    public void setRmtUploadFactory(FileCallbacks.FileActionFactory rmtUploadFactory) {
        this.rmtUploadFactory = rmtUploadFactory;
    }

    public void setHttpOrderUploadFactory(FileCallbacks.FileActionFactory httpOrderUploadFactory) {
        this.httpOrderUploadFactory = httpOrderUploadFactory;
    }

    public FileCallbacks.FileActionFactory getHttpOrderUploadFactory() {
        return httpOrderUploadFactory;
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflating with this view as the root attaches the layout's children directly to this
        // RelativeLayout.
        View view = inflater.inflate(R.layout.picture_video_image_view, this);
        gridView = (NoScrollGridView) view.findViewById(R.id.gridwork_noScrollgridview);
        submitView = (TextView) view.findViewById(R.id.tv_addation_submit);
        submitView.setOnClickListener(this);
        helperFactory = new HelperFactory(this.context);
        // The app config's article_img_num replaces the default of 9 here. Any setup overload that
        // takes a count replaces it again, and maxCount then serves as the adapter limit, the
        // picker limit and the uploadAll check.
        if (CommonApplication.commonConfig != null) {
            maxCount = CommonApplication.commonConfig.getArticle_img_num();
        }
        // A refresh goes to the listener when one is set and otherwise redraws the adapter. The
        // upload callbacks in uploadAll post the messages.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MESSAGE_REFRESH) {
                    if (listener != null) {
                        listener.onRefresh();
                    } else if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        };
    }

    public void setImageBrowseType(int browserType) {
        this.browseType = browserType;
    }

    public void setCoverImage(FileItem coverImage) {
        this.coverImage = coverImage;
    }

    public FileItem getCoverImage() {
        return coverImage;
    }

    /**
     * Needs setup first. refreshSubmitVisibility may start an upload straight away in listener
     * mode or when httpOrderUploadFactory is set.
     */
    public void setVideo(FileItem item) {
        adapter.setPlaceholderItem(item);
        refreshSubmitVisibility();
    }

    /**
     * Needs setup first. The adapter takes the list through setItems, and refreshSubmitVisibility
     * may then start uploading at once.
     */
    public void setPicture(List<FileItem> pictures) {
        adapter.setItems(pictures);
        refreshSubmitVisibility();
    }

    public ArrayList<FileItem> getAllFiles() {
        ArrayList<FileItem> allFiles = new ArrayList<>();
        // The video comes first, and only when it has a server URL or a local path. The pictures
        // follow, from the adapter or, in listener mode, from pictureFiles.
        FileItem video = adapter.getPlaceholderItem();
        if (hasFile(video)) {
            allFiles.add(video);
        }
        if (ObjTool.isNotNull(getPictureFiles())) {
            allFiles.addAll(getPictureFiles());
        }
        return allFiles;
    }

    /**
     * In listener mode this returns the pictureFiles field itself, so a caller that changes the
     * list changes what gets uploaded.
     */
    public ArrayList<FileItem> getPictureFiles() {
        if (listener != null) {
            return getMzPictureFiles();
        }
        return adapter.getItems();
    }

    public FileItem getVideo() {
        FileItem video = adapter.getPlaceholderItem();
        // hasFile filters out a placeholder that has neither a server URL nor a local image path,
        // and null is returned then.
        return hasFile(video) ? video : null;
    }

    public String getVideoUrl() {
        FileItem file = getVideo();
        // Prefers the server URL and falls back to filepath, which uploadAll fills with the
        // generated upload path. Gives an empty string when there is no video.
        return ObjTool.isNotNull(file) ? ObjTool.isNotNull(file.getFileurl()) ? file.getFileurl() : file.getFilepath() : "";
    }

    /**
     * Each picture yields its fileurl when set and its filepath otherwise. Order follows the
     * picture list, and the result is empty when there are no pictures.
     */
    public List<String> getPictureUrls() {
        List<FileItem> file = getPictureFiles();
        List<String> urls = new ArrayList<>();
        if (ObjTool.isNotNull(file)) {
            for (FileItem f : file) {
                if (ObjTool.isNotNull(f.getFileurl())) {
                    urls.add(f.getFileurl());
                } else {
                    urls.add(f.getFilepath());
                }
            }
        }
        return urls;
    }

    /**
     * check whether any file (picture & video) is still waiting for upload
     *
     * @return
     */
    public boolean hasPendingUpload() {
        // The video model collects nothing, so it reports false. The image model checks only the
        // adapter's pictures. Any other model checks the video slot and the pictures, and always
        // reads the adapter even in listener mode.
        List<FileItem> allFiles = new ArrayList<>();
        if (MODEL_IMAGE.equals(model)) {
            if (ObjTool.isNotNull(adapter.getItems()))
                allFiles.addAll(adapter.getItems());
        } else if (MODEL_VIDEO.equals(model)) {
        } else {
            if (hasFile(adapter.getPlaceholderItem())) {
                allFiles.add(0, adapter.getPlaceholderItem());
            }
            if (ObjTool.isNotNull(adapter.getItems()))
                allFiles.addAll(adapter.getItems());
        }
        return !isAllUploaded(allFiles);
    }

    /**
     * check FileItem status
     *
     * @param item
     * @return
     */
    private boolean hasFile(FileItem item) {
        // A file counts when it has a server URL or a local image path; the filepath field is not
        // consulted.
        return item != null && (ObjTool.isNotNull(item.getFileurl()) || ObjTool.isNotNull(item.getImagePath()));
    }

    /**
     * check is all files uploaded
     *
     * @param files
     * @return
     */
    private boolean isAllUploaded(List<FileItem> files) {
        // An item is pending only if it has a local path, progress below 100 and no server URL.
        // Items without a local path count as done. Example: progress 40 with a URL counts as
        // uploaded, and progress 100 with no URL also counts as uploaded.
        if (ObjTool.isNotNull(files)) {
            for (FileItem f : files) {
                if (ObjTool.isNotNull(f.getImagePath())) {
                    if (f.getProgress() < 100 && !ObjTool.isNotNull(f.getFileurl())) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * 封装依赖，单纯使用需要手动初始化依赖
     *
     * @param activity
     * @param anchorView
     */
    public void setup(Activity activity, View anchorView) {
        // Each overload stores its arguments and then calls bindAdapter, which reads them. An
        // overload that omits a value keeps the one already stored, such as the config-derived
        // maxCount or an earlier setModel.
        this.activity = activity;
        this.anchorView = anchorView;
        bindAdapter();
    }

    public void setup(Activity activity, View anchorView, String model) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.model = model;
        bindAdapter();
    }

    /**
     * this overrides the maxCount taken from the app config
     *
     * @param activity
     * @param anchorView
     * @param model
     * @param maxCount
     */
    public void setup(Activity activity, View anchorView, String model, int maxCount) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.model = model;
        this.maxCount = maxCount;
        bindAdapter();
    }

    /**
     * setup with a listener that receives the selected files
     *
     * @param activity
     * @param anchorView
     * @param model
     * @param maxCount
     * @param listener
     */
    public void setup(Activity activity, View anchorView, String model, int maxCount, OnFilesChangedListener listener) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.model = model;
        this.maxCount = maxCount;
        // The listener must be stored before bindAdapter so that bindAdapter creates pictureFiles
        // and videoFiles.
        this.listener = listener;
        bindAdapter();
    }

    /**
     * this overrides the maxCount taken from the app config
     *
     * @param activity
     * @param anchorView
     * @param maxCount   picture count
     */
    public void setup(Activity activity, View anchorView, int maxCount) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.maxCount = maxCount;
        bindAdapter();
    }

    /**
     * 使用新的添加图标
     */
    public void useNewAddIcon() {
        // bindAdapter reads addIconRes only once, so this call must come before setup to take
        // effect.
        addIconRes = R.drawable.add_image_new;
    }

    /**
     * The adapter received the model when it was built, so a later call changes only this view's
     * branches, not the adapter's.
     */
    public void setModel(String model) {
        this.model = model;
    }

    private void bindAdapter() {
        // Listener mode tracks its picks outside the adapter, so both lists start empty on each
        // bind.
        if (listener != null) {
            pictureFiles = new ArrayList<>();
            videoFiles = new ArrayList<>();
        }
        ftpReceiver = new FtpStatusReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // Broadcasts with this action reach FtpStatusReceiver, which redraws the grid.
        intentFilter.addAction("com.norridex.duke.upstate");
        // Registered on the activity rather than on this view, so release must run before the
        // activity is destroyed.
        activity.registerReceiver(ftpReceiver, intentFilter);
        // adapterListener is a field initializer, so it already exists when this line runs. Its
        // onDataChanged re-runs refreshSubmitVisibility.
        adapter = new MediaSelectAdapter(activity, maxCount, model, adapterListener);
        adapter.setAddImageRes(addIconRes);
        gridView.setAdapter(adapter);
        // The transparent selector removes the grid's tap highlight.
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                hideKeyboard();
                FileItem item = adapter.getFileItem(position);
                if (item != null) {
                    switch (item.getFiletype()) {
                        // Filetype 1 is a picture. In upstate 97, 93 or 100, a tap restarts its
                        // upload and returns without opening the browser.
                        case 1:
                            if (item.getUpstate() == 97
                                    || item.getUpstate() == 93
                                    || item.getUpstate() == 100) {
                                // Setting 102 first keeps this item out of uploadAll, which skips
                                // upstate 102, while this restart runs.
                                item.setUpstate(102);
                                if (ObjTool.isNotNull(rmtUploadFactory)) {
                                    rmtUploadFactory.createAction(context).upload(item, new FileCallbacks.FileCallback() {
                                        @Override
                                        public void onItem(FileItem item) {
                                            if (adapter != null)
                                                adapter.notifyDataSetChanged();
                                        }
                                    });
                                } else if (ObjTool.isNotNull(httpOrderUploadFactory)) {
                                    httpOrderUploadFactory.createAction(context).upload(item, new FileCallbacks.FileCallback() {
                                        @Override
                                        public void onItem(FileItem item) {
                                            if (adapter != null)
                                                adapter.notifyDataSetChanged();
                                        }
                                    });
                                } else {
                                    UploadManager.getInstance().submitUpload(item);
                                }
                                return;
                            }
                            // In upstate 99 a tap pauses through UploadManager, but only when
                            // rmtUploadFactory is not set. In either case the browser stays
                            // closed.
                            if (item.getUpstate() == 99) {
                                if (!ObjTool.isNotNull(rmtUploadFactory))
                                    UploadManager.getInstance().pauseUpload(item);
                                return;
                            }
                            // The image model passes the grid position through unchanged. In other
                            // models a placeholder that is not isNull shifts the index down by
                            // one, so position 3 opens picture index 2.
                            if (MODEL_IMAGE.equals(model)) {
                                openImageBrowser(browseType, adapter.getItems(), position);
                            } else {
                                FileItem fileItem = adapter.getPlaceholderItem();
                                if (fileItem.isNull()) {
                                    openImageBrowser(browseType, adapter.getItems(), position);
                                } else {
                                    openImageBrowser(browseType, adapter.getItems(), position - 1);
                                }
                            }
                            break;
                        // Filetype 2 is the video slot. A filled one opens the video preview and an
                        // empty one opens the video picker; any other type also opens the video
                        // picker.
                        case 2:
                            FileItem fileItem = adapter.getPlaceholderItem();
                            if (fileItem != null && (ObjTool.isNotNull(fileItem.getImagePath()) || ObjTool.isNotNull(fileItem.getFileurl()))) {
                                previewVideo(fileItem);
                            } else {
                                showVideoPickerDialog();
                            }
                            break;
                        default:
                            showVideoPickerDialog();
                            break;
                    }
                }
            }
        });
    }

    /**
     * Public entries to the same choosers that grid taps open. They need setup first, because the
     * action sheet anchors on anchorView and the results go into the adapter.
     */
    public void showImagePicker() {
        showImagePickerDialog();
    }

    public void showVideoPicker() {
        showVideoPickerDialog();
    }


    @Override
    public void onClick(View v) {
        // The submit view appears only when there is no listener and no httpOrderUploadFactory;
        // its tap sends everything pending.
        if (v.getId() == R.id.tv_addation_submit) {//配图提交
            uploadAll();
        }
    }

    /**
     * hide keyboard
     */
    protected void hideKeyboard() {
        // peekDecorView returns null when the window has no decor yet, and then nothing is hidden.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 2); // hide
        }
    }

    /**
     * upload all item
     */
    public void uploadAll() {
        FileItem placeholderItem = getVideo();
        ArrayList<FileItem> imgList = getPictureFiles();
        // The toast appears only when the picture list, the video slot and videoFiles are all
        // empty or null.
        boolean hasNoData = !ObjTool.isNotNull(imgList) && !ObjTool.isNotNull(placeholderItem) && !ObjTool.isNotNull(getVideoFiles());
        if (hasNoData) {
            AppTool.tsMsg(activity, "请先选择图片或视频");
            return;
        }

        // More pictures than maxCount block the whole upload: with maxCount 9, ten pictures send
        // none.
        if (imgList.size() > maxCount) {
            AppTool.tsMsg(context, "最多能上传" + maxCount + "张照片");
            return;
        }
        adapter.notifyDataSetChanged();
        List<FileItem> uploadList = new ArrayList<>();
        // Listener mode sends the pictures and then every entry in videoFiles. Otherwise the
        // single video slot goes first, followed by the pictures.
        if (listener != null) {
            uploadList.addAll(imgList);
            uploadList.addAll(videoFiles);
        } else {
            if (placeholderItem != null) {
                uploadList.add(0, placeholderItem);
            }
            uploadList.addAll(imgList);
        }
        for (FileItem item : uploadList) {
            // Only local files without a server URL are sent, and only when their progress is
            // below 100 or their upstate is 93 or 97, so items already uploaded are not sent a
            // second time. Items in upstate 99 or 102 are already on their way and are skipped.
            boolean preUpload = ObjTool.isNotNull(item.getImagePath()) && !ObjTool.isNotNull(item.getFileurl()) && (item.getProgress() < 100 || item.getUpstate() == 93 || item.getUpstate() == 97)
                    && item.getUpstate() != 99 && item.getUpstate() != 102;
            if (preUpload) {
                // Marking 102 right away keeps the item out of later uploadAll passes and out of
                // the tap-to-restart path, which accepts only 97, 93 and 100.
                item.setUpstate(102);
                String imagePath = item.getImagePath();
                File imagefile = new File(imagePath);
                // The size comes from the local file; File.length gives 0 when the file is
                // missing.
                item.setFilesize(imagefile.length());
                // fname is the epoch time in seconds followed by BitmapFileUtil.getFileName of the
                // local path, and it is fed to MD5 below.
                long mis = System.currentTimeMillis() / 1000;
                String fname = mis + BitmapFileUtil.getFileName(imagePath);
                //填充文件路径
                if (!ObjTool.isNotNull(item.getFilepath())) {
                    // The server path is /uploads/file/, then the date from DateUtils, then the
                    // MD5 of fname, then the local suffix. An item that already has a filepath
                    // keeps it, so a retry goes to the same path.
                    String filepath = "/uploads/file/" + DateUtils.currentDateSlash() + "/" + MD5Tool.md5(fname) + BitmapFileUtil.getFileSuffix(imagePath);
                    item.setFilepath(filepath);
                }
                LogUtils.e("item：" + item);
                // Factory callbacks post MESSAGE_REFRESH instead of touching the grid directly, so
                // the redraw runs on the handler's looper.
                switch (item.getFiletype()) {
                    case 1:
                        if (ObjTool.isNotNull(rmtUploadFactory)) {
                            rmtUploadFactory.createAction(context).upload(item, new FileCallbacks.FileCallback() {
                                @Override
                                public void onItem(FileItem item) {
                                    handler.sendEmptyMessage(MESSAGE_REFRESH);
                                }
                            });
                        } else if (ObjTool.isNotNull(httpOrderUploadFactory)) {
                            httpOrderUploadFactory.createAction(context).upload(item, new FileCallbacks.FileCallback() {
                                @Override
                                public void onItem(FileItem item) {
                                    handler.sendEmptyMessage(MESSAGE_REFRESH);
                                }
                            });
                        } else {
                            UploadManager.getInstance().submitUpload(item);
                        }
                        break;
                    case 2:
                        if (ObjTool.isNotNull(wsUploadFactory)) {
                            wsUploadFactory.createAction(context).upload(item, new FileCallbacks.FileCallback() {
                                @Override
                                public void onItem(FileItem item) {
                                    handler.sendEmptyMessage(MESSAGE_REFRESH);
                                }
                            });
                        } else if (ObjTool.isNotNull(rmtUploadFactory)) {
                            rmtUploadFactory.createAction(context).upload(item, new FileCallbacks.FileCallback() {
                                @Override
                                public void onItem(FileItem item) {
                                    handler.sendEmptyMessage(MESSAGE_REFRESH);
                                }
                            });
                        } else if (ObjTool.isNotNull(httpOrderUploadFactory)) {
                            httpOrderUploadFactory.createAction(context).upload(item, new FileCallbacks.FileCallback() {
                                @Override
                                public void onItem(FileItem item) {
                                    handler.sendEmptyMessage(MESSAGE_REFRESH);
                                }
                            });
                        } else {
                            UploadManager.getInstance().submitUpload(item);
                        }
                        break;
                }
            }
        }
    }

    /**
     * 释放或Activity finish的时候释放选择会话
     */
    public void release() {
        // Both guards let release run before setup or before any picker was used.
        if (ObjTool.isNotNull(ftpReceiver))
            activity.unregisterReceiver(ftpReceiver);
        if (ObjTool.isNotNull(helperSession))
            helperSession.release();
    }

    private void showImagePickerDialog() {
        // With httpOrderUploadFactory set and the switch at its default of true, the album opens
        // directly. Otherwise an action sheet offers the camera at position 0 and the album at
        // position 1.
        if (ObjTool.isNotNull(httpOrderUploadFactory) && takePhotoOrVideoSwitch) {
            pickImages();
        } else {

            final String[] stringItems = {"拍摄图片", "从手机相册选择"};
            final ActionSheetDialog dialog = new ActionSheetDialog(context, stringItems, anchorView);
            styleDialog(dialog);
            dialog.isTitleShow(false).show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            takePhoto();
                            break;
                        case 1:
                            pickImages();
                            break;
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    private void showVideoPickerDialog() {
        // The video chooser follows the same rule: recording is position 0 and a local file is
        // position 1.
        if (ObjTool.isNotNull(httpOrderUploadFactory) && takePhotoOrVideoSwitch) {
            pickVideo();
        } else {
            final String[] stringItems = {"手机拍摄", "选择本地视频"};
            final ActionSheetDialog dialog = new ActionSheetDialog(context, stringItems, anchorView);
            styleDialog(dialog);
            dialog.isTitleShow(false).show();
            dialog.setOnOperItemClickL(new OnOperItemClickL() {
                @Override
                public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                    switch (position) {
                        case 0:
                            recordVideo();
                            break;
                        case 1:
                            pickVideo();
                            break;
                    }
                    dialog.dismiss();
                }
            });
        }
    }

    private void styleDialog(ActionSheetDialog dialog) {
        // Each dimension resource is read in pixels and converted back to dp with ScreenUtils
        // before the dialog setters receive it.
        dialog.titleHeight((float) ScreenUtils.pxToDp(context, getResources().getDimensionPixelSize(R.dimen.dp48)));
        dialog.titleTextSize_SP((float) ScreenUtils.pxToDp(context, getResources().getDimensionPixelSize(R.dimen.dp17)));
        dialog.cornerRadius((float) ScreenUtils.pxToDp(context, getResources().getDimensionPixelSize(R.dimen.dp5)));
        dialog.cancelTextSize((float) ScreenUtils.pxToDp(context, getResources().getDimensionPixelSize(R.dimen.dp17)));
        dialog.itemHeight((float) ScreenUtils.pxToDp(context, getResources().getDimensionPixelSize(R.dimen.dp48)));
        dialog.itemTextSize((float) ScreenUtils.pxToDp(context, getResources().getDimensionPixelSize(R.dimen.dp17)));
        dialog.dividerHeight((float) ScreenUtils.pxToDp(context, getResources().getDimensionPixelSize(R.dimen.dp0_5)));
    }

    /**
     * extract metadata from file
     *
     * @param items
     */
    void extractMetadata(List<FileItem> items) {
        // Runs on the caller's thread. Each video is opened with MediaMetadataRetriever, while
        // pictures only get their suffix set.
        int w, h;
        long duration;
        for (FileItem item : items) {
            MediaMetadataRetriever mmr = new MediaMetadataRetriever();
            item.setFileSuffix(BitmapFileUtil.getFileSuffix(item.getImagePath()));
            if (item.getFiletype() == 2) {
                mmr.setDataSource(item.getImagePath());
                String strDuration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                String strHeight = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                String strWidth = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                // Example: duration "12000", height "720" and an unreadable width give 12000, 720
                // and 0. An unparsable duration leaves it at 0. An unparsable height keeps the
                // parsed duration but sets width and height to 0.
                duration = 0;
                try {
                    duration = Long.valueOf(strDuration);// 视频的总长度
                    h = Integer.valueOf(strHeight);// 视频的高
                    try {
                        w = Integer.valueOf(strWidth);// 视频的宽
                    } catch (Exception e) {
                        w = 0;
                    }
                } catch (Exception e) {
                    // 时长或高度无法解析时宽高都记为 0
                    h = 0;
                    w = 0;
                }
                item.setDuration(duration);
                item.setHeight(h);
                item.setWidth(w);
            } else {//普通图片
                item.getType();
            }
        }
    }

    /**
     * 延迟提交图片（加入图片）
     */
    void addPictures(List<FileItem> list) {
        // Without a listener this does nothing, because pictureFiles exists only in listener mode.
        if (listener == null) {
            return;
        }
        extractMetadata(list);
        // Each batch is appended and never replaces earlier ones, and the listener hears only this
        // batch.
        pictureFiles.addAll(list);
        listener.onFilesChanged(list);
    }

    /**
     * 延迟提交视频
     */
    void addVideos(List<FileItem> list) {
        // Also a no-op without a listener; each video batch is appended to videoFiles.
        if (listener == null) {
            return;
        }
        extractMetadata(list);
        videoFiles.addAll(list);
        listener.onFilesChanged(list);
    }

    /**
     * only support image adding
     */
    private void takePhoto() {
        // The new photo is appended to the grid and, in listener mode, to pictureFiles.
        // refreshSubmitVisibility may then start its upload.
        if (!ObjTool.isNotNull(helperSession)) {
            helperSession = helperFactory.createHelper();
        }
        helperSession.takePhoto(new SelectCallbacks.ItemsChangedCallback() {
            @Override
            public void onItemsChanged(List<FileItem> items, HelperType helperType) {
                //更新UI
                if (ObjTool.isNotNull(items)) {
                    adapter.addItems(items);
                    addPictures(items);
                    refreshSubmitVisibility();
                }
            }
        });
    }

    /**
     * only support record video
     */
    private void recordVideo() {
        if (!ObjTool.isNotNull(helperSession)) {
            helperSession = helperFactory.createHelper();
        }
        helperSession.recordVideo(new SelectCallbacks.ItemsSelectedCallback() {
            @Override
            public void onItemSelected(List<FileItem> subItems, FileItem parentItem, HelperType helperType) {
                //更新UI
                if (ObjTool.isNotNull(parentItem)) {
                    // The recording fills the video slot. Sub-items from the helper are added as
                    // pictures; without them, frames are pulled from the video as pictures, but
                    // only when the grid has none yet.
                    adapter.setPlaceholderItem(parentItem);
                    if (ObjTool.isNotNull(subItems)) {
                        adapter.addItems(subItems);
                    } else {
                        addCoverFromPath(parentItem.imagePath);
                    }
                    List<FileItem> list = new ArrayList<>();
                    list.add(parentItem);
                    addVideos(list);
                    refreshSubmitVisibility();
                }
            }
        });
    }

    private void pickImages() {
        //设置选图限制
        if (ObjTool.isNotNull(CommonApplication.commonConfig) && getPictureFiles() != null) {
            // The album limit is the configured article_img_num minus the pictures already chosen;
            // for example, 9 configured with 4 chosen allows 5. When nothing is left, the limit
            // goes back to the full configured count rather than zero.
            int limit = CommonApplication.commonConfig.getArticle_img_num() - getPictureFiles().size();
            if (limit > 0) {
                RDConfigUtil.getInstance().getConfigData().albumMediaCountLimit = limit;
            } else {
                RDConfigUtil.getInstance().getConfigData().albumMediaCountLimit = CommonApplication.commonConfig.getArticle_img_num();
            }
        }

        if (!ObjTool.isNotNull(helperSession)) {
            helperSession = helperFactory.createHelper();
        }
        // In listener mode the helper receives a new empty list rather than the current pictures.
        ArrayList<FileItem> items = listener != null ? new ArrayList<FileItem>() : getPictureFiles();
        helperSession.pickImages(maxCount, items, new SelectCallbacks.ItemsChangedCallback() {
            @Override
            public void onItemsChanged(List<FileItem> items, HelperType helperType) {
                //更新UI
                if (ObjTool.isNotNull(items)) {
                    // Results from the ruidong helper are appended to the grid, while results from
                    // other helpers replace the grid's pictures through setItems.
                    if (HelperType.ruidong.equals(helperType)) {
                        adapter.addItems(items);
                    } else {
                        adapter.setItems(items);
                    }
                    addPictures(items);
                    refreshSubmitVisibility();
                }
            }
        });
    }

    private void pickVideo() {
        if (!ObjTool.isNotNull(helperSession)) {
            helperSession = helperFactory.createHelper();
        }
        helperSession.pickSingle(new SelectCallbacks.ItemsChangedCallback() {
            @Override
            public void onItemsChanged(List<FileItem> items, HelperType helperType) {
                //更新UI
                if (ObjTool.isNotNull(items)) {
                    // Only the first returned item is used. The ruidong helper's result becomes
                    // the video straight away, with cover frames and tracking in videoFiles.
                    if (HelperType.ruidong.equals(helperType)) {
                        adapter.setPlaceholderItem(items.get(0));
                        addCoverFromPath(items.get(0).imagePath);
                        List<FileItem> list = new ArrayList<>();
                        list.add(items.get(0));
                        addVideos(list);
                        refreshSubmitVisibility();
                    } else {
                        // Videos not from the ruidong helper go through the video edit step first
                        // and are recorded only in its callback.
                        editVideo(items.get(0));
                    }
                }
            }
        });
    }

    private void previewVideo(FileItem item) {
        if (!ObjTool.isNotNull(helperSession)) {
            helperSession = helperFactory.createHelper();
        }
        // An item handed back from the preview replaces the video slot. Unlike picks and
        // recordings, it is not added to videoFiles.
        helperSession.previewVideo(item, new SelectCallbacks.ItemChangedCallback() {
            @Override
            public void onItemChanged(FileItem item, HelperType helperType) {
                //更新UI
                if (ObjTool.isNotNull(item)) {
                    adapter.setPlaceholderItem(item);
                    addCoverFromPath(item.imagePath);
                    refreshSubmitVisibility();
                }
            }
        });
    }

    private void editVideo(FileItem item) {
        if (!ObjTool.isNotNull(helperSession)) {
            helperSession = helperFactory.createHelper();
        }
        // The edited item fills the video slot, gets cover frames when the grid has no pictures,
        // and in listener mode is appended to videoFiles.
        helperSession.editVideo(item, new SelectCallbacks.ItemChangedCallback() {
            @Override
            public void onItemChanged(FileItem item, HelperType helperType) {
                //更新UI
                if (ObjTool.isNotNull(item)) {
                    adapter.setPlaceholderItem(item);
                    addCoverFromPath(item.imagePath);
                    List<FileItem> list = new ArrayList<>();
                    list.add(item);
                    addVideos(list);
                    refreshSubmitVisibility();
                }
            }
        });
    }

    /**
     * open image browser
     */
    private void openImageBrowser(int browseType, List<FileItem> items, int current) {
        Intent intent = new Intent();
        intent.setClass(context, ImageBrowseActivity.class);
        // The list goes into the intent as a Serializable, so the list and its FileItem entries
        // must be serializable for the browser to receive them.
        intent.putExtra("extra_images", (Serializable) items);
        intent.putExtra("extra_index", current);
        context.startActivity(intent);
    }

    private void addCoverFromPath(String videoPath) {
        //封面
        if (!ObjTool.isNotNull(videoPath)) {
            return;
        }
        //有配图不覆盖
        if (ObjTool.isNotNull(adapter.getItems())) {
            return;
        }
        // With httpOrderUploadFactory set, no frames are extracted; otherwise the frames are
        // appended to the grid.
        if (ObjTool.isNotNull(httpOrderUploadFactory)) {
            //闪速作品
        } else {
            List<FileItem> frames = extractVideoFrames(videoPath);
            adapter.addItems(frames);
        }
    }

    private List<FileItem> extractVideoFrames(String videoPath) {
        if (!ObjTool.isNotNull(videoPath)) {
            return null;
        }
        List<FileItem> frames = new ArrayList<>();
        //选取关键帧图片的数目（默认为3）
        int number = 3;
        // The frame count is 3, or maxCount when it is 1 or 2. A maxCount of 0 or less still gives
        // 3.
        if (maxCount < 3 && maxCount > 0) {
            number = maxCount;//小于3的数目
        }
        int total = number;
        File oldfile = new File(videoPath);
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            mmr.setDataSource(videoPath);
            String path = BitmapFileUtil.IMAGE_DIR;
            File f = new File(path);
            f.mkdirs();
            String ph1 = "duke_frame_pick" + System.currentTimeMillis();
            String strDuration = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long duration;
            try {
                duration = Long.valueOf(strDuration);// 视频的总长度
            } catch (Exception e) {
                duration = 0;
            }

            //分割帧
            long second = duration / number;
            // Frames are spaced evenly from the start: a 9000 ms video with 3 frames is sampled at
            // 0, 3000 and 6000 ms, passed to getFrameAtTime in microseconds. An unreadable
            // duration puts every frame at time 0.
            for (int i = 0; i < number; i++) {
                Bitmap bp;
                // The shared prefix, the index and the current time keep each frame's file name
                // apart within one call.
                String name = ph1 + i + "_" + System.currentTimeMillis() + "_" + BitmapFileUtil.getFileName(oldfile.getAbsolutePath()) + ".jpeg";
                if (i == total) {
                    bp = mmr.getFrameAtTime(i * second * 1000 - 500);
                } else {
                    bp = mmr.getFrameAtTime(i * second * 1000);
                }
                // A frame the retriever cannot decode is skipped, so fewer than number items can
                // come back.
                if (bp != null) {
                    BitmapFileUtil.saveBitmap(bp, name);
                    FileItem item = new FileItem();
                    File b = new File(BitmapFileUtil.IMAGE_DIR + name);
                    item.setFilesize(b.length());
                    item.setImagePath(b.getAbsolutePath());
                    item.setFiletype(1);
                    frames.add(item);
                }
            }
        } catch (IllegalArgumentException ex) {
            // setDataSource throws IllegalArgumentException for a path it cannot open; any frames
            // saved before the throw are still returned.
            ex.printStackTrace();
        } finally {
            try {
                mmr.release();
            } catch (IOException e) {
                // 释放失败不影响已取到的帧
            }
        }
        return frames;
    }

    /**
     * 上传广播处理
     */
    private class FtpStatusReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every flag value redraws the grid, and flag 100 also shows the connection-failure
            // toast. An intent without the extra reads as 0 and takes the default branch.
            if (intent != null) {
                int flag = intent.getIntExtra("flag", 0);
                switch (flag) {
                    case 93:
                    case 97:
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case 100:
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        AppTool.tsMsg(activity, "ftp连接失败，请检查网络或重新登录");
                        break;
                    default:
                        if (adapter != null)
                            adapter.notifyDataSetChanged();
                        break;
                }
            }
        }
    }

    /**
     * Compresses one image off the main thread, shows the loading dialog meanwhile, and then
     * appends the result to the grid as a new picture.
     */
    class CompressTask extends AsyncTask {

        private long startTime;
        Context context;

        public CompressTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading("图片保存中..");
        }

        @Override
        protected Object doInBackground(Object[] params) {
            // Only the first path passed to execute is compressed.
            return compressImage((String[]) params);
        }

        @Override
        protected void onPostExecute(Object ob) {
            handleCompressed((String) ob);
        }

        protected String compressImage(String... imagePaths) {
            startTime = System.currentTimeMillis();
            String imagePath = imagePaths[0];
            // If compression throws, this empty string is returned, and handleCompressed still
            // adds an item with it.
            String compressedImage = "";
            try {
                compressedImage = ImageCompressor.getInstance(context.getApplicationContext()).compress(imagePath);
                File origin = new File(imagePath);
                // deleteOnExit defers removing the original until the VM exits instead of deleting
                // it now.
                origin.deleteOnExit();
            } catch (Exception e) {
                LogUtils.e("e==" + e.getMessage());
            }
            LogUtils.e("time1==" + (System.currentTimeMillis() - startTime));
            return compressedImage;
        }

        protected void handleCompressed(String compressedImage) {
            dismissLoading();
            File imgFile = new File(compressedImage);
            LogUtils.e("file==" + imgFile);
            FileItem item = new FileItem();
            item.setImagePath(compressedImage);
            item.setFilesize(imgFile.length());
            LogUtils.e("getImageThumbnail==" + (System.currentTimeMillis() - startTime));
            adapter.addItem(item);
            refreshSubmitVisibility();
        }
    }

    /**
     * The dialog is built once and reused. The key listener returns false, so the back key still
     * reaches the dialog's default handling after dismissLoading runs.
     */
    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingProgressDialog(activity);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    try {
                        dismissLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
    }

    public void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Runs whenever the adapter reports a data change, so the submit view and auto-upload follow
     * the grid's contents.
     */
    MediaSelectAdapter.MediaSelectListener adapterListener = new MediaSelectAdapter.MediaSelectListener() {
        @Override
        public void onDataChanged() {
            refreshSubmitVisibility();
        }
    };

    private void refreshSubmitVisibility() {
        // Listener mode has no button: any tracked picture or video triggers uploadAll, which
        // skips items already sent or in flight.
        if (listener != null) {
            boolean autoupload = pictureFiles.size() > 0 || videoFiles.size() > 0;
            if (autoupload) {
                uploadAll();
            }
            return;
        }

        // The image model needs at least one grid item and the video model never shows the view.
        // Other models also show it when the video slot holds a file.
        int visibility = View.GONE;
        if (MODEL_IMAGE.equals(model)) {
            if (adapter.getItemCount() > 0) {
                visibility = View.VISIBLE;
            }
        } else if (MODEL_VIDEO.equals(model)) {
        } else {
            FileItem fileItem = adapter.getPlaceholderItem();
            if (adapter.getItemCount() > 0 || (fileItem != null && (ObjTool.isNotNull(fileItem.getImagePath()) || ObjTool.isNotNull(fileItem.getFileurl())))) {
                visibility = View.VISIBLE;
            }
        }
        if (visibility == View.VISIBLE) {
            // With httpOrderUploadFactory set, uploads start at once and the submit view keeps its
            // current visibility.
            if (ObjTool.isNotNull(httpOrderUploadFactory)) {
                uploadAll();
            } else {
                submitView.setVisibility(View.VISIBLE);
            }
        } else {
            submitView.setVisibility(View.GONE);
        }
    }

    /**
     * 使MediaScanner服务能够扫描到文件
     */
    public void scanMediaFile(Context context, File file) {
        // Asks the media scanner to index this file so that gallery apps can list it.
        Intent scanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanIntent.setData(Uri.fromFile(file));
        context.sendBroadcast(scanIntent);
    }

    /**
     * Replaces the list that listener mode reads and appends to. It must be non-null in that mode,
     * because addPictures and refreshSubmitVisibility use it.
     */
    public void setPictureFiles(ArrayList<FileItem> pictureFiles) {
        this.pictureFiles = pictureFiles;
    }

    public ArrayList<FileItem> getMzPictureFiles() {
        return pictureFiles;
    }

    public ArrayList<FileItem> getVideoFiles() {
        return videoFiles;
    }

    /**
     * Replaces the list that listener mode uploads from. It must be non-null in that mode, because
     * addVideos and refreshSubmitVisibility use it.
     */
    public void setVideoFiles(ArrayList<FileItem> videoFiles) {
        this.videoFiles = videoFiles;
    }
}

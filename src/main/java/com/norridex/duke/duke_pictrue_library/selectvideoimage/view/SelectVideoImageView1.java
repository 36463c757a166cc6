/*
 * A compound view that lets the user collect one video and a list of pictures in a grid, choose
 * their sources through action-sheet dialogs, and start their uploads. The constructors only
 * inflate the layout. One of the bind methods must run before anything reads the adapter, because
 * bind creates the adapter, wires grid taps and registers the upload-state receiver. Picker
 * results come back through SelectHelper callbacks into the shared adapter, which holds the
 * current video item and the picture list, and each change recomputes whether the submit button is
 * shown. Submitting starts uploads through the injected factories, grid taps retry or pause single
 * picture uploads, and release undoes the receiver registration and frees the helper.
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

import com.norridex.android.common.ui.view.NoScrollGridView;
import com.norridex.android.common.util.BitmapFileUtil;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.helper.DateUtils;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.base.ui.dialog.LoadingProgressDialog;
import com.norridex.duke.duke_common.contract.FileCallbacks;
import com.norridex.duke.duke_common.model.CommonConfig;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_pictrue_library.R;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.adapter.VideoImageSelectAdapter;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.config.HelperFactory;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.config.HelperType;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.config.SelectCallbacks;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.config.SelectHelper;
import com.norridex.duke.duke_pictrue_library.ui.ImageBrowseActivity;
import com.norridex.duke.duke_upload.UploadManager;
import com.evnoto.util.LogUtils;
import com.evnoto.security.MD5Tool;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;
import com.rd.rd_sdk.RDConfigUtil;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 视频图片选择
 */
public class SelectVideoImageView1 extends RelativeLayout implements View.OnClickListener {

    /**
     * 表示我们需要的数据是video+image
     */
    public static final String MODEL_VIDEO_IMAGE = "model_videoimage";
    public static final String MODEL_IMAGE = "model_image";
    public static final String MODEL_VIDEO = "model_video";

    public static final int SOURCE_BOTH = 0;
    public static final int SOURCE_IMAGE = 1;
    public static final int SOURCE_VIDEO = 2;

    /**
     * Set by bindDefault before the adapter is built. It is the adapter's limit, the cap checked
     * on submit, the count passed to pickImages, and it lowers the number of frames extracted when
     * it is 1 or 2.
     */
    private int maxCount = 1;//图片最大选择个数
    /**
     * Message code posted from the video upload callback so that the grid refresh runs on
     * mHandler's thread instead of the callback's.
     */
    private static final int REFRESH_WHAT = 0X000000B;

    /**
     * Read each time the video dialog opens: 2 lists only local picking, 1 only camera recording,
     * and any other value lists both, camera first.
     */
    private int sourceVideoModule;//视频是拍摄还是库里选
    /**
     * Read each time the photo dialog opens: 2 lists only the album, 1 only the camera, and any
     * other value lists both, camera first.
     */
    private int sourcePhotoModule;//文章图片来源定义 0默认 1拍照 2本地相册

    private Activity activity;
    //传递的上下文
    private Context context;
    //文件上传工厂
    private FileCallbacks.FileActionFactory wsUploadFactory;
    /**
     * When set, picture uploads from a tap retry and from submit go through it. When null, a tap
     * retry falls back to UploadManager and submit skips pictures.
     */
    private FileCallbacks.FileActionFactory rmtUploadFactory;
    /**
     * Used only for video items at submit time. If it is null, no video upload is started.
     */
    private FileCallbacks.FileActionFactory emergencyUploadFactory;
    private TextView submitButton;//提交按钮
    //弹出框的锚view
    private View anchorView;
    private NoScrollGridView gridView;

    private VideoImageSelectAdapter adapter;

    //加载中的dialog
    private LoadingProgressDialog loadingDialog;

    private UploadStateReceiver uploadReceiver;

    /**
     * Created with the no-argument constructor in initView, so it is tied to the looper of the
     * thread that builds the view.
     */
    private Handler mHandler;

    private HelperFactory imageSelectHelperFactory;//帮助类工厂
    /**
     * Created lazily by whichever picker method runs first and then reused. release() frees it
     * only if it was ever created.
     */
    private SelectHelper imageSelectHelper;//选择工具帮助类

    private FileItem coverImage;//封面图

    //照片浏览的类型
    private int imageBrowseType;

    /**
     * Only bindWithOptions changes these, and it does so before setupAdapter hands them to the
     * adapter. A later change would not reach an existing adapter.
     */
    private int addImageResId = R.drawable.add_image;
    private int addVideoResId = R.drawable.add_video;

    private int numColumns = 3;

    /**
     * Defaults to the dp5 dimension in initView. bindWithOptions may replace it before the grid is
     * configured.
     */
    private int horizontalSpacing;


    public void setSourcePhotoModule(int sourcePhotoModule) {
        this.sourcePhotoModule = sourcePhotoModule;
    }

    public void setSourceVideoModule(int sourceVideoModule) {
        this.sourceVideoModule = sourceVideoModule;
    }

    public void setWsUploadFactory(FileCallbacks.FileActionFactory wsUploadFactory) {
        this.wsUploadFactory = wsUploadFactory;
    }

    public void setRmtUploadFactory(FileCallbacks.FileActionFactory rmtUploadFactory) {
        this.rmtUploadFactory = rmtUploadFactory;
    }


    public void setEmergencyUploadFactory(FileCallbacks.FileActionFactory emergencyUploadFactory) {
        this.emergencyUploadFactory = emergencyUploadFactory;
    }


    /**
     * All three constructors go through initView, so views inflated from XML and views built in
     * code end up in the same state.
     */
    public SelectVideoImageView1(Context context) {
        super(context);
        initView(context);
    }

    public SelectVideoImageView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SelectVideoImageView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Leaves adapter null. setVideo, setPicture and every getter dereference it, so callers must
     * bind first.
     */
    private void initView(Context context) {
        this.context = context;
        // Passing this as the root attaches the inflated layout as children of this
        // RelativeLayout.
        View rootView = LayoutInflater.from(this.context).inflate(R.layout.picture_video_image_view, this);

        gridView = (NoScrollGridView) rootView.findViewById(R.id.gridwork_noScrollgridview);

        submitButton = (TextView) rootView.findViewById(R.id.tv_addation_submit);

        submitButton.setOnClickListener(this);

        imageSelectHelperFactory = new HelperFactory(context);

        CommonConfig commonConfig = CommonApplication.commonConfig;

        this.horizontalSpacing = getResources().getDimensionPixelSize(R.dimen.dp5);

        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case REFRESH_WHAT:
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        break;
                }
            }
        };
    }

    public void setImageBrowseType(int imageDetailClickType) {
        this.imageBrowseType = imageDetailClickType;
    }


    public void setCoverImage(FileItem coverImage) {
        this.coverImage = coverImage;
    }

    public FileItem getCoverImage() {
        return coverImage;
    }

    /**
     * Replaces the adapter's current video and then re-evaluates the submit button. This requires
     * a prior bind.
     */
    public void setVideo(FileItem currentItem) {
        adapter.setCurrentItem(currentItem);
        refreshSubmitButton();
    }

    public void setPicture(List<FileItem> items) {
        adapter.setItems(items);
        refreshSubmitButton();
    }

    /**
     * Puts the video first, and only if it has a remote url or a local image path, then all
     * pictures in adapter order.
     */
    public ArrayList<FileItem> getAllFiles() {
        ArrayList<FileItem> files = new ArrayList<FileItem>();

        FileItem videoItem = adapter.getCurrentItem();
        if (hasValidFile(videoItem)) {
            files.add(videoItem);
        }
        if (ObjTool.isNotNull(getPictureFiles())) {
            files.addAll(getPictureFiles());
        }
        return files;
    }

    public ArrayList<FileItem> getPictureFiles() {
        return adapter.getItems();
    }

    /**
     * Returns null both when there is no current item and when it has neither a url nor an image
     * path.
     */
    public FileItem getVideo() {
        FileItem videoItem = adapter.getCurrentItem();
        if (hasValidFile(videoItem)) {
            return videoItem;
        }
        return null;
    }

    /**
     * Validity is judged by fileurl or imagePath, but the fallback returned is filepath.
     * submitSelection fills filepath in before an upload starts. For example, an item with no
     * fileurl and filepath set returns that filepath.
     */
    public String getVideoUrl() {
        FileItem videoItem = getVideo();
        if (ObjTool.isNotNull(videoItem)) {
            return ObjTool.isNotNull(videoItem.getFileurl()) ? videoItem.getFileurl() :
                    videoItem.getFilepath();
        }
        return "";
    }

    /**
     * Keeps the adapter order and takes the remote url per item when present, otherwise the item's
     * filepath.
     */
    public List<String> getPictureUrls() {
        ArrayList<FileItem> pictureFiles = getPictureFiles();
        List<String> pictures = new ArrayList<>();
        if (ObjTool.isNotNull(pictureFiles)) {
            for (FileItem item : pictureFiles) {
                if (ObjTool.isNotNull(item.getFileurl())) {
                    pictures.add(item.getFileurl());
                } else {
                    pictures.add(item.getFilepath());
                }
            }
        }
        return pictures;
    }

    /**
     * 选择的图片视频是否有待上传
     *
     * @return true 有数据等待上传, false 全部上传完毕
     */
    public boolean hasPendingUploads() {
        List<FileItem> fileItems = new ArrayList<>();
        if (hasValidFile(adapter.getCurrentItem())) {
            fileItems.add(0, adapter.getCurrentItem());
        }
        if (ObjTool.isNotNull(adapter.getItems())) {
            fileItems.addAll(adapter.getItems());
        }
        return !isAllUploaded(fileItems);
    }

    private boolean hasValidFile(FileItem fileItem) {
        return fileItem != null && (ObjTool.isNotNull(fileItem.getFileurl()) ||
                ObjTool.isNotNull(fileItem.getImagePath()));
    }

    /**
     * An item counts as pending only when it has a local path, progress below 100 and no url. A
     * url alone marks it uploaded whatever its progress. For example, imagePath set, progress 40
     * and fileurl null returns false. A null or empty list returns true.
     */
    private boolean isAllUploaded(List<FileItem> items) {
        if (ObjTool.isNotNull(items)) {
            for (FileItem file : items) {
                if (ObjTool.isNotNull(file.getImagePath()) && file.getProgress() < 100 &&
                        !ObjTool.isNotNull(file.getFileurl())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * activity参加选择的activity
     *
     * @param anchorView 弹出的锚view
     */
    public void bind(Activity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.setupAdapter();
    }

    /**
     * Replaces columns, spacing and both add-tile drawables before the adapter is built. maxCount
     * keeps its current value, 1 unless changed earlier.
     */
    public void bindWithOptions(Activity activity, View anchorView, int columns,
                                int horizontalSpacing, int addImageResId, int addVideoResId) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.numColumns = columns;
        this.horizontalSpacing = horizontalSpacing;
        this.addImageResId = addImageResId;
        this.addVideoResId = addVideoResId;
        this.setupAdapter();
    }

    /**
     * Only the picture limit is changed. Columns stay 3 and spacing stays the dp5 default.
     */
    public void bindDefault(Activity activity, View anchorView, int maxPictureCount) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.maxCount = maxPictureCount;
        this.setupAdapter();
    }


    /**
     * Registers the upload-state receiver, configures the grid, creates the adapter and installs
     * the tap routing. The adapter reads maxCount and numColumns only here.
     */
    private void setupAdapter() {
        uploadReceiver = new UploadStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norridex.duke.upstate");
        // Registered on the activity, not on this view, so the host must call release before the
        // activity goes away.
        activity.registerReceiver(uploadReceiver, filter);

        //设置列数以及间隔
        gridView.setNumColumns(numColumns);
        gridView.setHorizontalSpacing(horizontalSpacing);

        // refreshListener is an instance field initialised before any constructor body runs, so it
        // is already non-null when this line executes.
        adapter = new VideoImageSelectAdapter(activity, maxCount, numColumns, refreshListener);

        adapter.setAddResources(addImageResId, addVideoResId);
        gridView.setAdapter(adapter);

        //去除按下时背影色
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideKeyboard();//每次进行点击的话，都隐藏软键盘

                // The add-picture tile is the position one past itemCount plus one. For example,
                // with 2 pictures itemCount is 2 and a tap at position 3 opens the photo source
                // dialog. Every other position goes through getItemAt.
                boolean isLastItem = position == adapter.getItemCount() + 1;
                if (isLastItem) {
                    showPhotoSourceDialog();
                } else {
                    FileItem item = adapter.getItemAt(position);
                    if (item == null) return;
                    // Filetype 1 goes through the upload-state branch, 2 previews or picks the
                    // video, and any other type opens the video source dialog.
                    switch (item.getFiletype()) {
                        case 1:
                            int uploadState = item.getUpstate();

                            // States 97, 93 and 100 start a fresh upload of the tapped item. State
                            // 99 can only be paused, and only through UploadManager when no rmt
                            // factory is set. Any other state opens the browser.
                            if (uploadState == 97 || uploadState == 93 || uploadState == 100) {
                                // The state is moved to 102 before uploading, so a quick second
                                // tap falls through to the browser instead of starting a second
                                // upload.
                                item.setUpstate(102);
                                if (ObjTool.isNotNull(rmtUploadFactory)) {
                                    rmtUploadFactory.createAction(context).upload(item, new FileCallbacks.FileCallback() {
                                        @Override
                                        public void onItem(FileItem item) {
                                            if (adapter != null) {
                                                //改变状态之后，gridView需要改变
                                                adapter.notifyDataSetChanged();
                                            }
                                        }
                                    });
                                } else {
                                    UploadManager.getInstance().submitUpload(item);
                                }

                            } else if (uploadState == 99) {
                                if (!ObjTool.isNotNull(rmtUploadFactory)) {
                                    UploadManager.getInstance().pauseUpload(item);
                                }
                            } else {
                                //其他状态打开照片浏览
                                openImageBrowser(imageBrowseType, adapter.getItems(), position);
                            }
                            break;
                        case 2:
                            FileItem videoItem = adapter.getCurrentItem();
                            // A video with a local path or url is opened for preview. An empty
                            // video slot opens the source dialog instead.
                            if (videoItem != null && (ObjTool.isNotNull(videoItem.getImagePath()) ||
                                    ObjTool.isNotNull(videoItem.getFileurl()))) {
                                previewVideo(videoItem);
                            } else {
                                showVideoSourceDialog();
                            }
                            break;
                        default:
                            showVideoSourceDialog();
                            break;
                    }
                }
            }
        });
    }

    /**
     * 数据变化时刷新提交按钮
     */
    VideoImageSelectAdapter.OnDataChangedListener refreshListener = new VideoImageSelectAdapter.OnDataChangedListener() {
        @Override
        public void onDataChanged() {
            refreshSubmitButton();
        }
    };


    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_addation_submit) {
            submitSelection();
        }
    }

    /**
     * peekDecorView returns null before the window's decor exists, and then there is no token to
     * hide the keyboard with.
     */
    protected void hideKeyboard() {
        View v = activity.getWindow().peekDecorView();
        if (null != v) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }


    /**
     * Validates the selection, refreshes the grid, then walks the video followed by the pictures
     * and starts an upload for each item that still needs one.
     */
    private void submitSelection() {

        FileItem videoFile = adapter.getCurrentItem();
        ArrayList<FileItem> photoFiles = adapter.getItems();

        // A video counts here only when it has a local imagePath. A video with only a remote url
        // and no pictures is treated as nothing selected.
        if (!ObjTool.isNotNull(photoFiles) && !(ObjTool.isNotNull(videoFile) && ObjTool.isNotNull(videoFile
                .getImagePath()))) {
            AppTool.tsMsg(activity, "请先选择图片或视频");
            return;
        }

        //最多能上传几张
        if (photoFiles.size() > maxCount) {
            AppTool.tsMsg(context, "最多能上传" + maxCount + "张照片");
            return;
        }

        //更新页面
        adapter.notifyDataSetChanged();

        //视频和图片合并成一个集合
        List<FileItem> selectFiles = new ArrayList<>();
        // The video goes at index 0 so it is handled before the pictures.
        selectFiles.add(0, videoFile);
        selectFiles.addAll(photoFiles);

        //需要进行判断，哪些数据需要上传
        for (FileItem item : selectFiles) {
            boolean hasLocalVersion = ObjTool.isNotNull(item.getImagePath());//本地
            boolean hasUpload = ObjTool.isNotNull(item.getFileurl());//是否上传
            boolean isFailedUploaded = item.getProgress() < 100;
            boolean isFailedStateOne = item.getUpstate() == 93;
            boolean isFailedStateTwo = item.getUpstate() == 97;
            //本地有文件且未上传完成或上传失败时重新上传
            if (hasLocalVersion && !hasUpload && (isFailedUploaded || isFailedStateOne || isFailedStateTwo)) {
                String filePath = item.getImagePath();
                // File.length gives 0 when the local file is missing, so the size is refreshed
                // from disk on every attempt.
                item.setFilesize(new File(filePath).length());

                // The hash input is the epoch second concatenated with the path hash. Its MD5 plus
                // the original extension forms the name under /uploads/file/ and the date folder.
                // Filepath is only assigned when empty, so a retry keeps the remote path from the
                // first attempt.
                String mediaPathHash = System.currentTimeMillis() / 1000L + BitmapFileUtil
                        .pathHash(filePath);
                if (!ObjTool.isNotNull(item.getFilepath())) {
                    item.setFilepath("/uploads/file/" + DateUtils.currentDateSlash() + "/" + MD5Tool
                            .md5(mediaPathHash) + BitmapFileUtil.fileExtension(filePath));
                }

                LogUtils.e("item：" + item);

                // Filetype 1 uploads through the rmt factory and 2 through the emergency factory.
                // Other types and missing factories start nothing.
                switch (item.getFiletype()) {
                    case 1:

                        if (ObjTool.isNotNull(rmtUploadFactory)) {
                            rmtUploadFactory.createAction(context).upload(item, new FileCallbacks.FileCallback() {
                                @Override
                                public void onItem(FileItem item) {
                                    if (adapter != null) {
                                        //改变状态之后，gridView需要改变
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        }
                        break;
                    case 2:
                        if (ObjTool.isNotNull(emergencyUploadFactory)) {
                            emergencyUploadFactory.createAction(context).upload(item, new FileCallbacks.FileCallback() {
                                @Override
                                public void onItem(FileItem item) {
                                    // Posts to mHandler instead of touching the adapter, so the
                                    // refresh happens on the handler's thread.
                                    mHandler.sendEmptyMessage(REFRESH_WHAT);
                                }
                            });
                        }
                        break;
                }
            }
        }
    }


    /**
     * uploadReceiver is not cleared afterwards, so call this once. Android's unregisterReceiver
     * throws IllegalArgumentException for a receiver that is no longer registered.
     */
    public void release() {
        if (ObjTool.isNotNull(uploadReceiver)) {
            activity.unregisterReceiver(uploadReceiver);
        }
        if (ObjTool.isNotNull(imageSelectHelper)) {
            imageSelectHelper.release();
        }
    }

    /**
     * Builds the options from sourcePhotoModule and acts on the chosen label text rather than its
     * position, so the same handler works for the one-entry and two-entry lists. With module 2,
     * position 0 is the album entry.
     */
    private void showPhotoSourceDialog() {

        final List<String> displayList = new ArrayList<String>();
        if (sourcePhotoModule == 2) { //仅本地相册
            displayList.add(albumText);
        } else if (sourcePhotoModule == 1) {//仅拍照
            displayList.add(takePhotoText);
        } else {//混合
            displayList.add(takePhotoText);
            displayList.add(albumText);
        }


        String[] strings = new String[displayList.size()];
        displayList.toArray(strings);
        //选择来源的弹出框
        final com.flyco.dialog.widget.ActionSheetDialog sourceDialog = new com.flyco.dialog.widget.ActionSheetDialog(context,
                strings, anchorView);

        // Styling is applied before show so that the first layout already uses these sizes.
        styleDialog(sourceDialog);

        sourceDialog.isTitleShow(false).show();

        sourceDialog.setOnOperItemClickL(new com.flyco.dialog.listener.OnOperItemClickL() {

            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                String topic = displayList.get(position);
                if (takePhotoText.equals(topic)) {
                    takePhotoFromCamera();
                } else if (albumText.equals(topic)) {
                    pickAlbumPictures();
                }
                // The action is started before dismissing, so the helper launches its screen while
                // the sheet is still attached.
                sourceDialog.dismiss();
            }
        });
    }


    /**
     * Same shape as the photo dialog, keyed on sourceVideoModule, and it dispatches to recording
     * or local picking by label.
     */
    private void showVideoSourceDialog() {

        final List<String> displayList = new ArrayList<String>();
        if (sourceVideoModule == 2) { //仅选取本地
            displayList.add(localVideoText);
        } else if (sourceVideoModule == 1) {//仅录制
            displayList.add(cameraText);
        } else {//两者都有
            displayList.add(cameraText);
            displayList.add(localVideoText);
        }


        String[] strings = new String[displayList.size()];
        displayList.toArray(strings);
        //选择来源的弹出框
        final com.flyco.dialog.widget.ActionSheetDialog sourceDialog = new com.flyco.dialog.widget
                .ActionSheetDialog(context, strings, anchorView);

        styleDialog(sourceDialog);

        sourceDialog.isTitleShow(false).show();

        sourceDialog.setOnOperItemClickL(new com.flyco.dialog.listener.OnOperItemClickL() {

            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position,
                                        long id) {
                String topic = displayList.get(position);
                if (cameraText.equals(topic)) {
                    recordVideoFromCamera();
                } else if (localVideoText.equals(topic)) {
                    pickLocalVideo();
                }
                sourceDialog.dismiss();
            }
        });
    }


    /**
     * Each dimension resource is read in pixels and converted with ScreenUtils.pxToDp before it is
     * passed to the dialog's sizing setters.
     */
    private void styleDialog(final com.flyco.dialog.widget.ActionSheetDialog sourceDialog) {
        sourceDialog.titleHeight((float) ScreenUtils.pxToDp(context,
                getResources().getDimensionPixelSize(R.dimen.dp48)));
        sourceDialog.titleTextSize_SP((float) ScreenUtils.pxToDp(context,
                getResources().getDimensionPixelSize(R.dimen.dp17)));
        sourceDialog.cornerRadius((float) ScreenUtils.pxToDp(context,
                getResources().getDimensionPixelSize(R.dimen.dp5)));
        sourceDialog.cancelTextSize((float) ScreenUtils.pxToDp(context,
                getResources().getDimensionPixelSize(R.dimen.dp17)));
        sourceDialog.itemHeight((float) ScreenUtils.pxToDp(context,
                getResources().getDimensionPixelSize(R.dimen.dp48)));
        sourceDialog.itemTextSize((float) ScreenUtils.pxToDp(context, getResources()
                .getDimensionPixelSize(R.dimen.dp17)));
        sourceDialog.dividerHeight((float) ScreenUtils.pxToDp(context,
                getResources().getDimensionPixelSize(
                        R.dimen.dp0_5)));
    }

    /**
     * New photos are appended to the existing pictures, not replaced. A null result changes
     * nothing.
     */
    private void takePhotoFromCamera() {
        if (!ObjTool.isNotNull(imageSelectHelper)) {
            imageSelectHelper = imageSelectHelperFactory.createHelper();
        }
        imageSelectHelper.takePhoto(new SelectCallbacks.ItemsChangedCallback() {
            @Override
            public void onItemsChanged(List<FileItem> items, HelperType intentType) {
                if (ObjTool.isNotNull(items)) {
                    adapter.addItems(items);
                    refreshSubmitButton();
                }
            }
        });
    }

    /**
     * A recorded result replaces the current video. A null result keeps the previous one.
     */
    private void recordVideoFromCamera() {
        if (!ObjTool.isNotNull(imageSelectHelper)) {
            imageSelectHelper = imageSelectHelperFactory.createHelper();
        }
        imageSelectHelper.recordVideo(new SelectCallbacks.ItemsSelectedCallback() {
            @Override
            public void onItemSelected(List<FileItem> items, FileItem resultItem, HelperType intentType) {
                if (ObjTool.isNotNull(resultItem)) {
                    adapter.setCurrentItem(resultItem);
                    refreshSubmitButton();
                }
            }
        });
    }

    /**
     * Sets the RDConfigUtil album limit to the remaining slots under article_img_num. For example,
     * with 9 allowed and 4 picked the limit is 5. With 9 already picked it resets to the full 9.
     * Both the config and the picture list must be non-null for this to run.
     */
    private void pickAlbumPictures() {

        if (ObjTool.isNotNull(CommonApplication.commonConfig) && getPictureFiles() != null) {
            int canpickCount = CommonApplication.commonConfig.getArticle_img_num() - getPictureFiles().size();
            if (canpickCount > 0) {
                RDConfigUtil.getInstance().getConfigData().albumMediaCountLimit = canpickCount;
            } else {
                RDConfigUtil.getInstance().getConfigData().albumMediaCountLimit = CommonApplication.commonConfig.getArticle_img_num();
            }
        }

        if (!ObjTool.isNotNull(imageSelectHelper)) {
            imageSelectHelper = imageSelectHelperFactory.createHelper();
        }
        // The current pictures are passed in. A ruidong result is appended, while any other source
        // returns the full list and replaces it. The button refresh runs even when items is null.
        imageSelectHelper.pickImages(maxCount, getPictureFiles(), new SelectCallbacks.ItemsChangedCallback() {
            @Override
            public void onItemsChanged(List<FileItem> items, HelperType intentType) {
                if (ObjTool.isNotNull(items)) {
                    if (HelperType.ruidong.equals(intentType)) {
                        adapter.addItems(items);
                    } else {
                        adapter.setItems(items);
                    }
                }
                refreshSubmitButton();
            }
        });
    }


    private void pickLocalVideo() {
        if (!ObjTool.isNotNull(imageSelectHelper)) {
            imageSelectHelper = imageSelectHelperFactory.createHelper();
        }
        // Only the first returned item is used as the video.
        imageSelectHelper.pickSingle(new SelectCallbacks.ItemsChangedCallback() {
            @Override
            public void onItemsChanged(List<FileItem> items, HelperType intentType) {
                if (ObjTool.isNotNull(items)) {
                    // A ruidong result becomes the video directly; any other source passes its
                    // first item through editVideo before it is set.
                    if (HelperType.ruidong.equals(intentType)) {
                        adapter.setCurrentItem(items.get(0));
                        refreshSubmitButton();
                    } else {
                        editVideo(items.get(0));
                    }
                }
            }
        });
    }

    /**
     * 编辑已选择的视频，结果放回列表
     */
    private void previewVideo(FileItem videoItem) {
        if (!ObjTool.isNotNull(imageSelectHelper)) {
            imageSelectHelper = imageSelectHelperFactory.createHelper();
        }
        imageSelectHelper.previewVideo(videoItem, new SelectCallbacks.ItemChangedCallback() {
            @Override
            public void onItemChanged(FileItem item, HelperType intentType) {
                if (ObjTool.isNotNull(item)) {
                    adapter.setCurrentItem(item);//修改完选择的视频放到里面
                    refreshSubmitButton();
                }
            }
        });
    }

    /**
     * Reached from pickLocalVideo for non-ruidong sources. A null edit result leaves the previous
     * video in place.
     */
    private void editVideo(FileItem firstGalleryFile) {
        if (!ObjTool.isNotNull(imageSelectHelper)) {
            imageSelectHelper = imageSelectHelperFactory.createHelper();
        }
        imageSelectHelper.editVideo(firstGalleryFile, new SelectCallbacks.ItemChangedCallback() {
            @Override
            public void onItemChanged(FileItem item, HelperType intentType) {
                if (ObjTool.isNotNull(item)) {
                    adapter.setCurrentItem(item);//修改完选择的视频放到里面
                    refreshSubmitButton();
                }
            }
        });
    }

    /**
     * The list is cast to Serializable for the extra, so the adapter's list and its FileItem
     * elements must be serializable. The tapped grid position is sent as the start index.
     */
    private void openImageBrowser(int imageBrowseType, List<FileItem> items, int position) {
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        intent.putExtra("extra_images", (Serializable) items);
        intent.putExtra("extra_index", position);
        context.startActivity(intent);
    }


    /**
     * Fills the picture list with frames from the video only while it is still empty, so frames
     * never overwrite chosen pictures.
     */
    private void autoExtractFrames(String videoPath) {
        if (!ObjTool.isNotNull(videoPath)) {
            return;
        }
        if (ObjTool.isNotNull(adapter.getItems())) {
            return;
        }
        adapter.addItems(this.extractVideoFrames(videoPath));
    }


    /**
     * Extracts 3 frames, or maxCount frames when it is 1 or 2, spaced evenly over the duration.
     * For example, a 9000 ms video gives a 3000 ms step and frames at 0, 3,000,000 and 6,000,000
     * microseconds, the unit getFrameAtTime takes. An unparseable duration gives a step of 0, so
     * every frame comes from the start.
     */
    private List<FileItem> extractVideoFrames(String videoPath) {
        if (!ObjTool.isNotNull(videoPath)) {
            return null;
        }
        List<FileItem> fileList = new ArrayList<FileItem>();
        int extractNum = 3;
        if (maxCount < 3 && maxCount > 0) {
            extractNum = maxCount;
        }
        File videoFile = new File(videoPath);

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        long timeStep = 0;//毫秒
        try {

            mmr.setDataSource(videoPath);
            File directory = new File(BitmapFileUtil.SAVE_DIR);
            // mkdirs creates the save folder if needed before saveBitmap writes into it.
            directory.mkdirs();
            String mediaNamePrefix = "duke_frame_pick" + System.currentTimeMillis();

            String durationStr = mmr.extractMetadata(MediaMetadataRetriever
                    .METADATA_KEY_DURATION);
            long duration = 0;

            try {
                duration = Long.valueOf(durationStr);
            } catch (Exception e) {
                duration = 0;
            }
            timeStep = duration / extractNum;

            for (int i = 0; i < extractNum; i++) {
                Bitmap bitmap;
                if (i == extractNum) {
                    bitmap = mmr.getFrameAtTime(timeStep * i * 1000 - 500);
                } else {
                    bitmap = mmr.getFrameAtTime(timeStep * i * 1000);
                }
                // A null bitmap is skipped, so the result may hold fewer frames than extractNum.
                if (bitmap != null) {
                    String fileName = mediaNamePrefix + i + "_" + System.currentTimeMillis() + "_" +
                            BitmapFileUtil.pathHash(videoFile.getAbsolutePath()) + ".jpeg";
                    BitmapFileUtil.saveBitmap(bitmap, fileName);
                    FileItem file = new FileItem();
                    File maxImageFile = new File(BitmapFileUtil.SAVE_DIR + fileName);
                    file.setFilesize(maxImageFile.length());
                    file.setImagePath(maxImageFile.getAbsolutePath());
                    // Frames are typed 1 so they go into the picture branch of the tap and submit
                    // handlers.
                    file.setFiletype(1);
                    fileList.add(file);
                }
            }

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            // Release runs in finally so the retriever is freed on both success and failure.
            try {
                mmr.release();
            } catch (IOException e) {
                // 释放失败不影响已取到的帧
            }
        }
        return fileList;
    }

    /**
     * 展示加载中的对话框/取消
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
                if (keyCode == KeyEvent.KEYCODE_BACK) {//监听返回键
                    try {
                        hideLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
        });
    }

    /**
     * 隐藏加载中的dialog
     */
    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 刷新添加图片之后和选择的提交按钮的状态变换
     */
    private void refreshSubmitButton() {
        FileItem videoFile = adapter.getCurrentItem();
        int count = adapter.getItemCount();
        boolean showSubmit = count > 0 || (videoFile != null && (ObjTool.isNotNull(videoFile
                .getImagePath()) || ObjTool.isNotNull(videoFile.getFileurl())));
        if (showSubmit) {
            submitButton.setVisibility(VISIBLE);
        } else {
            submitButton.setVisibility(GONE);
        }
    }

    /**
     * Every flag value triggers a grid refresh. Flag 100 also shows a network-failure toast.
     */
    private class UploadStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent != null) {
                int flag = intent.getIntExtra("flag", 0);
                switch (flag) {
                    case 93:
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case 97:
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case 99:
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
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        }
    }


    /**
     * 发送广播到系统图库
     */
    public void scanMediaFile(Context context, File file) {
        Intent mediaScanIntent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE");
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    /**
     * Each label is both the text shown in the dialog and the key compared on selection, so
     * editing the text here keeps display and dispatch in step.
     */
    final String cameraText = "手机拍摄";
    final String localVideoText = "选择本地视频";

    final String takePhotoText = "拍摄图片";
    final String albumText = "从手机相册选择";
}

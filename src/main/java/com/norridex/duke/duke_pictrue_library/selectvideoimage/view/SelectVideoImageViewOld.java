/*
 * A RelativeLayout that lets the user gather up to maxCount pictures and at most one video in a
 * grid, then starts their uploads. One of the attach overloads must run first: it stores the host
 * activity, registers an upload-state broadcast receiver and builds the
 * LegacyVideoImageSelectAdapter that nearly every other method reads. Grid taps and the two
 * action-sheet dialogs route to a SelectHelper that is created on first use. The helper's
 * callbacks write results back into the adapter and recompute the submit button, and a video
 * chosen with no pictures yields frames taken from it as pictures. submit() gives each pending
 * file a server path and hands it to an injected upload factory or to UploadManager; release()
 * unregisters the receiver and releases the helper.
 */
package com.norridex.duke.duke_pictrue_library.selectvideoimage.view;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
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

import com.norridex.android.common.ui.view.NoScrollGridView;
import com.norridex.android.common.util.BitmapFileUtil;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.helper.DateUtils;
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.base.ui.dialog.LoadingProgressDialog;
import com.norridex.duke.duke_common.contract.FileCallbacks;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_pictrue_library.R;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.adapter.LegacyVideoImageSelectAdapter;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.config.HelperFactory;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.config.HelperType;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.config.SelectCallbacks;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.config.SelectHelper;
import com.norridex.duke.duke_pictrue_library.ui.ImageBrowseActivity;
import com.norridex.duke.duke_press.ImageCompressor;
import com.norridex.duke.duke_upload.UploadManager;
import com.evnoto.security.MD5Tool;
import com.evnoto.util.AppTool;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;
import com.rd.rd_sdk.RDConfigUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelectVideoImageViewOld extends RelativeLayout implements View.OnClickListener {
    /**
     * The model strings change how taps and the submit button behave: MODEL_IMAGE handles pictures
     * only, MODEL_VIDEO never treats a cell as an add cell and keeps submit hidden, and any other
     * value, including null, is handled as the mixed video-plus-pictures layout.
     */
    public static final String MODEL_VIDEO_IMAGE = "model_videoimage";
    public static final String MODEL_IMAGE = "model_image";
    public static final String MODEL_VIDEO = "model_video";
    /**
     * Posted by the video upload callback in submit so that the adapter refresh runs in
     * handleMessage on the handler's looper rather than inside the callback.
     */
    private static final int MSG_REFRESH = 0xb;
    private NoScrollGridView gridView;
    private TextView submitButton;
    private Context context;
    private Activity activity;
    private View anchorView;
    private String model;
    private Handler handler;
    private int addIconRes = R.drawable.add_image;
    /**
     * Starts at 9, is replaced by the configured article image count in init, and is replaced
     * again by any attach overload that takes a count; the adapter gets whatever value is held
     * when setupGrid runs.
     */
    private int maxCount = 9;
    private LegacyVideoImageSelectAdapter adapter;
    private LoadingProgressDialog progressDialog;
    private HelperFactory helperFactory;
    /**
     * Shared by every picker and preview method; whichever runs first creates it from
     * helperFactory, and later calls reuse the same instance.
     */
    private SelectHelper helper;
    private int browseType;
    private FileItem coverImage;
    private UploadStateReceiver receiver;
    /**
     * Used only for video uploads in submit; when it is null a video falls back to
     * rmtUploadFactory, then to UploadManager.
     */
    private FileCallbacks.FileActionFactory wsUploadFactory;
    /**
     * When set, picture uploads and picture retries go through it instead of UploadManager, and
     * tapping a picture in the pausable state does nothing.
     */
    private FileCallbacks.FileActionFactory rmtUploadFactory;

    public SelectVideoImageViewOld(Context context) {
        super(context);
        init(context);
    }

    public SelectVideoImageViewOld(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SelectVideoImageViewOld(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void setWsUploadFactory(FileCallbacks.FileActionFactory wsUploadFactory) {
        this.wsUploadFactory = wsUploadFactory;
    }

    public void setRmtUploadFactory(FileCallbacks.FileActionFactory rmtUploadFactory) {
        this.rmtUploadFactory = rmtUploadFactory;
    }

    /**
     * 初始化视图
     */
    private void init(Context context) {
        this.context = context;
        // Passing this as the root attaches the inflated layout's children directly to this view,
        // so the grid and submit button are found inside it.
        View view = LayoutInflater.from(this.context).inflate(R.layout.picture_video_image_view, this);
        gridView = (NoScrollGridView) view.findViewById(R.id.gridwork_noScrollgridview);
        submitButton = (TextView) view.findViewById(R.id.tv_addation_submit);
        submitButton.setOnClickListener(this);

        helperFactory = new HelperFactory(context);
        // Without a global config the default of 9 stays in place until an attach overload
        // supplies a count.
        if (CommonApplication.commonConfig != null) {
            maxCount = CommonApplication.commonConfig.getArticle_img_num();//最大允许图片数
        }
        // A Handler built with no arguments binds to the looper of the thread running the
        // constructor; MSG_REFRESH is the only message it acts on.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case MSG_REFRESH:
                        renewAdapter();
                        break;
                }
            }
        };
    }

    public void setImageBrowseType(int browseType) {
        this.browseType = browseType;
    }

    public void setCoverImage(FileItem coverImage) {
        this.coverImage = coverImage;
    }

    public FileItem getCoverImage() {
        return coverImage;
    }

    /**
     * 设置视频
     */
    public void setVideo(FileItem fileItem) {
        // adapter is created in setupGrid, so this method and the other adapter-backed getters and
        // setters dereference null unless an attach overload has already run.
        adapter.setCurrentItem(fileItem);
        updateSubmitVisibility();
    }

    /**
     * 设置图片
     */
    public void setPicture(List<FileItem> items) {
        adapter.setItems(items);
        updateSubmitVisibility();
    }


    /**
     * 获取所有选择的图片视频
     */
    public ArrayList<FileItem> getAllFiles() {
        // The video comes first, and only if it has a url or local path; the pictures follow. With
        // nothing picked the result is an empty list, not null.
        ArrayList<FileItem> fileItemList = new ArrayList<FileItem>();
        FileItem video = adapter.getCurrentItem();
        if (hasFile(video)) {
            fileItemList.add(video);
        }
        if (ObjTool.isNotNull(this.getPictureFiles())) {
            fileItemList.addAll(this.getPictureFiles());
        }
        return fileItemList;
    }

    /**
     * 获取所有已选择的图片
     */
    public ArrayList<FileItem> getPictureFiles() {
        return adapter.getItems();
    }

    /**
     * 获取已选择的视频
     */
    public FileItem getVideo() {
        FileItem video = adapter.getCurrentItem();
        if (hasFile(video)) {
            return video;
        }
        return null;
    }

    /**
     * 获取已选视频的Url
     */
    public String getVideoUrl() {
        FileItem video = this.getVideo();
        // Prefers the uploaded url and falls back to the server filepath that submit assigns;
        // returns an empty string, not null, when getVideo finds no video.
        return ObjTool.isNotNull(video) ? (ObjTool.isNotNull(video.getFileurl()) ? video.getFileurl() : video.getFilepath()) : "";
    }

    /**
     * 获取已选图片的Url列表
     */
    public List<String> getPictureUrls() {
        ArrayList<FileItem> list = this.getPictureFiles();
        // Builds one entry per picture in grid order, taking the uploaded url when there is one
        // and the server filepath otherwise.
        List<String> urls = new ArrayList<String>();
        if (ObjTool.isNotNull(list)) {
            for (FileItem item : list) {
                if (ObjTool.isNotNull(item.getFileurl())) {
                    urls.add(item.getFileurl());
                } else {
                    urls.add(item.getFilepath());
                }
            }
        }

        return urls;
    }

    /**
     * 判断是否有未上传成功的文件
     */
    public boolean hasPendingUploads() {
        List<FileItem> list = new ArrayList<FileItem>();
        // In MODEL_VIDEO the list stays empty, so the result is false. MODEL_IMAGE checks the
        // pictures only; any other model checks the video first and then the pictures.
        if (MODEL_IMAGE.equals(model)) {
            if (ObjTool.isNotNull(adapter.getItems())) {
                list.addAll(adapter.getItems());
            }
        } else if (!MODEL_VIDEO.equals(model)) {
            if (this.hasFile(adapter.getCurrentItem())) {
                list.add(0, adapter.getCurrentItem());
            }
            if (ObjTool.isNotNull(adapter.getItems())) {
                list.addAll(adapter.getItems());
            }
        }

        return !this.allUploaded(list);
    }

    private boolean hasFile(FileItem fileItem) {
        // A file counts as present if it has either an uploaded url or a local image path, so an
        // item restored from the server with only a url still counts.
        return fileItem != null && (ObjTool.isNotNull(fileItem.getFileurl()) || ObjTool.isNotNull(fileItem.getImagePath()));
    }

    private boolean allUploaded(List<FileItem> fileItems) {
        if (ObjTool.isNotNull(fileItems)) {
            for (FileItem item : fileItems) {
                // An item is pending only if it has a local path, progress below 100 and no url; a
                // url alone marks it done whatever its progress. A null or empty list gives true.
                if (ObjTool.isNotNull(item.getImagePath()) && item.getProgress() < 100 && !ObjTool.isNotNull(item.getFileurl())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 有提交按钮
     */
    public void attach(Activity act, View anchorView) {
        // Each overload stores the activity and anchor before setupGrid needs them: the activity
        // registers the receiver and hides the keyboard, and the anchor places the action sheets.
        this.activity = act;
        this.anchorView = anchorView;
        setupGrid();
    }

    /**
     * 指定了提交类型
     *
     * @param model      MODEL_IMAGE MODEL_VIDEO MODEL_VIDEO_IMAGE
     */
    public void attach(Activity act, View anchorView, String model) {
        this.activity = act;
        this.anchorView = anchorView;
        this.model = model;
        setupGrid();
    }

    /**
     * 指定了提交类型及最大图片数目
     */
    public void attach(Activity act, View anchorView, String model, int maxCount) {
        this.activity = act;
        this.anchorView = anchorView;
        this.model = model;
        this.maxCount = maxCount;
        setupGrid();
    }

    /**
     * 指定最大图片数目
     */
    public void attach(Activity act, View anchorView, int maxCount) {
        this.activity = act;
        this.anchorView = anchorView;
        this.maxCount = maxCount;
        setupGrid();
    }

    /**
     * 使用新样式添加图片
     */
    public void useNewAddIcon() {
        // Must be called before attach, since setupGrid copies addIconRes into the adapter only
        // once.
        addIconRes = R.drawable.add_image_new;
    }

    /**
     * 指定模式
     */
    public void setModel(String model) {
        // Reassigning this field changes this view's own mode checks only; the adapter keeps the
        // String reference it was given when setupGrid built it.
        this.model = model;
    }

    private void setupGrid() {
        // The receiver is registered on the activity, not on this view's context, so release()
        // must unregister it from that same activity.
        receiver = new UploadStateReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.norridex.duke.upstate");
        activity.registerReceiver(receiver, filter);
        // adapterListener is an instance field initializer, so it is already set when setupGrid
        // runs after construction; the adapter calls it to keep the submit button in step with its
        // data.
        adapter = new LegacyVideoImageSelectAdapter(activity, maxCount, model,adapterListener);
        adapter.setAddImageRes(addIconRes);
        gridView.setAdapter(adapter);

        gridView.setSelector(new ColorDrawable(0));  //隐藏GridView默认的选中背景色
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v,
                                    int position, long id) {
                hideKeyboard();
                boolean isAdd = false;
                if (MODEL_IMAGE.equals(model)) {
                    // In image mode the add cell sits right after the pictures; in mixed mode it
                    // sits one further on because of the leading video cell. For example, with
                    // getItemCount() equal to 3 in mixed mode, position 4 opens the picker and
                    // position 2 is a picture.
                    isAdd = (position == adapter.getItemCount());
                } else if (MODEL_VIDEO.equals(model)) {
                    isAdd = false;
                } else {
                    isAdd = (position == (adapter.getItemCount() + 1));

                }
                if (isAdd) {// 点击“选择图片”按钮
                    showPickSourceDialog();

                } else {
                    // 判断当前是否可以预览图片
                    FileItem item = adapter.getItemAt(position);
                    // The adapter may return null for a position, and such a tap is ignored.
                    if (item != null) {
                        switch (item.getFiletype()) {
                            case 1:
                                //图片，检测上传状态
                                if (item.getUpstate() == 97 || item.getUpstate() == 93 || item.getUpstate() == 100) {
                                    //需要重新上传
                                    item.setUpstate(102);
                                    // With a remote factory the retry reports progress through its
                                    // callback, which refreshes the grid; without one the item is
                                    // handed to UploadManager.
                                    if (ObjTool.isNotNull(rmtUploadFactory)) {
                                        rmtUploadFactory.createAction(context).upload(item, new FileCallbacks.FileCallback() {
                                            @Override
                                            public void onItem(FileItem item) {
                                                if (adapter != null) {
                                                    adapter.notifyDataSetChanged();
                                                }
                                            }
                                        });
                                    } else {
                                        UploadManager.getInstance().submitUpload(item);

                                    }
                                } else if (item.getUpstate() == 99) {
                                    // Pausing goes through UploadManager only, so with a remote
                                    // factory set a tap on an item in this state has no effect.
                                    if (!ObjTool.isNotNull(rmtUploadFactory)) {
                                        UploadManager.getInstance().pauseUpload(item);
                                    }

                                } else {
                                    // 放大预览
                                    if (MODEL_IMAGE.equals(model)) {
                                        // In image mode grid positions match picture indexes
                                        // directly.
                                        openImageBrowser(browseType, adapter.getItems(), position);
                                    } else {
                                        // Mixed mode subtracts one for the leading video cell, so
                                        // position 1 opens the browser at the first picture.
                                        openImageBrowser(browseType, adapter.getItems(), position - 1);
                                    }
                                }
                                break;
                            case 2:
                                //视频，编辑
                                FileItem fileItem = adapter.getCurrentItem();
                                // A video that has a local path or url is previewed; an empty
                                // video slot asks for a source instead.
                                if (fileItem != null && (ObjTool.isNotNull(fileItem.getImagePath()) || ObjTool.isNotNull(fileItem.getFileurl()))) {
                                    previewVideo(fileItem);
                                } else {
                                    showVideoSourceDialog();
                                }
                                break;
                            default:
                                // Any file type other than 1 or 2 is treated like an empty video
                                // slot and opens the video source sheet.
                                showVideoSourceDialog();
                                break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_addation_submit) {//提交
            submit();
        }
    }

    protected void hideKeyboard() {
        // peekDecorView can return null before the window has a decor view, and then there is no
        // window token to hide the keyboard from.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    private void submit() {
        final FileItem video = adapter.getCurrentItem();
        //获取选中的所有图片
        ArrayList<FileItem> pictures = adapter.getItems();

        // Stops when there are no pictures and no video with a local path; a video known only by
        // url does not count as a selection here.
        if (!ObjTool.isNotNull(pictures) && (!ObjTool.isNotNull(video) || !ObjTool.isNotNull(video.getImagePath()))) {
            AppTool.tsMsg(activity, "请先选择图片或视频");
            return;
        }
        // For example, with maxCount 9 and ten pictures the user sees the limit message and
        // nothing is uploaded.
        if (pictures.size() > maxCount) {
            AppTool.tsMsg(context, "最多能上传" + maxCount + "张照片");
            return;
        }
        // Refreshes the grid before any upload starts so that cells show their current state.
        adapter.notifyDataSetChanged();

        //在后台上传
        List<FileItem> fileItems = new ArrayList<FileItem>();
        if (video != null) {
            // The video goes at index 0, so it is dispatched before any picture.
            fileItems.add(0, video);
        }
        fileItems.addAll(pictures);
        for (final FileItem item : fileItems) {
            // A file is uploaded only if it is local and has no url yet, and either its progress
            // is below 100 or its upstate is 93 or 97; files that already have a url are skipped.
            if (ObjTool.isNotNull(item.getImagePath()) && !ObjTool.isNotNull(item.getFileurl()) && (item.getProgress() < 100 || item.getUpstate() == 93 || item.getUpstate() == 97)) {
                final String imagePath = item.getImagePath();
                File imgFile = new File(imagePath);
                // The size is read from the local file just before upload; a missing file gives 0.
                item.setFilesize(imgFile.length());

                //获取当前的时间戳，转换成秒
                String seed = System.currentTimeMillis() / 1000 + BitmapFileUtil.getFileName(imagePath);
                /**
                 * 以"/uploads/file/"为根路径，按日期目录存放
                 */
                if (!ObjTool.isNotNull(item.getFilepath())) {
                    // The path joins /uploads/file/, the date from DateUtils.currentDateSlash(),
                    // the MD5 of a seed made of the current seconds plus the file name, and the
                    // file's suffix. Because it is set only when empty, a retried item keeps its
                    // first path.
                    String filePath = "/uploads/file/" + DateUtils.currentDateSlash() + "/" + MD5Tool.md5(seed) + BitmapFileUtil.getFileSuffix(imagePath);
                    item.setFilepath(filePath);
                }
                LogUtils.e("item：" + item);

                // Type 1 is uploaded as a picture and type 2 as a video; items of any other type
                // get a path but are not dispatched.
                switch (item.getFiletype()) {
                    case 1://图片
                        if (ObjTool.isNotNull(rmtUploadFactory)) {
                            rmtUploadFactory.createAction(context).upload(item, new FileCallbacks.FileCallback() {
                                @Override
                                public void onItem(FileItem item) {
                                    if (adapter != null) {
                                        adapter.notifyDataSetChanged();
                                    }
                                }
                            });
                        } else {
                            UploadManager.getInstance().submitUpload(item);

                        }
                        break;
                    case 2://视频
                        if (ObjTool.isNotNull(wsUploadFactory)) {
                            wsUploadFactory.createAction(context).upload(item, new FileCallbacks.FileCallback() {
                                @Override
                                public void onItem(FileItem item) {
                                    // Unlike the other callbacks, this one does not touch the
                                    // adapter directly; it posts MSG_REFRESH so that renewAdapter
                                    // runs on the handler's looper.
                                    handler.sendEmptyMessage(MSG_REFRESH);
                                }
                            });
                        } else {
                            if (ObjTool.isNotNull(rmtUploadFactory)) {
                                rmtUploadFactory.createAction(context).upload(item, new FileCallbacks.FileCallback() {
                                    @Override
                                    public void onItem(FileItem item) {
                                        if (adapter != null) {
                                            adapter.notifyDataSetChanged();
                                        }
                                    }
                                });
                            } else {
                                UploadManager.getInstance().submitUpload(item);

                            }
                        }
                        break;
                }
            }
        }

    }

    public void release() {
        // Unregisters from the activity used at attach; the helper exists, and is released, only
        // if a picker or preview method has run.
        if (ObjTool.isNotNull(receiver)) {
            activity.unregisterReceiver(receiver);
        }
        if (ObjTool.isNotNull(helper)) {
            helper.release();
        }
    }

    /**
     * 图片选择
     */
    private void showPickSourceDialog() {
        // Option positions map to the switch below: 0 opens the camera and 1 opens the album
        // picker.
        final String[] stringItems = {"拍摄图片", "从手机相册选择"};
        final com.flyco.dialog.widget.ActionSheetDialog dialog = new com.flyco.dialog.widget.ActionSheetDialog(context, stringItems, anchorView);
        styleDialog(dialog);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new com.flyco.dialog.listener.OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0://拍摄图片
                        takePhoto();
                        break;
                    case 1://从手机相册选择
                        pickPictures();
                        break;
                }
                // The sheet is dismissed after whichever action was chosen has started, including
                // for positions the switch ignores.
                dialog.dismiss();
            }
        });
    }

    /**
     * 视频选择
     */
    private void showVideoSourceDialog() {
        final String[] stringItems = {"手机拍摄", "选择本地视频"};
        final com.flyco.dialog.widget.ActionSheetDialog dialog = new com.flyco.dialog.widget.ActionSheetDialog(context, stringItems, anchorView);
        styleDialog(dialog);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new com.flyco.dialog.listener.OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0://手机拍摄
                        takeVideo();
                        break;
                    case 1://选择本地视频
                        pickLocalVideo();
                        break;
                }
                dialog.dismiss();
            }
        });
    }

    private void styleDialog(com.flyco.dialog.widget.ActionSheetDialog dialog) {
        // Each dimension resource is read in pixels and converted back to dp with ScreenUtils
        // before it is passed to the sheet, so the sheet's look follows the dimension resources.
        dialog.titleHeight(ScreenUtils.px2dp(context,getResources().getDimensionPixelSize(R.dimen.dp48)));
        dialog.titleTextSize_SP(ScreenUtils.px2dp(context,getResources().getDimensionPixelSize(R.dimen.dp17)));
        dialog.cornerRadius(ScreenUtils.px2dp(context,getResources().getDimensionPixelSize(R.dimen.dp5)));
        dialog.cancelTextSize(ScreenUtils.px2dp(context,getResources().getDimensionPixelSize(R.dimen.dp17)));
        dialog.itemHeight(ScreenUtils.px2dp(context,getResources().getDimensionPixelSize(R.dimen.dp48)));
        dialog.itemTextSize(ScreenUtils.px2dp(context,getResources().getDimensionPixelSize(R.dimen.dp17)));
        dialog.dividerHeight(ScreenUtils.px2dp(context,getResources().getDimensionPixelSize(R.dimen.dp0_5)));
    }

    private void renewAdapter() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 手机拍摄时使用
     */
    private void takePhoto() {
        if (!ObjTool.isNotNull(helper)) {
            // The shared helper is created here if no earlier picker has made it; later calls
            // reuse it.
            helper = helperFactory.createHelper();
        }
        helper.takePhoto(new SelectCallbacks.ItemsChangedCallback() {
            @Override
            public void onItemsChanged(List<FileItem> items, HelperType helperType) {
                if (ObjTool.isNotNull(items)) {
                    // Photos taken are appended to the existing pictures, never replacing them; an
                    // empty result leaves the grid and button untouched.
                    adapter.addItems(items);
                    updateSubmitVisibility();
                }
            }
        });
    }

    private void takeVideo() {
        if (!ObjTool.isNotNull(helper)) {
            helper = helperFactory.createHelper();
        }
        helper.recordVideo(new SelectCallbacks.ItemsSelectedCallback() {
            @Override
            public void onItemSelected(List<FileItem> items, FileItem item, HelperType helperType) {
                if (ObjTool.isNotNull(item)) {
                    // The recorded video becomes the current item. Pictures the helper returns are
                    // appended; when it returns none, frames are taken from the video if the grid
                    // has no pictures yet.
                    adapter.setCurrentItem(item);
                    if (ObjTool.isNotNull(items)) {
                        adapter.addItems(items);
                    } else {
                        extractFramesIfEmpty(item.imagePath);
                    }
                    updateSubmitVisibility();
                }
            }
        });
    }

    private void pickPictures() {
        // Sets the album limit to the slots left. For example, a configured count of 9 with 4
        // pictures picked gives 5; with 9 or more picked, the limit goes back to the full 9.
        if (ObjTool.isNotNull(CommonApplication.commonConfig) && getPictureFiles() != null) {
            int num = CommonApplication.commonConfig.getArticle_img_num() - getPictureFiles().size();
            if (num > 0) {
                RDConfigUtil.getInstance().getConfigData().albumMediaCountLimit = num;
            } else {
                RDConfigUtil.getInstance().getConfigData().albumMediaCountLimit = CommonApplication.commonConfig.getArticle_img_num();
            }
        }
        if (!ObjTool.isNotNull(helper)) {
            helper = helperFactory.createHelper();
        }
        helper.pickImages(maxCount, getPictureFiles(), new SelectCallbacks.ItemsChangedCallback() {
            @Override
            public void onItemsChanged(List<FileItem> items, HelperType helperType) {
                if (ObjTool.isNotNull(items)) {
                    // Results from the ruidong helper are appended to the current pictures;
                    // results from any other helper replace the whole list.
                    if (HelperType.ruidong.equals(helperType)) {
                        adapter.addItems(items);
                    } else {
                        adapter.setItems(items);
                    }
                }
                // Runs even when the result is empty, so cancelling the picker still recomputes
                // the submit button.
                updateSubmitVisibility();
            }
        });
    }

    private void pickLocalVideo() {
        if (!ObjTool.isNotNull(helper)) {
            helper = helperFactory.createHelper();
        }
        helper.pickSingle(new SelectCallbacks.ItemsChangedCallback() {
            @Override
            public void onItemsChanged(List<FileItem> items, HelperType helperType) {
                if (ObjTool.isNotNull(items)) {
                    // A ruidong pick becomes the current video at once; other helper types go
                    // through editVideo first, and its result becomes current there.
                    if (HelperType.ruidong.equals(helperType)) {
                        adapter.setCurrentItem(items.get(0));
                        extractFramesIfEmpty(items.get(0).imagePath);
                        updateSubmitVisibility();
                    } else {
                        editVideo(items.get(0));
                    }
                }
            }
        });
    }

    private void previewVideo(final FileItem fileItem) {
        if (!ObjTool.isNotNull(helper)) {
            helper = helperFactory.createHelper();
        }
        // The edited or previewed result replaces the current video, and frames are taken from it
        // only if the grid has no pictures.
        helper.previewVideo(fileItem, new SelectCallbacks.ItemChangedCallback() {
            @Override
            public void onItemChanged(FileItem item, HelperType helperType) {
                if (ObjTool.isNotNull(item)) {
                    adapter.setCurrentItem(item);
                    extractFramesIfEmpty(item.imagePath);
                    updateSubmitVisibility();
                }
            }
        });
    }

    private void editVideo(FileItem fileItem) {
        if (!ObjTool.isNotNull(helper)) {
            helper = helperFactory.createHelper();
        }
        helper.editVideo(fileItem, new SelectCallbacks.ItemChangedCallback() {
            @Override
            public void onItemChanged(FileItem item, HelperType helperType) {
                if (ObjTool.isNotNull(item)) {
                    adapter.setCurrentItem(item);
                    extractFramesIfEmpty(item.imagePath);
                    updateSubmitVisibility();
                }
            }
        });
    }

    private void openImageBrowser(int type, List<FileItem> fileItems, int position) {
        Intent intent = new Intent(context, ImageBrowseActivity.class);
        // getItems returns an ArrayList, which is Serializable, so the list can travel as an
        // intent extra together with the starting index.
        intent.putExtra("extra_images", (Serializable) fileItems);
        intent.putExtra("extra_index", position);
        context.startActivity(intent);
    }

    private void extractFramesIfEmpty(String videoPath) {
        // Frames are added only when a video path exists and the picture list is empty, so
        // pictures the user already picked are never mixed with generated frames.
        if (!ObjTool.isNotNull(videoPath)) {
            return;
        }
        if (ObjTool.isNotNull(adapter.getItems())) {
            return;
        }
        adapter.addItems(extractVideoFrames(videoPath));
    }

    private List<FileItem> extractVideoFrames(String path) {
        if (!ObjTool.isNotNull(path))
            return null;
        List<FileItem> fileItems = new ArrayList<FileItem>();
        // Takes three frames by default, or maxCount frames when maxCount is 1 or 2; a maxCount of
        // 0 or less keeps 3.
        int divide = 3;
        if (maxCount < 3 && maxCount > 0) {
            //总数目小于3，抽取关键帧也要小于3
            divide = maxCount;
        }
        //获取配图源路径
        File imgFile = new File(path);
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        Bitmap bitmap = null;
        try {
            media.setDataSource(path);
            File dirFile = new File(BitmapFileUtil.SAVE_DIR);
            // Frames are saved under BitmapFileUtil.SAVE_DIR, and the directory is created first
            // in case it does not exist yet.
            dirFile.mkdirs(); //创建文件夹
            //设置保存的帧照片名
            String bitmapNameTrue = "duke_frame_pick" + System.currentTimeMillis();

            //计算将视频分为几段
            String videoLength = media.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long totalTime = 0L;
            try {
                // If the duration is missing or cannot be parsed, totalTime stays 0 and every
                // frame is taken at time 0.
                totalTime = Long.valueOf(videoLength);
            } catch (Exception e) {
            }
            long divideTime = totalTime / divide;
            //按时间段依次抽取帧
            for (int i = 0; i < divide; i++) {
                if (i == divide) {
                    bitmap = media.getFrameAtTime(i * divideTime * 1000 - 500);
                } else {
                    // The duration is in milliseconds and getFrameAtTime takes microseconds, hence
                    // the factor of 1000. A 9000 ms video with divide 3 gives frames at 0,
                    // 3,000,000 and 6,000,000 microseconds.
                    bitmap = media.getFrameAtTime(i * divideTime * 1000);
                }
                // Frames that cannot be decoded are skipped, so the result can hold fewer than
                // divide items, or none.
                if (bitmap == null) {
                    continue;
                } else {
                    //帧图片名称
                    String bitmapName = bitmapNameTrue + i + "_" + System.currentTimeMillis() + "_" + BitmapFileUtil.getFileName(imgFile.getAbsolutePath()) + ".jpeg";
                    BitmapFileUtil.saveBitmap(bitmap, bitmapName);
                    FileItem item = new FileItem();
                    File file = new File(BitmapFileUtil.SAVE_DIR + bitmapName);
                    item.setFilesize(file.length());
                    item.setImagePath(file.getAbsolutePath());
                    // Each frame becomes a local picture of type 1 with no url, so submit will
                    // upload it like any other picture.
                    item.setFiletype(1);
                    fileItems.add(item);
                }
            }

        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } finally {
            media.release();
        }
        return fileItems;
    }

    public void showLoading(String message) {
        // One dialog is created and reused; each call only updates its message and shows it again.
        if (progressDialog == null) {
            progressDialog = new LoadingProgressDialog(activity);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
        progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    try {
                        hideLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Returning false leaves the back key to the dialog's default handling after the
                // dialog has been hidden.
                return false;
            }
        });
    }

    public void hideLoading() {
        if (progressDialog != null)
            progressDialog.dismiss();
    }

    private void updateSubmitVisibility() {
        // Image mode shows submit once any picture exists, and video mode keeps it hidden. Mixed
        // mode also shows it for a video with a local path or url alone; for example, no pictures
        // plus a recorded video shows the button.
        boolean needShow = false;
        if (MODEL_IMAGE.equals(model)) {
            needShow = adapter.getItemCount() > 0;
        } else if (MODEL_VIDEO.equals(model)) {
            needShow = false;
        } else {
            FileItem currentItem = adapter.getCurrentItem();
            needShow = adapter.getItemCount() > 0 ||
                    (currentItem != null && (ObjTool.isNotNull(currentItem.getImagePath()) || ObjTool.isNotNull(currentItem.getFileurl())));
        }
        if (needShow) {
            submitButton.setVisibility(VISIBLE);
        } else {
            submitButton.setVisibility(GONE);
        }
    }

    /**
     * The adapter calls this when its data changes, so removals done inside the grid also update
     * the submit button.
     */
    LegacyVideoImageSelectAdapter.OnDataChangedListener adapterListener = new LegacyVideoImageSelectAdapter.OnDataChangedListener() {
        @Override
        public void onDataChanged() {
            updateSubmitVisibility();
        }
    };

    /**
     * Compresses the image at the path given as the first parameter in the background, showing the
     * loading dialog until the result comes back on the main thread.
     */
    class SaveImageTask extends AsyncTask {

        Context context;
        private long startTime;

        @Override
        protected Object doInBackground(Object[] params) {
            return saveImage((String[]) params);
        }

        @Override
        protected void onPostExecute(Object result) {
            onImageSaved((String) result);
        }

        public SaveImageTask(Context c) {
            context = c;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading("图片保存中..");
        }

        /**
         * 将指定路径的图片压缩并保存
         */
        protected String saveImage(String... paths) {
            startTime = System.currentTimeMillis();
            String path = paths[0];
            String resultPath = "";
            try {
                // On failure resultPath stays empty, and onImageSaved then adds an item with an
                // empty path and a size of 0.
                resultPath = ImageCompressor.getInstance(context.getApplicationContext()).compress(path);
                //删除临时文件
                File deletedFile = new File(path);
                // deleteOnExit only schedules the source for removal when the JVM exits, so the
                // uncompressed file stays on disk until then.
                deletedFile.deleteOnExit();
            } catch (Exception e) {
                LogUtils.e("e==" + e.getMessage());
            }
            LogUtils.e("time1==" + (System.currentTimeMillis() - startTime));

            return resultPath;
        }

        protected void onImageSaved(String path) {
            hideLoading();
            File file = new File(path);
            LogUtils.e("file==" + file);
            FileItem item = new FileItem();
            item.setImagePath(path);
            item.setFilesize(file.length());
            LogUtils.e("getImageThumbnail==" + (System.currentTimeMillis() - startTime));
            // The compressed image is appended as a new picture, and the submit button is
            // recomputed afterwards.
            adapter.addItem(item);
            updateSubmitVisibility();
        }
    }

    /**
     * Listens for the upload-state broadcast registered in setupGrid and refreshes the grid for
     * every flag value.
     */
    private class UploadStateReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // A broadcast without the flag extra reads as 0 and falls through to the default
                // refresh.
                int status = intent.getIntExtra("flag", 0);
                switch (status) {
                    case 99:
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        break;
                    case 100:
                        //ftp连接失败，提示用户重新连接
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                        // Flag 100 also shows a message telling the user to check the network or
                        // log in again, in addition to the refresh.
                        AppTool.tsMsg(activity, "ftp连接失败，请检查网络或重新登录");
                        break;
                    default:
                        if (adapter != null) {
                            adapter.notifyDataSetChanged();
                        }
                }
            }
        }
    }

    public void scanFile(Context context, File file) {
        // Sends the media scanner broadcast for the file's Uri so the system can index it, for
        // example so it shows up in the gallery.
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        context.sendBroadcast(intent);
    }
}

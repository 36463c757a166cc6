/*
 * Shows a grid of picked images with a trailing add cell and lets the user fill it from the camera
 * or the album, then upload the local files. One of the setup methods must run before any call
 * that touches the adapter, because the adapter, the grid listener and the upload broadcast
 * receiver are all created in bindGrid. Picks go through one lazily created SelectHelper whose
 * callbacks push items into the adapter and refresh the submit button. The submit button and the
 * upload broadcasts both drive grid refreshes, and release must be called to unregister the
 * receiver and free the helper.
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
import com.norridex.duke.duke_common.base.helper.ScreenUtils;
import com.norridex.duke.duke_common.base.ui.dialog.LoadingProgressDialog;
import com.norridex.duke.duke_common.contract.FileCallbacks;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_press.ImageCompressor;
import com.norridex.duke.duke_pictrue_library.R;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.adapter.ImageSelectAdapter;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.config.HelperFactory;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.config.HelperType;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.config.SelectCallbacks;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.config.SelectHelper;
import com.norridex.duke.duke_pictrue_library.ui.ImageBrowseActivity;
import com.norridex.duke.duke_upload.UploadManager;
import com.flyco.dialog.listener.OnOperItemClickL;
import com.flyco.dialog.widget.ActionSheetDialog;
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
 * Compound view that owns the grid, its adapter and the dialogs for choosing an image source.
 */
public class SelectImageView extends RelativeLayout implements View.OnClickListener {

    /**
     * Values for sourceModule; any value other than SOURCE_CAMERA or SOURCE_ALBUM offers both
     * sources.
     */
    public static final int SOURCE_ALL = 0;
    public static final int SOURCE_CAMERA = 1;
    public static final int SOURCE_ALBUM = 2;

    private Activity activity;
    private Context context;
    private View anchorView;
    private NoScrollGridView gridView;
    private ImageSelectAdapter imageAdapter;
    private FileItem coverImage;
    private UploadReceiver uploadReceiver;
    /**
     * Default limit, replaced by the app config in initView and by setupWithMaxCount; it is passed
     * to the adapter only when bindGrid runs.
     */
    private int maxImageCount = 9;
    private int horizontalSpacing;
    private int columnCount = 3;
    private HelperFactory helperFactory;
    private SelectHelper selectHelper;
    private TextView submitView;
    private LoadingProgressDialog loadingDialog;
    private int sourceModule;
    private int imageBrowseType;
    private FileCallbacks.FileActionFactory uploadFactory;
    /**
     * Read only in bindGrid, so useNewAddIcon has to be called before setup to affect the add
     * cell.
     */
    private int addIconResId = R.drawable.add_image;

    public SelectImageView(Context context) {
        super(context);
        initView(context);
    }

    public SelectImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SelectImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void useNewAddIcon() {
        this.addIconResId = R.drawable.add_image_new;
    }

    private void initView(Context context) {
        this.context = context;
        // Passing this as the root attaches the inflated layout directly under this
        // RelativeLayout.
        View view = LayoutInflater.from(this.context).inflate(R.layout.picture_video_image_view, this);
        gridView = (NoScrollGridView) view.findViewById(R.id.gridwork_noScrollgridview);
        submitView = (TextView) view.findViewById(R.id.tv_addation_submit);
        submitView.setOnClickListener(this);
        helperFactory = new HelperFactory(this.context);
        // The shared config, when present, overrides the default limit of 9.
        if (CommonApplication.commonConfig != null) {
            maxImageCount = CommonApplication.commonConfig.getArticle_img_num();
        }
        // Stored in pixels; setupWithStyle can replace it before the grid is bound.
        this.horizontalSpacing = this.getResources().getDimensionPixelSize(R.dimen.dp5);
    }

    public void setUploadFactory(FileCallbacks.FileActionFactory factory) {
        this.uploadFactory = factory;
    }

    public void setSourceModule(int sourceModule) {
        this.sourceModule = sourceModule;
    }

    public void setImageBrowseType(int imageBrowseType) {
        this.imageBrowseType = imageBrowseType;
    }

    public void setCoverImage(FileItem coverImage) {
        this.coverImage = coverImage;
    }

    public FileItem getCoverImage() {
        return coverImage;
    }

    /**
     * Needs a prior setup call, since imageAdapter is created only in bindGrid.
     */
    public void setPicture(List<FileItem> files) {
        imageAdapter.setItems(files);
        updateSubmitVisibility();
    }

    public ArrayList<FileItem> getPictureFiles() {
        return imageAdapter.getItems();
    }

    /**
     * Prefers the remote url of each item and falls back to its local filepath, so an item with
     * url "a" and another with only path "b" give ["a", "b"]; a null or empty item list gives an
     * empty list.
     */
    public List<String> getPictureUrls() {
        ArrayList<FileItem> files = getPictureFiles();
        List<String> fileurls = new ArrayList<>();
        if (ObjTool.isNotNull(files)) {
            for (FileItem item : files) {
                if (ObjTool.isNotNull(item.getFileurl())) {
                    fileurls.add(item.getFileurl());
                }else{
                    fileurls.add(item.getFilepath());
                }
            }
        }
        return fileurls;
    }

    /**
     * Works on a copy of the adapter items and is true when at least one local image has not
     * finished uploading.
     */
    public boolean hasPendingUpload() {
        List<FileItem> files = new ArrayList<>();
        if (ObjTool.isNotNull(imageAdapter.getItems())) {
            files.addAll(imageAdapter.getItems());
        }
        return !this.isAllUploaded(files);
    }

    private boolean hasImageSource(FileItem item) {
        return item != null && (ObjTool.isNotNull(item.getFileurl()) || ObjTool.isNotNull(item.getImagePath()));
    }

    /**
     * An item counts as pending only if it has a local image path, progress below 100 and no url;
     * for example path set, progress 40, no url returns false. An empty or null list returns true.
     */
    private boolean isAllUploaded(List<FileItem> files) {
        if (ObjTool.isNotNull(files)) {
            for (FileItem item : files) {
                if (ObjTool.isNotNull(item.getImagePath()) && item.getProgress() < 100 && !ObjTool.isNotNull(item.getFileurl())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Keeps whatever maxImageCount initView produced.
     */
    public void setup(Activity activity, View anchorView) {
        this.activity = activity;
        this.anchorView = anchorView;
        bindGrid();
    }

    /**
     * The style fields are stored first because bindGrid, reached through setupWithMaxCount, reads
     * them when building the adapter.
     */
    public void setupWithStyle(Activity activity, View anchorView, int maxCount, int columnCount, int horizontalSpacing, int addIconResId) {
        this.addIconResId = addIconResId;
        this.columnCount = columnCount;
        this.horizontalSpacing = horizontalSpacing;
        setupWithMaxCount(activity, anchorView, maxCount);
    }

    public void setupWithMaxCount(Activity activity, View anchorView, int maxCount) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.maxImageCount = maxCount;
        bindGrid();
    }

    /**
     * Each call registers a new receiver and creates a new adapter; release unregisters only the
     * receiver stored last.
     */
    private void bindGrid() {
        uploadReceiver = new UploadReceiver();
        IntentFilter filter = new IntentFilter();
        // Upload progress broadcasts must use this exact action to reach UploadReceiver.
        filter.addAction("com.norridex.duke.upstate");
        activity.registerReceiver(uploadReceiver, filter);

        gridView.setNumColumns(columnCount);
        gridView.setHorizontalSpacing(horizontalSpacing);
        imageAdapter = new ImageSelectAdapter(activity, maxImageCount, columnCount, adapterCallback);
        imageAdapter.setAddImageRes(addIconResId);
        gridView.setAdapter(imageAdapter);
        // A transparent selector removes the default press highlight on grid cells.
        gridView.setSelector(new ColorDrawable(0));
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                hideKeyboard();
                // The add cell sits after the last item, so with 3 items positions 0 to 2 are
                // images and position 3 opens the source dialog.
                if (position == imageAdapter.getItemCount()) {
                    showSourceDialog();
                } else {
                    FileItem fileItem = imageAdapter.getFileItem(position);
                    if (fileItem != null) {
                        // Filetype 2 is ignored, 1 is handled as an image, and any other type
                        // opens the video source dialog.
                        switch (fileItem.getFiletype()) {
                            case 2:
                                break;
                            case 1:
                                // Items in state 97, 93 or 100 are marked 102 and resubmitted to
                                // the upload manager; every other state opens the browser at the
                                // tapped position.
                                if (fileItem.getUpstate() == 97 || fileItem.getUpstate() == 93 || fileItem.getUpstate() == 100) {
                                    fileItem.setUpstate(102);
                                    DoUpLoad(fileItem);
                                } else if (fileItem.getUpstate() == 99) {
                                    openImageBrowser(imageBrowseType, imageAdapter.getItems(), position);
                                } else {
                                    openImageBrowser(imageBrowseType, imageAdapter.getItems(), position);
                                }
                                break;
                            default:
                                showVideoSourceDialog();
                                break;
                        }
                    }
                }
            }
        });
    }

    protected void hideKeyboard() {
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 2);
        }
    }

    private void DoUpLoad(FileItem fileitem) {
        UploadManager.getInstance().submitUpload(fileitem);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        if (vId == R.id.tv_addation_submit) {
            uploadPendingItems();
        }
    }

    /**
     * Validates the selection, then starts an upload for each local image that still needs one,
     * refreshing the grid whenever the factory reports progress on an item.
     */
    private void uploadPendingItems() {
        ArrayList<FileItem> fileItems = imageAdapter.getItems();
        // With no items the user gets a "please select images first" toast and nothing uploads.
        if (!ObjTool.isNotNull(fileItems)) {
            AppTool.tsMsg(activity, "请先选择图片");
            return;
        }
        // Guards against more items than maxImageCount, telling the user the allowed number
        // instead.
        if (fileItems.size() > maxImageCount) {
            AppTool.tsMsg(context, "最多能上传" + maxImageCount + "张照片");
            return;
        }
        imageAdapter.notifyDataSetChanged();

        // Iterates a snapshot so the loop does not walk the adapter's own list while uploads run.
        List<FileItem> listItem = new ArrayList<>();
        listItem.addAll(fileItems);

        for (FileItem file : listItem) {
            if (ObjTool.isNotNull(file.getImagePath()) && !ObjTool.isNotNull(file.getFileurl())) {
                // Besides unfinished items, items in state 93 or 97 are resent even when progress
                // already reached 100.
                if (file.getProgress() < 100 || file.getUpstate() == 93 || file.getUpstate() == 97) {
                    // Without an upload factory the loop silently uploads nothing.
                    if (ObjTool.isNotNull(uploadFactory)) {
                         uploadFactory.createAction(context).upload(file,new FileCallbacks.FileCallback() {
                             @Override
                             public void onItem(FileItem item) {
                                 imageAdapter.notifyDataSetChanged();
                             }
                         });
                    }
                }
            }
        }
    }

    /**
     * Must pair with setup, since the receiver is registered on the activity in bindGrid; safe to
     * call before setup because both fields are checked first.
     */
    public void release() {
        if (ObjTool.isNotNull(uploadReceiver)) {
            activity.unregisterReceiver(uploadReceiver);
        }
        if (ObjTool.isNotNull(selectHelper)) {
            selectHelper.release();
        }
    }

    /**
     * Camera and album labels; the dialog click handler matches on the same literal texts.
     */
    final String cameraLabel = "拍摄图片";
    final String albumLabel = "从手机相册选择";

    private void showSourceDialog() {
        List<String> sources = new ArrayList<>();
        // The list order is the sheet order, so a click position indexes straight back into
        // sources.
        if (sourceModule == SOURCE_ALBUM) {
            sources.add("从手机相册选择");
        } else if (sourceModule == SOURCE_CAMERA) {
            sources.add("拍摄图片");
        } else {
            sources.add("拍摄图片");
            sources.add("从手机相册选择");
        }

        String[] ss = new String[sources.size()];
        sources.toArray(ss);

        final ActionSheetDialog dialog = new ActionSheetDialog(context, ss, anchorView);

        styleDialog(dialog);
        dialog.isTitleShow(false).show();
        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dispatches on the label text rather than the position, so the mapping holds
                // whichever subset of sources was shown.
                String s = sources.get(position);
                if ("拍摄图片".equals(s)) {
                    takePhoto();
                } else if ("从手机相册选择".equals(s)) {
                    pickFromAlbum();
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * Offers a camera option and a local video option, but a click on either only dismisses the
     * sheet.
     */
    private void showVideoSourceDialog() {
        int itemCount = 2;
        String[] items = new String[itemCount];
        items[0] = "手机拍摄";
        items[1] = "选择本地视频";

        final ActionSheetDialog dialog = new ActionSheetDialog(context, items, anchorView);
        styleDialog(dialog);
        dialog.isTitleShow(false).show();

        dialog.setOnOperItemClickL(new OnOperItemClickL() {
            @Override
            public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Converts each dimension resource from pixels back to dp values before passing it to the
     * sheet's sizing setters.
     */
    private void styleDialog(ActionSheetDialog dialog) {
        dialog.titleHeight((float) ScreenUtils.px2dp(context, getResources().getDimensionPixelSize(R.dimen.dp48)));
        dialog.titleTextSize_SP((float) ScreenUtils.px2dp(context, getResources().getDimensionPixelSize(R.dimen.dp17)));
        dialog.cornerRadius((float) ScreenUtils.px2dp(context, getResources().getDimensionPixelSize(R.dimen.dp5)));

        dialog.cancelTextSize((float) ScreenUtils.px2dp(context, getResources().getDimensionPixelSize(R.dimen.dp17)));
        dialog.itemHeight((float) ScreenUtils.px2dp(context, getResources().getDimensionPixelSize(R.dimen.dp48)));

        dialog.itemTextSize((float) ScreenUtils.px2dp(context, getResources().getDimensionPixelSize(R.dimen.dp17)));
        dialog.dividerHeight((float) ScreenUtils.px2dp(context, getResources().getDimensionPixelSize(R.dimen.dp0_5)));
    }

    /**
     * Creates the helper on first use and shares it with pickFromAlbum; captured items are
     * appended to the grid.
     */
    private void takePhoto() {
        if (!ObjTool.isNotNull(selectHelper)) {
            selectHelper = helperFactory.createHelper();
        }
        selectHelper.takePhoto(new SelectCallbacks.ItemsChangedCallback() {
            @Override
            public void onItemsChanged(List<FileItem> items, HelperType helperType) {
                if (ObjTool.isNotNull(items)) {
                    imageAdapter.addItems(items);
                    updateSubmitVisibility();
                }
            }
        });
    }

    /**
     * Before opening the album, caps the album picker at the remaining slots: with a config limit
     * of 9 and 4 items the cap is 5, and with 9 items the remaining 0 resets the cap to the full
     * 9.
     */
    private void pickFromAlbum() {
        if (ObjTool.isNotNull(CommonApplication.commonConfig)) {
            if (getPictureFiles() != null) {
                int max = CommonApplication.commonConfig.getArticle_img_num() - getPictureFiles().size();
                if (max > 0) {
                    RDConfigUtil.getInstance().getConfigData().albumMediaCountLimit = max;
                } else {
                    RDConfigUtil.getInstance().getConfigData().albumMediaCountLimit = CommonApplication.commonConfig.getArticle_img_num();
                }
            }
        }
        if (!ObjTool.isNotNull(selectHelper)) {
            selectHelper = helperFactory.createHelper();
        }
        // The helper receives maxImageCount and the current files, which may differ from the
        // config-based album cap set above.
        selectHelper.pickImages(maxImageCount, getPictureFiles(), new SelectCallbacks.ItemsChangedCallback() {
            @Override
            public void onItemsChanged(List<FileItem> items, HelperType helperType) {
                if (ObjTool.isNotNull(items)) {
                    // A ruidong helper returns only new picks, which are appended; any other
                    // helper returns the full selection, which replaces the grid.
                    if (HelperType.ruidong.equals(helperType)) {
                        imageAdapter.addItems(items);
                    } else {
                        imageAdapter.setItems(items);
                    }
                }
                // Runs even when the helper returns no items, keeping the submit button in step
                // with the grid.
                updateSubmitVisibility();
            }
        });
    }

    private void openImageBrowser(int browseType, List<FileItem> fileItems, int index) {
        Intent browseIntent = new Intent(context, ImageBrowseActivity.class);
        // The list is passed as a Serializable extra, so the runtime list must implement
        // Serializable; the adapter returns an ArrayList.
        browseIntent.putExtra("extra_images", (Serializable) fileItems);
        browseIntent.putExtra("extra_index", index);
        context.startActivity(browseIntent);
    }

    /**
     * Adds frames from the video only when the grid is still empty; a null or empty path does
     * nothing.
     */
    private void addVideoFrames(final String videoPath) {
        if (!ObjTool.isNotNull(videoPath)) return;
        if (ObjTool.isNotNull(imageAdapter.getItems())) {

        } else {
            List<FileItem> fileItems = extractVideoFrames(videoPath);
            imageAdapter.addItems(fileItems);
        }
    }

    /**
     * Grabs up to three evenly spaced frames, fewer when maxImageCount is between 1 and 2, saves
     * each as a JPEG and returns them as image items.
     */
    private List<FileItem> extractVideoFrames(final String videoPath) {
        if (!ObjTool.isNotNull(videoPath)) return null;
        List<FileItem> fileItems = new ArrayList<>();
        int maxcount = 3;
        if (maxImageCount < maxcount && maxImageCount > 0) {
            maxcount = maxImageCount;
        }
        File file = new File(videoPath);
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            retr.setDataSource(videoPath);
            File f = new File(BitmapFileUtil.IMAGE_DIR);
            f.mkdirs();
            String prefix = "duke_frame_pick" + System.currentTimeMillis();
            // Duration is in milliseconds; if it cannot be parsed, time stays 0 and every frame is
            // taken at the start.
            String duration = retr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            long time = 0;
            try {
                time = Long.valueOf(duration);
            } catch (Exception e) {
            }
            // With a 9000 ms video and 3 frames, maxTime is 3000 and frames are taken at 0,
            // 3,000,000 and 6,000,000 microseconds, since getFrameAtTime expects microseconds.
            long maxTime = time / maxcount;
            for (int i = 0; i <= maxcount - 1; i++) {
                Bitmap bitmap = null;
                if (i == maxcount) {
                    bitmap = retr.getFrameAtTime(i * maxTime * 1000 - 500);
                } else {
                    bitmap = retr.getFrameAtTime(i * maxTime * 1000);
                }
                // A frame the retriever cannot decode is skipped, so the result can hold fewer
                // items than maxcount.
                if (bitmap != null) {
                    // The name combines the prefix, frame index, a fresh timestamp and the source
                    // file name, so frames from repeated calls get distinct names.
                    String fileName = prefix + i + "_" + System.currentTimeMillis() + "_" + BitmapFileUtil.getFileName(file.getAbsolutePath()) + ".jpeg";
                    BitmapFileUtil.saveBitmap(bitmap, fileName);
                    FileItem item = new FileItem();
                    // The saved file is reopened from IMAGE_DIR plus the name to record its size
                    // and absolute path.
                    File filetmp = new File(BitmapFileUtil.IMAGE_DIR + fileName);
                    item.setFilesize(filetmp.length());
                    item.setImagePath(filetmp.getAbsolutePath());
                    item.setFiletype(1);
                    fileItems.add(item);
                }
            }
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } finally {
            try {
                retr.release();
            } catch (IOException e) {
                // 释放失败不影响已取到的帧
            }
        }
        return fileItems;
    }


    /**
     * Lets the adapter report list changes, such as removals done in the grid, so the submit
     * button follows the item count.
     */
    ImageSelectAdapter.ImageSelectListener adapterCallback = new ImageSelectAdapter.ImageSelectListener() {
        @Override
        public void onDataChanged() {
            updateSubmitVisibility();
        }
    };

    /**
     * Every upload broadcast refreshes the grid so each cell shows its new state; flag 100 also
     * shows a toast that the FTP connection failed and asks the user to check the network or log
     * in again.
     */
    private class UploadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int flag = intent.getIntExtra("flag", 0);
                switch (flag) {
                    case 100:
                        // The adapter can still be null only if a broadcast arrives before
                        // bindGrid finishes.
                        if (imageAdapter != null) {
                            imageAdapter.notifyDataSetChanged();
                        }
                        AppTool.tsMsg(activity, "ftp连接失败，请检查网络或重新登录");
                        break;
                    case 97:
                    case 93:
                        if (imageAdapter != null) {
                            imageAdapter.notifyDataSetChanged();
                        }
                        break;
                    case 99:
                        if (imageAdapter != null) {
                            imageAdapter.notifyDataSetChanged();
                        }
                        break;
                    default:
                        if (imageAdapter != null) {
                            imageAdapter.notifyDataSetChanged();
                        }
                        break;
                }
            }
        }
    }

    /**
     * Reuses one dialog instance and updates its message on each call.
     */
    public void showLoading(String msg) {
        if (loadingDialog == null) {
            loadingDialog = new LoadingProgressDialog(activity);
        }
        loadingDialog.setMessage(msg);
        loadingDialog.show();
        loadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                // Back hides the dialog, and returning false lets the key event continue to normal
                // handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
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

    public void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    /**
     * The submit button is shown only while the grid holds at least one item.
     */
    private void updateSubmitVisibility() {
        if (imageAdapter.getItemCount() > 0) {
            submitView.setVisibility(VISIBLE);
        } else {
            submitView.setVisibility(GONE);
        }
    }

    /**
     * Asks the media scanner to index the file so it shows up in the gallery.
     */
    public void scanMediaFile(Context cx, File file) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        cx.sendBroadcast(intent);
    }

    /**
     * Untyped AsyncTask: the first string parameter is the source image path, the loading dialog
     * shows before work starts, compression runs in the background, and the result path comes back
     * on the UI thread to become a new grid item.
     */
    class SaveImageTask extends AsyncTask {

        private long startTime;
        Context context;

        @Override
        protected Object doInBackground(Object[] params) {
            return compressImage((String[]) params);
        }

        @Override
        protected void onPostExecute(Object s) {
            onImageSaved((String) s);
        }

        public SaveImageTask(Context context) {
            this.context = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showLoading("图片保存中..");
        }

        /**
         * Returns the compressed file's path, or an empty string if compression throws; the source
         * file is only marked for deletion when the JVM exits.
         */
        protected String compressImage(String... params) {
            startTime = System.currentTimeMillis();
            String path = params[0];
            String npath = "";
            try {
                npath = ImageCompressor.getInstance(context.getApplicationContext()).compress(path);
                File f = new File(path);
                f.deleteOnExit();
            } catch (Exception e) {
                LogUtils.e("e==" + e.getMessage());
            }
            LogUtils.e("time1==" + (System.currentTimeMillis() - startTime));
            return npath;
        }

        /**
         * Hides the loading dialog, then builds an item with the compressed path and its size on
         * disk and appends it to the grid.
         */
        protected void onImageSaved(String path) {
            hideLoading();
            File f = new File(path);
            LogUtils.e("file==" + f);
            FileItem item = new FileItem();
            item.setImagePath(path);
            item.setFilesize(f.length());
            LogUtils.e("getImageThumbnail==" + (System.currentTimeMillis() - startTime));
            imageAdapter.addItem(item);
            updateSubmitVisibility();
        }
    }
}

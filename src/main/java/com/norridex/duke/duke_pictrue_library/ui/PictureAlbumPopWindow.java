/*
 * Shows a popup list of media folders that covers the full display width and most of its height,
 * and marks each folder with how many of the currently selected files it holds. The constructor
 * sizes the window, copies the settings from FunctionOptions into fields, and only then builds the
 * views, because the view setup reads type, themeStyle and selectMedia. initView registers the
 * popup with the MediaDataManager singleton, so folder and selection updates can arrive at any
 * time through onFoldersChanged and onItemsChanged. Tapping the empty-state text opens
 * PictureImageGridActivity, passing folders and images through the same singleton. release
 * unregisters the popup and clears that shared state.
 */
package com.norridex.duke.duke_pictrue_library.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_pictrue_library.R;
import com.norridex.duke.duke_pictrue_library.adapter.PictureAlbumAdapter;
import com.norridex.duke.duke_pictrue_library.adapter.PictureAlbumAdapter.ItemClickListener;
import com.norridex.duke.duke_pictrue_library.b.DividerItemDecoration;
import com.norridex.duke.duke_pictrue_library.c.DataObserver;
import com.norridex.duke.duke_pictrue_library.c.MediaDataManager;
import com.norridex.duke.duke_pictrue_library.model.FunctionOptions;
import com.norridex.duke.duke_pictrue_library.model.SelectionHolder;
import com.yalantis.ucrop.b.k;
import com.yalantis.ucrop.b.l;
import com.yalantis.ucrop.entity.LocalMediaFolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PictureAlbumPopWindow extends PopupWindow implements View.OnClickListener,
        DataObserver {

    private View contentView;
    private RecyclerView rv_dir;
    private TextView tv_empty;
    private PictureAlbumAdapter adapter;

    /**
     * Starts empty, so the refreshData call made during construction shows the empty text until
     * onFoldersChanged supplies folders.
     */
    private List<LocalMediaFolder> folders = new ArrayList<>();
    /**
     * Replaced by the list from options in applyOptions and by the items in onItemsChanged, so it
     * can become null; initView and checkSelected guard against that.
     */
    private List<FileItem> selectMedia = new ArrayList<>();
    private ItemClickListener listener;
    protected FunctionOptions options;

    protected int type = 0,									// 相片或视频
            maxSelectNum = 0,							// 最大图片选择数量
            imageSpanCount = 4,							// 每行显示个数
            cropMode = 0,								// 裁剪模式
            themeStyle = 0,								// 主题样式
            checkedBoxDrawable = 0,						// 图片选择框样式
            cropW = 0,									// 裁剪宽
            cropH = 0,									// 裁剪高
            recordVideoSecond = 0,						// 录制视频秒数
            recordVideoDefinition = 3,					// 录制视频清晰度
            previewColor = 0,							// 预览字体颜色
            completeColor = 0,							// 完成字体颜色
            bottomBgColor = 0,							// 底部按钮背景颜色
            previewBottomBgColor = 0,					// 预览页面底部背景色
            compressQuality = 0,						// 压缩质量
            compressFlag = 1,							// 压缩方式标志
            compressW,									// 压缩宽
            compressH,									// 压缩高
            defaultWidth = 720,							// 默认宽
            defaultHeight = 1280,						// 默认高
            maxB = 0;									// 最大大小

    protected int grade;
    protected boolean showCamera, enablePreview, enableCrop, previewVideo = true, compress;
    protected boolean checkNumMode;						// 选择模式
    protected int selectMode = 1;
    private Activity activity;

    /**
     * applyOptions has to run before initView: initView reads themeStyle, selectMedia and type
     * (through refreshData), which are still at their defaults until then.
     */
    public PictureAlbumPopWindow(Activity context,FunctionOptions options, ItemClickListener listener) {
        this.activity=context;
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.picture_album_popwindow, null);

        // 计算PopupWindow的高和宽
        int height = activity.getWindowManager().getDefaultDisplay().getHeight();
        int width = activity.getWindowManager().getDefaultDisplay().getWidth();
        setContentView(contentView);
        setWidth(width);
        // The height is the display height minus the dp130 dimension in pixels, so the window
        // leaves that strip of the screen uncovered.
        setHeight(height-activity.getResources().getDimensionPixelOffset(R.dimen.dp130));
        setFocusable(true);
        setOutsideTouchable(true);
        update();

        // ColorDrawable(0) is fully transparent; a PopupWindow needs a non-null background to
        // react to outside touches on older Android versions.
        setBackgroundDrawable(new ColorDrawable(0));
        this.listener=listener;
        applyOptions(options);
        initView(contentView);
    }

    /**
     * Multiplies by the display density and adds 0.5 before truncating, which rounds positive
     * values to the nearest pixel: 10 dip at density 2.75 gives 27.5 + 0.5 = 28.0, so 28.
     */
    public static int dipToPx(Context context, float dipValue) {
        float m = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * m + 0.5f);
    }
    private void applyOptions(FunctionOptions options) {
        // A null argument is replaced by the builder's defaults, so every getter below has an
        // object to read, and startImageGrid always has options to put in the intent.
        if (options == null) {
            options = new FunctionOptions.FunctionOptionsBuilder().create();
        }
        this.options = options;
        type = options.getType();
        showCamera = options.isShowCamera();
        enablePreview = options.isEnablePreview();
        selectMode = options.getSelectMode();
        enableCrop = options.isEnableCrop();
        maxSelectNum = options.getMaxSelectNum();
        cropMode = options.getCropMode();
        previewVideo = options.isPreviewVideo();
        themeStyle = options.getThemeStyle();
        checkedBoxDrawable = options.getCheckedBoxDrawable();
        compress = options.isCompress();
        imageSpanCount = options.getImageSpanCount();
        cropW = options.getCropW();
        cropH = options.getCropH();
        maxB = options.getMaxB();
        grade = options.getGrade();
        recordVideoSecond = options.getRecordVideoSecond();
        recordVideoDefinition = options.getRecordVideoDefinition();
        checkNumMode = options.isCheckNumMode();
        previewColor = options.getPreviewColor();
        completeColor = options.getCompleteColor();
        bottomBgColor = options.getBottomBgColor();
        previewBottomBgColor = options.getPreviewBottomBgColor();
        compressQuality = options.getCompressQuality();
        // May be null; initView replaces null with an empty list.
        selectMedia = options.getSelectMedia();
        compressFlag = options.getCompressFlag();
        compressW = options.getCompressW();
        compressH = options.getCompressH();
    }



    private void initView(View contentView) {
        if (selectMedia == null) {
            selectMedia = new ArrayList<>();
        }
        rv_dir=(RecyclerView)contentView.findViewById(R.id.recyclerView);
        tv_empty= (TextView) contentView.findViewById(R.id.tv_empty);
        tv_empty.setOnClickListener(this);
        // After this call the manager can invoke onFoldersChanged and onItemsChanged on this
        // popup; release removes the registration.
        MediaDataManager.getInstance().registerObserver(this);

        k.b(activity, themeStyle);
        adapter=new PictureAlbumAdapter(activity);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        rv_dir.setItemAnimator(new DefaultItemAnimator());
        rv_dir.addItemDecoration(new DividerItemDecoration(activity, LinearLayoutManager.HORIZONTAL, l.a(activity, 0.5F),
                ContextCompat.getColor(activity,R.color.line_color_pick)));
        rv_dir.setLayoutManager(linearLayoutManager);
        rv_dir.setAdapter(adapter);
        // Folder clicks go straight to the caller's listener; this popup does not handle them.
        adapter.setOnItemClickListener(listener);
        refreshData();
    }

    protected void refreshData() {


        // With folders present, it hides the empty text, binds the folders and marks the selected
        // ones. Otherwise it shows the empty text, worded by media type.
        if (folders.size() > 0) {
            tv_empty.setVisibility(View.GONE);
            adapter.bindFolder(folders);
            checkSelected(selectMedia);
        } else {
            // 异常情况下，拿不到数据可以托底，直接显示空相册
            tv_empty.setVisibility(View.VISIBLE);
            // Type 1 shows the no-photo text and type 2 the no-video text; any other type keeps
            // whatever text the layout already had.
            switch (type) {
                case 1: // 图片
                    tv_empty.setText(activity.getString(R.string.no_photo));
                    break;
                case 2: // 视频
                    tv_empty.setText(activity.getString(R.string.no_video));
                    break;
            }
        }

    }

    /**
     * 选中当前选择的文件夹并改变对应的√
     *
     * @param selectedItems
     */
    private void checkSelected(List<FileItem> selectedItems) {
        // Any exception is printed and swallowed, so the folder list can stay partly updated.
        try {
            if (selectedItems == null) {
                selectedItems = new ArrayList<>();
            }
            List<LocalMediaFolder> imageFolders = adapter.getFolderData();
            // First clears the mark and count on every checked folder, so folders that no longer
            // hold a selected file lose their mark.
            for (LocalMediaFolder sf : imageFolders) {
                if (sf.isChecked()) {
                    sf.setCheckedNum(0);
                    sf.setChecked(false);
                }
            }

            // For each folder, num counts matches between the folder's image paths and the
            // selected paths. For example, a folder with A, B and C and a selection of B, C and D
            // ends up checked with a count of 2.
            if (selectedItems.size() > 0) {
                for (LocalMediaFolder sf : imageFolders) {
                    List<FileItem> images = sf.getImages();
                    int num = 0;
                    for (FileItem mediaM : images) {
                        String image = mediaM.getImagePath();
                        for (FileItem si : selectedItems) {
                            if (image.equals(si.getImagePath())) {
                                num++;
                                sf.setChecked(true);
                                sf.setCheckedNum(num);
                            }
                        }
                    }
                }
            }

            // Rebinds the same list so the adapter redraws the new marks and counts.
            adapter.bindFolder(imageFolders);



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the empty-state text triggers an action here.
        if(id == R.id.tv_empty) {
            openLately();
        } else if (id == R.id.picture_tv_right) {
        }
    }

    /**
     * 打开最近
     */
    private void openLately() {
            ArrayList<FileItem> images = new ArrayList<>();
        String folderName = "";
        // Picks the folder title by type, as in refreshData; any other type leaves the title as an
        // empty string.
        switch (type) {
            case 1: // 图片
                folderName = activity.getString(R.string.lately_image);
                break;
            case 2: // 视频
                folderName = activity.getString(R.string.lately_video);
                break;
        }
        startImageGrid(folderName, images);

    }


    /**
     * 启动图片列表
     *
     * @param folderName
     * @param images
     */
    private void startImageGrid(String folderName, List<FileItem> images) {
        // When l.a() returns true, nothing is launched.
        if (l.a()) {
            return;
        }

        Intent intent = new Intent();
        List<LocalMediaFolder> imageFolders = adapter.getFolderData();
        // Images and folders travel through the MediaDataManager singleton; only the selection,
        // options and flags go into the intent.
        MediaDataManager.getInstance().setImages(images);
        MediaDataManager.getInstance().setFolders(imageFolders);
        // The cast needs the list to be Serializable; the ArrayList used as the fallback in
        // initView is.
        intent.putExtra("previewSelectList", (Serializable) selectMedia);
        // options is assigned in applyOptions, so this extra holds the caller's settings or the
        // builder's defaults.
        intent.putExtra("function_options", options);
        intent.putExtra("folderName", folderName);
        intent.putExtra("isTopActivity", true);
        intent.setClass(activity, PictureImageGridActivity.class);
        // The result comes back to the activity's onActivityResult with request code 88, not to
        // this popup.
        activity.startActivityForResult(intent, 88);


    }

    /**
     * Drops the SelectionHolder callback and instance, stops observing, and empties the manager's
     * folder, item and preview lists, which other screens that share the manager will also see.
     */
    protected void release() {
        SelectionHolder.getInstance().callback = null;
        SelectionHolder.instance = null;
        MediaDataManager.getInstance().unregisterObserver(this);
        MediaDataManager.getInstance().clearFolders();
        MediaDataManager.getInstance().clearItems();
        MediaDataManager.getInstance().clearPreviewItems();
    }

    @Override
    public void onFoldersChanged(List<LocalMediaFolder> folders) {
        // Takes the list exactly as delivered; an empty list makes refreshData show the empty text
        // again.
        this.folders=folders;
        Log.e("popwindow","observerUpFoldersData,folders="+folders);
        refreshData();
    }

    @Override
    public void onItemsChanged(List<FileItem> items) {
        // Reads the folders from the manager rather than from an argument; only a non-empty list
        // is bound before the selection is marked.
        folders=MediaDataManager.getInstance().getFolders();
        Log.e("observer","observerUpSelectsData==="+folders);
        this.selectMedia=items;
        if (folders != null && folders.size() > 0) {
            adapter.bindFolder(folders);
        }

        // A null item list is passed on as an empty list, which clears every folder's mark.
        checkSelected(items == null ? new ArrayList<FileItem>() : items);

        // 刷新下数据，防止当前文件夹已经选中图片，但列表却显示无图片
        if(tv_empty.getVisibility()==View.VISIBLE){
            if (adapter.getFolderData().size() > 0) {
                tv_empty.setVisibility(View.GONE);
            }
        }
    }


}

/*
 * Shows the device's image groups in a two-column grid and hands the user's picked image paths
 * back through a shared list when the screen closes. The images are loaded off the main thread by
 * ImageLoadTask, but only when external storage is mounted. The LoadingLayout shows the loading,
 * empty or failed state as the load proceeds. The picked paths are stored by Util under one config
 * key: onResume shows how many there are, and onBackPressed turns them into FileItems in
 * Bimp.tempSelectBitmap, clears them and finishes.
 */
package com.norridex.duke.ui.edit.img;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norridex.duke.R;
import com.norridex.duke.adpter.ImageGroupAdapter;
import com.norridex.duke.base.BaseActivity;
import com.norridex.duke.model.FileItem;
import com.norridex.duke.ui.edit.img.listener.OnTaskResultListener;
import com.norridex.duke.ui.edit.img.loader.ImageLoadTask;
import com.norridex.duke.ui.edit.img.utils.SDcardUtil;
import com.norridex.duke.ui.edit.img.utils.TaskUtil;
import com.norridex.duke.ui.edit.img.utils.Util;
import com.norridex.duke.ui.edit.img.view.LoadingLayout;
import com.norridex.duke.util.Bimp;
import com.norridex.duke.view.recyclerview.MarginDecoration;
import com.evnoto.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class AmbulmMainActivity extends BaseActivity {

    /**
     * Request code for a screen started from here; onActivityResult checks it, and an OK result
     * closes this screen with the selection.
     */
    public static int AMBULM_PIC = 100;

    private LoadingLayout mLoadingLayout = null;
    private RecyclerView mGroupImagesGv = null;

    private ImageGroupAdapter mGroupAdapter = null;
    /**
     * Kept so that loadImages can see whether a load is still running and not start a second one.
     */
    private ImageLoadTask mLoadTask = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ambulm);

        initView();
        loadImages();

        initTitle();
        titleTv.setText("相册");
        titleRightTv.setVisibility(View.VISIBLE);
        titleLeftImg.setOnClickListener(null);
        // The title back arrow goes through onBackPressed, so leaving by the arrow also hands over
        // the selection.
        titleLeftImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        pageName = "图片选择主页";
    }

    private void initView() {
        mLoadingLayout = (LoadingLayout) this.findViewById(R.id.loading_layout);
        mGroupImagesGv = (RecyclerView) this.findViewById(R.id.images_gv);
        // Two columns of image groups.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        mGroupImagesGv.setLayoutManager(manager);
        mGroupImagesGv.setHasFixedSize(true);
        mGroupImagesGv.addItemDecoration(new MarginDecoration(this));
    }


    private void loadImages() {
        mLoadingLayout.showLoading(true);

        if (!SDcardUtil.hasExternalStorage()) {
            mLoadingLayout.showEmpty(getString(R.string.donot_has_sdcard));
        } else {
            // Only start a new load when none is already running
            if (mLoadTask == null || mLoadTask.getStatus() != AsyncTask.Status.RUNNING) {

                mLoadTask = new ImageLoadTask(this, new OnTaskResultListener() {
                    @Override
                    public void onResult(boolean isSussess, String msg, Object obj) {
                        mLoadingLayout.showLoading(false);
                        // The load counts as a success only when the result object is an
                        // ArrayList; a failure flag or any other payload shows the failed message.
                        if (isSussess && obj != null && obj instanceof ArrayList) {
                            setImageAdapter((ArrayList<ImageGroup>) obj);
                        } else {
                            mLoadingLayout.showFailed(getString(R.string.loaded_fail));
                        }
                    }
                });
                TaskUtil.execute(mLoadTask);
            }
        }
    }

    private void setImageAdapter(ArrayList<ImageGroup> imageGroups) {
        // A null or empty result shows the empty message, but the adapter is still created and set
        // with that list below.
        if (imageGroups == null || imageGroups.size() == 0) {
            mLoadingLayout.showEmpty(getString(R.string.no_images));
        }
        mGroupAdapter = new ImageGroupAdapter(this, imageGroups, mGroupImagesGv);
        mGroupImagesGv.setAdapter(mGroupAdapter);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every resume, so the title count also reflects selections changed on a
        // screen opened from here.
        List<String> selectUrls = Util.getSeletedImages(this);
        int num = 0;
        if (selectUrls != null && selectUrls.size() > 0) {
            num = selectUrls.size();
        }
        titleRightTv.setText("选中" + num + "张");
    }

    @Override
    public void onBackPressed() {
        List<String> selectUrls = Util.getSeletedImages(this);
        LogUtils.e("selectUrls===" + selectUrls);
        // Each stored path becomes a FileItem of type 1 added to the shared Bimp.tempSelectBitmap
        // list.
        if (selectUrls != null && selectUrls.size() > 0) {
            for (String url : selectUrls) {
                FileItem item = new FileItem();
                item.setFiletype(1);
                item.setImagePath(url);
                Bimp.tempSelectBitmap.add(item);
            }
        }
        // The stored selection is cleared after it is handed over, so a later exit does not add
        // the same paths again.
        Util.clearSelectedImags(this);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // An OK result for AMBULM_PIC goes through the same hand-over path as the back key and
        // then finishes this screen.
        if (requestCode == AMBULM_PIC) {
            if (resultCode == RESULT_OK) {
                onBackPressed();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

}

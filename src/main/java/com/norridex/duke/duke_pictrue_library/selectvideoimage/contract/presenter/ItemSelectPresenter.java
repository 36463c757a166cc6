/*
 * Presenter that keeps the ItemSelectView given at construction and receives item selections
 * through the listener interface, which lets it stand wherever an ItemSelectListener is expected.
 */
package com.norridex.duke.duke_pictrue_library.selectvideoimage.contract.presenter;

import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.contract.VideoSelectContract;

public class ItemSelectPresenter implements VideoSelectContract.ItemSelectListener {
    VideoSelectContract.ItemSelectView view;

    public ItemSelectPresenter(VideoSelectContract.ItemSelectView view) {
        this.view = view;
    }

    @Override
    public void onItemSelected(FileItem item) {

    }
}

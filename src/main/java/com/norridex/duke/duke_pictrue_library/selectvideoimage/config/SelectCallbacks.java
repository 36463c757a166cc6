/*
 * Groups the three listener types through which selection results come back. Each call also passes
 * the HelperType of the producing helper, so one listener can serve both helper kinds.
 */
package com.norridex.duke.duke_pictrue_library.selectvideoimage.config;

import com.norridex.duke.duke_common.model.FileItem;

import java.util.List;

public interface SelectCallbacks {
    //来源列表完成时回调
    public interface ItemsChangedCallback {
        void onItemsChanged(List<FileItem> fileItems, HelperType helperType);
    }

    //单个文件变化时回调
    public interface ItemChangedCallback {
        void onItemChanged(FileItem fileItems, HelperType helperType);
    }

    //选择完成时的回调
    public interface ItemsSelectedCallback {
        void onItemSelected(List<FileItem> fileItems, FileItem fileItem, HelperType helperType);
    }
}

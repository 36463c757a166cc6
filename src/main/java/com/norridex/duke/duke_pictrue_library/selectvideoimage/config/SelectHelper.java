package com.norridex.duke.duke_pictrue_library.selectvideoimage.config;

import com.norridex.duke.duke_common.model.FileItem;

import java.util.List;

public interface SelectHelper {

    //指定请求时回传的key，以及新增的文件（缓存），完成时的回调
    public void setItems(int actionCode, List<FileItem> carryOverList, SelectCallbacks.ItemsChangedCallback itemsCallback);

    public void setItemSelectedCallback(SelectCallbacks.ItemsSelectedCallback itemSelected);

    public void addItem(FileItem fileItem, SelectCallbacks.ItemChangedCallback itemsCallback);

    public void setItemsCallback(SelectCallbacks.ItemsChangedCallback itemsCallback);

    public void removeItem(FileItem fileItem, SelectCallbacks.ItemChangedCallback itemsCallback);

    public void clearItemsCallback(SelectCallbacks.ItemsChangedCallback itemsCallback);

    public void release();

}

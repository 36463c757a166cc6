/*
 * Contract that HelperFactory returns for picking, capturing, editing and previewing media. Every
 * operation returns void and reports its outcome only through the SelectCallbacks listener passed
 * to it. Callers therefore keep their state in that listener rather than in a return value.
 */
package com.norridex.duke.duke_pictrue_library.selectvideoimage.config;

import com.norridex.duke.duke_common.model.FileItem;

import java.util.List;

public interface SelectHelper {

    //指定请求时回传的key，以及新增的文件（缓存），完成时的回调
    public void pickImages(int maxSelectNum, List<FileItem> defaultSelected, SelectCallbacks.ItemsChangedCallback itemsCallback);

    public void recordVideo(SelectCallbacks.ItemsSelectedCallback itemSelected);

    public void editVideo(FileItem fileItem, SelectCallbacks.ItemChangedCallback itemsCallback);

    public void takePhoto(SelectCallbacks.ItemsChangedCallback itemsCallback);

    public void previewVideo(FileItem fileItem, SelectCallbacks.ItemChangedCallback itemsCallback);

    public void pickSingle(SelectCallbacks.ItemsChangedCallback itemsCallback);

    public void release();

}

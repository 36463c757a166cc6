/*
 * Returns a new NewsMediaUploadTask from each createAction call and ignores the Context. Each
 * upload therefore gets its own task with unshared item and callback fields.
 */
package com.norridex.duke.duke_pictrue_library.selectvideoimage.upload;

import android.content.Context;

import com.norridex.duke.duke_common.contract.FileCallbacks.FileActionFactory;
import com.norridex.duke.duke_common.contract.FileCallbacks.FileActionListener;

/**
 * 多媒体上传任务工厂，用于生成上传任务 NewsMediaUploadTask
 */
public class NewsMediaUploadTaskFactory implements FileActionFactory {
    @Override
    public FileActionListener createAction(Context context) {
        return createTask(context);
    }

    public NewsMediaUploadTask createTask(Context context) {
        // 构造上传任务
        NewsMediaUploadTask simpleUploadTask = new NewsMediaUploadTask();

        return simpleUploadTask;
    }
}

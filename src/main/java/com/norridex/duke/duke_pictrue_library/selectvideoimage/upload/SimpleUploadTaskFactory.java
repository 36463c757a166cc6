/*
 * Returns a new SimpleUploadTask from each createAction call, ignoring the Context, so uploads
 * never share item or callback fields.
 */
package com.norridex.duke.duke_pictrue_library.selectvideoimage.upload;

import android.content.Context;

import com.norridex.duke.duke_common.contract.FileCallbacks.FileActionFactory;
import com.norridex.duke.duke_common.contract.FileCallbacks.FileActionListener;

/**
 * 上传任务工厂，用于生成上传任务 SimpleUploadTask
 */
public class SimpleUploadTaskFactory implements FileActionFactory {
    @Override
    public FileActionListener createAction(Context context) {
        return createTask(context);
    }

    public SimpleUploadTask createTask(Context context) {
        // 构造上传任务
        SimpleUploadTask simpleUploadTask = new SimpleUploadTask();

        return simpleUploadTask;
    }
}

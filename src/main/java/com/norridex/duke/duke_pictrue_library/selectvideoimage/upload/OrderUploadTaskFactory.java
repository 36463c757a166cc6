/*
 * Holds the officeId and orderId given at construction and builds a new OrderUploadTask with them
 * on each createAction call. The Context is not used, so every task from one factory targets the
 * same office and order.
 */
package com.norridex.duke.duke_pictrue_library.selectvideoimage.upload;

import android.content.Context;

import com.norridex.duke.duke_common.contract.FileCallbacks.FileActionFactory;
import com.norridex.duke.duke_common.contract.FileCallbacks.FileActionListener;

/**
 * 上传任务工厂，用于生成上传任务 OrderUploadTask
 */
public class OrderUploadTaskFactory implements FileActionFactory {

    private String officeId;
    private String orderId;

    public OrderUploadTaskFactory(String officeId, String orderId) {
        this.officeId = officeId;
        this.orderId = orderId;
    }

    @Override
    public FileActionListener createAction(Context context) {
        return createTask(context);
    }

    public OrderUploadTask createTask(Context context) {
        // 构造上传任务
        OrderUploadTask simpleUploadTask = new OrderUploadTask(this.officeId, this.orderId);

        return simpleUploadTask;
    }
}

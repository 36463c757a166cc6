package com.norridex.duke.duke_common.base.helper;

import android.content.Context;

import com.norridex.duke.duke_common.contract.FileActionFactory;
import com.norridex.duke.duke_common.contract.FileActionListener;

public class FileUploadTaskFactory implements FileActionFactory {

    @Override
    public FileActionListener createAction(Context context) {
        return createFileUploadTask(context);
    }

    public FileUploadTask createFileUploadTask(Context context) {
        FileUploadTask task = new FileUploadTask();
        return task;
    }

}

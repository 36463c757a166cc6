/*
 * Supplies file-upload tasks through the FileActionFactory contract. createAction delegates to
 * createFileUploadTask, which ignores the Context and returns a new FileUploadTask on every call.
 */
package com.norridex.duke.duke_common.base.helper;

import android.content.Context;

import com.norridex.duke.duke_common.contract.FileCallbacks.FileActionFactory;
import com.norridex.duke.duke_common.contract.FileCallbacks.FileActionListener;

public class FileUploadTaskFactory implements FileActionFactory {

    @Override
    public FileActionListener createAction(Context context) {
        return createFileUploadTask(context);
    }

    public FileUploadTask createFileUploadTask(Context context) {
        return new FileUploadTask();
    }

}

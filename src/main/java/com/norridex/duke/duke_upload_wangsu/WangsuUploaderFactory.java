/*
 * Creates a new WangsuUploader bound to the given Context on every call, acting as the
 * FileActionFactory for this upload module.
 */
package com.norridex.duke.duke_upload_wangsu;

import android.content.Context;

import com.norridex.duke.duke_common.contract.FileCallbacks;

public class WangsuUploaderFactory implements FileCallbacks.FileActionFactory {
    @Override
    public FileCallbacks.FileActionListener createAction(Context context) {
        return newUploader(context);
    }

    /**
     * createAction delegates here, so each call yields a fresh instance and no listener field is
     * shared between uploads made through different instances.
     */
    public WangsuUploader newUploader(Context context) {
        return new WangsuUploader(context);
    }
}

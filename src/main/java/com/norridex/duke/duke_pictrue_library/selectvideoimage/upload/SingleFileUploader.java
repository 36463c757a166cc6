/*
 * Lazily created shared instance that builds a request for an existing regular file through
 * OkHttpUtils and executes it with the caller's callback.
 */
package com.norridex.duke.duke_pictrue_library.selectvideoimage.upload;

import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.evnoto.util.ObjTool;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

/**
 * 单文件上传
 */
public class SingleFileUploader {

    private static SingleFileUploader instance;

    public static SingleFileUploader getInstance() {
        if (!ObjTool.isNotNull(instance)) {
            instance = new SingleFileUploader();
        }
        return instance;
    }

    public void uploadFile(String path, JsonCallback<SingleResult<String>> resultCallback) {

        File file = new File(path);
        // A missing path or a directory returns before any request is built. The callback is then
        // never invoked, so the caller gets no result for those cases.
        if (!file.exists() || !file.isFile()) {
            return;
        }

        OkHttpUtils.f().a(file).build().execute(resultCallback);

    }

}

/*
 * Sends a local image file to the server as a multipart POST through one shared FileUploadApi
 * instance, and the server's string result goes to the caller's callback.
 */
package com.norridex.duke.duke_common.api;

import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

public class FileUploadApi {

    private static FileUploadApi instance;

    private FileUploadApi() {
    }

    /**
     * Creates the instance on the first call. The second null check, inside the class lock, stops
     * a thread that waited on the lock from building another instance after a different thread
     * already did.
     */
    public static FileUploadApi getInstance() {
        if (instance == null) {
            synchronized (FileUploadApi.class) {
                if (instance == null) {
                    instance = new FileUploadApi();
                }
            }
        }
        return instance;
    }


    /**
     * 上传图片
     *
     * @param filePath 文件路径
     * @param callback 回调
     */
    public void uploadFile(String filePath, JsonCallback<SingleResult<String>> callback) {
        String url = ApiConfig.CSTV_API_BASE_URL + "/appapi/fileupload";
        File file = new File(filePath);
        // If the path does not name an existing regular file, no request is made and the callback
        // is never invoked.
        if (file.exists() && file.isFile()) {
            // The file goes in the form field named image under its own file name, and the auth
            // headers come from ApiConfig.
            OkHttpUtils.post().headers(ApiConfig.buildHeadersWithAuth()).addFile("image", file.getName(), file).addHeader("Content-Type", "multipart/form-data")
                    .url(url)
                    .build().execute(callback);
        }
    }

}

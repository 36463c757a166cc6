/*
 * Uploads the image file behind one file item and reports the outcome by updating the item and
 * passing it back to the stored callback. upload saves the item and listener in fields, then
 * startUpload checks that the file exists and hands its path to the upload API together with a
 * shared response callback. That callback reads the same fields when the server answers. A missing
 * file, a thrown exception, a network error, a null result or a nonzero code all set upstate 93.
 */
package com.norridex.duke.duke_common.base.helper;

import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.api.FileUploadApi;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.contract.FileCallbacks.FileActionListener;
import com.norridex.duke.duke_common.contract.FileCallbacks.FileCallback;
import com.evnoto.util.ObjTool;

import java.io.File;

import okhttp3.Call;

public class FileUploadTask implements FileActionListener {
    private FileCallback listener;
    private FileItem fileItem;

    @Override
    public void upload(FileItem fileItem, FileCallback listener) {
        // Both fields must be set before startUpload, since it and the callback read them rather
        // than taking parameters.
        this.listener = listener;
        this.fileItem = fileItem;
        startUpload();
    }

    @Override
    public void onItem(FileItem fileItem) {
    }

    public void startUpload() {
        try {
            String imagePath = fileItem.imagePath;
            final File imageFile = new File(imagePath);
            if (imageFile.exists()) {
                FileUploadApi.getInstance().uploadFile(imagePath, uploadCallback);
            } else {
                fileItem.setUpstate(93);
                listener.onItem(fileItem);
            }
        } catch (Exception e) {
            e.printStackTrace();
            fileItem.setUpstate(93);
            listener.onItem(fileItem);
        }
    }

    private JsonCallback<SingleResult<String>> uploadCallback = new JsonCallback<SingleResult<String>>() {

        @Override
        public void onResponse(SingleResult<String> response, int id) {
            handleResult(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            fileItem.setUpstate(93);
            listener.onItem(fileItem);
        }

        public void handleResult(SingleResult<String> result, int id) {
            // Success needs a non-null result whose code is exactly 0.
            if (!ObjTool.isNotNull(result) || result.getCode() != 0) {
                fileItem.setUpstate(93);
                listener.onItem(fileItem);
                return;
            }
            // On success, progress is set to 100, upstate to 92, and the file URL comes from the
            // result data.
            fileItem.setProgress(100L);
            fileItem.setUpstate(92);
            fileItem.setFileurl(result.getData());
            listener.onItem(fileItem);
        }
    };
}

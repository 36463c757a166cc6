/*
 * Uploads one FileItem's local file to an order through EmergencyCotroler.uploadOrderFile and
 * reports the item's state changes to a FileCallback. The orderId and officeId are fixed at
 * construction. upload then stores the item and callback and runs doUpload, which tags the file as
 * video or not by its extension. Its uploadCallback later writes progress, state and URL onto that
 * same item. Each upload call replaces the fields, so one instance follows one item at a time.
 */
package com.norridex.duke.duke_pictrue_library.selectvideoimage.upload;

import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.contract.FileCallbacks.FileActionListener;
import com.norridex.duke.duke_common.contract.FileCallbacks.FileCallback;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.emergency.EmergencyCotroler;
import com.norridex.duke.duke_pictrue_library.selectvideoimage.emergency.UploadVideoBean;
import com.evnoto.util.ObjTool;

import java.io.File;

import okhttp3.Call;

/**
 * 派单系统上传任务
 */
public class OrderUploadTask implements FileActionListener {
    private FileItem fileItem;
    private FileCallback resultCallback;
    private String orderId;
    private String officeId;
    private JsonCallback<SingleResult<String>> responseCallback = new JsonCallback<SingleResult<String>>() {
        @Override
        public void onResponse(SingleResult<String> response, int id) {
            handleResult(response, id);
        }

        @Override
        public void onError(Call call, Exception e, int id) {
            fileItem.setUpstate(93);
            resultCallback.onItem(fileItem);
        }

        public void handleResult(SingleResult<String> response, int id) {
            if (ObjTool.isNotNull(response) && response.getCode() == 0) {
                fileItem.setProgress(100L);
                fileItem.setUpstate(92);
                fileItem.setFileurl(response.getData());
                resultCallback.onItem(fileItem);
            } else {
                fileItem.setUpstate(93);
                resultCallback.onItem(fileItem);
            }
        }
    };

    /**
     * Success needs only a non-null response and sets progress 100 and the URL, with no file id
     * copied. A null response or onFailure marks 93, and onProgress reports progress without
     * changing the state.
     */
    EmergencyCotroler.CallBack uploadCallback = new EmergencyCotroler.CallBack() {
        @Override
        public void onResponse(UploadVideoBean response) {
            if (ObjTool.isNotNull(response)) {
                fileItem.setProgress(100L);
                fileItem.setUpstate(92);
                fileItem.setFileurl(response.getUrl());
                resultCallback.onItem(fileItem);
            } else {
                fileItem.setUpstate(93);
                resultCallback.onItem(fileItem);
            }
        }

        @Override
        public void onProgress(int progress) {
            fileItem.setProgress(progress);
            resultCallback.onItem(fileItem);
        }

        @Override
        public void onFailure(Call call, Exception e) {
            fileItem.setUpstate(93);
            resultCallback.onItem(fileItem);
        }
    };

    public OrderUploadTask(String officeId, String orderId) {
        this.orderId = orderId;
        this.officeId = officeId;
    }

    public void doUpload() {

        try {
            String path = fileItem.imagePath;
            // A null imagePath makes this constructor throw, which the catch block reports as 93.
            File file = new File(path);
            // 上传状态：99 上传中，92 成功，93 失败
            if (!file.exists()) {
                fileItem.setUpstate(93);
            } else {
                fileItem.setUpstate(99);
                EmergencyCotroler cotroler = new EmergencyCotroler();
                String fileType = "";
                // The extension comes from getFilepath while the upload reads imagePath, so both
                // must be set. A null getFilepath throws and is caught as 93.
                int pointIndex = fileItem.getFilepath().lastIndexOf(".");
                String substring = "";
                // Without a dot, substring stays empty and the file is sent with an empty type.
                if (pointIndex >= 0) {
                    substring = fileItem.getFilepath().substring(pointIndex);
                }
                // This is a case-sensitive substring test on the text from the last dot. For
                // example, "/sd/a.mov" gives ".mov" and type "video", while "/sd/a.jpg" gives
                // ".jpg" and an empty type.
                if (substring.contains("mp4") || substring.contains("mp3") || substring.contains("flv") ||
                        substring.contains("mov") || substring.contains("ts")) {
                    fileType = "video";
                }
                // The argument order is orderId, fileType, officeId, path, and the controller is
                // handed uploadCallback for every later report.
                cotroler.uploadOrderFile(this.orderId, fileType, this.officeId, path, uploadCallback);
            }
            // Reports the state set above once: 93 for a missing file, or 99 after the upload has
            // started.
            resultCallback.onItem(fileItem);

        } catch (Exception e) {
            e.printStackTrace();
            fileItem.setUpstate(93);
            resultCallback.onItem(fileItem);
        }
    }

    @Override
    public void onItem(FileItem item) {

    }

    /**
     * Sets the fields before doUpload, which needs them along with uploadCallback.
     */
    @Override
    public void upload(FileItem fileItem, FileCallback resultCallback) {
        this.resultCallback = resultCallback;
        this.fileItem = fileItem;
        doUpload();
    }

}

/*
 * Uploads one FileItem's local file through EmergencyCotroler.uploadNewsMediaFile and reports each
 * state change of that item to a FileCallback. upload stores the item and callback in fields, then
 * doUpload checks the file, marks the item and starts the upload with uploadCallback. That
 * callback later writes progress, state, URL and id onto the same item. Each upload call
 * overwrites the fields, so one instance follows one item at a time, and the factory builds a
 * fresh task for each action.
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
 * 新闻媒体多媒体文件上传任务
 */
public class NewsMediaUploadTask implements FileActionListener {
    /**
     * Mutated in place, and the same reference is handed back on every report.
     */
    private FileItem fileItem;
    private FileCallback resultCallback;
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
     * A non-null response marks success with progress 100 and copies both the URL and the id. A
     * null response or onFailure marks 93. onProgress forwards intermediate progress without
     * touching the state, and each branch reports the item exactly once.
     */
    EmergencyCotroler.CallBack uploadCallback = new EmergencyCotroler.CallBack() {
        @Override
        public void onResponse(UploadVideoBean response) {
            if (ObjTool.isNotNull(response)) {
                fileItem.setProgress(100L);
                fileItem.setUpstate(92);
                fileItem.setFileurl(response.getUrl());
                fileItem.setFileid(response.getId());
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

    public void doUpload() {

        try {
            String path = fileItem.imagePath;
            // new File(null) throws NullPointerException, so an item without imagePath lands in
            // the catch block and is reported as 93.
            File file = new File(path);
            // 上传状态：99 上传中，92 成功，93 失败
            if (!file.exists()) {
                fileItem.setUpstate(93);
            } else {
                fileItem.setUpstate(99);
                EmergencyCotroler cotroler = new EmergencyCotroler();
                // 文件类型 1 对应上传类型 1，类型 2 对应 3，其余为 4
                int uploadType;
                if (fileItem.getFiletype() == 1) {
                    uploadType = 1;
                } else if (fileItem.getFiletype() == 2) {
                    uploadType = 3;
                } else {
                    uploadType = 4;
                }
                // The controller is handed uploadCallback, so every later report for this item
                // comes from that callback.
                cotroler.uploadNewsMediaFile(path, fileItem.getOfficeId(), uploadType, uploadCallback);
            }
            // Reached on both branches: the caller first sees 93 for a missing file, or 99 once
            // the upload has been started.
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
     * Fields must be set before doUpload because both doUpload and uploadCallback read them.
     */
    @Override
    public void upload(FileItem fileItem, FileCallback resultCallback) {
        this.resultCallback = resultCallback;
        this.fileItem = fileItem;
        doUpload();
    }

}

/*
 * Uploads the local file behind a FileItem through the com.chinanetcenter.wcs SDK and writes the
 * outcome back onto that same item. execute stores the listener, registers the file with the SDK,
 * then picks a one-shot or a block-wise upload. Both paths set upstate to 92 and the returned url
 * on success, or 93 on failure, and update the progress fields as bytes go out. The item is handed
 * to the listener after each change. The listener sits in a field that each execute call
 * overwrites, so callbacks from an earlier upload on the same instance reach whichever listener
 * was set last.
 */
package com.norridex.duke.duke_upload_wangsu;

import android.content.Context;
import android.util.Log;

import com.norridex.duke.duke_common.contract.FileCallbacks;
import com.norridex.duke.duke_common.model.FileItem;

import java.io.File;

import org.json.JSONObject;

public class WangsuUploader implements FileCallbacks.FileActionListener {
    private Context context;
    private FileItem fileItem;
    private FileCallbacks.FileCallback listener;

    private final String keyPrefix = "ws_yun";
    private final String logTag = "UploadWS";
    /**
     * 2048 * 1024 = 2,097,152 bytes. A type-2 file of 3,000,000 bytes goes to uploadResumable,
     * while one of exactly 2,097,152 bytes still goes to uploadSimple.
     */
    private final long maxSimpleUploadSize = 2048 * 1024;

    public WangsuUploader(Context context) {
        this.context = context;
    }

    @Override
    public void onItem(FileItem item) {
    }

    @Override
    public void execute(FileItem file, FileCallbacks.FileCallback listener) {

        this.listener = listener;
        this.fileItem = file;

        File fileObj = new File(file.getImagePath());

        // Registration runs on every call, before and regardless of whether any upload starts
        // below.
        registerFile(fileObj);

        // Only filetype 2 is size-checked, and every other type goes straight to uploadSimple
        // whatever its size. For type 2, a missing path or a directory starts no upload, so the
        // listener hears nothing for that item.
        if (2 == file.getFiletype()) {
            if (fileObj.exists() && fileObj.isFile()) {
                if (fileObj.length() > maxSimpleUploadSize) {
                    uploadResumable(file);
                } else {
                    uploadSimple(file);
                }
            }
        } else {
            uploadSimple(file);
        }
    }

    /**
     * Passes the SDK a config whose field a is keyPrefix joined directly to the file name with no
     * separator, and whose field c is the value UploadPaths.fromFilePath derives from the full
     * path.
     */
    private void registerFile(File fileObj) {

        com.chinanetcenter.wcs.android.api.c config = new com.chinanetcenter.wcs.android.api.c();
        config.a = keyPrefix + fileObj.getName();
        config.c = UploadPaths.fromFilePath(fileObj.getPath());

        com.chinanetcenter.wcs.android.api.b.a(config);
    }

    // 直接上传（不分块）
    public void uploadSimple(final FileItem item) {

        File fileObj = new File(item.getImagePath());

        // An exception thrown while starting the upload is printed, the item is marked failed (93)
        // and the listener is told.
        try {
            com.chinanetcenter.wcs.android.api.b.a(context, UploadTokens.forFileName(fileObj.getName()), fileObj,
                    null, new com.chinanetcenter.wcs.android.b.a_2() {
                        @Override
                        public void a(int statusCode, JSONObject response) {

                            Log.d(logTag, "item:" + item.getEdit_mode_id() + ",onSuccess: " + response.toString());

                            // optString yields an empty string when the response has no url, and
                            // that value is still written into all three path fields along with
                            // upstate 92.
                            String url = response.optString("url");
                            item.setUpstate(92);
                            item.setFilepath(url);
                            item.setMediaUrl(url);
                            item.setFileurl(url);

                            if (listener != null) {
                                listener.onItem(item);
                            }
                        }

                        @Override
                        public void a(com.chinanetcenter.wcs.android.entity.g error_info) {

                            Log.d(logTag, "item:" + item.getEdit_mode_id() + ",onFailure: " + error_info.b());

                            item.setUpstate(93);
                            if (listener != null) {
                                listener.onItem(item);
                            }
                        }

                        @Override
                        public void a(com.chinanetcenter.wcs.android.a.d uploadFileRequest, long
                                currentSize, long totalSize) {

                            // 上传进度回调
                            String percent = (float) currentSize / totalSize * 100 + "%";
                            String progress = "当前: " + currentSize + ", 总: " + totalSize + ", 比例: " + percent + "\r\n";

                            Log.d(logTag, "item:" + item.getEdit_mode_id() + ",currentSize: " + currentSize + ",totalSize: " + totalSize);

                            item.setNowPostion(currentSize);
                            // The percentage uses integer division, so 1,500,000 of 4,000,000
                            // bytes gives 150,000,000 / 4,000,000 = 37, truncated rather than
                            // rounded.
                            item.setProgress(currentSize * 100 / totalSize);

                            if (listener != null) {
                                listener.onItem(item);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            item.setUpstate(93);
            if (listener != null) {
                listener.onItem(item);
            }
        }
    }

    // 大于2M的文件分块上传
    public void uploadResumable(final FileItem item) {

        int blockSize = 512;
        int maxThread = 8;

        // 设置上传并发量与块大小
        com.chinanetcenter.wcs.android.api.b.a(maxThread, blockSize);

        File fileObj = new File(item.getImagePath());

        // Unlike uploadSimple there is no try/catch here. An exception thrown while starting this
        // upload propagates out of execute, and the item is not set to 93 by this method.
        com.chinanetcenter.wcs.android.api.b.a(fileObj.getPath(), context, UploadTokens.forFileName(fileObj.getName()),
                fileObj, null, new com.chinanetcenter.wcs.android.b.e() {

                    @Override
                    public void a(JSONObject responseJSON) {

                        Log.d(logTag, "item:" + item.getEdit_mode_id() + ",responseJSON : " + responseJSON.toString());

                        String url = responseJSON.optString("url");
                        item.setUpstate(92);
                        item.setFilepath(url);
                        item.setMediaUrl(url);
                        item.setFileurl(url);

                        if (listener != null) {
                            listener.onItem(item);
                        }
                    }

                    @Override
                    public void a(long currentSize, long totalSize) {

                        // 上传进度回调
                        String percent = (float) currentSize / totalSize * 100 + "%";
                        String progress = "当前: " + currentSize + ", 总: " + totalSize + ", 比例: " + percent + "\r\n";

                        Log.d(logTag, "item:" + item.getEdit_mode_id() + ",currentSize: " + currentSize + ",totalSize: " + totalSize);

                        item.setNowPostion(currentSize);
                        item.setProgress(currentSize * 100 / totalSize);

                        if (listener != null) {
                            listener.onItem(item);
                        }
                    }

                    // Any call to this callback marks the item 93, even when the set is empty, and
                    // each entry is logged on its own line.
                    @Override
                    public void a(java.util.HashSet<String> errorHashSet) {

                        StringBuilder errorMessage = new StringBuilder();
                        for (String error : errorHashSet) {
                            errorMessage.append(error + "\r\n");
                            Log.d(logTag, "item:" + item.getEdit_mode_id() + ",errorMessage : " + error);
                        }

                        item.setUpstate(93);
                        if (listener != null) {
                            listener.onItem(item);
                        }
                    }
                });
    }
}

/*
 * Uploads a local file in fixed-size chunks, sending one multipart POST per chunk and waiting for
 * each success before sending the next. Each public upload method resets the shared fields
 * (callback, file, chunk count, next index, base form fields) and then calls uploadBlock for chunk
 * 0. The success handler in uploadBlock advances blockIndex, sends the next chunk with the same
 * path and reports progress, until the last chunk's response data goes to onResponse. All upload
 * state lives in instance fields, so starting a new upload on the same instance resets the state
 * of one still in progress.
 */
package com.norridex.duke.duke_pictrue_library.selectvideoimage.emergency;

import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.evnoto.util.ObjTool;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class EmergencyCotroler {
    File file;
    /**
     * 8 MiB per chunk (8,388,608 bytes). uploadBlock computes chunk offsets as a long because
     * index 256 times this size is 2^31, which overflows int.
     */
    final int BLOCK_SIZE = 1024 * 1024 * 8;
    /**
     * Total chunks for the current file, set by getBlockNum. It is 0 for an empty or unreadable
     * file, and then uploadBlock returns at once and no callback ever fires.
     */
    int blockNum;
    /**
     * Index of the next chunk to send; only a response with code 0 advances it.
     */
    int blockIndex = 0;
    CallBack callBack;
    /**
     * Extra form fields copied into every chunk request of the current upload; each upload method
     * clears and refills them.
     */
    Map<String, String> baseParam = new HashMap<>();

    public static interface CallBack {
        public void onResponse(UploadVideoBean bean);

        public void onFailure(Call call, Exception e);

        void onProgress(int progress);
    }

    /**
     * Uses the default upload endpoint (path null) with type "video".
     */
    public void uploadFile(String filePath,CallBack callBack) {
        this.callBack=callBack;
        this.file = new File(filePath);
        blockIndex=0;
        blockNum = getBlockNum(file, BLOCK_SIZE);
        baseParam.clear();
        baseParam.put("format", "jsoncode");
        baseParam.put("type", "video");
        uploadBlock(0,null);
    }

    /**
     *
     * @param officeId 编辑部Id
     * @param type 上传文件类型
     * @param filePath 文件路径
     */
    public void uploadNewsMediaFile(String filePath,String officeId,int type,CallBack callBack){
        this.callBack=callBack;
        this.file = new File(filePath);
        blockIndex=0;
        blockNum = getBlockNum(file, BLOCK_SIZE);
        baseParam.clear();
        baseParam.put("format", "jsoncode");
        baseParam.put("type", ""+type);
        baseParam.put("officeId", officeId);
        baseParam.put("uuid", SessionStore.getCurrentUser().getUuid());
        // This path is passed on through every later uploadBlock call, so all chunks go to the
        // same endpoint.
        uploadBlock(0,"/appapi/newsEmergency/newsEmergencyFile/upload");
    }

    /**
     * @param bizType  任务类型
     * @param type     文件类型
     * @param searchId 任务Id
     * @param filePath 文件路径
     */
    public void uploadOrderFile(String bizType, String type, String searchId, String filePath, CallBack callBack) {
        this.callBack=callBack;
        this.file = new File(filePath);
        blockIndex=0;
        blockNum = getBlockNum(file, BLOCK_SIZE);
        baseParam.clear();
        baseParam.put("type", type);
        baseParam.put("biz_type", bizType);
        // searchId is sent only when ObjTool.isNotNull accepts it; the other fields are always
        // set.
        if (ObjTool.isNotNull(searchId)) {
            baseParam.put("searchId", searchId);
        }
        baseParam.put("format", "jsoncode");
        uploadBlock(0,null);
    }

    /**
     * Sends chunk index to API_BASE_URL plus path, or plus the default upload path when path is
     * null. It does nothing when index is at or past blockNum.
     */
    public void uploadBlock(int index,final String path){
        if(index>=blockNum){
            return;
        }
        String requestUrl=null;
        if(path==null) {
             requestUrl = ApiConfig.API_BASE_URL + "/sys/upload/upload";
        }else{
            requestUrl =ApiConfig.API_BASE_URL+path;
        }

        // The last chunk may be shorter: a 20 MiB file has blockNum 3, and chunk 2 reads from
        // offset 16 MiB and returns 4 MiB.
        byte[] byte_video = getBlock((long) BLOCK_SIZE * index, file, BLOCK_SIZE);
        Map<String, String> params = new HashMap<>();
        params.put("name", file.getName());
        String fileSuffix = "";
        int index2 = file.getName().lastIndexOf(".");
        if (index2 >= 0) {
            fileSuffix = file.getName().substring(index2);
        }

        // chunk and chunks tell the server which part this is and how many to expect. baseParam is
        // copied after them, so a same-named key there would replace these values or name.
        params.put("chunk", String.valueOf(index));
        params.put("chunks", String.valueOf(blockNum));
        for (String key : baseParam.keySet()) {
            params.put(key, baseParam.get(key));
        }
        Request request = getFileRequest(requestUrl, file.getName(), byte_video, params);
        OkHttpUtil.getInstance().enqueue(request, new JsonCallback<SingleResult<UploadVideoBean>>() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // A network or parse error ends the sequence; blockIndex stays where it was and no
                // further chunk is sent.
                callBack.onFailure(call,e);
            }

            @Override
            public void onResponse(SingleResult<UploadVideoBean> singleResult, int id) {
                // On success, the next chunk is enqueued before progress is reported. With
                // blockNum 3, progress is 33 after chunk 0 and 66 after chunk 1. The response to
                // chunk 2 goes to onResponse instead, so 100 is never passed to onProgress.
                if(ObjTool.isNotNull(singleResult)&& singleResult.getCode()==0){
                    blockIndex++;
                    if(blockIndex>=blockNum){
                        callBack.onResponse(singleResult.getData());
                    }else {
                        uploadBlock(blockIndex,path);
                        int progress=blockIndex*100/blockNum;
                        callBack.onProgress(progress);
                    }
                }else{
                    // A null result or a nonzero code reports failure with a null call and a null
                    // exception, and stops the sequence.
                    callBack.onFailure(null,null);
                }
            }
        });

    }
    public int enqueue(Request request, final JsonCallback callback) {
        OkHttpClient client = new OkHttpClient();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                blockIndex++;
                uploadBlock(blockIndex,null);
            }
        });
        return 0;
    }

    /**
     * Builds a multipart form: a part named "file" carrying the bytes as application/octet-stream
     * under filename key, then one text part per param, with the headers from getHeader.
     */
    protected Request getFileRequest(String url, String key, byte[] value, Map<String, String> params) {
        RequestBody fileBody = RequestBody.create(MediaType.parse("application/octet-stream"), value);
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        builder.addFormDataPart("file", key, fileBody);
        for (String key1 : params.keySet()) {
            builder.addFormDataPart(key1, params.get(key1));
        }

        Map<String, String> headers = getHeader();
        Headers.Builder headerBuilder = new Headers.Builder();
        for (String key1 : headers.keySet()) {
            headerBuilder.add(key1, headers.get(key1));
        }
        MultipartBody body = builder.build();
        Request.Builder requestBuilder = new Request.Builder().headers(headerBuilder.build()).url(url).post(body);
        return requestBuilder.build();
    }

    /**
     * The Authorization value carries a new random UUID on every request. X-Authentication is
     * added only when a user is logged in and SessionStore returns a non-null auth.
     */
    private Map<String, String> getHeader() {
        Map<String, String> headers = new HashMap<>();
        String UUID = java.util.UUID.randomUUID().toString();
        headers.put("Authorization", "Client-ID " + UUID);
        String auth = null;
        if (SessionStore.isLoggedIn()) {
            auth = SessionStore.getAuth();
        }
        if (auth != null) {
            headers.put("X-Authentication", auth);
        }
        return headers;
    }


    /**
     * Ceiling division of the file length by block_size: 20 MiB over 8 MiB gives 2 with remainder
     * 4 MiB, so 3; exactly 16 MiB gives 2. If opening or reading the length fails, the error is
     * printed and 0 is returned.
     */
    public int getBlockNum(File file, int block_size) {
        int num = 0;
        try (RandomAccessFile random_access_file = new RandomAccessFile(file, "r")) {
            long len = random_access_file.length();
            if (len % block_size > 0) {
                num = (int) (len / block_size + 1);
            } else {
                num = (int) (len / block_size);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return num;
    }

    /**
     * Reads up to block_size bytes starting at offset. It returns null at end of file or on an I/O
     * error, the full buffer when read fills it, and otherwise a copy trimmed to the bytes read.
     * The file is closed in every case.
     */
    public static byte[] getBlock(long offset, File file, int block_size) {
        byte[] result = new byte[block_size];
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(file, "r");
            randomAccessFile.seek(offset);
            int readSize = randomAccessFile.read(result);
            if (readSize == -1) {
                return null;
            } else if (readSize == block_size) {
                return result;
            } else {
                byte[] tmpByte = new byte[readSize];
                System.arraycopy(result, 0, tmpByte, 0, readSize);
                return tmpByte;
            }
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                }
            }
        }
    }
}

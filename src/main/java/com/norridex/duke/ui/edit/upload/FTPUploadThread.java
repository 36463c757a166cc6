/*
 * Uploads one local file to the upload server in resumable slices and reports progress and outcome
 * through app-wide broadcasts. run first asks the token endpoint for an upload token, the byte
 * count the server already holds and the slice size. upload then posts one slice per HTTP request
 * from that offset, moving to the server's reported offset after each slice until the server
 * answers done. The FileItem passed in is changed throughout (state, offset, progress, token, md5,
 * remote path) and persisted by onUploadOver, which also handles the linked article and drops the
 * task from UpLoadManager. The isWorking flag, cleared by stopTask, is polled between reads and
 * between slices.
 */
package com.norridex.duke.ui.edit.upload;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.norridex.duke.base.CustomApplication;
import com.norridex.duke.base.ServerConfig;
import com.norridex.duke.db.AticleDao;
import com.norridex.duke.db.FileItemDao;
import com.norridex.duke.model.AticleBean;
import com.norridex.duke.model.FileItem;
import com.norridex.duke.duke_upload.model.UploadBackBean;
import com.norridex.duke.duke_upload.model.UploadTokenBean;
import com.norridex.duke.model.template.SingleResult;
import com.norridex.duke.ui.edit.EditActivity;
import com.norridex.duke.util.FileUtils;
import com.norridex.android.common.util.NetworkUtil;
import com.norridex.duke.util.UserUtil;
import com.google.code.microlog4android.Logger;
import com.google.code.microlog4android.LoggerFactory;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class FTPUploadThread extends Thread {

    private static final Logger logger = LoggerFactory.getLogger();
    /**
     * Status codes written to FileItem.upstate and sent as the "flag" extra of ACTION_UP_STATE
     * broadcasts.
     */
    public static final int FTP_CONNECT_ERROR = 100;
    public static final int FTP_PROGRESS = 101;
    public static final int Create_Directory_Success = 91;
    public static final int Upload_New_File_Success = 92;
    public static final int Upload_New_File_Failed = 93;
    public static final int File_Exits = 94;
    public static final int Remote_Bigger_Local = 95;
    public static final int Upload_From_Break_Success = 96;
    public static final int Upload_From_Break_Failed = 97;
    public static final int Delete_Remote_Faild = 98;
    public static final int Upload_UPING = 99;
    public static final int Upload_Wait = 102;
    public static final int Upload_pause = 103;
    public static final int Create_Directory_Fail = -11;
    public static Context context;
    private FileItem file;
    private String filePath;
    /**
     * Set to Upload_UPING once a usable token arrives, then copied into the file's state.
     */
    private int uploadeState;
    private AticleDao aticleDao;

    public FTPUploadThread(FileItem info, String filepath) {
        this.file = info;
        this.filePath = filepath;
        aticleDao = new AticleDao(CustomApplication.getInstance());
    }

    /**
     * Run flag: set by run and startTask, cleared by stopTask (also through UpLoadManager.remove).
     * upload checks it before each read and after each slice that is not done, so clearing it
     * takes effect at the next check, not at once.
     */
    boolean isWorking;

    public void stopTask() {
        isWorking = false;
    }

    @Override
    public void run() {
        // An item already at 100% that has a remote path is marked successful without any network
        // call, so a requeued finished item just reports success and leaves the manager.
        if (file.getProgress() >= 100 && ObjTool.isNotNull(file.getFilepath())) {
            file.setProgress(100);
            file.setUpstate(Upload_New_File_Success);
            UpLoadManager.getInstance().remove(file);
            sendBroadcastMessage(Upload_UPING);
        } else {
            isWorking = true;
            getFileToken(file);
        }
    }

    /**
     * Records the final state and persists it. Only the two success codes count as done. An
     * article needing submission goes to EditActivity.checkIsAllOver whatever the outcome, while
     * one not needing it is saved again only on success. The task is then dropped from
     * UpLoadManager, which also clears isWorking, and a success or a generic progress broadcast
     * follows.
     */
    private void onUploadOver(int status, FileItem file) {
        file.setUpstate(status);
        FileItemDao.getInstance().update(file);
        LogUtils.e("file_over==" + file);
        boolean allOver = false;
        if (status == Upload_From_Break_Success || status == Upload_New_File_Success) {
            allOver = true;
        }
        if (file.getActicle() != null) {
            AticleBean aticle = aticleDao.get(file.getActicle().getArticle_id());
            LogUtils.e("onUploadOver aticle: " + aticle);
            if (aticle != null) {
                if (aticle.getNeedSubmit() == 1) {
                    EditActivity.checkIsAllOver(aticle, null);
                } else {
                    if (allOver)
                        new AticleDao(CustomApplication.getInstance()).createOrUpdate(aticle);
                }
            }
        }
        UpLoadManager.getInstance().remove(file);
        if (allOver)
            sendBroadcastMessage(Upload_New_File_Success);
        else
            sendBroadcastMessage(Upload_UPING);
    }

    /**
     * Sends the file from byte offset pos in slices of size bytes, one POST per slice, with the
     * user's auth and the upload token in the query string. The outer loop repeats only when the
     * server answers a slice without "done" while the task is still working. Any exception or
     * unusable reply ends the whole upload as failed.
     */
    public void upload(final FileItem file, String upToken, long pos,
                       int size) {
        boolean more = true;
        while (more) {
        more = false;
        HttpURLConnection httpURLConnection = null;
        RandomAccessFile raf = null;
        try {
            String path = file.getImagePath();
            File f = new File(path);
            long flength = f.length();
            String url = ServerConfig.getBaseIp() + ServerConfig.Upload + "?auth=" + UserUtil.getOpAuth() + "&token=" + upToken;
            URL link = new URL(url);
            httpURLConnection = (HttpURLConnection) link.openConnection();
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setChunkedStreamingMode(0);
            httpURLConnection.setUseCaches(false);
            httpURLConnection.setDoOutput(true);
            httpURLConnection
                    .setRequestProperty("Accept",
                            "image/gif, video/* , image/x-xbitmap,   image/jpeg,   image/pjpeg,   application/vnd.ms-excel,   application/vnd.ms-powerpoint,   application/msword,   application/x-shockwave-flash,   application/x-quickviewplus,   */*");
            httpURLConnection.setRequestProperty("Content-type",
                    "application/octet-stream;");
            httpURLConnection.setRequestProperty("Accept-Encoding",
                    "gzip,   deflate");
            httpURLConnection.setRequestProperty("User-Agent", CustomApplication.USER_AGENT);
            httpURLConnection.setRequestProperty("Connection", "Keep-Alive");
            // Range names the slice end, capped at the file length: for a 2500-byte file with pos
            // 2000 and size 1000, 3000 is not below 2500, so the header is bytes=2000-2500.
            if ((pos + size) < flength)
                httpURLConnection.setRequestProperty("Range", "bytes=" + pos
                        + "-" + (pos + size));
            else
                httpURLConnection.setRequestProperty("Range", "bytes=" + pos
                        + "-" + flength);
            // The file is reopened and seeked on every pass, so each slice starts reading at the
            // current pos.
            raf = new RandomAccessFile(f, "r");
            raf.seek(pos);
            int len = 0;
            long slient = 0;
            // The buffer is one slice long, so one full read completes the slice; shorter reads
            // keep looping until size bytes are sent or the file ends.
            byte[] buffer = new byte[size];
            OutputStream out = httpURLConnection.getOutputStream();
            // send at most one slice per request
            while ((len = raf.read(buffer, 0, buffer.length)) > 0 && isWorking) {
                out.write(buffer, 0, len);
                pos += len;
                slient += len;
                file.setNowPostion(pos);
                // Progress is an integer percent of the whole file: pos 1000 of 2500 gives 40. A
                // broadcast goes out after every read.
                file.setProgress(pos * 100 / flength);
                sendBroadcastMessage(Upload_UPING);
                if (slient >= size) {
                    break;
                }
            }
            out.flush();
            out.close();
            // The reply is read only after the body is closed. Null means a code other than
            // 200/206, a result other than 1, or a parse failure.
            UploadBackBean back = inputStreamToString(httpURLConnection);
            LogUtils.e("upover==" + back);
            if (back != null) {
                if ("done".equals(back.getUp_state())) {
                    // The server's remote path, together with 100% progress, is what lets run
                    // treat the item as finished later.
                    file.setFilepath(back.getFilepath());
                    onUploadOver(Upload_New_File_Success, file);
                } else {
                    if (httpURLConnection != null)
                        httpURLConnection.disconnect();
                    // A slice that is not "done" resumes from the server's uped_size rather than
                    // the local pos, so bytes the server did not keep are sent again. Each slice
                    // runs as one more pass of the loop.
                    if (isWorking) {
                        pos = back.getUped_size();
                        more = true;
                    } else {
                        // A stop between slices is stored as a pause, one of the states for which
                        // UpLoadManager.startUpload will queue the item again.
                        file.setUpstate(Upload_pause);
                        FileItemDao.getInstance().update(file);
                        sendBroadcastMessage(Upload_pause);
                    }
                }
            } else {
                // Failure paths broadcast twice: onUploadOver sends Upload_UPING, then
                // Upload_New_File_Failed follows.
                onUploadOver(Upload_New_File_Failed, file);
                sendBroadcastMessage(Upload_New_File_Failed);
            }
        } catch (MalformedURLException e) {
            LogUtils.e("upload" + e.getMessage());
            e.printStackTrace();
            onUploadOver(Upload_New_File_Failed, file);
            sendBroadcastMessage(Upload_New_File_Failed);
        } catch (IOException e1) {
            LogUtils.e("upload" + e1.getMessage());
            e1.printStackTrace();
            onUploadOver(Upload_New_File_Failed, file);
            sendBroadcastMessage(Upload_New_File_Failed);
        } catch (OutOfMemoryError e) {
            LogUtils.e("upload" + e.getMessage());
            System.gc();
            onUploadOver(Upload_New_File_Failed, file);
            sendBroadcastMessage(Upload_New_File_Failed);
        } catch (Exception e) {
            LogUtils.e("upload" + e.getMessage());
            e.printStackTrace();
            onUploadOver(Upload_New_File_Failed, file);
            sendBroadcastMessage(Upload_New_File_Failed);
        } finally {
            // Runs on every pass, including passes that loop on to the next slice.
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException ignored) {
                }
            }
            if (httpURLConnection != null)
                httpURLConnection.disconnect();
        }
        }
    }

    /**
     * Returns the parsed upload reply rather than text. Body lines are trimmed, blank ones dropped
     * and the rest joined, then read as JSON. Only result 1 yields the "data" object as an
     * UploadBackBean; every other case, including any exception, returns null.
     */
    private UploadBackBean inputStreamToString(HttpURLConnection httpURLConnection) {
        try {
            StringBuilder sb = new StringBuilder();  //创建一个StringBuilder对象
            int code = httpURLConnection.getResponseCode();
            if (code == 200 || code == 206) { // 连接成功
                InputStream inputStream = httpURLConnection.getInputStream(); // 获取远程输入字节流
                BufferedReader br = new BufferedReader(new InputStreamReader(inputStream));// 转化成字符流
                String sCurrentLine; // 定义一个字符串对象，存储每次读到的行字符串
                while ((sCurrentLine = br.readLine()) != null) {
                    if (sCurrentLine.length() > 0) {
                        sb.append(sCurrentLine.trim());// 一行一行读
                    }
                }
                LogUtils.e("upover_str=" + sb.toString());
                try {
                    JSONObject jbj = new JSONObject(sb.toString());
                    int result = jbj.getInt("result");
                    if (result == 1)
                        return JSON.parseObject(jbj.get("data").toString(), UploadBackBean.class);
                    return null;
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else { // 连接失败
                LogUtils.e("远程服务器连接失败,错误代码:" + code);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Asks the token endpoint where this upload should start. The request carries auth, md5, name,
     * network type, size as a string and any earlier token, plus definition and dimensions when
     * the file type is 2. ServerConfig wraps the body, and a function key derived from it goes in
     * the query. The call is synchronous on the worker thread. A missing token, a result other
     * than 1, an HTTP error or an IOException all end as Upload_New_File_Failed.
     */
    private void getFileToken(final FileItem file) {
        if (!ObjTool.isNotNull(file)) {
            onUploadOver(Upload_New_File_Failed, file);
            return;
        }
        String token = file.getToken();
        LogUtils.e("file==" + file.getImagePath());
        File f = new File(file.getImagePath());
        // The md5 is computed once and cached on the item, so a restarted upload reuses it.
        if (!ObjTool.isNotNull(file.getMd5())) {
            String md5 = FileUtils.getFileMD5(f);
            file.setMd5(md5);
        }
        JSONObject jb = new JSONObject();
        String funKey = "";
        try {
            jb.put("auth", UserUtil.getOpAuth());
            jb.put("md5", file.getMd5());
            jb.put("name", f.getName());
            jb.put("networktype", NetworkUtil.getNetworkType(CustomApplication.getInstance()));
            jb.put("size", f.length() + "");
            jb.put("token", token == null ? "" : token);
            if (file.getFiletype() == 2) {
                jb.put("file_definition", file.getFile_definition());
                jb.put("width", file.getWidth());
                jb.put("height", file.getHeight());
            }
            jb = ServerConfig.wrapperJson(jb);
            funKey = ServerConfig.wrapperJsonFunKey(jb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            Response response = OkHttpUtils.postString().headers(ServerConfig.getBaseHeaderParams()).content(jb.toString()).url(ServerConfig.getBaseIp() + ServerConfig.Upload_token + "?" + funKey).build().execute();
            if (response.isSuccessful()) {
                String resStr = response.body().string();
                LogUtils.e("resStr==" + resStr);
                SingleResult<UploadTokenBean> result = com.alibaba.fastjson.JSON.parseObject(resStr, new TypeReference<SingleResult<UploadTokenBean>>() {});
                if (result.getResult() == 1) {
                    String uptoken = result.getData().getToken();
                    long uped_size = result.getData().getUped_size();
                    long slice_size = result.getData().getSlice_size();
                    if (ObjTool.isNotNull(uptoken)) {
                        uploadeState = Upload_UPING;
                        file.setUpstate(uploadeState);
                        file.setToken(uptoken);
                        // slice_size is narrowed to int because it sizes the read buffer.
                        upload(file, uptoken, uped_size, (int) slice_size);
                    } else {
                        onUploadOver(Upload_New_File_Failed, file);
                    }
                } else {
                    onUploadOver(Upload_New_File_Failed, file);
                }
            } else {
                onUploadOver(Upload_New_File_Failed, file);
            }
        } catch (IOException e) {
            e.printStackTrace();
            onUploadOver(Upload_New_File_Failed, file);
        }
    }

    public FileItem getFileItem() {
        return file;
    }

    public void setFileItem(FileItem file) {
        this.file = file;
    }

    public void setFilePath(String filepath) {
        filePath = filepath;
    }

    /**
     * Only sets the flag; the work itself starts when the task is submitted to UpLoadManager's
     * executor.
     */
    public void startTask() {
        isWorking = true;
    }

    /**
     * Receivers learn only the status code, not which file it concerns.
     */
    public void sendBroadcastMessage(int flag) {
        Intent intent = new Intent(UpLoadManager.ACTION_UP_STATE);
        intent.putExtra("flag", flag);
        CustomApplication.getInstance().sendBroadcast(intent);
    }
}

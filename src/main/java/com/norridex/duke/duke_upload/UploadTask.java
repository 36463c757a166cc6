/*
 * Uploads one file to the server in slices over HTTP and reports state through broadcasts. run
 * either finishes at once for an item already at 100 percent with a server filepath, or calls
 * requestToken, which sends a signed request with the file's md5, name, size and any earlier token
 * and gets back an upload token, the size already uploaded and a slice size. uploadChunks then
 * posts the file slice by slice from that offset, each reply giving the next offset or a done
 * state. Success and failure end in onUploadOver, which stores the item's upstate and tells the
 * manager and listeners; a pause between slices stores 103 instead.
 */
package com.norridex.duke.duke_upload;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.norridex.android.common.util.BitmapFileUtil;
import com.norridex.android.common.util.NetworkUtil;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.database.ArticleDao;
import com.norridex.duke.duke_common.database.FileItemDao;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_common.model.article.AticleBean;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_upload.model.UploadBackBean;
import com.norridex.duke.duke_upload.model.UploadTokenBean;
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

/**
 * 类描述： 单个上传任务
 */
public class UploadTask extends Thread {
    private static final Logger LOG = LoggerFactory.getLogger();
    /**
     * Set by run and resumeUpload and cleared by pause from other threads; uploadChunks reads it
     * before each write and after each slice.
     */
    boolean running;

    private FileItem fileItem;
    /**
     * Built per task with the application context; onUploadOver uses it to look up the item's
     * article.
     */
    private ArticleDao articleDao;
    private String filePath;
    private int uploadState;
    public static Context appContext;

    public UploadTask(FileItem fileItem, String filePath) {
        this.fileItem = fileItem;
        this.filePath = filePath;
        articleDao = new ArticleDao<>(CommonApplication.getAppContext());
    }

    //停止上传任务
    public void pause() {
        // Does not interrupt the thread: a write or response read in progress completes, and
        // uploadChunks stops at its next check.
        running = false;
    }

    @Override
    public void run() {
        // An item at progress 100 with a server filepath is done without any network call: it is
        // marked 92, removed from the manager and announced.
        if (fileItem.getProgress() >= 100L && ObjTool.isNotNull(fileItem.getFilepath())) {
            fileItem.setProgress(100L);
            fileItem.setUpstate(92);
            UploadManager.getInstance().removeUpload(fileItem);
            sendStateBroadcast(92, fileItem);
        } else {
            // Must be set before requestToken, because the write loop in uploadChunks stops as
            // soon as it reads false.
            running = true;
            //请求上传
            requestToken(fileItem);
        }
    }

    /**
     * Stores i as the item's upstate, saves the linked article on success, removes the task from
     * the manager and broadcasts. Values 96 and 92 both count as success and both go out as 92;
     * any other value, such as 93, goes out unchanged.
     */
    private void onUploadOver(int i, FileItem file_o) {
        file_o.setUpstate(i);
        FileItemDao.getInstance().update(file_o);

        LogUtils.e("file_over==" + file_o);
        boolean isUpOk = i == 96 || i == 92;

        if (file_o.getActicle() != null) {
            AticleBean aticle_current = articleDao.findByArticleId(file_o.getActicle().getArticle_id());
            LogUtils.e("onUploadOver aticle: " + aticle_current);

            // The article is saved only when it exists, its needSubmit is not 1 and the upload
            // succeeded.
            if (aticle_current != null && aticle_current.getNeedSubmit() != 1 && isUpOk) {
                new ArticleDao<>(CommonApplication.getAppContext()).saveOrUpdate(aticle_current);
            }
        }

        UploadManager.getInstance().removeUpload(file_o);
        if (isUpOk) {
            sendStateBroadcast(92, file_o);
        } else {
            sendStateBroadcast(i, file_o);
        }
    }

    /**
     * http分段上传文件
     */
    public void uploadChunks(FileItem fileItem, String token, long upPosstion, int filesize_per) {
        // Each pass opens a new connection and sends one slice; nextSlice is set again only when
        // the server wants more and the task is still running, so any other outcome leaves the
        // loop.
        boolean nextSlice = true;
        while (nextSlice) {
        nextSlice = false;
        HttpURLConnection conn = null;
        OutputStream outputStream = null;
        RandomAccessFile raf_out = null;
        long currPos_sliceUped = 0;
        int number_sliceUped = 0;
        byte[] bytes;
        try {
            String fupath = fileItem.getImagePath();
            File uploadFile = new File(fupath);
            long fileLength = uploadFile.length();

            // Auth and token go in the query string because the body carries only raw file bytes.
            String urlStr = ApiConfig.getBaseUrl() + ApiConfig.SLICE_UPLOAD_PATH + "?auth=" + SessionStore.getAuth() + "&token=" + token;

            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            // Chunked streaming with the default chunk size lets the body be sent without
            // buffering it to learn its length.
            conn.setChunkedStreamingMode(0);
            conn.setUseCaches(false);
            conn.setDoOutput(true);

            // 设置通用的请求属性
            conn.setRequestProperty("Accept", "image/gif, video/* , image/x-xbitmap,   image/jpeg,   image/pjpeg,   application/vnd.ms-excel,   application/vnd.ms-powerpoint,   application/msword,   application/x-shockwave-flash,   application/x-quickviewplus,   */*");
            conn.setRequestProperty("Content-type", "application/octet-stream;charset=utf-8");
            conn.setRequestProperty("User-Agent", CommonApplication.USER_AGENT);
            conn.setRequestProperty("Connection", "Keep-Alive");

            // 这里单独上传文件比较特殊,需要判断一下范围
            if (upPosstion + filesize_per >= fileLength) {
                // 最后一次的请求范围
                String strangeParams = "bytes=" + upPosstion + "-" + fileLength;
                // Last slice: the range ends at the file length, so a 1000-byte file at offset 800
                // with slice size 500 sends bytes=800-1000.
                conn.setRequestProperty("Range", strangeParams);
            } else {
                // 正常分段请求文件
                String strangeParams = "bytes=" + upPosstion + "-" + (upPosstion + filesize_per);
                // Otherwise the range runs from offset to offset plus slice size, so offset 0 and
                // slice 500 send bytes=0-500.
                conn.setRequestProperty("Range", strangeParams);
            }

            raf_out = new RandomAccessFile(uploadFile, "r");
            // Reading starts at the offset the server reported, so bytes it already holds are not
            // sent again.
            raf_out.seek(upPosstion);
            // The buffer holds one whole slice, so a slice usually goes out in one read and one
            // write.
            bytes = new byte[filesize_per];
            outputStream = conn.getOutputStream();
            // 开始传输
            while ((number_sliceUped = raf_out.read(bytes, 0, bytes.length)) > 0 && running) {
                // 写入输出流
                outputStream.write(bytes, 0, number_sliceUped);

                currPos_sliceUped += number_sliceUped;
                upPosstion += number_sliceUped;
                fileItem.setNowPostion(upPosstion);
                // Progress is a whole percent, so 600 of 1000 bytes gives 600*100/1000 = 60; an
                // empty file never enters the loop, so this never divides by zero.
                fileItem.setProgress(upPosstion * 100 / fileLength);
                sendStateBroadcast(99, fileItem);
                // Stops after a full slice even if more file remains; later passes send the rest.
                if (currPos_sliceUped >= filesize_per) {
                    break;
                }
            }
            // 写完马上关闭输出流,这样才能正常读取返回值
            outputStream.flush();
            outputStream.close();

            // 这里为读取response的值
            UploadBackBean upresult = readUploadResult(conn);
            LogUtils.e("upover==" + upresult);

            if (ObjTool.isNotNull(upresult)) {
                // A done reply carries the stored path and URL, which are put on the item before
                // onUploadOver saves it as 92.
                if ("done".equals(upresult.getUp_state())) {
                    fileItem.setFilepath(upresult.getFilepath());
                    fileItem.setMediaUrl(upresult.getFile_url());
                    onUploadOver(92, fileItem);
                    return;
                } else {
                    if (conn != null) {
                        conn.disconnect();
                    }
                    // Still running: the next pass starts from uped_size as reported by the
                    // server, not from the local offset.
                    if (running) {
                        raf_out.close();
                        raf_out = null;
                        bytes = null;
                        upPosstion = upresult.getUped_size();
                        nextSlice = true;
                    } else {
                        // Paused between slices: the item is saved as 103 and its task stays in
                        // the manager's map, so a later submitUpload may replace it because 103 is
                        // one of the values it accepts.
                        fileItem.setUpstate(103);
                        FileItemDao.getInstance().update(fileItem);
                        sendStateBroadcast(103, fileItem);
                        return;
                    }
                }
            } else {
                // A null reply from readUploadResult ends the upload as 93.
                onUploadOver(93, fileItem);
            }
        } catch (MalformedURLException e) {
            LogUtils.e("upload" + e.getMessage());
            e.printStackTrace();
            onUploadOver(93, fileItem);
        } catch (IOException e) {
            LogUtils.e("upload" + e.getMessage());
            e.printStackTrace();
            onUploadOver(93, fileItem);
        } catch (OutOfMemoryError e) {
            LogUtils.e("upload" + e.getMessage());
            System.gc();
            onUploadOver(93, fileItem);
        } catch (Exception e) {
            LogUtils.e("upload" + e.getMessage());
            e.printStackTrace();
            onUploadOver(93, fileItem);
        } finally {
            // Runs after every pass, including the returns on done or pause, so each connection
            // and file handle is released.
            if (conn != null) {
                conn.disconnect();
            }
            if (raf_out != null) {
                try {
                    raf_out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        }
    }

    /**
     * Returns the first name whose encode-then-decode round trip reproduces text, or an empty
     * string if none does; names the platform rejects throw and are skipped. UTF-8 is tried first,
     * so any text it round-trips unchanged returns UTF-8.
     */
    public static String detectCharset(String text) {
        String[] codecs = {
                "UTF-8",
                "ISO-8859-1",
                "GB2312",
                "GBK",
                "GB18030",
                "Big5",
                "Unicode",
                "ASCII"
        };
        for (int i = 0; i < codecs.length; i++) {
            try {
                String encoded = new String(text.getBytes(codecs[i]), codecs[i]);
                if (text.equals(encoded)) {
                    return codecs[i];
                }
            } catch (Exception e) {
            }
        }
        return "";
    }

    /**
     * Returns null unless the status is 200 or 206, the body is JSON with result 1, and its data
     * parses as UploadBackBean; every failure is logged and swallowed, and uploadChunks treats
     * null as a failed upload.
     */
    private UploadBackBean readUploadResult(HttpURLConnection conn) {
        InputStream continuation;
        StringBuilder result = new StringBuilder();
        UploadBackBean bean = null;
        try {
            int code = conn.getResponseCode();
            conn.getContentEncoding();
            if (code == 200 || code == 206) {
                continuation = conn.getInputStream();
                BufferedReader reder = new BufferedReader(new InputStreamReader(continuation, "UTF-8"));
                String str_return;
                // Lines are trimmed and joined with no separator before parsing, and blank lines
                // are dropped.
                while ((str_return = reder.readLine()) != null) {
                    if (str_return.length() > 0) {
                        result.append(str_return.trim());
                    }
                }
                LogUtils.e("upover_str=" + result.toString());
                try {
                    JSONObject jsonObject = new JSONObject(result.toString());
                    int state = jsonObject.getInt("result");//0失败 1 成功
                    if (state == 1) {
                        bean = JSON.parseObject(jsonObject.get("data").toString(), UploadBackBean.class);
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            } else {
                LogUtils.e("远程服务器连接失败,错误代码:" + code);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return bean;
    }

    private void requestToken(FileItem file) {
        if (!ObjTool.isNotNull(file)) {
            onUploadOver(93, file);
            return;
        }
        //根据记录的上传进度，继续上传
        String token = file.getToken() != null ? file.getToken() : "";
        LogUtils.e("file==" + file.getImagePath());
        File f = new File(file.getImagePath());

        String md5 = file.getMd5();
        // The md5 is computed once and kept on the item, so later attempts reuse it.
        if (md5 == null || !ObjTool.isNotNull(md5)) {
            md5 = BitmapFileUtil.getFileMd5(f);
            file.setMd5(md5);
        }

        String params = "";
        //申请token  & 参数签名
        JSONObject jsonObject = new JSONObject();
        try {
            // 待签名参数
            jsonObject.put("auth", SessionStore.getAuth());
            jsonObject.put("md5", md5);
            jsonObject.put("name", f.getName());
            jsonObject.put("networktype", NetworkUtil.getNetworkType(CommonApplication.getAppContext()));
            jsonObject.put("size", f.length() + "");
            jsonObject.put("token", token);

            // Filetype 2 also sends definition, width and height in the signed body.
            if (file.getFiletype() == 2) {
                jsonObject.put("file_definition", file.getFile_definition());
                jsonObject.put("width", file.getWidth());
                jsonObject.put("height", file.getHeight());
            }

            //添加时间戳
            jsonObject = ApiConfig.addTimeSignature(jsonObject);
            // 计算时间+签名参数
            params = ApiConfig.signJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // If building the JSON fails, params stays empty and the request is still sent.
        try {
            //执行网络请求
            Response response = OkHttpUtils.postString().headers(ApiConfig.buildHeadersWithAuth()).content(jsonObject.toString()).url(ApiConfig.getBaseUrl() + ApiConfig.SLICE_TOKEN_PATH + "?" + params).build().execute();
            // execute blocks this task's thread; a failed status, missing data or empty token all
            // end as 93.
            if (response.isSuccessful()) {
                String res_str = response.body().string();
                LogUtils.e("resStr==" + res_str);
                SingleResult<UploadTokenBean> resultRoot = JSON.parseObject(res_str, new TypeReference<SingleResult<UploadTokenBean>>() {
                });
                if (resultRoot != null && resultRoot.getResult() == 1 && resultRoot.getData() != null) {
                    String user_token = resultRoot.getData().getToken();
                    long uped_size = resultRoot.getData().getUped_size();
                    long slice_size = resultRoot.getData().getSlice_size();

                    if (ObjTool.isNotNull(user_token)) {
                        // The granted token is kept on the item, so a later task sends it back in
                        // requestToken.
                        uploadState = 99;
                        file.setUpstate(uploadState);
                        file.setToken(user_token);
                        // slice_size is narrowed to int because it sizes the byte buffer and the
                        // range.
                        uploadChunks(file, user_token, uped_size, (int) slice_size);
                    } else {
                        onUploadOver(93, file);
                    }
                } else {
                    onUploadOver(93, file);
                }
            } else {
                onUploadOver(93, file);
            }
        } catch (IOException e) {
            e.printStackTrace();
            onUploadOver(93, file);
        } catch (com.alibaba.fastjson.JSONException e) {
            e.printStackTrace();
            onUploadOver(93, file);
        }
    }

    public FileItem getFileItem() {
        return fileItem;
    }

    public void setFileItem(FileItem fileItem) {
        this.fileItem = fileItem;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public void resumeUpload() {
        // Only sets the flag; nothing here starts the thread again.
        running = true;
    }

    /**
     * Progress and mediaId are added only when the item has an edit mode id; otherwise listeners
     * get just the flag.
     */
    public void sendStateBroadcast(int state, FileItem item) {
        Intent intent = new Intent(UploadManager.ACTION_UPSTATE);
        intent.putExtra("flag", state);
        //通知进度用
        if (ObjTool.isNotNull(item.getEdit_mode_id())) {
            intent.putExtra("progress", item.getProgress());
            intent.putExtra("mediaId", item.getEdit_mode_id());
        }
        CommonApplication.getAppContext().sendBroadcast(intent);
    }

}

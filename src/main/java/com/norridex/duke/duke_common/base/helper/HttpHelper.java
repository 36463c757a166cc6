/*
 * Sends local files to a server as multipart POST requests and downloads one audio file into local
 * storage. uploadFile writes the multipart body by hand over HttpURLConnection, with two text
 * fields and one file part, and returns the response text only on HTTP 200. postFile sends a
 * single file part through Apache HttpClient and decodes the reply with readResponseBody, which
 * also unpacks gzip-encoded bodies. download is asynchronous: it queues an OkHttp call carrying
 * auth headers and reports the saved file or the error through the DownloadCallback. The methods
 * share no mutable state, only the constants below.
 */
package com.norridex.duke.duke_common.base.helper;

import android.os.Message;

import com.norridex.duke.duke_common.adapter.CommentListAdapter.DownloadCallback;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.config.AppConstants;
import com.evnoto.util.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.zip.GZIPInputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.Request;
import okhttp3.Response;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class HttpHelper {
    private static final int READ_TIMEOUT = 15000;
    private static final int CONNECT_TIMEOUT = 15000;
    /**
     * 8192 bytes, used both as the file copy chunk size and as the response reader's buffer size
     * in uploadFile.
     */
    private static final int BUFFER_SIZE = 8 * 1024;

    /**
     * The file read is uploadFilePath + newName joined with no separator, so uploadFilePath must
     * end with one, e.g. "/sdcard/rec/" + "a.amr" gives "/sdcard/rec/a.amr". Returns null when the
     * status is not 200 or reading the reply fails, and throws IOException on connection or file
     * errors.
     */
    public static String uploadFile(String jauth, String actionUrl, String uploadFilePath, String newName) throws IOException {
        String end = "\r\n";
        String twoHyphens = "--";
        String boundary = "ahhjifeohiawf";
        String result = null;
        DataOutputStream dos;
        URL url = new URL(actionUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        // Chunked streaming sends the body in 128 KB chunks without buffering it all or needing a
        // Content-Length, and it must be set before the connection opens.
        conn.setChunkedStreamingMode(128 * 1024);
        conn.setDoInput(true);// 允许输入流
        conn.setDoOutput(true);// 允许输出流
        conn.setUseCaches(false);// 不允许使用缓存
        conn.setReadTimeout(READ_TIMEOUT);
        conn.setConnectTimeout(CONNECT_TIMEOUT);
        conn.setRequestMethod("POST");// 请求方式
        conn.setRequestProperty("Connection", "Keep-alive");// 维持长连接
        conn.setRequestProperty("Charset", "UTF-8");
        conn.setRequestProperty("Content-Type", "multipart/form-data;"
                + "boundary=" + boundary);
        // A raw HashMap has no defined iteration order, so the auth and filename parts may be
        // written in either order, and the server must find them by name.
        HashMap textParams = new HashMap();
        textParams.put("auth", jauth);
        textParams.put("filename", newName);

        //发送表单字段
        StringBuilder sbTemp = new StringBuilder();
        // Each text part is "--boundary" CRLF, three header lines, a blank line, the value and a
        // closing CRLF.
        for (Map.Entry entry : (Set<Map.Entry>) textParams.entrySet()) {
            sbTemp.append(twoHyphens);
            sbTemp.append(boundary);
            sbTemp.append(end);
            sbTemp.append("Content-Disposition: form-data; name=\"" + entry.getKey() + "\"" + end);
            sbTemp.append("Content-Type: text/plain; charset=" + "utf-8" + end);
            sbTemp.append("Content-Transfer-Encoding: 8bit" + end);
            sbTemp.append(end);
            sbTemp.append(entry.getValue());
            sbTemp.append(end);
        }
        // Getting the output stream opens the connection, so every request property above has to
        // be set before this line.
        dos = new DataOutputStream(conn.getOutputStream());
        // getBytes() with no argument encodes with the platform default charset.
        dos.write(sbTemp.toString().getBytes());

        /**
         * 发送文件
         */
        String path = uploadFilePath + newName;
        FileInputStream fis = new FileInputStream(path);
        // The file part uses field name "file" and sends newName as its filename, with the raw
        // bytes following the blank line.
        dos.write((twoHyphens + boundary + end
                + "Content-Disposition: form-data; name=\"file\"; filename=\"" + newName + "\"" + end
                + "Content-Type: application/octet-stream" + end
                + end).getBytes());
        byte[] buffer = new byte[BUFFER_SIZE];
        int len = 0;
        while ((len = fis.read(buffer)) != -1) {
            dos.write(buffer, 0, len);
        }
        fis.close();
        // The CRLF ends the file data, and "--boundary--" marks the end of the whole multipart
        // body.
        dos.writeBytes(end);
        dos.writeBytes(twoHyphens + boundary + twoHyphens + end);
        dos.flush();

        // 处理返回值
        InputStream is;
        // getResponseCode finishes sending the request and reads the status; any code other than
        // 200 leaves result null.
        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            is = conn.getInputStream();
            BufferedReader br = new BufferedReader(new InputStreamReader(is), BUFFER_SIZE);
            StringBuilder sbu = new StringBuilder();
            String s;
            try {
                while ((s = br.readLine()) != null) {
                    // Every line gets "\n" back and the trim removes the last one, so the original
                    // line endings become plain newlines.
                    sbu.append(s).append("\n");
                }
                result = sbu.toString().trim();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (conn != null) {
            conn.disconnect();
        }
        return result;
    }


    /**
     * Unlike uploadFile, uploadFilePath here is the full file path, and newName is only the
     * filename sent in the "userfile" part, always typed image/jpeg. Returns the body for any
     * status, and "" if building or executing the request throws.
     */
    public static String postFile(String jauth, String url, String uploadFilePath,
                                  String newName) {
        HttpClient client = new DefaultHttpClient();
        HttpPost httpPost = new HttpPost(url);
        httpPost.addHeader("User-Agent", CommonApplication.USER_AGENT);
        String resp = "";
        MultipartEntity entity = new MultipartEntity();
        try {
            entity.addPart("userfile", new FileBody(new File(uploadFilePath), newName,
                    "image/jpeg", "UTF-8"));
            httpPost.setEntity(entity);
            HttpResponse response = client.execute(httpPost);
            int statusCode = response.getStatusLine().getStatusCode();
            if (statusCode == HttpStatus.SC_OK) {
                LogUtils.e("resp====" + response.getEntity());
                resp = readResponseBody(response);
            } else {
                LogUtils.e("resp==failture==");
                // A non-200 reply is still read, so the caller gets the server's error text and
                // cannot tell it from success by the return value.
                resp = readResponseBody(response);
            }
        } catch (Exception e) {
            Message msg = new Message();
            msg.arg1 = 0;
            e.printStackTrace();
        }
        return resp;
    }

    /**
     * Reads the whole entity into memory and decodes it with the platform default charset,
     * returning "" if any step throws.
     */
    private static String readResponseBody(HttpResponse response) {
        HttpEntity entity = response.getEntity();
        try {
            InputStream instream = entity.getContent();
            ByteArrayOutputStream os = new ByteArrayOutputStream();
            Header contentEncoding = response.getFirstHeader("Content-Encoding");
            // A lowercased substring match, so "GZIP" or "x-gzip" also wrap the stream in a
            // GZIPInputStream before reading.
            if (contentEncoding != null && contentEncoding.getValue().toLowerCase().indexOf("gzip") > -1) {
                instream = new GZIPInputStream(instream); //解压
            }
            final byte[] b = new byte[512];
            while (true) {
                final int chars = instream.read(b);
                if (chars == -1) {
                    break;
                }
                os.write(b, 0, chars);
            }

            return new String(os.toByteArray());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * 下载音频文件
     */
    public static void download(String audioUrl, DownloadCallback callback) {
        // Fetches audioUrl with OkHttp and saves it as user_comment.amr in RECORD_DIR, then calls
        // onDownloaded with the file or onDownloadFailed with the error.
        Request request;
        try {
            // If building the request throws, for example on a malformed URL, the method returns
            // without calling either callback method.
            request = new Request.Builder().url(audioUrl)
                    .headers(Headers.of(ApiConfig.buildHeadersWithAuth())).build();
        } catch (Exception ex) {
            ex.printStackTrace();
            return;
        }

        // enqueue returns at once, and the Callback methods run later on an OkHttp background
        // thread, not the caller's thread.
        OkHttpUtils.getInstance().c().newCall(request).enqueue(
                new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        callback.onDownloadFailed(e);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        File audioFile;
                        InputStream is = null;
                        byte[] buf = new byte[2048];
                        int len = 0;
                        FileOutputStream fos = null;
                        try {
                            // A non-success status is thrown inside the try, so the catch below
                            // sends it to onDownloadFailed like any other error.
                            if (!response.isSuccessful()) {
                                response.close();
                                throw new IOException("Unexpected code " + response.code());
                            }
                            is = response.body().byteStream();
                            File file = new File(AppConstants.RECORD_DIR);
                            // mkdir creates only the last directory level, so the parent of
                            // RECORD_DIR must already exist.
                            if (!file.exists() && !file.isDirectory()) {
                                file.mkdir();
                            }
                            // The filename is fixed, so each download deletes and replaces the
                            // file from the previous one.
                            audioFile = new File(AppConstants.RECORD_DIR, "user_comment.amr");
                            if (audioFile.exists()) {
                                audioFile.delete();
                            }
                            audioFile.createNewFile();
                            fos = new FileOutputStream(audioFile);
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                            }
                            fos.flush();
                            //下载完成
                            callback.onDownloaded(audioFile);
                            LogUtils.d("文件下载成功");
                        } catch (Exception e) {
                            callback.onDownloadFailed(e);
                            LogUtils.d("文件下载失败");
                        } finally {
                            // Errors while closing are ignored, so they cannot trigger a second
                            // callback after one has already been sent.
                            if (is != null) {
                                try {
                                    is.close();
                                } catch (IOException e) {
                                }
                            }
                            if (fos != null) {
                                try {
                                    fos.close();
                                } catch (IOException e) {
                                }
                            }
                        }
                    }
                });
    }


}

/*
 * Sends a local file to an HTTP endpoint as a multipart/form-data POST and returns the server's
 * reply as a string. uploadFile writes the multipart body by hand over an HttpURLConnection. The
 * httpUpload* methods instead build a MultipartEntity and send it with a fresh DefaultHttpClient;
 * they differ only in the headers, text parts, file part name and MIME type they use. Every method
 * finds the file by joining filePath and fileName, so filePath must end with a separator. The
 * HttpClient methods pass the response to read, which gunzips it if needed and turns the bytes
 * into a string.
 */
package com.evnoto.util;

import android.os.Message;
import android.util.Log;

import com.evnoto.app.BaseApplication;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;

public class UploadFileUtil {
    /**
     * Copy-buffer size in uploadFile and the buffer size of its response reader.
     */
    private static final int DEFAULT_BUFF_SIZE = 8192;
    /**
     * Read and connect timeouts are in milliseconds (15 s); only uploadFile applies them, and the
     * HttpClient methods set no timeouts.
     */
    private static final int READ_TIMEOUT = 15 * 1000;
    private static final int CONNECTION_TIMEOUT = 15 * 1000;

    /**
     * Writes the auth and filename text parts, then the file part, then the closing delimiter, and
     * reads the status. It returns the trimmed body only on 200 and null for any other status.
     * Failures while connecting, opening the file or writing are thrown to the caller.
     */
    @SuppressWarnings({"deprecation", "resource"})
    public static String uploadFile(String auth, String uploadFileUri,
                                    String filePath, String fileName)
            throws MalformedURLException, ProtocolException,
            FileNotFoundException, IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(uploadFileUri).openConnection();
        DataOutputStream dos = null;
        int bytesRead;
        // A local 128 KB chunk size for the request stream, separate from the 8 KB class constant.
        int DEFAULT_BUFFER_SIZE = 128 * 1024;

        // Chunked streaming sends the body without a known Content-Length, so the file is streamed
        // in chunks rather than held in memory to size it.
        conn.setChunkedStreamingMode(DEFAULT_BUFFER_SIZE);
        conn.setDoInput(true);
        conn.setDoOutput(true);
        conn.setUseCaches(false);
        conn.setReadTimeout(READ_TIMEOUT);
        conn.setConnectTimeout(CONNECTION_TIMEOUT);
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Connection", "Keep-alive");
        conn.setRequestProperty("Charset", "UTF-8");
        // The header and every delimiter line below must use this same string, or the server
        // cannot split the parts.
        String boundary = "ahhjifeohiawf";
        conn.setRequestProperty("Content-Type", "multipart/form-data;boundary="
                + boundary);

        // HashMap iteration order is not defined, so the auth and filename parts may be written in
        // either order; the server tells them apart by name.
        Map<String, String> params = new HashMap<String, String>();
        params.put("auth", auth);
        params.put("filename", fileName);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Each part is a delimiter line, its headers, a blank line, the value and a CRLF; for
            // auth "abc" that gives "--ahhjifeohiawf\r\n", the three header lines, "\r\n", then
            // "abc\r\n".
            sb.append("--").append(boundary).append("\r\n");
            sb.append("Content-Disposition: form-data; name=\""
                    + entry.getKey() + "\"\r\n");
            sb.append("Content-Type: text/plain; charset=utf-8" + "\r\n");
            sb.append("Content-Transfer-Encoding: 8bit" + "\r\n");
            sb.append("\r\n");
            sb.append(entry.getValue());
            sb.append("\r\n");
        }
        String enterData = sb.toString();

        dos = new DataOutputStream(conn.getOutputStream());
        // getBytes() uses the platform default charset, which on Android is UTF-8, matching the
        // part headers.
        dos.write((enterData).getBytes());
        // Plain concatenation: "/sdcard/img/" + "a.jpg" gives "/sdcard/img/a.jpg", but
        // "/sdcard/img" would give "/sdcard/imga.jpg".
        String fileUrl=filePath+fileName;
        FileInputStream fis = new FileInputStream(fileUrl);
        String fileHeader = "--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"file\"; filename=\"" + fileName + "\"\r\n"
                + "Content-Type: application/octet-stream" + "\r\n"
                + "\r\n";
        dos.write(fileHeader.getBytes("UTF-8"));
        byte[] buffer = new byte[DEFAULT_BUFF_SIZE];
        // read returns up to 8192 bytes per call and -1 at end of file; only the bytes actually
        // read are written.
        while ((bytesRead = fis.read(buffer)) != -1) {
            dos.write(buffer,0,bytesRead);
        }
        fis.close();
        // The CRLF ends the file data, and the delimiter with a trailing "--" marks the end of the
        // multipart body.
        dos.writeBytes("\r\n");
        dos.writeBytes("--" + boundary + "--" + "\r\n");
        dos.flush();

        // getResponseCode finishes sending the request and blocks until the status line arrives,
        // subject to the read timeout.
        int respCode = conn.getResponseCode();
        String resp = null;
        if(respCode==200){
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    conn.getInputStream()), DEFAULT_BUFF_SIZE);
            StringBuilder result=new StringBuilder();
            try {
                String line = null;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line endings, so each line gets "\n" back and trim later
                    // drops the last one; a body "ok\n" becomes "ok".
                    result.append(line + "\n");

                }
                resp=result.toString().trim();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (conn != null) {
            conn.disconnect();
        }

        return resp;
    }




    /**
     * Posts auth as a text part and the file under "avatar" as image/jpeg. It returns read's
     * result for any status and "" if any exception occurs, such as a missing file or a network
     * error.
     */
    public static  String   httpUpload(String auth,String httpUrl,String filePath,String fileName){
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost http_post = new HttpPost(httpUrl);
        http_post.addHeader("User-Agent", BaseApplication.USER_AGENT);
        // The tvsysid header carries whatever PhoneUtil.getDeviceId returns for the application
        // context.
        http_post.addHeader("tvsysid", PhoneUtil.getDeviceId(BaseApplication.mContext));
        String isupload="";
        Message msg=new Message();
        try {
            FileBody bin =new FileBody(new File(filePath+fileName), fileName,"image/jpeg","UTF-8");
            MultipartEntity reqEntity = new MultipartEntity();
            reqEntity.addPart("auth",new StringBody(auth,Charset.forName("UTF-8")));
            reqEntity.addPart("avatar", bin);
            http_post.setEntity(reqEntity);
            HttpResponse response = httpClient.execute(http_post);
            // Both branches read the body, so a non-200 reply such as a 500 error page is returned
            // like a success; the status shows up only in the log.
            if(response.getStatusLine().getStatusCode()==200){
                // This logs the entity object, not its content; the content is read on the next
                // line.
                Log.e("resp", "resp===="+response.getEntity());
                isupload=read(response);

            }else{
                Log.e("resp", "resp==failture==");
                isupload=read(response);
            }
        } catch (Exception e) {
            msg.arg1=0;
            e.printStackTrace();
        }

        return isupload;
    }
	/**
	 * Same as the four-argument httpUpload, plus an X-Site header taken from headerList.
	 * headerList is used before the try, so a null map throws to the caller instead of returning
	 * "".
	 */
	public static  String   httpUpload(String auth,String httpUrl,String filePath,String fileName,HashMap<String,String> headerList){
		HttpClient httpClient = new DefaultHttpClient();
		HttpPost http_post = new HttpPost(httpUrl);
		http_post.addHeader("User-Agent", BaseApplication.USER_AGENT);
		http_post.addHeader("tvsysid", PhoneUtil.getDeviceId(BaseApplication.mContext));
		http_post.addHeader("X-Site", headerList.get("X-Site"));
		String isupload="";
		Message msg=new Message();
		try {
			FileBody bin =new FileBody(new File(filePath+fileName), fileName,"image/jpeg","UTF-8");
			MultipartEntity reqEntity = new MultipartEntity();
			reqEntity.addPart("auth",new StringBody(auth,Charset.forName("UTF-8")));
			reqEntity.addPart("avatar", bin);
			http_post.setEntity(reqEntity);
			HttpResponse response = httpClient.execute(http_post);
			if(response.getStatusLine().getStatusCode()==200){
				Log.e("resp", "resp===="+response.getEntity());
				isupload=read(response);
			}else{
				Log.e("resp", "resp==failture==");
				isupload=read(response);
			}
		} catch (Exception e) {
			msg.arg1=0;
			e.printStackTrace();
		}

		return isupload;
	}

    /**
     * Same as the four-argument httpUpload, plus a "client" text part holding clientName, written
     * before the file part.
     */
    public static  String   httpUpload(String auth,String httpUrl,String filePath,String fileName,String clientName){
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost http_post = new HttpPost(httpUrl);
        http_post.addHeader("User-Agent", BaseApplication.USER_AGENT);
        http_post.addHeader("tvsysid", PhoneUtil.getDeviceId(BaseApplication.mContext));
        String isupload="";
        Message msg=new Message();
        try {
            FileBody bin =new FileBody(new File(filePath+fileName), fileName,"image/jpeg","UTF-8");
            MultipartEntity reqEntity = new MultipartEntity();
            reqEntity.addPart("auth",new StringBody(auth,Charset.forName("UTF-8")));
            reqEntity.addPart("client",new StringBody(clientName,Charset.forName("UTF-8")));
            reqEntity.addPart("avatar", bin);
            http_post.setEntity(reqEntity);
            HttpResponse response = httpClient.execute(http_post);
            if(response.getStatusLine().getStatusCode()==200){
                Log.e("resp", "resp===="+response.getEntity());
                isupload=read(response);

            }else{
                Log.e("resp", "resp==failture==");
                isupload=read(response);
            }
        } catch (Exception e) {
            msg.arg1=0;
            e.printStackTrace();
        }

        return isupload;
    }
    public static  String   httpUploadTvVoice(String httpUrl,String filePath,String fileName,HashMap<String,String> paramsList){
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost http_post = new HttpPost(httpUrl);
        http_post.addHeader("User-Agent", BaseApplication.USER_AGENT);
        http_post.addHeader("Accept", "video/mp4, video/3gpp, video/3gpp2, audio/mp4, audio/aac,audio/*, */*");
        http_post.addHeader("tvsysid", PhoneUtil.getDeviceId(BaseApplication.mContext));
        String isupload="";
        Message msg=new Message();
        try {

            MultipartEntity reqEntity = new MultipartEntity();
            for (Map.Entry<String, String> entry : paramsList.entrySet()) {
                reqEntity.addPart(entry.getKey(), new StringBody(entry.getValue(),Charset.forName("UTF-8")));
            }
            FileBody bin =new FileBody(new File(filePath+fileName), fileName,"audio/*","UTF-8");
            reqEntity.addPart("voice", bin);
            http_post.setEntity(reqEntity);
            HttpResponse response = httpClient.execute(http_post);
            if(response.getStatusLine().getStatusCode()==200){
                Log.e("resp", "resp===="+response.getEntity());
                isupload=read(response);

            }else{
                Log.e("resp", "resp==failture==");
                isupload=read(response);
            }
        } catch (Exception e) {
            msg.arg1=0;
            e.printStackTrace();
        }

        return isupload;
    }

    /**
     * Like httpUploadTvVoice, but it sends no tvsysid header and sends the file under "msg" as
     * image/jpeg.
     */
    public static  String   httpUploadTvPicture(String httpUrl,String filePath,String fileName,HashMap<String,String> paramsList){
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost http_post = new HttpPost(httpUrl);
        http_post.addHeader("User-Agent", BaseApplication.USER_AGENT);
        http_post.addHeader("Accept", "video/mp4, video/3gpp, video/3gpp2, audio/mp4, audio/aac,audio/*, */*");
        String isupload="";
        Message msg=new Message();
        try {

            MultipartEntity reqEntity = new MultipartEntity();
            for (Map.Entry<String, String> entry : paramsList.entrySet()) {
                reqEntity.addPart(entry.getKey(), new StringBody(entry.getValue(),Charset.forName("UTF-8")));
            }
            FileBody bin =new FileBody(new File(filePath+fileName), fileName,"image/jpeg","UTF-8");
            reqEntity.addPart("msg", bin);
            http_post.setEntity(reqEntity);
            HttpResponse response = httpClient.execute(http_post);
            if(response.getStatusLine().getStatusCode()==200){
                Log.e("resp", "resp===="+response.getEntity());
                isupload=read(response);

            }else{
                Log.e("resp", "resp==failture==");
                isupload=read(response);
            }
        } catch (Exception e) {
            msg.arg1=0;
            e.printStackTrace();
        }

        return isupload;
    }

    public static  String   httpUploadVoice(String httpUrl,String filePath,String fileName,HashMap<String,String> paramsList){
        HttpClient httpClient = new DefaultHttpClient();
        HttpPost http_post = new HttpPost(httpUrl);
        http_post.addHeader("User-Agent", BaseApplication.USER_AGENT);
        http_post.addHeader("Accept", "video/mp4, video/3gpp, video/3gpp2, audio/mp4, audio/aac,audio/*, */*");
        String isupload="";
        Message msg=new Message();
        try {

            MultipartEntity reqEntity = new MultipartEntity();
            for (Map.Entry<String, String> entry : paramsList.entrySet()) {
                reqEntity.addPart(entry.getKey(), new StringBody(entry.getValue(),Charset.forName("UTF-8")));
            }
            FileBody bin =new FileBody(new File(filePath+fileName), fileName,"audio/*","UTF-8");
            reqEntity.addPart("msg", bin);
            http_post.setEntity(reqEntity);
            HttpResponse response = httpClient.execute(http_post);
            if(response.getStatusLine().getStatusCode()==200){
                Log.e("resp", "resp===="+response.getEntity());
                isupload=read(response);

            }else{
                Log.e("resp", "resp==failture==");
                isupload=read(response);
            }
        } catch (Exception e) {
            msg.arg1=0;
            e.printStackTrace();
        }

        return isupload;
    }
    /**
     * Buffers the whole response body in memory and decodes it with the platform default charset.
     * It returns "" when the entity is null or reading fails, because result is only set after the
     * whole body has been read.
     */
    private  static  String    read(HttpResponse response){
        String result="";
        HttpEntity entity=response.getEntity();
        InputStream inputStream;
        try {
            inputStream = entity.getContent();
            ByteArrayOutputStream content = new ByteArrayOutputStream();

            int readBytes = 0;
            byte[] sBuffer = new byte[512];
            Header contentEncoding = response.getFirstHeader("Content-Encoding");
            // The match ignores case and looks for a substring, so "GZIP" or "x-gzip" also switch
            // to decompression.
            if(contentEncoding!=null&&contentEncoding.getValue().toLowerCase().indexOf("gzip")>-1){
                inputStream = new GZIPInputStream(inputStream);
            }

            while ((readBytes = inputStream.read(sBuffer)) != -1) {
                content.write(sBuffer, 0, readBytes);
            }
            result = new String(content.toByteArray());
        } catch (Exception e) {

            e.printStackTrace();
        }

        return result;
    }
}

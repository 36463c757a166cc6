/*
 * Sends HTTP requests and returns response bodies as strings. GET requests use HttpURLConnection
 * with 15-second timeouts. JSON POSTs go through Apache HttpClient in the private post methods,
 * wrapped by sendPostRequestByJson overloads that retry on IOException and rethrow the last one.
 * Every request except sendRequestFromHttpClient carries the same client headers, built from
 * static BaseApplication fields and PhoneUtil device values. isLogOpen switches the URL logging in
 * GET and the full request/response logging in post.
 */
package com.evnoto.util;

import android.util.Log;

import com.evnoto.app.BaseApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

/**
 * 网络
 * 
 */
public class NetConUtil{
	/**
	 * Number of attempts for the sendPostRequestByJson overloads that take no retry argument: with
	 * 2, a request is sent at most twice.
	 */
	static int RETRY_COUNT = 2;
	static String tag = "NetConUtil";
	
	/** 打印调试log的开关，true:打印，false:不打印 */
	public static boolean isLogOpen=false;
	/**
	 * Always null, so every HOST != null branch is skipped and no host header is set from it.
	 */
	private static final String HOST = null;
	
	/**
	 * 向服务器请求数据(get)
	 * @param url
	 * @return
	 * @throws Exception 
	 * @throws IOException 
	 * @throws MalformedURLException 
	 */
	public static String sendGetRequest(String url) throws MalformedURLException, IOException, Exception {
		if(isLogOpen){
			LogUtils.e("sendGetRequest=="+url);
		}
			// A malformed URL throws MalformedURLException before any connection is opened.
			URL requestUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) requestUrl.openConnection();
			conn.setRequestProperty("Content-Type", "text/plain;charset=" + HTTP.UTF_8);
			if (HOST != null) {
				conn.setRequestProperty("host", HOST);
			}
			conn.setRequestProperty("User-Agent", BaseApplication.USER_AGENT);
			conn.setRequestProperty("HTTP-Version", "HTTP/1.1");
			conn.setRequestProperty("tvmob", "");
			conn.setRequestProperty("tvos", "Android");
			
			conn.setRequestProperty("media_os", "android");
			conn.setRequestProperty("media_api", "2");
			
			conn.setRequestProperty("tvosver", PhoneUtil.getPhoneVersion());
			// The app-version and device-id headers are sent only when ObjTool.isNotNull accepts
			// BaseApplication.mContext. The tvgps and tvquest headers are always sent with
			// whatever those static fields hold at call time.
			if(ObjTool.isNotNull(BaseApplication.mContext)){
				conn.setRequestProperty("tvver", PhoneUtil.getApplicationVersion(BaseApplication.mContext));
				conn.setRequestProperty("tvsysid", PhoneUtil.getDeviceId(BaseApplication.mContext));
			}
			
			conn.setRequestProperty("tvgps",BaseApplication.location);
			conn.setRequestProperty("tvquest",BaseApplication.clickLocation);
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(15 * 1000);
			conn.setReadTimeout(15 * 1000);
			// getResponseCode sends the request. Only status 200 returns a body, decoded with the
			// platform default charset; any other status gives null. Connection and timeout errors
			// propagate as exceptions.
			if (conn.getResponseCode() == HttpStatus.SC_OK) {
				InputStream inputStream = conn.getInputStream();
				byte[] data = readInputStream(inputStream);
				return new String(data);
			} else {
				return null;
			}
		
	}
	
	/**
	 * 向服务器请求数据(get)
	 * @param url
	 * @param headMap 额外的请求头
	 * @return
	 * @throws Exception 
	 * @throws IOException 
	 * @throws MalformedURLException 
	 */
	public static String sendGetRequest(String url,HashMap<String,String> headMap) throws MalformedURLException, IOException, Exception {
		if(isLogOpen){
			LogUtils.e("sendGetRequest=="+url);
		}
			URL requestUrl = new URL(url);
			HttpURLConnection conn = (HttpURLConnection) requestUrl.openConnection();
			conn.setRequestProperty("Content-Type", "text/plain;charset=" + HTTP.UTF_8);
			if (HOST != null) {
				conn.setRequestProperty("host", HOST);
			}
			conn.setRequestProperty("User-Agent", BaseApplication.USER_AGENT);
			conn.setRequestProperty("HTTP-Version", "HTTP/1.1");
			conn.setRequestProperty("tvmob", "");
			conn.setRequestProperty("tvos", "Android");
			conn.setRequestProperty("media_os", "android");
			conn.setRequestProperty("media_api", "2");
			// Caller headers go in before tvosver, tvver, tvsysid, tvgps and tvquest, and
			// setRequestProperty replaces earlier values, so a map entry with one of those keys is
			// overwritten. The "" + prefix turns a null key or value into the text "null".
			if(headMap != null && headMap.size() > 0){
				for(Map.Entry<String, String> entry : headMap.entrySet()){
					conn.setRequestProperty("" + entry.getKey(), "" + entry.getValue());
				}
			}
			conn.setRequestProperty("tvosver", PhoneUtil.getPhoneVersion());
			if(ObjTool.isNotNull(BaseApplication.mContext)){
				conn.setRequestProperty("tvver", PhoneUtil.getApplicationVersion(BaseApplication.mContext));
				conn.setRequestProperty("tvsysid", PhoneUtil.getDeviceId(BaseApplication.mContext));
			}

			conn.setRequestProperty("tvgps",BaseApplication.location);
			conn.setRequestProperty("tvquest",BaseApplication.clickLocation);
			conn.setRequestMethod("GET");
			conn.setConnectTimeout(15 * 1000);
			conn.setReadTimeout(15 * 1000);
			if (conn.getResponseCode() == HttpStatus.SC_OK) {
				InputStream inputStream = conn.getInputStream();
				byte[] data = readInputStream(inputStream);
				return new String(data);
			} else {
				return null;
			}
		
	}
	
	
	/**
	 * 向服务器请求数据(post)
	 * @param surl
	 * @param params
	 * @return
	 * @throws IOException
	 * @throws ClientProtocolException
	 */
	public static String sendPostRequestByJson(String surl,JSONObject params)
			throws ClientProtocolException, IOException {
		// 最近一次由于网络故障或超时造成的异常
		IOException isIOException = null;
		// Tries post up to RETRY_COUNT times and returns the first response string. Each
		// IOException, ClientProtocolException included, is logged and kept; once the last attempt
		// fails, the most recent one is rethrown. Runtime exceptions are not caught and leave the
		// loop at once.
		int count = 1;
		while (count <= RETRY_COUNT) {
			try {
					LogUtils.d("count:" + count + ":::" + " ---->  surl:" + surl);
				return post(surl, params);
				
			} catch (IOException e) {
				isIOException = e;
					LogUtils.e("count:" + count + "   surl:" + surl, isIOException);
				count++;
			}
		}
		throw isIOException;
	}	
	
	/**
	 * 向服务器请求数据(post)
	 * @param surl
	 * @param params
	 * @param headMap 额外的请求头
	 * @return
	 * @throws IOException
	 * @throws ClientProtocolException
	 */
	public static String sendPostRequestByJson(String surl,JSONObject params, HashMap<String, String> headMap)
			throws ClientProtocolException, IOException {
		// 最近一次由于网络故障或超时造成的异常
		IOException isIOException = null;
		int count = 1;
		while (count <= RETRY_COUNT) {
			try {
					LogUtils.d("count:" + count + ":::" + " ---->  surl:" + surl);
				// Passing 0 as the timeout makes post set no connection timeout, so the HttpClient
				// default applies instead of the 20 seconds used by the two-argument post.
				return post(surl, params,headMap,0);
			} catch (IOException e) {
				isIOException = e;
					LogUtils.e("count:" + count + "   surl:" + surl, isIOException);
				count++;
			}
		}
		throw isIOException;
	}
	
	/**
	 * 向服务器请求数据(post)
	 * @param surl
	 * @param params
	 * @param headMap 额外的请求头
	 * @param connectTimeOut 连接超时时间
	 * @return
	 * @throws IOException
	 * @throws ClientProtocolException
	 */
	public static String sendPostRequestByJson(String surl,JSONObject params,HashMap<String, String> headMap,int connectTimeOut)
			throws ClientProtocolException, IOException {
		// 最近一次由于网络故障或超时造成的异常
		IOException isIOException = null;
		int count = 1;
		while (count <= RETRY_COUNT) {
			try {
					LogUtils.d("count:" + count + ":::" + " ---->  surl:" + surl);
				// connectTimeOut is in milliseconds, as taken by
				// HttpConnectionParams.setConnectionTimeout; 0 or less leaves the default.
				return post(surl, params,headMap,connectTimeOut);
			} catch (IOException e) {
				isIOException = e;
					LogUtils.e("count:" + count + "   surl:" + surl, isIOException);
				count++;
			}
		}
		throw isIOException;
	}
	/**
	 * 
	 * sendPostRequestByJson(向服务端发送数据)
	 * 
	 * @Title: sendPostRequestByJson
	 * @param surl
	 * @param params
	 * @param retry 最大尝试次数
	 * @param connectTimeOut 连接超时时间
	 * @return String 服务端返回内容
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static String sendPostRequestByJson(String surl,JSONObject params, Integer retry, int connectTimeOut)
			throws ClientProtocolException, IOException {
		// 最近一次由于网络故障或超时造成的异常
		IOException isIOException = null;
		int count = 1;
		// retry is unboxed here, so a null retry throws NullPointerException. With retry 0 or less
		// the loop never runs and isIOException is still null, and throwing a null reference
		// raises NullPointerException.
		while (count <= retry) {
			try {
					LogUtils.d(tag +  "count:" + count + ":::" + " ---->  surl:" + surl);
				// No extra header map is passed, so only the standard headers are sent.
				return post(surl, params,null,connectTimeOut);
			} catch (IOException e) {
				isIOException = e;
					LogUtils.e(tag +"count:" + count + "   surl:" + surl, isIOException);
				count++;
			}
		}
		throw isIOException;
	}
	
	
	/**
	 * post方式请求服务器(json方式)
	 * @param url
	 * @param json
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	private static String post(String url, JSONObject json)
			throws ClientProtocolException, IOException {
		HttpParams httpParams = new BasicHttpParams();
		// Only the connection timeout is set, to 20 seconds; no socket read timeout is configured.
		// A new client is built for every call.
		HttpConnectionParams.setConnectionTimeout(httpParams, 20 * 1000);
		HttpClient httpClient = new DefaultHttpClient(httpParams);
		HttpPost httpPost = new HttpPost(url);
		httpPost.addHeader("Content-Type", "text/plain;charset=" + HTTP.UTF_8);
		if (HOST != null) {
			httpPost.addHeader("host", HOST);
		}
		httpPost.addHeader("User-Agent", BaseApplication.USER_AGENT);
		httpPost.addHeader("HTTP-Version", "HTTP/1.1");
		httpPost.addHeader("tvmob", "");
		httpPost.addHeader("tvos", "Android");
		httpPost.addHeader("media_os", "android");
		httpPost.addHeader("media_api", "2");
		httpPost.addHeader("tvosver", PhoneUtil.getPhoneVersion());
		if(ObjTool.isNotNull(BaseApplication.mContext)){
			httpPost.addHeader("tvver", PhoneUtil.getApplicationVersion(BaseApplication.mContext));
			httpPost.addHeader("tvsysid", PhoneUtil.getDeviceId(BaseApplication.mContext));
		}
		
		httpPost.addHeader("tvgps",BaseApplication.location);
		httpPost.addHeader("tvquest",BaseApplication.clickLocation);
		// 得到HttpEntity对象
		StringEntity requestEntity = new StringEntity(json.toString(),"UTF-8");

		// The body is the JSON text encoded as UTF-8, while the Content-Type header says
		// text/plain.
		httpPost.setEntity(requestEntity);
		HttpResponse httpResponse = httpClient.execute(httpPost);
		String result = null;

		int res = httpResponse.getStatusLine().getStatusCode();
		// Both branches read the body, so a non-200 response still returns its body string.
		// Callers cannot tell success from the return value alone; the status is only logged.
		if (res == HttpStatus.SC_OK) {
			result = EntityUtils.toString(httpResponse.getEntity());
		} else {
			Log.v(url, "sendPostRequestByJson:code:" + res);
			 result = EntityUtils.toString(httpResponse.getEntity());
		}

		// URL, parameters, status and result are logged only when isLogOpen is true.
		if (isLogOpen) {
			LogUtils.e("post==url==" + url);
			LogUtils.e("params=" + json);
			LogUtils.e("code==" + res);
			LogUtils.e("result==" + result);
		}
		return result;
	}
	
	
	/**
	 * post方式请求服务器(json方式)
	 * @param url
	 * @param json
	 * @param headMap 额外的请求头
	 * @param connectTimeOut 连接超时时间，大于0时生效
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	private static String post(String url, JSONObject json, HashMap<String, String> headMap, int connectTimeOut)
			throws ClientProtocolException, IOException {
		HttpParams httpParams = new BasicHttpParams();
		/** 设置超时时间 */
		if(connectTimeOut > 0){
			HttpConnectionParams.setConnectionTimeout(httpParams, connectTimeOut);
		}
		HttpClient httpClient = new DefaultHttpClient(httpParams);
		HttpPost httpPost = new HttpPost(url);
		// Unlike the two-argument post, this one never adds the host header.
		httpPost.addHeader("Content-Type", "text/plain;charset=" + HTTP.UTF_8);
		httpPost.addHeader("User-Agent", BaseApplication.USER_AGENT);
		httpPost.addHeader("HTTP-Version", "HTTP/1.1");
		httpPost.addHeader("tvmob", "");
		httpPost.addHeader("tvos", "Android");
		httpPost.addHeader("media_os", "android");
		httpPost.addHeader("media_api", "2");
		httpPost.addHeader("tvosver", PhoneUtil.getPhoneVersion());
		if(ObjTool.isNotNull(BaseApplication.mContext)){
			httpPost.addHeader("tvver", PhoneUtil.getApplicationVersion(BaseApplication.mContext));
			httpPost.addHeader("tvsysid", PhoneUtil.getDeviceId(BaseApplication.mContext));
		}
		
		httpPost.addHeader("tvgps",BaseApplication.location);
		httpPost.addHeader("tvquest",BaseApplication.clickLocation);
		// Caller headers are added last with addHeader, which appends rather than replaces, so a
		// key matching a standard header is sent twice.
		if(headMap != null && headMap.size() > 0){
			for(Map.Entry<String, String> entry : headMap.entrySet()){
				httpPost.addHeader("" + entry.getKey(), "" + entry.getValue());
			}
		}
		// 得到HttpEntity对象
		StringEntity requestEntity = new StringEntity(json.toString(),"UTF-8");

		httpPost.setEntity(requestEntity);
		HttpResponse httpResponse = httpClient.execute(httpPost);
		String result = null;

		int res = httpResponse.getStatusLine().getStatusCode();
		if (res == HttpStatus.SC_OK) {
			result = EntityUtils.toString(httpResponse.getEntity());
		} else {
			Log.v(url, "sendPostRequestByJson:code:" + res);
			 result = EntityUtils.toString(httpResponse.getEntity());
		}

		if (isLogOpen) {
			LogUtils.e("post==url==" + url);
			LogUtils.e("params=" + json);
			LogUtils.e("code==" + res);
			LogUtils.e("result==" + result);
		}
		return result;
	}
	
	
	/***
	 * @param map
	 * @return
	 * @throws UnsupportedEncodingException
	 * @throws Exception
	 */
	public static boolean sendRequestFromHttpClient(String surl,
			Map<String, Object> map, String encode) throws Exception {	
	// 建立一个NameValuePair数组，用于存储欲传送的参数	
		List<NameValuePair> params = new ArrayList<NameValuePair>();
	if (map != null && !map.isEmpty()) {
	   for (Map.Entry<String, Object> entry : map.entrySet()) {
		   // Each value is sent as its toString(), so a null value throws NullPointerException
		   // here.
		   params.add(new BasicNameValuePair(entry.getKey(), entry.getValue()
				                                                 .toString()));
	}
	}
	// The form is encoded with the caller's charset. No client headers are added, and a default
	// HttpClient with no timeouts set here is used.
	HttpEntity entity = new UrlEncodedFormEntity(params, encode);
	HttpPost httppost = new HttpPost(surl);
	httppost.setEntity(entity);
	HttpClient httpclient = new DefaultHttpClient();
	//发送POST请求
	HttpResponse response = httpclient.execute(httppost);
	boolean requestResult = false;
	// 如果服务器成功地返回响应
	if (response.getStatusLine().getStatusCode() == 200) { 
	 requestResult=true;
	}
	return requestResult;
	} 
	
	/***
	 * 键值对的形式进行httppost请求
	 * 
	 * @param path
	 * @param params
	 * @return
	 * @throws ClientProtocolException
	 * @throws IOException
	 */
	public static String httpDoPostByValuePair(String path,
			List<NameValuePair> params) throws ClientProtocolException,
			IOException {
		String data = null;
		
		// 请求httppost对象
		
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(path);
		// Sends the same client headers as the JSON posts, but the body is a form encoded as
		// UTF-8.
		httppost.addHeader("Content-Type", "application/x-www-form-urlencoded");
		httppost.addHeader("User-Agent", BaseApplication.USER_AGENT);
		httppost.addHeader("HTTP-Version", "HTTP/1.1");
		
		httppost.addHeader("tvmob", "");
		httppost.addHeader("tvos", "Android");
		httppost.addHeader("media_os", "android");
		httppost.addHeader("media_api", "2");
		
		
		httppost.addHeader("tvosver", PhoneUtil.getPhoneVersion());
		if(ObjTool.isNotNull(BaseApplication.mContext)){
			httppost.addHeader("tvver", PhoneUtil.getApplicationVersion(BaseApplication.mContext));
			httppost.addHeader("tvsysid", PhoneUtil.getDeviceId(BaseApplication.mContext));
		}
		
		
		httppost.addHeader("tvgps",BaseApplication.location);
		httppost.addHeader("tvquest",BaseApplication.clickLocation);

		UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, "utf-8");

		httppost.setEntity(entity);

		HttpResponse response = httpclient.execute(httppost);
		int res = response.getStatusLine().getStatusCode();
		// The body is returned only for 200. Other statuses are logged and give null, unlike post,
		// which returns the body either way.
		if (res == HttpStatus.SC_OK) {
			data = EntityUtils.toString(response.getEntity());
		} else {
			Log.v(path, "sendPostRequestByJson:code:" + res);
		}
		return data;
	}
	
	public static byte[] readInputStream(InputStream inputStream)
			throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		int len = 0;
		// Reads in 1024-byte chunks until end of stream, holding the whole body in memory, then
		// closes the caller's stream.
		while ((len = inputStream.read(buffer)) != -1) {
			bos.write(buffer, 0, len);
		}
		inputStream.close();
		return bos.toByteArray();
	}
	
	
}

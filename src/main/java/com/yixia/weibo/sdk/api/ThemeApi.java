/*
 * Fetches theme lists, category themes, recommended themes, a banner and push configuration from a
 * remote endpoint through the inherited request method, then turns the JSON into model objects.
 * Every request carries os and version parameters, and the theme, category, recommended-theme and
 * banner methods read a top-level "result" key. Each method catches its own exceptions, so callers
 * get null, an unfilled object or a possibly partial list instead of an exception.
 */
package com.yixia.weibo.sdk.api;

import com.yixia.weibo.sdk.model.BannerInfo;
import com.yixia.weibo.sdk.model.DataResult;
import com.yixia.weibo.sdk.model.POThemeSingle;
import com.yixia.weibo.sdk.util.StringUtils3;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeApi extends BaseApi {
	
	
	private static final String THEME_FILE_NAME = "sina_theme.json";
	private static final String RECOMMEND_THEME_FILE_NAME = "sina_recommend_theme.json";
	private static final String BANNER_FILE_NAME = "sina_banner.json";

	/**
	 * Always asks for page 1 with up to 1000 items, so a single call fetches the first 1000
	 * entries of that type; any exception during the request is swallowed and null is returned.
	 */
	public static String getPageData(int type){
		try {
			HashMap<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.put("page", 1);
			paramsMap.put("per", 1000);
			paramsMap.put("type", type);
			paramsMap.put("version", "1.0.0");
			paramsMap.put("os", "android");
			return request("http://api.videoapp.example/m/" + THEME_FILE_NAME, paramsMap);
		} catch (Exception e) {
		}
		return null;
	}

	/**
	 * 获取推送配置
	 * @param packageName 应用包名
	 */
	public static String requestPushConfig(String packageName){
		String data = null;
		try {
			HashMap<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.put("version", "1.0.1");
			paramsMap.put("pn", packageName);
			paramsMap.put("os", "android");
			// The response string is returned unparsed; on exception the stack trace is printed
			// and null comes back, because data keeps its initial value.
			data = request("http://api.videoapp.example/m/sdkpush.json?", paramsMap);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return data;
	}
	
	/**
	 * Returns a new BannerInfo even on failure, so the result is never null. Fields are set only
	 * when the response is non-empty and has a "result" object. If that object is absent,
	 * optJSONObject gives null, the following call throws, that exception is swallowed and the
	 * banner stays unset.
	 */
	public static BannerInfo getBanner(){
		BannerInfo mBanner = new BannerInfo();
		try {
			HashMap<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.put("version", "1.0.0");
			paramsMap.put("os", "android");
			String _return = request("http://api.videoapp.example/m/" + BANNER_FILE_NAME, paramsMap);
			if (StringUtils3.isNotEmpty(_return)) {
				JSONObject mJSONObject = new JSONObject(_return);
				JSONObject mResultJSONObject = mJSONObject.optJSONObject("result");
				mBanner.setPic(mResultJSONObject.optString("pic"));
				mBanner.setUrl(mResultJSONObject.optString("url"));
				mBanner.setTitle(mResultJSONObject.optString("title"));
			}
		} catch (Exception e) {
		}
		return mBanner;
	}
	
	/**
	 * Type 20 plus the caller's size select the recommended set. Entries that are not JSON objects
	 * are skipped, and an exception midway keeps the items already added.
	 */
	public static ArrayList getRecommendThemes(int size){
		ArrayList arrayList = new ArrayList();
		try {
			HashMap<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.put("type", 20);
			paramsMap.put("version", "1.0.0");
			paramsMap.put("os", "android");
			paramsMap.put("size", size);
			String _return = request("http://api.videoapp.example/m/" + RECOMMEND_THEME_FILE_NAME, paramsMap);
			if (StringUtils3.isNotEmpty(_return)) {
				JSONObject mJSONObject = new JSONObject(_return);
				JSONArray contentArray = mJSONObject.optJSONArray("result");
				if(contentArray!=null){
					int length = contentArray.length();
					for (int i = 0; i < length; i++) {
						JSONObject mJsonObject = contentArray.optJSONObject(i);
						if(mJsonObject !=null){
							POThemeSingle mData = new POThemeSingle(mJsonObject, 99);
							arrayList.add(mData);
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return arrayList;
	}
	
	/**
	 * Returns null when getPageData yields nothing. Otherwise DataResult is built from the whole
	 * response and its result list is then filled, so an error after construction returns a partly
	 * filled result rather than null.
	 */
	public static DataResult getThemes(int type) {
		DataResult mData = null;
		try {
			String _return = getPageData(type);
			if (StringUtils3.isEmpty(_return)) {
				return null;
			}
			JSONObject mJSONObject = new JSONObject(_return);
			mData = new DataResult(mJSONObject);
			JSONArray contentArray = mJSONObject.optJSONArray("result");
			if (contentArray != null) {
				int length = contentArray.length();
				for (int i = 0; i < length; i++) {
					JSONObject mJsonObject = contentArray.optJSONObject(i);
					if (mJsonObject != null) {
						POThemeSingle msingle = new POThemeSingle(mJsonObject, 5);
						mData.result.add(msingle );
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return mData;
	}
	
	/**
	 * 获取类别主题
	 */
	public static ArrayList getCategoryThemes(){
		// Starts as null so that both an empty response and a caught exception fall through to the
		// empty-list fallback below; the exception path also discards items parsed before the
		// failure.
		ArrayList<POThemeSingle> mCategoryArray = null;
		try {
			HashMap<String, Object> paramsMap = new HashMap<String, Object>();
			paramsMap.put("type", 22);
			paramsMap.put("version", "1.0.0");
			paramsMap.put("os", "android");
			String _return = request("http://api.videoapp.example/m/" + THEME_FILE_NAME, paramsMap);
			if (StringUtils3.isNotEmpty(_return)) {
				mCategoryArray = new ArrayList<POThemeSingle>();
				JSONObject mJSONObject = new JSONObject(_return);
				JSONArray contentArray = mJSONObject.optJSONArray("result");
				if(contentArray !=null){
					int length = contentArray.length();
					for (int i = 0; i < length; i++) {
						JSONObject filterJsonObject = contentArray.optJSONObject(i);
						if(filterJsonObject !=null){
							String categoryName = filterJsonObject.optString("name");
							POThemeSingle mData = new POThemeSingle(filterJsonObject, 3);
							// The entry's "name" is kept in categoryBackup alongside the parsed
							// theme.
							mData.categoryBackup = categoryName;
							mCategoryArray.add(mData);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			mCategoryArray = null;
		}
		// Guarantees a non-null result: for example, an empty response leaves null here and an
		// empty list is returned.
		if(mCategoryArray == null ){
			mCategoryArray = new ArrayList<POThemeSingle>(0);
		}
		return mCategoryArray;
	}
	
}

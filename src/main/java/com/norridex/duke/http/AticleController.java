/*
 * Builds and sends article, review, author-search, location and topic-task requests to the server
 * as OkHttpUtils string POSTs, handing each reply to the caller's callback. Nearly every method
 * follows one path: put the operator auth token and parameters into a JSONObject, pass it through
 * ServerConfig.wrapperJson, append ServerConfig.wrapperJsonFunKey of that same object to the
 * endpoint URL, and post the object's text as the body with the base headers. Submit and edit
 * instead build their body by hand in makeAticleToJson or makeAticleToJson1, which add auth, t and
 * v themselves. Submit, edit, publish, delete, pass and unpass set the shared static
 * ActHome.needRefresh flag before sending.
 */
package com.norridex.duke.http;

import com.alibaba.fastjson.JSON;
import com.norridex.duke.base.CommonData;
import com.norridex.duke.base.CustomApplication;
import com.norridex.duke.base.ServerConfig;
import com.norridex.duke.model.ArticleEntity;
import com.norridex.duke.model.ArticleTraceBean;
import com.norridex.duke.model.AticleBean;
import com.norridex.duke.model.FileItem;
import com.norridex.duke.model.PlayUrlBean;
import com.norridex.duke.model.TopicBean;
import com.norridex.duke.model.TopicList;
import com.norridex.android.common.model.user.UserInfo;
import com.norridex.duke.model.template.MultiResult2;
import com.norridex.duke.model.template.SingleResult;
import com.norridex.duke.ui.home.ActHome;
import com.norridex.duke.ui.sp.SpServerTimeUtil;
import com.evnoto.util.ObjTool;
import com.norridex.duke.util.UserUtil;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.evnoto.security.MD5Tool;
import com.evnoto.util.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class AticleController {
	/**
	 * Lazily created by getInstance and then reused by every caller for the life of the process.
	 */
	private static AticleController singleton;

	private AticleController() {
	}

	/**
	 * Creates the controller on the first call and returns that same object on every later call.
	 */
	public static AticleController getInstance() {
		if (singleton == null) {
			singleton = new AticleController();
		}
		return singleton;
	}

	/**
	 * When the bean carries a JSON author string but no author list, the list is parsed first,
	 * because makeAticleToJson reads only getAuthors() when it builds the authors array. The body
	 * does not go through wrapperJson.
	 */
	public synchronized void submitarticle(AticleBean aticle,
			ObjectCallback callback) {
		if (ObjTool.isNotNull(aticle.getAuthorStr())
				&& !ObjTool.isNotNull(aticle.getAuthors())) {
			makeAuthorStrToList(aticle);
		}

		ActHome.needRefresh = true;
		try {
			JSONObject obj = makeAticleToJson(aticle);
			// The query key is derived from the same object that becomes the body, so obj must not
			// change between building the URL and calling content().
			String url = ServerConfig.getBaseIp() + "/api/article/post?"
					+ ServerConfig.wrapperJsonFunKey(obj);
			PostStringBuilder builder = (PostStringBuilder) OkHttpUtils
					.postString().url(url);
			builder.headers(ServerConfig.getBaseHeaderParams())
					.content(obj.toString()).build().execute(callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Parses authorStr with fastjson as a JSON array of UserInfo and replaces the bean's author
	 * list with the result; an empty authorStr leaves the list untouched.
	 */
	private void makeAuthorStrToList(AticleBean bean) {

		if (ObjTool.isNotNull(bean.getAuthorStr())) {
			List<UserInfo> infoList = JSON.parseArray(bean.getAuthorStr(),
					UserInfo.class);
			LogUtils.e("info==" + infoList);
			bean.setAuthors(infoList);
		}
	}

	// Escapes free text as a quoted JSON string value
	private static String quote(Object value) {
		// String.valueOf turns a null field into the text "null", so a missing title or content is
		// sent as the quoted string "null", not as JSON null. JSONObject.quote escapes quotes,
		// backslashes and control characters so user text cannot break the hand-built JSON below.
		return JSONObject.quote(String.valueOf(value));
	}

	/**
	 * Builds the submit body by concatenating JSON text and parsing it back with org.json. Returns
	 * null when that parse fails.
	 */
	protected JSONObject makeAticleToJson(AticleBean aticle) {
		JsonArray json = new JsonArray();
		// Files without a filepath are dropped. Each kept file carries path, type, description and
		// size.
		if (ObjTool.isNotNull(aticle.getFiles())) {
			for (FileItem item : aticle.getFiles()) {
				if (ObjTool.isNotNull(item.getFilepath())) {
					JsonObject jo = new JsonObject();
					jo.addProperty("filepath", item.getFilepath());
					jo.addProperty("filetype", item.getFiletype());
					jo.addProperty("description", item.getDescription());
					jo.addProperty("filesize", item.getFilesize());
					// Only files of filetype 2 also carry width and height.
					if (item.getFiletype() == 2) {
						jo.addProperty("width", item.getWidth());
						jo.addProperty("height", item.getHeight());
					}
					json.add(jo);
				}

			}
		}

		LogUtils.e("files==" + json);

		// Integer division drops the milliseconds, then the stored server time difference is
		// added. Example: 1700000000500 ms gives 1700000000 s; with a difference of 3 the value
		// sent as "t" is 1700000003.
		long t = System.currentTimeMillis() / 1000
				+ SpServerTimeUtil.gTimeDiff();

		// Authors shrink to objects holding only user_id, and entries with an empty id are
		// skipped. An empty or null list yields [].
		JsonArray json1 = new JsonArray();
		if (aticle.getAuthors() != null && aticle.getAuthors().size() > 0) {

			for (UserInfo item : aticle.getAuthors()) {
				if (com.evnoto.util.ObjTool.isNotNull(item.getUser_id())) {
					JsonObject jo = new JsonObject();
					jo.addProperty("user_id", item.getUser_id());
					json1.add(jo);
				}
			}

		}

		LogUtils.e("aticle.getLocLat()=" + aticle.getLatitude() + ","
				+ aticle.getLongitude() + ",desc=" + aticle.getPosdesc());

		String latitudeStr = null;
		String longitudeStr = null;
		// Coordinates are sent as quoted strings only when greater than zero. Zero or negative
		// values leave the variable null, and concatenation then writes the bare word null, which
		// org.json reads as JSON null.
		if (aticle.getLongitude() > 0) {
			longitudeStr = "\"" + aticle.getLongitude() + "\"";
		}
		if (aticle.getLatitude() > 0) {
			latitudeStr = "\"" + aticle.getLatitude() + "\"";
		}

		// Free-text fields go through quote(). Ids, channel and auth are wrapped in quotes
		// unescaped. The Gson arrays are inserted through their toString. "v" is the MD5 of t's
		// digits followed by CommonData.KS, so it changes whenever t does.
		String str = "{\"auth\":\"" + UserUtil.getOpAuth() + "\",\"t\":" + t
				+ ",\"v\":\"" + MD5Tool.md5(t + CommonData.KS)
				+ "\",\"article_content\":" + quote(aticle.getArticle_content())
				+ ",\"channel_id\":\"" + aticle.getChannel_id()
				+ "\",\"article_title\":" + quote(aticle.getArticle_title())
				+ ",\"authors\":" + json1 + ",\"files\":" + json
				+ ",\"longitude\":" + longitudeStr + ",\"latitude\":"
				+ latitudeStr + ",\"posdesc\":" + quote(aticle.getPosdesc())
				+ ",\"topic_id\":\"" + aticle.getTopic_id()
				+ "\",\"task_id\":\"" + aticle.getTask_id()
				+ "\",\"topic_name\":" + quote(aticle.getTopic_name()) + "}";

		JSONObject articleJson = null;
		try {
			// On a parse failure the stack trace is printed and null is returned to the caller.
			articleJson = new JSONObject(str);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		return articleJson;

	}
	/**
	 * Edit variant of makeAticleToJson. It also sends article_id and article_version, and it never
	 * adds width or height for type 2 files. Any fastjson JSONException thrown while walking files
	 * or authors is caught, and the body is still built from whatever was added before it.
	 */
	protected JSONObject makeAticleToJson1(AticleBean aticle) {
		JsonArray json = new JsonArray();
		if (aticle.getFiles() != null && aticle.getFiles().size() > 0) {

			try {
				for (FileItem item : aticle.getFiles()) {
					if (ObjTool.isNotNull(item.getFilepath())) {
						JsonObject jo = new JsonObject();
						jo.addProperty("filepath", item.getFilepath());
						jo.addProperty("filetype", item.getFiletype());
						jo.addProperty("description", item.getDescription());
						jo.addProperty("filesize", item.getFilesize());
						json.add(jo);
					}

				}
			} catch (com.alibaba.fastjson.JSONException e) {
				e.toString();
			}

		}

		// Same adjusted timestamp as in makeAticleToJson. It must stay in step with the MD5 in "v"
		// below, which is computed from this same t.
		long t = System.currentTimeMillis() / 1000
				+ SpServerTimeUtil.gTimeDiff();

		JsonArray json1 = new JsonArray();
		if (aticle.getAuthors() != null && aticle.getAuthors().size() > 0) {

			try {
				for (UserInfo item : aticle.getAuthors()) {
					if (com.evnoto.util.ObjTool.isNotNull(item.getUser_id())) {
						JsonObject jo = new JsonObject();
						jo.addProperty("user_id", item.getUser_id());
						json1.add(jo);
					}
				}
			} catch (com.alibaba.fastjson.JSONException e) {
				e.toString();
				e.printStackTrace();
			}

		}

		LogUtils.e("aticle.getLocLat()=" + aticle.getLatitude() + ","
				+ aticle.getLongitude() + ",desc=" + aticle.getPosdesc());

		String latitudeStr = null;
		String longitudeStr = null;
		if (aticle.getLongitude() > 0) {
			longitudeStr = "\"" + aticle.getLongitude() + "\"";
		}
		if (aticle.getLatitude() > 0) {
			latitudeStr = "\"" + aticle.getLatitude() + "\"";
		}

		String str = "{\"auth\":\"" + UserUtil.getOpAuth() + "\",\"t\":" + t
				+ ",\"v\":\"" + MD5Tool.md5(t + CommonData.KS)
				+ "\",\"article_content\":" + quote(aticle.getArticle_content())
				+ ",\"article_id\":\"" + aticle.getArticle_id()
				+ "\",\"channel_id\":\"" + aticle.getChannel_id()
				+ "\",\"article_version\":\"" + aticle.getArticle_version()
				+ "\",\"article_title\":" + quote(aticle.getArticle_title())
				+ ",\"authors\":" + json1 + ",\"files\":" + json
				+ ",\"longitude\":" + longitudeStr + ",\"latitude\":"
				+ latitudeStr + ",\"posdesc\":" + quote(aticle.getPosdesc())
				+ ",\"topic_id\":\"" + aticle.getTopic_id()
				+ "\",\"task_id\":\"" + aticle.getTask_id()
				+ "\",\"topic_name\":" + quote(aticle.getTopic_name()) + "}";

		JSONObject articleJson = null;
		try {
			articleJson = new JSONObject(str);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return articleJson;

	}

	/**
	 * Same flow as submitarticle, but it posts to /api/article/edit with the body from
	 * makeAticleToJson1. The reply is parsed as SingleResult<String>.
	 */
	public synchronized void editArticle(AticleBean aticle,
			ObjectCallback<SingleResult<String>> callback) {
		ActHome.needRefresh = true;
		if (ObjTool.isNotNull(aticle.getAuthorStr())
				&& !ObjTool.isNotNull(aticle.getAuthors())) {
			makeAuthorStrToList(aticle);
		}

		try {
			JSONObject obj = makeAticleToJson1(aticle);
			String url = ServerConfig.getBaseIp() + "/api/article/edit?"
					+ ServerConfig.wrapperJsonFunKey(obj);
			PostStringBuilder builder = (PostStringBuilder) OkHttpUtils
					.postString().url(url);
			builder.headers(ServerConfig.getBaseHeaderParams())
					.content(obj.toString()).build().execute(callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests one page of the operator's articles. type is sent as article_status, and the page
	 * number is passed through unchanged.
	 */
	public synchronized void requestArticleList(String type, int page,
			ObjectCallback callback) {
		JSONObject objParams = new JSONObject();

		try {
			objParams.put("auth", UserUtil.getOpAuth());
			objParams.put("article_status", type);
			objParams.put("page", page);
			// Page size is fixed at 15 here, as in the workflow and trace lists.
			objParams.put("pagesize", 15);
			// wrapperJson's result replaces objParams, so the URL key and the body are both taken
			// from the wrapped object.
			objParams = ServerConfig.wrapperJson(objParams);
			String url = ServerConfig.getBaseIp() + "/api/article/lists?"
					+ ServerConfig.wrapperJsonFunKey(objParams);
			PostStringBuilder builder = (PostStringBuilder) OkHttpUtils
					.postString().url(url);
			builder.headers(ServerConfig.getBaseHeaderParams())
					.content(objParams.toString()).build().execute(callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests one page of /api/article/workflows with auth, page and the fixed page size 15. The
	 * reply is parsed as SingleResult<ArticleEntity>.
	 */
	public synchronized void requestArticleVertifyList(int type, int page,
			ObjectCallback<SingleResult<ArticleEntity>> callback) {
		try {
			JSONObject objParams = new JSONObject();
			objParams.put("auth", UserUtil.getOpAuth());
			objParams.put("page", page);
			objParams.put("pagesize", 15);
			objParams = ServerConfig.wrapperJson(objParams);
			String url = ServerConfig.getBaseIp() + "/api/article/workflows?"
					+ ServerConfig.wrapperJsonFunKey(objParams);
			PostStringBuilder builder = (PostStringBuilder) OkHttpUtils
					.postString().url(url);
			builder.headers(ServerConfig.getBaseHeaderParams())
					.content(objParams.toString()).build().execute(callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Requests one page of trace entries for a single article, 15 per page. The reply is parsed as
	 * MultiResult2<ArticleTraceBean>.
	 */
	public synchronized void requestArticleTrace(String article_id, int page,
			ObjectCallback<MultiResult2<ArticleTraceBean>> callback) {
		try {
			JSONObject objParams = new JSONObject();
			objParams.put("auth", UserUtil.getOpAuth());
			objParams.put("article_id", article_id);
			objParams.put("page", page);
			objParams.put("pagesize", 15);
			objParams = ServerConfig.wrapperJson(objParams);
			String url = ServerConfig.getBaseIp() + "/api/article/trace?"
					+ ServerConfig.wrapperJsonFunKey(objParams);
			PostStringBuilder builder = (PostStringBuilder) OkHttpUtils
					.postString().url(url);
			builder.headers(ServerConfig.getBaseHeaderParams())
					.content(objParams.toString()).build().execute(callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the bean's article_id is sent; the server works from its stored copy of the article.
	 */
	public synchronized void publishArticle(AticleBean aticle,
			ObjectCallback<SingleResult<String>> callback) {
		ActHome.needRefresh = true;

		try {
			JSONObject objParams = new JSONObject();
			objParams.put("auth", UserUtil.getOpAuth());
			objParams.put("article_id", aticle.getArticle_id());
			objParams = ServerConfig.wrapperJson(objParams);
			String url = ServerConfig.getBaseIp() + "/api/article/pub?"
					+ ServerConfig.wrapperJsonFunKey(objParams);
			PostStringBuilder builder = (PostStringBuilder) OkHttpUtils
					.postString().url(url);
			builder.headers(ServerConfig.getBaseHeaderParams())
					.content(objParams.toString()).build().execute(callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Fetches one article by id. The callback is untyped, so the caller decides the result type.
	 */
	public synchronized void getArticleDetail(String aticleId,
			ObjectCallback callback) {
		try {
			JSONObject objParams = new JSONObject();
			String auth =UserUtil.getOpAuth();
			objParams.put("auth", auth);
			objParams.put("article_id", aticleId);
			objParams = ServerConfig.wrapperJson(objParams);

			String url = ServerConfig.getBaseIp() + "/api/article/get?"
					+ ServerConfig.wrapperJsonFunKey(objParams);
			PostStringBuilder builder = (PostStringBuilder) OkHttpUtils
					.postString().url(url);
			builder.headers(ServerConfig.getBaseHeaderParams())
					.content(objParams.toString()).build().execute(callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * Asks the server for a play URL for the file's filepath. On success the URL is written into
	 * file.setFileurl and handed to the listener. A network error, a result code other than 1, or
	 * missing data all give the listener an empty string. The listener may be null.
	 */
	public void requestVideoUrl(FileItem file, final VideoPathListener listener) {
		try {
			JSONObject objParams = new JSONObject();
			objParams.put("filepath", file.getFilepath());
			objParams.put("auth", UserUtil.getOpAuth());
			objParams = ServerConfig.wrapperJson(objParams);
			String url = ServerConfig.getBaseIp() + "/api/video/url?"
					+ ServerConfig.wrapperJsonFunKey(objParams);
			PostStringBuilder builder = (PostStringBuilder) OkHttpUtils
					.postString().url(url);
			builder.headers(ServerConfig.getBaseHeaderParams())
					.content(objParams.toString()).build()
			.execute(new ObjectCallback<SingleResult<PlayUrlBean>>() {

				@Override
				public void onError(Call call, Exception e, int id) {
					 if (listener != null) {
						 listener.getPath("");
					 }
				}

				@Override
				public void onResponse(SingleResult<PlayUrlBean> result, int id) {
					 // A result of 1 is treated as success. Any other code, or a null result or
					 // data, falls through to the empty-path branch.
					 if (result != null && result.getResult()==1 && result.getData() != null) {
						 PlayUrlBean bean = result.getData();
						 file.setFileurl(bean.getPlayurl());
						 if (listener != null) {
							 listener.getPath(bean.getPlayurl());
						 }
						 
					 } else {
						 if (listener != null) {
							 listener.getPath("");
						 }
					 }
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Receives the resolved play URL from requestVideoUrl; an empty string means no URL could be
	 * obtained.
	 */
	public interface VideoPathListener {
		public void getPath(String path);
	}

	/**
	 * Deletes an article by id and flags the home screen for refresh before the request is sent.
	 */
	public void delAticle(String id, ObjectCallback<SingleResult<String>> callback) {
		ActHome.needRefresh = true;
		try {
			JSONObject objParams = new JSONObject();
			objParams.put("article_id", id);
			objParams.put("auth", UserUtil.getOpAuth());
			objParams = ServerConfig.wrapperJson(objParams);
			String url = ServerConfig.getBaseIp() + "/api/article/delete?"
					+ ServerConfig.wrapperJsonFunKey(objParams);
			PostStringBuilder builder = (PostStringBuilder) OkHttpUtils
					.postString().url(url);
			builder.headers(ServerConfig.getBaseHeaderParams())
					.content(objParams.toString()).build().execute(callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
	}

    /**
     * statis_date is included only when ObjTool.isNotNull accepts it; otherwise the key is left
     * out of the request entirely.
     */
    public void getAtileCounts(ObjectCallback callback,String statis_date) {
        try {
            JSONObject objParams = new JSONObject();
            objParams.put("auth", UserUtil.getOpAuth());
            if (ObjTool.isNotNull(statis_date)) {
            	objParams.put("statis_date", statis_date);
			}
           
            objParams = ServerConfig.wrapperJson(objParams);
            String url = ServerConfig.getBaseIp() + "/api/article/user_count_new?"
                    + ServerConfig.wrapperJsonFunKey(objParams);
            PostStringBuilder builder = (PostStringBuilder) OkHttpUtils
                    .postString().url(url);
            builder.headers(ServerConfig.getBaseHeaderParams())
                    .content(objParams.toString()).build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

	/**
	 * Approves an article in review and sets the refresh flag.
	 */
	public void articlePass(String aticleId, ObjectCallback<SingleResult<String>> callback) {
		ActHome.needRefresh = true;
		try {
			JSONObject objParams = new JSONObject();
			objParams.put("article_id", aticleId);
			objParams.put("auth",  UserUtil.getOpAuth());
			objParams = ServerConfig.wrapperJson(objParams);
			String url = ServerConfig.getBaseIp() + "/api/article/pass?"
					+ ServerConfig.wrapperJsonFunKey(objParams);
			PostStringBuilder builder = (PostStringBuilder) OkHttpUtils
					.postString().url(url);
			builder.headers(ServerConfig.getBaseHeaderParams())
			.content(objParams.toString()).build().execute(callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Rejects an article in review. liyou is sent as the message field.
	 */
	public void articleUnPass(String aticleId, String liyou, ObjectCallback<SingleResult<String>> callback) {
		ActHome.needRefresh = true;
		try {
			JSONObject objParams = new JSONObject();
			objParams.put("article_id", aticleId);
			objParams.put("auth", UserUtil.getOpAuth());
			objParams.put("message", liyou);
			objParams = ServerConfig.wrapperJson(objParams);
			String url = ServerConfig.getBaseIp() + "/api/article/unpass?"
					+ ServerConfig.wrapperJsonFunKey(objParams);
			PostStringBuilder builder = (PostStringBuilder) OkHttpUtils
					.postString().url(url);
			builder.headers(ServerConfig.getBaseHeaderParams())
			.content(objParams.toString()).build().execute(callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Locks an article by id. Unlike pass and unpass, it leaves ActHome.needRefresh unchanged.
	 */
	public void articleLock(String aticleId, ObjectCallback<SingleResult<String>> callback) {
		try {
			JSONObject objParams = new JSONObject();
			objParams.put("article_id", aticleId);
			objParams.put("auth",  UserUtil.getOpAuth());
			objParams = ServerConfig.wrapperJson(objParams);
			String url = ServerConfig.getBaseIp() + "/api/article/lock?"
					+ ServerConfig.wrapperJsonFunKey(objParams);
			PostStringBuilder builder = (PostStringBuilder) OkHttpUtils
					.postString().url(url);
			builder.headers(ServerConfig.getBaseHeaderParams())
			.content(objParams.toString()).build().execute(callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Unlocks an article by id. It also leaves ActHome.needRefresh unchanged.
	 */
	public void articleUnLock(String aticleId, ObjectCallback<SingleResult<String>> callback) {
		try {
			JSONObject objParams = new JSONObject();
			objParams.put("article_id", aticleId);
			objParams.put("auth", UserUtil.getOpAuth());
			objParams = ServerConfig.wrapperJson(objParams);
			String url = ServerConfig.getBaseIp() + "/api/article/unlock?"
					+ ServerConfig.wrapperJsonFunKey(objParams);
			PostStringBuilder builder = (PostStringBuilder) OkHttpUtils
					.postString().url(url);
			builder.headers(ServerConfig.getBaseHeaderParams())
			.content(objParams.toString()).build().execute(callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Sends article_id together with trace_id to /api/article/snapshot. The reply is parsed as a
	 * full AticleBean.
	 */
	public void getArticleTraceDetail(String aticleId, String traceId,
			ObjectCallback<SingleResult<AticleBean>> callback) {
		try {
			JSONObject objParams = new JSONObject();
			String auth =UserUtil.getOpAuth();
			objParams.put("auth", auth);
			objParams.put("article_id", aticleId);
			objParams.put("trace_id", traceId);
			objParams = ServerConfig.wrapperJson(objParams);

			String url = ServerConfig.getBaseIp() + "/api/article/snapshot?"
					+ ServerConfig.wrapperJsonFunKey(objParams);
			PostStringBuilder builder = (PostStringBuilder) OkHttpUtils
					.postString().url(url);
			builder.headers(ServerConfig.getBaseHeaderParams())
					.content(objParams.toString()).build().execute(callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Searches users by real_name. The reply is parsed as a MultiResult2 list of UserInfo.
	 */
	public void requestAuthorList(String real_name,
                                  ObjectCallback<MultiResult2<UserInfo>> callback) {
		try {
			JSONObject objParams = new JSONObject();
			String auth =UserUtil.getOpAuth();
			objParams.put("auth", auth);
			objParams.put("real_name", real_name);
			objParams = ServerConfig.wrapperJson(objParams);

			String url = ServerConfig.getBaseIp() + "/api/user/search?"
					+ ServerConfig.wrapperJsonFunKey(objParams);
			PostStringBuilder builder = (PostStringBuilder) OkHttpUtils
					.postString().url(url);
			builder.headers(ServerConfig.getBaseHeaderParams())
					.content(objParams.toString()).build().execute(callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts the coordinates and position description cached in CustomApplication, each coordinate
	 * turned into a string by appending "". The endpoint path comes from
	 * ServerConfig.location_updata.
	 */
	public synchronized void uploadLocation(
			ObjectCallback<SingleResult<String>> callback) {
		try {

			String auth =UserUtil.getOpAuth();

			// With no auth token the method returns without sending anything, and the callback is
			// never invoked.
			if (ObjTool.isNotNull(auth)) {

				JSONObject obj = new JSONObject();
				obj.put("auth", auth);
				obj.put("longitude", CustomApplication.getLocLon() + "");
				obj.put("latitude", CustomApplication.getLocLat() + "");
				obj.put("posdesc", CustomApplication.getLocPosdesc());

				obj = ServerConfig.wrapperJson(obj);
				String url = ServerConfig.getBaseIp() + ServerConfig.location_updata
						+ "?" + ServerConfig.wrapperJsonFunKey(obj);
				PostStringBuilder builder = (PostStringBuilder) OkHttpUtils
						.postString().url(url);

				builder.headers(ServerConfig.getBaseHeaderParams())
						.content(obj.toString()).build().execute(callback);

			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public void getTopicList(int page,List<String> statusList, ObjectCallback<SingleResult<TopicList>> callback) {
		try {
			JSONObject objParams = new JSONObject();
			objParams.put("auth", UserUtil.getOpAuth());
			objParams.put("page", page);
			// Unlike the article lists, pagesize is 20 and is sent as a string. client is always
			// "app".
			objParams.put("pagesize","20");
			objParams.put("client","app");
			if (ObjTool.isNotNull(statusList)) {
				// statuses are sent as one comma-separated string
				StringBuilder str = new StringBuilder();
				// A comma goes before every element except the first. Example: ["0","2","5"]
				// becomes "0,2,5", and a single-element list gives just that element.
				for (int i = 0; i < statusList.size(); i++) {
					if (i == 0) {
						str.append(statusList.get(i));
					} else {
						str.append(",");
						str.append(statusList.get(i));
					}
				}
				objParams.put("status", str.toString());
			}

			objParams = ServerConfig.wrapperJson(objParams);
			String url = ServerConfig.getBaseIp() + ServerConfig.topic_list+"?"
					+ ServerConfig.wrapperJsonFunKey(objParams);
			PostStringBuilder builder = (PostStringBuilder) OkHttpUtils
					.postString().url(url);
			builder.headers(ServerConfig.getBaseHeaderParams())
			.content(objParams.toString()).build().execute(callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * The id argument is sent as task_id alongside topic_id. The reply is parsed as
	 * SingleResult<TopicBean>.
	 */
	public void getTopicDetail(String topic_id, String id, ObjectCallback<SingleResult<TopicBean>> callback) {
		try {
			JSONObject objParams = new JSONObject();
			objParams.put("auth",UserUtil.getOpAuth());
			objParams.put("topic_id", topic_id);
			objParams.put("task_id", id);
			objParams = ServerConfig.wrapperJson(objParams);
			String url = ServerConfig.getBaseIp() + ServerConfig.topic_detail+"?"
					+ ServerConfig.wrapperJsonFunKey(objParams);
			PostStringBuilder builder = (PostStringBuilder) OkHttpUtils
					.postString().url(url);
			builder.headers(ServerConfig.getBaseHeaderParams())
			.content(objParams.toString()).build().execute(callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	/**
	 * Parameter order is the reverse of the key order: the first argument, id, goes out as task_id
	 * and the second as topic_id.
	 */
	public void receiveTopic(String id, String topicId, ObjectCallback<SingleResult<String>> callback) {
		try {
			JSONObject objParams = new JSONObject();
			objParams.put("auth", UserUtil.getOpAuth());
			objParams.put("topic_id", topicId);
			objParams.put("task_id", id);
			objParams = ServerConfig.wrapperJson(objParams);
			String url = ServerConfig.getBaseIp() + ServerConfig.topic_recive+"?"
					+ ServerConfig.wrapperJsonFunKey(objParams);
			PostStringBuilder builder = (PostStringBuilder) OkHttpUtils
					.postString().url(url);
			builder.headers(ServerConfig.getBaseHeaderParams())
			.content(objParams.toString()).build().execute(callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Refuses a topic task, identified only by task_id, at /api/topictask/refuseTask.
	 */
	public void refuseTopic(String task_id, ObjectCallback<SingleResult<String>> callback) {
		try {
			JSONObject objParams = new JSONObject();
			objParams.put("auth", UserUtil.getOpAuth());
			objParams.put("task_id", task_id);

			objParams = ServerConfig.wrapperJson(objParams);
			String url = ServerConfig.getBaseIp() + "/api/topictask/refuseTask?"
					+ ServerConfig.wrapperJsonFunKey(objParams);
			PostStringBuilder builder = (PostStringBuilder) OkHttpUtils
					.postString().url(url);
			builder.headers(ServerConfig.getBaseHeaderParams())
					.content(objParams.toString()).build().execute(callback);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}

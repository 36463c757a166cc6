/*
 * Builds and sends HTTP requests for articles, news-lead topics, tasks, channels, users and device
 * location, and hands each response to a caller-supplied JsonCallback through OkHttpUtils. Most
 * methods follow the same order: put the session auth and request fields into an org.json object,
 * pass it through ApiConfig.addTimeSignature, append ApiConfig.signJsonBody of the returned object
 * to the endpoint as a query string, and POST that same object as the body with
 * ApiConfig.buildHeadersWithAuth headers. Article submit and edit work differently: they build a
 * fastjson body in buildSubmitParams or buildEditParams, which compute their own t and v pair from
 * the server-adjusted clock, and send it with no query string. A few lookups use GET or form POST
 * with plain params instead. When building a request throws, the exception is only printed or
 * logged and the method returns without calling the callback. Several write actions first set the
 * app-wide static AppConstants.SHOW_TOAST_ENABLED to true.
 */
package com.norridex.duke.duke_common.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.norridex.android.common.util.SessionStore;
import com.norridex.android.common.model.user.UserInfo;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.config.AppConstants;
import com.norridex.duke.duke_common.base.helper.ServerTimeUtils;
import com.norridex.duke.duke_common.model.FileItem;
import com.norridex.duke.duke_common.model.ReportChannelBean;
import com.norridex.duke.duke_common.model.article.ArticleTraceBean;
import com.norridex.duke.duke_common.model.article.AticleBean;
import com.norridex.duke.duke_common.model.play.PlayUrlBean;
import com.norridex.duke.duke_common.model.template.ListResultPaging;
import com.norridex.duke.duke_common.model.template.MultiResult2;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.model.topic.ChannelBean;
import com.norridex.duke.duke_common.model.topic.HotAreaBean;
import com.norridex.duke.duke_common.model.topic.OrganizationUserBean;
import com.norridex.duke.duke_common.model.topic.ReporterMapBean;
import com.norridex.duke.duke_common.model.topic.SubmitBean;
import com.norridex.duke.duke_common.model.topic.TopicBean;
import com.norridex.duke.duke_common.model.topic.TopicStatusBean;
import com.evnoto.security.MD5Tool;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文章与线索相关接口封装
 *
 */

public class ArticleApi {

	/**
	 * Private so that callers obtain the object only through getInstance.
	 */
	private ArticleApi() {

	}

	/**
	 * Creates the shared instance on the first call and returns that same object on every later
	 * call. The object has no state of its own apart from this static reference, so all request
	 * data comes from the arguments and from static helpers.
	 */
	public static ArticleApi getInstance() {
		if (instance == null) {
			instance = new ArticleApi();
		}
		return instance;
	}

	/**
	 * Sends a new article. If the author list is empty but the JSON author string is set, the list
	 * is rebuilt first. The body then comes from buildSubmitParams and is POSTed to
	 * /api/article/post. Because the method is synchronized on the singleton, it builds and
	 * dispatches requests one at a time with the other synchronized methods of this instance.
	 */
	public synchronized void submitArticle(AticleBean aticle, boolean isEdit, JsonCallback callBack) {

		// Parses the string only when the author list is still empty, so an author list the caller
		// already set takes precedence over authorStr.
		if (ObjTool.isNotNull(aticle.getAuthorStr()) && !ObjTool.isNotNull(aticle.getAuthors())) {
			fillAuthors(aticle);
		}
		// This is a shared static flag, so turning it on here affects toast behaviour everywhere
		// that reads it, not only for this request.
		AppConstants.SHOW_TOAST_ENABLED = true;
		try {


			JSONObject obj = buildSubmitParams(aticle, isEdit);

			String url = ApiConfig.getBaseUrl() + "/api/article/post";

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);

			// If buildSubmitParams returned null because the JSONObject could not be built, the
			// request still goes out with an empty string body instead of the text "null".
			request.headers(headers).content(ObjTool.isNotNull(obj) ? obj.toString() : "").build().execute(callBack);

		} catch (Exception e) {
			LogUtils.e("submitarticle Exception:" + e);
			e.printStackTrace();
		}
	}

	/**
	 * Replaces the article's authors with the UserInfo list that fastjson parses from authorStr,
	 * which must hold a JSON array. Both submitArticle and editArticle call it before building
	 * their bodies, because the author entries in the body are read from getAuthors.
	 */
	private void fillAuthors(AticleBean aticle) {
		if (ObjTool.isNotNull(aticle.getAuthorStr())) {
			List<UserInfo> info = JSON.parseArray(aticle.getAuthorStr(), UserInfo.class);
			LogUtils.e("info==" + info);
			aticle.setAuthors(info);
		}
	}

	/**
	 * Assembles the body for a new article as a fastjson JSONObject. It contains the auth token,
	 * the t and v pair, the content, channel, title and topic/task ids, plus the file and author
	 * arrays built below. When isEdit is true, each file also carries edit_mode_id and the body
	 * carries edit_mode = 1. It returns null only when wrapping the map fails.
	 */
	protected JSONObject buildSubmitParams(AticleBean aticle, boolean isEdit) {
		JSONArray files = new JSONArray();
		// Files whose filepath is empty are dropped, so a list with three items where one has no
		// path produces a files array of two entries.
		if (ObjTool.isNotNull(aticle.getFiles())) {
			for (FileItem f : aticle.getFiles()) {
				if (ObjTool.isNotNull(f.getFilepath())) {
					JSONObject file = new JSONObject();
					file.put("filepath", f.getFilepath());
					file.put("filetype", f.getFiletype());
					file.put("description", f.getDescription());
					file.put("filesize", f.getFilesize());
					// edit_mode_id goes into a file entry only when isEdit is true. Otherwise the
					// key is absent from the entry, not sent as null.
					if (isEdit) {
						file.put("edit_mode_id", f.getEdit_mode_id());
					}
					file.put("width", f.getWidth());
					file.put("height", f.getHeight());
					files.add(file);
				}
			}
		}
		LogUtils.e("files==" + files);
		// Request time is device seconds shifted by the server clock offset. For example, a device
		// at 1700000000 with an offset of -30 sends t=1699999970. "v" is the MD5 of t followed by
		// the app secret, so t and v must come from this same value.
		long t = System.currentTimeMillis() / 1000 + ServerTimeUtils.getTimeDiff();

		// Each author is reduced to an object holding only user_id. Authors whose user_id is empty
		// are skipped, so the array can be shorter than the author list, or empty.
		JSONArray userArry = new JSONArray();
		if (ObjTool.isNotNull(aticle.getAuthors())) {
			for (UserInfo in : aticle.getAuthors()) {
				if (com.evnoto.util.ObjTool.isNotNull(in.getUser_id())) {
					JSONObject user = new JSONObject();
					user.put("user_id", in.getUser_id());
					userArry.add(user);
				}
			}
		}
		LogUtils.e("aticle.getLocLat()=" + aticle.getLatitude() + "," + aticle.getLongitude() + ",desc="
				+ aticle.getPosdesc());

		// A coordinate that is zero or negative is sent as null instead of its number. For
		// example, a longitude of 0.0 becomes null, while 116.4 is sent as the string "116.4". A
		// negative real coordinate is also sent as null by this check.
		String longitude = aticle.getLongitude() > 0 ? (aticle.getLongitude() + "") : null;
		String latitude = aticle.getLatitude() > 0 ? (aticle.getLatitude() + "") : null;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("auth", SessionStore.getAuth());
		map.put("t", t);
		// v must be computed from the same t value that is put under "t" just above. If t were
		// read from the clock a second time, the pair could disagree across a second boundary.
		map.put("v", MD5Tool.md5(t + AppConstants.Credentials.CREDENTIAL_SECONDARY));

		// Each pair of newlines becomes one <br/>, so "a\n\nb" is sent as "a<br/>b", while a
		// single "\n" stays as it is. getArticle_content must not be null, because replace is
		// called on it directly.
		map.put("article_content", aticle.getArticle_content().replace("\n\n", "<br/>"));
		map.put("channel_id", aticle.getChannel_id());
		// Appending "" sends is_report as a string, for example "1" instead of the number 1.
		map.put("is_report", aticle.getIs_report() + "");
		map.put("article_title", aticle.getArticle_title());
		map.put("authors", userArry);
		map.put("files", files);
		map.put("longitude", longitude);
		map.put("latitude", latitude);
		map.put("posdesc", aticle.getPosdesc());
		map.put("topic_id", aticle.getTopic_id());
		map.put("task_id", aticle.getTask_id());
		map.put("topic_name", aticle.getTopic_name());
		// When isEdit is false the edit_mode key is absent altogether instead of being sent as 0.
		if (isEdit) {
			map.put("edit_mode", 1);
		}

		JSONObject obj = null;

		try {
			// fastjson builds the object from the map. If this throws, obj stays null, and the
			// sending methods then post an empty body.
			obj = new JSONObject(map);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;
	}

	/**
	 * 组装参数
	 *
	 * @param aticle
	 * @param isEdit
	 * @return
	 */
	protected JSONObject buildEditParams(AticleBean aticle, boolean isEdit) {
		// Builds the same body as buildSubmitParams and also adds article_id and article_version
		// from the bean. The loops over files and authors are wrapped in try blocks, so a
		// JSONException there ends that array early instead of aborting the whole build.
		JSONArray files = new JSONArray();
		if (ObjTool.isNotNull(aticle.getFiles())) {
			try {
				for (FileItem f : aticle.getFiles()) {
					if (ObjTool.isNotNull(f.getFilepath())) {
						JSONObject file = new JSONObject();
						file.put("filepath", f.getFilepath());
						file.put("filetype", f.getFiletype());
						file.put("description", f.getDescription());
						file.put("filesize", f.getFilesize());
						if (isEdit) {
							file.put("edit_mode_id", f.getEdit_mode_id());
						}
						file.put("width", f.getWidth());
						file.put("height", f.getHeight());
						files.add(file);
					}
				}
			} catch (JSONException e) {

				e.toString();
			}

		}
		// The timestamp is derived exactly as in buildSubmitParams, from device seconds plus the
		// server offset, and the v hash below must use this same t.
		long t = System.currentTimeMillis() / 1000 + ServerTimeUtils.getTimeDiff();
		JSONArray userArry = new JSONArray();
		if (ObjTool.isNotNull(aticle.getAuthors())) {
			try {
				for (UserInfo in : aticle.getAuthors()) {
					if (com.evnoto.util.ObjTool.isNotNull(in.getUser_id())) {
						JSONObject user = new JSONObject();
						user.put("user_id", in.getUser_id());
						userArry.add(user);
					}
				}
			} catch (JSONException e) {
				e.toString();
				e.printStackTrace();
			}
		}
		LogUtils.e("aticle.getLocLat()=" + aticle.getLatitude() + "," + aticle.getLongitude() + ",desc="
				+ aticle.getPosdesc());

		String longitude = aticle.getLongitude() > 0 ? (aticle.getLongitude() + "") : null;
		String latitude = aticle.getLatitude() > 0 ? (aticle.getLatitude() + "") : null;
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("auth", SessionStore.getAuth());
		map.put("t", t);
		map.put("v", MD5Tool.md5(t + AppConstants.Credentials.CREDENTIAL_SECONDARY));
		map.put("article_content", aticle.getArticle_content().replace("\n\n", "<br/>"));
		// These two keys are the only additions to the body compared with buildSubmitParams. Both
		// come straight from the bean, so the caller must have loaded the existing article's id
		// and version before editing.
		map.put("article_id", aticle.getArticle_id());
		map.put("channel_id", aticle.getChannel_id());
		map.put("is_report", aticle.getIs_report() + "");
		map.put("article_version", aticle.getArticle_version());
		map.put("article_title", aticle.getArticle_title());
		map.put("authors", userArry);
		map.put("files", files);
		map.put("longitude", longitude);
		map.put("latitude", latitude);
		map.put("posdesc", aticle.getPosdesc());
		map.put("topic_id", aticle.getTopic_id());
		map.put("task_id", aticle.getTask_id());
		map.put("topic_name", aticle.getTopic_name());
		if (isEdit) {
			map.put("edit_mode", 1);
		}

		JSONObject obj = null;

		try {
			obj = new JSONObject(map);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj;

	}

	/**
	 * 编辑文章
	 *
	 * @param aticle
	 * @param isEdit
	 * @param callBack
	 */
	public synchronized void editArticle(AticleBean aticle, boolean isEdit, final JsonCallback<SingleResult<String>> callBack) {
		// The toast flag is set before any work, so it stays on even if building the body throws
		// below.
		AppConstants.SHOW_TOAST_ENABLED = true;
		// Same author rebuilding as in submitArticle: the JSON string is parsed only when the
		// author list is empty.
		if (ObjTool.isNotNull(aticle.getAuthorStr()) && !ObjTool.isNotNull(aticle.getAuthors())) {
			fillAuthors(aticle);
		}
		try {
			// Only fastjson's JSONException is caught here, whereas submitArticle catches every
			// Exception. Any other runtime failure while building or sending propagates to the
			// caller.
			JSONObject obj = buildEditParams(aticle, isEdit);

			String url = ApiConfig.getBaseUrl() + "/api/article/edit";

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);

			request.headers(headers).content(ObjTool.isNotNull(obj) ? obj.toString() : "").build().execute(callBack);
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取文章列表
	 */
	public synchronized void getArticleList(HashMap<String, String> filterMap, String status, int page, JsonCallback callBack) {
		// Requests one page of articles with the given status, 15 per page. Filter entries are put
		// after the fixed keys, and org.json put replaces earlier values, so a filter entry such
		// as page=3 overrides the page argument.
		org.json.JSONObject data = new org.json.JSONObject();
		try {
			data.put("auth", SessionStore.getAuth());
			data.put("article_status", status);
			data.put("page", page);
			data.put("pagesize", 15);
			if (filterMap != null) {
				for (Map.Entry<String, String> entry : filterMap.entrySet()) {
					data.put(entry.getKey(), entry.getValue());
				}
			}

			// The object returned here is used twice, first for the signed query string and then
			// as the POST body. Both therefore carry the same fields, including whatever
			// addTimeSignature adds.
			org.json.JSONObject o = ApiConfig.addTimeSignature(data);

			String url = ApiConfig.getBaseUrl() + "/api/article/lists?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);
			request.headers(headers).content(o.toString()).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
	}

	/*********
	 * 获取工作流文章列表
	 */
	public synchronized void getWorkflowList(HashMap<String, String> filterMap, int ws_status, final int page,
			final JsonCallback<ListResultPaging<AticleBean>> callBack) {
		try {
			// Same request shape as getArticleList, but it filters on the numeric ws_status
			// instead of article_status and posts to /api/article/workflows.
			org.json.JSONObject data = new org.json.JSONObject();
			data.put("auth", SessionStore.getAuth());
			data.put("page", page);
			data.put("pagesize", 15);
			data.put("ws_status", ws_status);

			if (filterMap != null) {
				for (Map.Entry<String, String> entry : filterMap.entrySet()) {
					data.put(entry.getKey(), entry.getValue());
				}
			}
			org.json.JSONObject o = ApiConfig.addTimeSignature(data);

			String url = ApiConfig.getBaseUrl() + "/api/article/workflows?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);
			request.headers(headers).content(o.toString()).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
	}

	public synchronized void getReportList(String channelId, String channelType, final HashMap<String, String> filterMap, final int page,
			final JsonCallback<ListResultPaging<AticleBean>> callBack) {

		try {
			// Requests one page of report-list articles, 15 per page. list_type and channel are
			// put after the filter entries, so when they are non-empty they override filter
			// entries with the same keys. When they are empty the keys are omitted.
			org.json.JSONObject data = new org.json.JSONObject();
			data.put("auth", SessionStore.getAuth());
			data.put("page", page);
			data.put("pagesize", 15);
			if (filterMap != null) {
				for (Map.Entry<String, String> entry : filterMap.entrySet()) {
					data.put(entry.getKey(), entry.getValue());
				}
			}
			if (ObjTool.isNotNull(channelType)) {
				data.put("list_type", channelType);
			}

			if (ObjTool.isNotNull(channelId)) {
				data.put("channel", channelId);
			}

			org.json.JSONObject o = ApiConfig.addTimeSignature(data);

			String url = ApiConfig.getBaseUrl() + "/api/article/reportList?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);

			request.headers(headers).content(o.toString()).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取修改记录
	 *
	 * @param articleId
	 */
	public synchronized void getArticleTrace(final String articleId, final int page,
			final JsonCallback<ListResultPaging<ArticleTraceBean>> callBack) {
		try {
			// Requests one page, 15 per page, of the change-trace entries recorded for one
			// article, identified by articleId.
			org.json.JSONObject data = new org.json.JSONObject();
			data.put("auth", SessionStore.getAuth());
			data.put("article_id", articleId);
			data.put("page", page);
			data.put("pagesize", 15);
			org.json.JSONObject o = ApiConfig.addTimeSignature(data);

			String url = ApiConfig.getBaseUrl() + "/api/article/trace?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);
			request.headers(headers).content(o.toString()).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
	}

	public synchronized void getTraceList(String type, final String articleId, final int page,
			final JsonCallback<ListResultPaging<ArticleTraceBean>> callBack) {
		try {
			// Builds the same body as getArticleTrace. Only the endpoint depends on type.
			org.json.JSONObject data = new org.json.JSONObject();
			data.put("auth", SessionStore.getAuth());
			data.put("article_id", articleId);
			data.put("page", page);
			data.put("pagesize", 15);
			org.json.JSONObject o = ApiConfig.addTimeSignature(data);

			String url;
			// Only the exact string "report" selects usedList. Any other value, including null,
			// falls through to the trace endpoint, because calling equals on the literal never
			// throws.
			if ("report".equals(type))
				url = ApiConfig.getBaseUrl() + "/api/article/usedList?" + ApiConfig.signJsonBody(o);
			else
				url = ApiConfig.getBaseUrl() + "/api/article/trace?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);
			request.headers(headers).content(o.toString()).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 发布投稿
	 */
	public synchronized void publishArticle(AticleBean aticle, JsonCallback<SingleResult<String>> callBack) {
		// The body holds only the auth token and the article id, plus the time-signature fields.
		// The rest of the article is not sent.
		AppConstants.SHOW_TOAST_ENABLED = true;
		try {
			org.json.JSONObject o = new org.json.JSONObject();
			o.put("auth", SessionStore.getAuth());
			o.put("article_id", aticle.getArticle_id());
			o = ApiConfig.addTimeSignature(o);

			String url = ApiConfig.getBaseUrl() + "/api/article/pub?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);
			request.headers(headers).content(o.toString()).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取文章信息
	 *
	 * @param article_id
	 */
	public synchronized void getArticle(final String article_id, JsonCallback callBack) {
		try {
			// Fetches one article by id. The response type is left to the raw JsonCallback passed
			// in.
			org.json.JSONObject o = new org.json.JSONObject();
			o.put("auth", SessionStore.getAuth());
			o.put("article_id", article_id);
			o = ApiConfig.addTimeSignature(o);

			String url = ApiConfig.getBaseUrl() + "/api/article/get?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);
			request.headers(headers).content(o.toString()).build().execute(callBack);

		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取视频播放地址
	 *
	 * @param fileItem
	 * @param urlCallback
	 */
	public void fetchVideoUrl(final FileItem fileItem, final UrlCallback urlCallback) {
		// Asks the server for a playable URL for the file's stored path. On success it writes the
		// URL into the given FileItem and reports it through urlCallback. On a network error or
		// any unsuccessful result it reports the empty string instead. A null urlCallback is
		// allowed, and the file is still updated on success.
		try {
			org.json.JSONObject o = new org.json.JSONObject();
			o.put("filepath", fileItem.getFilepath());
			o.put("auth", SessionStore.getAuth());
			o = ApiConfig.addTimeSignature(o);

			String url = ApiConfig.getBaseUrl() + "/api/video/url?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);
			request.headers(headers).content(o.toString()).build().execute(new JsonCallback<SingleResult<PlayUrlBean>>() {

				@Override
				public void onResponse(SingleResult<PlayUrlBean> result, int id) {
					handleResponse(result, id);
				}

				@Override
				public void onError(okhttp3.Call call, Exception e, int id) {
					if (null != urlCallback)
						urlCallback.onUrl("");
				}

				public void handleResponse(SingleResult<PlayUrlBean> result, int id) {
					// A response counts as success only when result is 1 and data is present. A
					// response with result 0, or with result 1 but no data, reports "" and leaves
					// the FileItem unchanged.
					if (result != null && result.getResult() == 1 && result.getData() != null) {
						PlayUrlBean bean = result.getData();
						// This changes the caller's FileItem, so code holding that object sees the
						// play URL afterwards even without handling the callback.
						fileItem.setFileurl(bean.getPlayurl());
						if (null != urlCallback)
							urlCallback.onUrl(bean.getPlayurl());
					} else {
						if (null != urlCallback)
							urlCallback.onUrl("");
					}
				}

			});
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}

	}

	public void deleteArticle(String articleId, JsonCallback<SingleResult<String>> callBack) {
		// Like the other write actions, it enables toasts before building the request. The body
		// holds only article_id and auth, plus the signature fields.
		AppConstants.SHOW_TOAST_ENABLED = true;
		try {
			org.json.JSONObject o = new org.json.JSONObject();
			o.put("article_id", articleId);
			o.put("auth", SessionStore.getAuth());
			o = ApiConfig.addTimeSignature(o);

			String url = ApiConfig.getBaseUrl() + "/api/article/delete?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);
			request.headers(headers).content(o.toString()).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 我工作的数量
	 */
	public void getUserCount(JsonCallback callBack, String date) {
		// statis_date is added only when date is non-empty. Otherwise the server receives no date
		// key at all.
		try {
			org.json.JSONObject o = new org.json.JSONObject();
			o.put("auth", SessionStore.getAuth());
			if (ObjTool.isNotNull(date)) {
				o.put("statis_date", date);
			}
			o = ApiConfig.addTimeSignature(o);

			String url = ApiConfig.getBaseUrl() + "/api/article/user_count_new?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);
			request.headers(headers).content(o.toString()).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 按类型读取搜索属性列表
	 *
	 * @param type
	 * @param callBack
	 */
	public void getSearchAttributes(String type, JsonCallback callBack) {
		// type is omitted when empty. This endpoint lives under /api/rmt, unlike the /api/article
		// endpoints around it.
		try {
			org.json.JSONObject o = new org.json.JSONObject();
			o.put("auth", SessionStore.getAuth());
			if (ObjTool.isNotNull(type)) {
				o.put("type", type);
			}

			o = ApiConfig.addTimeSignature(o);

			String url = ApiConfig.getBaseUrl() + "/api/rmt/getSearchAttributeListByType?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);
			request.headers(headers).content(o.toString()).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 通过投稿
	 */
	public void passArticle(String articleId, boolean isNeedCenterCheck, JsonCallback<SingleResult<String>> callBack) {
		AppConstants.SHOW_TOAST_ENABLED = true;
		try {
			org.json.JSONObject o = new org.json.JSONObject();
			o.put("article_id", articleId);
			// The boolean is sent as the number 1 or 0, not as true or false.
			o.put("need_center_check", isNeedCenterCheck ? 1 : 0);
			o.put("auth", SessionStore.getAuth());

			o = ApiConfig.addTimeSignature(o);
			String url = ApiConfig.getBaseUrl() + "/api/article/pass?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);
			request.headers(headers).content(o.toString()).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 上报稿件
	 */
	public void reportArticle(String articleId, String channelId, String type, JsonCallback<SingleResult<String>> callBack) {
		AppConstants.SHOW_TOAST_ENABLED = true;
		try {
			// channel_id and type are put even when they are null. With org.json, putting a null
			// value removes the key, so a null argument results in the key being absent.
			org.json.JSONObject o = new org.json.JSONObject();
			o.put("article_id", articleId);
			o.put("channel_id", channelId);
			o.put("type", type);
			o.put("auth", SessionStore.getAuth());
			o = ApiConfig.addTimeSignature(o);

			String url = ApiConfig.getBaseUrl() + "/api/article/report?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);
			request.headers(headers).content(o.toString()).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 退稿
	 */
	public void unpassArticle(String articleId, String reason, JsonCallback<SingleResult<String>> callBack) {
		AppConstants.SHOW_TOAST_ENABLED = true;
		try {
			org.json.JSONObject o = new org.json.JSONObject();
			o.put("article_id", articleId);
			o.put("auth", SessionStore.getAuth());
			// The rejection reason travels under the key message.
			o.put("message", reason);
			o = ApiConfig.addTimeSignature(o);

			String url = ApiConfig.getBaseUrl() + "/api/article/unpass?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);
			request.headers(headers).content(o.toString()).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 锁定稿件
	 *
	 * @param articleId
	 */
	public void lockArticle(String articleId, JsonCallback<SingleResult<String>> callBack) {
		try {
			// Lock and unlock send identical bodies, with article_id and auth. Only the endpoint
			// path differs.
			org.json.JSONObject o = new org.json.JSONObject();
			o.put("article_id", articleId);
			o.put("auth", SessionStore.getAuth());

			o = ApiConfig.addTimeSignature(o);

			String url = ApiConfig.getBaseUrl() + "/api/article/lock?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);
			request.headers(headers).content(o.toString()).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 解锁稿件
	 *
	 * @param articleId
	 */
	public void unlockArticle(String articleId, JsonCallback<SingleResult<String>> callBack) {
		try {
			// Mirrors lockArticle, with /api/article/unlock as the only difference.
			org.json.JSONObject o = new org.json.JSONObject();
			o.put("article_id", articleId);
			o.put("auth", SessionStore.getAuth());

			o = ApiConfig.addTimeSignature(o);

			String url = ApiConfig.getBaseUrl() + "/api/article/unlock?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);
			request.headers(headers).content(o.toString()).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取指定trace_id的文章快照
	 *
	 * @param articleId
	 * @param traceId
	 * @param callBack
	 */
	public void getArticleSnapshot(String articleId, String traceId, JsonCallback<SingleResult<AticleBean>> callBack) {
		try {
			// Requests the article as it stood at one trace entry, selected by both article_id and
			// trace_id.
			org.json.JSONObject o = new org.json.JSONObject();
			o.put("auth", SessionStore.getAuth());
			o.put("article_id", articleId);
			o.put("trace_id", traceId);

			o = ApiConfig.addTimeSignature(o);

			String url = ApiConfig.getBaseUrl() + "/api/article/snapshot?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);
			request.headers(headers).content(o.toString()).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
	}

	/***********
	 * 搜索用户
	 *
	 * @param real_name
	 * @param callBack
	 */
	public void searchUsers(String real_name, JsonCallback<MultiResult2<UserInfo>> callBack) {
		try {
			// The name fragment goes unchanged under real_name, and the results come back as a
			// MultiResult2 of UserInfo.
			org.json.JSONObject o = new org.json.JSONObject();
			o.put("auth", SessionStore.getAuth());
			o.put("real_name", real_name);

			o = ApiConfig.addTimeSignature(o);

			String url = ApiConfig.getBaseUrl() + "/api/user/search?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);
			request.headers(headers).content(o.toString()).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 上传位置信息
	 */
	public synchronized void reportLocation(JsonCallback<SingleResult<String>> callBack) {

		// The auth token is read once and reused for the body. When there is no session token the
		// method returns before building anything, and the callback is never invoked.
		String auth = SessionStore.getAuth();
		try {
			if (!ObjTool.isNotNull(auth))
				return;

			org.json.JSONObject o = new org.json.JSONObject();

			o.put("auth", auth);
			// The coordinates come from the app-wide CommonApplication state, not from arguments,
			// and are sent as strings.
			o.put("longitude", "" + CommonApplication.getLocLon());
			o.put("latitude", "" + CommonApplication.getLocLat());
			o.put("posdesc", CommonApplication.getLocPosdesc());

			o = ApiConfig.addTimeSignature(o);

			String url = ApiConfig.getBaseUrl() + ApiConfig.POST_BACK_POSITION_PATH + "?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);
			request.headers(headers).content(o.toString()).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}

	}

	public void getTopicList(HashMap<String, String> filterMap, int page, List<String> status,
							 JsonCallback<ListResultPaging<TopicBean>> callback) {
		try {
			// Requests one page of topics, 20 per page. Here pagesize is the string "20", unlike
			// the integer 15 used by the article lists. client is fixed to "app".
			org.json.JSONObject o = new org.json.JSONObject();
			o.put("auth", SessionStore.getAuth());
			o.put("page", page);

			o.put("pagesize", "20");
			o.put("client", "app");
			if (ObjTool.isNotNull(status)) {
				// Joins the statuses with commas and no spaces: ["1","3"] becomes "1,3", and ["2"]
				// becomes "2".
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < status.size(); i++) {
					if (i == 0) {
						sb.append(status.get(i));
					} else {
						sb.append(",");
						sb.append(status.get(i));
					}
				}
				o.put("status", sb.toString());
			}

			// The filters are applied after status and the fixed keys, so a filter with one of
			// those keys replaces the value set above.
			if (filterMap != null) {
				for (Map.Entry<String, String> entry : filterMap.entrySet()) {
					o.put(entry.getKey(), entry.getValue());
				}
			}

			o = ApiConfig.addTimeSignature(o);

			String url = ApiConfig.getBaseUrl() + ApiConfig.TOPIC_TASK_LIST_PATH + "?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);
			request.headers(headers).content(o.toString()).build().execute(callback);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取个人发布的新闻线索
	 */
	public void getUserTopics(HashMap<String, String> filterMap, String userId, int page,
							  JsonCallback<ListResultPaging<TopicBean>> callback) {

		// Sends a GET request with query params. Filter entries whose value is null are skipped.
		// page, user_id and pagesize are written afterwards, so they override filter entries with
		// the same names. No auth param is added, and only the request headers carry credentials.
		HashMap<String, String> params = new HashMap<String, String>();
		if (filterMap != null)
			for (Map.Entry<String, String> et : filterMap.entrySet()) {
				if (et.getValue() != null)
					params.put(et.getKey(), et.getValue());
			}

		params.put("page", "" + page);
		params.put("user_id", userId);
		params.put("pagesize", "20");
		String url = ApiConfig.getBaseUrl() + ApiConfig.SOMEONE_TASK_PATH;
		HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
		GetBuilder request = OkHttpUtils.get().url(url);

		request.headers(headers).params(params).build().execute(callback);

	}

	/**
	 * 新闻线索发布接口
	 */
	public void submitTopic(SubmitBean bean, JsonCallback callBack) {

		try {

			JSONObject obj = null;
			// Builds the topic body as a plain map. topic_submit_source, channel_id, title and
			// describe are always set, while the other fields are added only when non-empty. No
			// auth, t or v keys are added here, and the URL carries no signed query.
			Map<String, Object> map = new HashMap<String, Object>();

			map.put("topic_submit_source", bean.topic_submit_source);
			if (ObjTool.isNotNull(bean.save_type)) {
				map.put("save_type", bean.save_type);
			}
			if (ObjTool.isNotNull(bean.id)) {
				map.put("id", bean.id);
			}

			map.put("channel_id", bean.channel_id);
			map.put("title", bean.title);
			map.put("describe", bean.describe);
			if (ObjTool.isNotNull(bean.key_words)) {
				map.put("key_words", bean.key_words);
			}
			if (ObjTool.isNotNull(bean.assigned_reporter)) {
				map.put("assigned_reporter", bean.assigned_reporter);
			}
			if (ObjTool.isNotNull(bean.assigned_reporter_uid)) {
				map.put("assigned_reporter_uid", bean.assigned_reporter_uid);
				 // assigned_type depends only on whether the uid string contains a comma. For
				 // example, "u1,u2" gives "2" and "u1" gives "1". When the uid is empty, neither
				 // key is sent.
				 if(bean.assigned_reporter_uid.contains(",")){
				 map.put("assigned_type", "2");
				 }else{
				 map.put("assigned_type", "1");
				 }
			}
			if (ObjTool.isNotNull(bean.is_appoint)) {
				map.put("is_appoint", bean.is_appoint);
			}
			if (ObjTool.isNotNull(bean.topic_type)) {
				map.put("topic_type", bean.topic_type);
			}
			if (ObjTool.isNotNull(bean.dead_time)) {
				map.put("dead_time", bean.dead_time);
			}
			// The coordinates come from app-wide state, not from the bean, and are added only when
			// present.
			if (ObjTool.isNotNull(CommonApplication.getLocLat())) {
				map.put("latitude", "" + CommonApplication.getLocLat());
			}
			if (ObjTool.isNotNull(CommonApplication.getLocLon())) {
				map.put("longitude", "" + CommonApplication.getLocLon());
			}

			String url;
			JSONArray files = new JSONArray();
			// 按文件路径去重
			HashMap<String, String> cache = new HashMap<String, String>();
			// Files are deduplicated by path, and the first occurrence wins. For paths a, b, a,
			// only two entries are sent. The files key is added only when the bean has files, so
			// an empty or absent list sends no files key.
			if (ObjTool.isNotNull(bean.files)) {
				for (int i = 0; i < bean.files.size(); i++) {
					JSONObject obj_file = new JSONObject();
					FileItem file = bean.files.get(i);
					if (cache.get(file.getFilepath()) == null) {
						obj_file.put("filesize", file.getFilesize());
						obj_file.put("filepath", file.getFilepath());
						obj_file.put("filetype", file.getFiletype());
						obj_file.put("description", file.getDescription());
						obj_file.put("filesize", file.getFilesize());
						files.add(obj_file);
						cache.put(bean.files.get(i).getFilepath(), "1");
					}
				}
				map.put("files", files);
			}

			// Unlike buildSubmitParams, this object is created outside any JSONException catch of
			// its own. A failure here is caught by the outer catch, which only logs it.
			obj = new JSONObject(map);

			url = ApiConfig.getBaseUrl() + ApiConfig.TOPIC_SUBMIT_DATA_PATH;

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);

			request.headers(headers).content(ObjTool.isNotNull(obj) ? obj.toString() : "").build().execute(callBack);
		} catch (Exception e) {
			LogUtils.e("submitTopic Exception:" + e);
			e.printStackTrace();
		}
	}

	/***********
	 * 获取投稿栏目列表
	 *
	 * @param callBack
	 */
	public void getChannels(int type, JsonCallback<SingleResult<List<ChannelBean>>> callBack) {
		// Lists the channels that can be posted to. Only type 1 adds type=report, and any other
		// value sends an empty parameter map.
		String url = ApiConfig.getBaseUrl() + ApiConfig.ORG_CHANNEL_LIST_PATH;

		HashMap<String, String> params = new HashMap<String, String>();
		if (type == 1) {
			params.put("type", "report");
		}
		HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
		GetBuilder request = OkHttpUtils.get().url(url);

		request.headers(headers).params(params).build().execute(callBack);

	}

	/***********
	 * 普通用户获取所有投审稿栏目列表
	 *
	 * @param callBack
	 */
	public void getChannelsByUser(String userId, int type, JsonCallback<SingleResult<List<ChannelBean>>> callBack) {
		// Same as getChannels, but it also sends user_id when one is given, so the list is scoped
		// to that user.
		String url = ApiConfig.getBaseUrl() + ApiConfig.ORG_CHANNEL_LIST_PATH;
		HashMap<String, String> params = new HashMap<String, String>();
		if (type == 1) {
			params.put("type", "report");
		}

		if (ObjTool.isNotNull(userId)) {
			params.put("user_id", userId);
		}

		HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
		GetBuilder request = OkHttpUtils.get().url(url);

		request.headers(headers).params(params).build().execute(callBack);

	}

	/***********
	 * 获取栏目列表
	 *
	 * @param callBack
	 */
	public void getChannelList(String url, JsonCallback<SingleResult<List<ChannelBean>>> callBack) {

		// The caller supplies the complete URL. Only the authenticated headers are added, and no
		// params or signature are sent.
		HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
		GetBuilder request = OkHttpUtils.get().url(url);

		request.headers(headers).build().execute(callBack);

	}

	/***********
	 * 获取热点地区列表
	 *
	 * @param callBack
	 */
	public void getHotAreas(String url, JsonCallback<SingleResult<List<HotAreaBean>>> callBack) {

		// This request uses ApiConfig.buildHeaders rather than buildHeadersWithAuth, unlike the
		// other requests in this class.
		HashMap<String, String> headers = ApiConfig.buildHeaders();
		GetBuilder request = OkHttpUtils.get().url(url);

		request.headers(headers).build().execute(callBack);

	}

	/***********
	 * 获取组织下用户
	 *
	 * @param callBack
	 */
	public void getOrganizationUsers(String uuid, JsonCallback<SingleResult<List<OrganizationUserBean>>> callBack) {
		// The body carries the organisation id plus the time-signature fields, but no auth key and
		// no signed query string. The URL is used exactly as configured.
		String url = ApiConfig.getBaseUrl() + ApiConfig.USER_BY_ORG_PATH;
		org.json.JSONObject o = new org.json.JSONObject();
		try {
			o.put("id", uuid);
			o = ApiConfig.addTimeSignature(o);
			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);
			request.headers(headers).content(ObjTool.isNotNull(o) ? o.toString() : "").build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
	}

	/***********
	 * 获取组织下人员
	 *
	 * @param callBack
	 */
	public void getOfficeUsers(String officeUUID, JsonCallback<SingleResult<List<OrganizationUserBean>>> callBack) {
		// This request goes to the rmt service base URL (BASE_RMT_IP), not the main API base.
		String url = ApiConfig.CSTV_API_BASE_URL + ApiConfig.ACCOUNT_LIST_PATH;

		// officeUUID is sent as a form field and only when it is non-empty, so an empty value
		// requests the list without that filter.
		HashMap<String, String> params = new HashMap<String, String>();
		if (ObjTool.isNotNull(officeUUID)) {
			params.put("officeUUID", officeUUID);
		}

		HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
		PostFormBuilder request = OkHttpUtils.post().url(url);
		request.headers(headers).params(params).build().execute(callBack);
	}

	/**
	 * 获取新闻线索列表
	 *
	 * @param callBack
	 */
	public void getTopicListByCate(HashMap<String, String> filterMap, int page, String cate, List<String> status,
								   JsonCallback<ListResultPaging<TopicBean>> callBack) {

		try {
			// Builds the same body as getTopicList, adds list_cate, and posts to TOPIC_LIST_PATH.
			// The request tag set below is the cate string, so requests for different categories
			// carry different tags.
			org.json.JSONObject o = new org.json.JSONObject();
			o.put("auth", SessionStore.getAuth());
			o.put("page", page);

			o.put("pagesize", "20");
			o.put("client", "app");

			o.put("list_cate", cate);

			if (ObjTool.isNotNull(status)) {
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < status.size(); i++) {
					if (i == 0) {
						sb.append(status.get(i));
					} else {
						sb.append(",");
						sb.append(status.get(i));
					}
				}
				o.put("status", sb.toString());
			}

			if (filterMap != null) {
				for (Map.Entry<String, String> entry : filterMap.entrySet()) {
					o.put(entry.getKey(), entry.getValue());
				}
			}

			o = ApiConfig.addTimeSignature(o);

			String url = ApiConfig.getBaseUrl() + ApiConfig.TOPIC_LIST_PATH + "?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);
			// 以分类作为请求标记
			request.headers(headers).content(o.toString()).tag((Object) cate).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
	}

	/***********
	 * 检索线索
	 *
	 * @param callBack
	 */
	public void searchTopics(HashMap<String, String> filterMap, int page, String title, String channelId, String cate,
							 List<String> status, JsonCallback<ListResultPaging<TopicBean>> callBack) {

		try {
			// Same base body as getTopicListByCate, with title and channel_id added only when
			// non-empty. Filters are applied last and can override any of them. This request
			// carries no tag.
			org.json.JSONObject o = new org.json.JSONObject();
			o.put("auth", SessionStore.getAuth());
			o.put("page", page);

			o.put("pagesize", "20");
			o.put("client", "app");

			o.put("list_cate", cate);

			if (ObjTool.isNotNull(title)) {
				o.put("title", title);
			}

			if (ObjTool.isNotNull(channelId)) {
				o.put("channel_id", channelId);
			}

			if (ObjTool.isNotNull(status)) {
				StringBuilder sb = new StringBuilder();
				for (int i = 0; i < status.size(); i++) {
					if (i == 0) {
						sb.append(status.get(i));
					} else {
						sb.append(",");
						sb.append(status.get(i));
					}
				}
				o.put("status", sb.toString());
			}

			if (filterMap != null) {
				for (Map.Entry<String, String> entry : filterMap.entrySet()) {
					o.put(entry.getKey(), entry.getValue());
				}
			}

			o = ApiConfig.addTimeSignature(o);

			String url = ApiConfig.getBaseUrl() + ApiConfig.TOPIC_LIST_PATH + "?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);
			request.headers(headers).content(o.toString()).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}

	}

	/***********
	 * 获取线索状态列表
	 *
	 * @param callBack
	 */
	public void getTopicStatuses(String cate, JsonCallback<SingleResult<List<TopicStatusBean>>> callBack) {

		try {
			// Sends only list_cate and the signature fields, with no auth key.
			org.json.JSONObject o = new org.json.JSONObject();

			o.put("list_cate", cate);
			o = ApiConfig.addTimeSignature(o);

			String url = ApiConfig.getBaseUrl() + ApiConfig.TOPIC_STATUS_LIST_PATH + "?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);
			request.headers(headers).content(o.toString()).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取栏目的线索状态列表
	 *
	 * @param callBack
	 */
	public void getChannelTopicStatuses(String channel, JsonCallback<SingleResult<List<TopicStatusBean>>> callBack) {

		try {
			org.json.JSONObject obj = ApiConfig.addTimeSignature(new org.json.JSONObject());
			obj.put("channel", channel);
			String url = ApiConfig.getBaseUrl() + ApiConfig.ARTICLE_SITES_PATH + "?" + ApiConfig.signJsonBody(obj);
			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);
			request.headers(headers).content(obj.toString()).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
	}

	public void getReportChannels(String pid, JsonCallback<SingleResult<List<ReportChannelBean>>> callBack) {
		try {
			org.json.JSONObject obj = ApiConfig.addTimeSignature(new org.json.JSONObject());
			// Both null and "" omit pid, so the server receives the request without a parent id.
			if (pid != null && pid.length() != 0)
				obj.put("pid", pid);
			String url = ApiConfig.getBaseUrl() + ApiConfig.ORG_LIST_BY_PID_PATH + "?" + ApiConfig.signJsonBody(obj);
			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);
			request.headers(headers).content(obj.toString()).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取记者列表
	 *
	 * @param callBack
	 * @param filterMap
	 */
	public void getReporterMaps(HashMap<String, String> filterMap, JsonCallback<ListResultPaging<ReporterMapBean>> callBack) {
		try {
			// The filters travel as GET query params, with null values dropped. The signed object
			// carries only what addTimeSignature puts into an empty object, and it reaches the
			// server only through the query string, because a GET has no body.
			org.json.JSONObject o = new org.json.JSONObject();
			HashMap<String, String> params = new HashMap<String, String>();
			if (filterMap != null)
				for (Map.Entry<String, String> et : filterMap.entrySet()) {
					if (et.getValue() != null)
						params.put(et.getKey(), et.getValue());
				}
			o = ApiConfig.addTimeSignature(o);
			String url = ApiConfig.getBaseUrl() + ApiConfig.REPORTER_LIST_PATH + "?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			GetBuilder request = OkHttpUtils.get().url(url);

			request.headers(headers).params(params).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 新闻线索详情接口
	 */
	public void getTopic(String id, JsonCallback<SingleResult<TopicBean>> callBack) {
		try {
			// Fetches one topic by id. Only id and the signature fields are sent, and the session
			// is carried by the headers.
			org.json.JSONObject o = new org.json.JSONObject();
			o.put("id", id);
			o = ApiConfig.addTimeSignature(o);

			String url = ApiConfig.getBaseUrl() + ApiConfig.TOPIC_DETAIL_PATH + "?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);

			request.headers(headers).content(o.toString()).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 提交线索审核接口
	 */
	public void submitTopicAudit(String id, JsonCallback<SingleResult<String>> callBack) {
		try {
			// Submit-for-audit and cancel send the same body, which holds the topic id. Only the
			// configured path differs.
			org.json.JSONObject o = new org.json.JSONObject();
			o.put("id", id);
			o = ApiConfig.addTimeSignature(o);

			String url = ApiConfig.getBaseUrl() + ApiConfig.TOPIC_SUBMIT_AUDIT_PATH + "?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);

			request.headers(headers).content(o.toString()).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 取消线索接口
	 */
	public void cancelTopic(String id, JsonCallback<SingleResult<String>> callBack) {
		try {
			// Identical to submitTopicAudit except for TOPIC_CANCEL_PATH.
			org.json.JSONObject o = new org.json.JSONObject();
			o.put("id", id);
			o = ApiConfig.addTimeSignature(o);

			String url = ApiConfig.getBaseUrl() + ApiConfig.TOPIC_CANCEL_PATH + "?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);

			request.headers(headers).content(o.toString()).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 审核任务线索(上级审核)接口
	 */
	public void auditTopicTask(String reasons_for_rejection, String id, String action,
							   JsonCallback<SingleResult<String>> callBack) {
		try {
			org.json.JSONObject o = new org.json.JSONObject();
			o.put("id", id);
			o.put("action", action);
			// The rejection reason is sent only when it is non-empty, so an approval can pass
			// null.
			if (ObjTool.isNotNull(reasons_for_rejection)) {
				o.put("reasons_for_rejection", reasons_for_rejection);
			}
			o = ApiConfig.addTimeSignature(o);

			String url = ApiConfig.getBaseUrl() + ApiConfig.TOPIC_CHECK_PATH + "?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);

			request.headers(headers).content(o.toString()).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 指派记者接口
	 */
	public void assignReporter(String id, String assignedReporter, String assignedReporterUid,
							   JsonCallback<SingleResult<String>> callBack) {
		try {
			org.json.JSONObject o = new org.json.JSONObject();
			o.put("id", id);
			// Both fields are put even when they are null. With org.json, a null value removes the
			// key rather than sending JSON null.
			o.put("assigned_reporter", assignedReporter);
			o.put("assigned_reporter_uid", assignedReporterUid);
			// Same rule as in submitTopic: a comma in the uid string gives assigned_type "2", and
			// anything else gives "1". An empty uid sends no assigned_type.
			if(ObjTool.isNotNull(assignedReporterUid)){
				if(assignedReporterUid.contains(",")){
					o.put("assigned_type","2");
				}else{
					o.put("assigned_type","1");
				}
			}
			o = ApiConfig.addTimeSignature(o);

			String url = ApiConfig.getBaseUrl() + ApiConfig.TOPIC_UP_USER_PATH + "?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);

			request.headers(headers).content(o.toString()).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}

	}

	public void getTopicTask(String topic_id, String task_id, JsonCallback<SingleResult<TopicBean>> callBack) {
		try {
			// Requests one task of a topic. Both ids are sent along with the auth token.
			org.json.JSONObject o = new org.json.JSONObject();
			o.put("auth", SessionStore.getAuth());
			o.put("topic_id", topic_id);
			o.put("task_id", task_id);
			o = ApiConfig.addTimeSignature(o);

			String url = ApiConfig.getBaseUrl() + ApiConfig.TASK_DETAIL_PATH + "?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);

			request.headers(headers).content(o.toString()).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 获取任务线索接口
	 */
	public void takeTopicTask(String id, String topic_id, JsonCallback<SingleResult<String>> callBack) {
		try {
			// The id parameter is sent under the key task_id and topic_id under topic_id. Callers
			// must pass the task id first.
			org.json.JSONObject o = new org.json.JSONObject();
			o.put("auth", SessionStore.getAuth());
			o.put("topic_id", topic_id);
			o.put("task_id", id);
			o = ApiConfig.addTimeSignature(o);

			String url = ApiConfig.getBaseUrl() + ApiConfig.GET_TASK_PATH + "?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);

			request.headers(headers).content(o.toString()).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}

	}


	/**
	 * 拒绝处理任务线索接口
	 */
	public void refuseTask(String id, JsonCallback<SingleResult<String>> callBack) {
		try {
			// Only the task id and the auth token are sent. The endpoint path is written inline
			// rather than taken from ApiConfig.
			org.json.JSONObject o = new org.json.JSONObject();
			o.put("auth", SessionStore.getAuth());
			o.put("task_id", id);
			o = ApiConfig.addTimeSignature(o);

			String url = ApiConfig.getBaseUrl() + "/api/topictask/refuseTask?" + ApiConfig.signJsonBody(o);

			HashMap<String, String> headers = ApiConfig.buildHeadersWithAuth();
			PostStringBuilder request = OkHttpUtils.postString().url(url);

			request.headers(headers).content(o.toString()).build().execute(callBack);
		} catch (org.json.JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Receives the resolved play URL from fetchVideoUrl, or "" when the lookup failed for any
	 * reason, so implementations should treat the empty string as failure.
	 */
	public interface UrlCallback {
		void onUrl(String url);
	}

	/**
	 * Null until the first getInstance call, after which it holds the single instance for the rest
	 * of the process.
	 */
	private static ArticleApi instance;
}

/*
 * Wraps each backend endpoint in one method that builds an HTTP request with OkHttpUtils and
 * passes the reply to the caller's JsonCallback, which decodes it into the typed result. Every
 * method except getAccountListFromUrl prefixes an ApiUrls path with ApiUrls.baseUrl, and every
 * method attaches the headers from ApiConfig.buildHeadersWithAuth. Requests take four shapes: form
 * posts built from a string map, GETs whose map becomes the query string, posts of JSON text, and
 * one multipart file upload. The class keeps no request state between calls besides its single
 * lazily created instance.
 */
package com.dorrolor.manager.api;

import com.norridex.android.common.util.SessionStore;
import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.LiveAuditBean;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.dorrolor.manager.bean.AccountEntity;
import com.dorrolor.manager.bean.AccountType;
import com.dorrolor.manager.bean.AuthorEntity;
import com.dorrolor.manager.bean.ChannelEntity;
import com.dorrolor.manager.bean.DataViewEntity;
import com.dorrolor.manager.bean.LogEntity;
import com.dorrolor.manager.bean.MaterialEntity;
import com.dorrolor.manager.bean.Menu;
import com.dorrolor.manager.bean.NewsEntity;
import com.dorrolor.manager.bean.Order;
import com.dorrolor.manager.bean.Page;
import com.dorrolor.manager.bean.ReceiverTypeEntity;
import com.dorrolor.manager.bean.RmtDetailBean;
import com.dorrolor.manager.bean.SendResultEntity;
import com.evnoto.util.ObjTool;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.io.File;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ManagerApi {
   /**
    * Stays null until the first getInstance call creates the one shared object.
    */
   private static ManagerApi instance = null;
   private ManagerApi() {

   }

   /**
    * Double-checked locking: the outer test skips the lock once the instance exists, and the inner
    * test inside the lock stops two threads that both saw null from each creating an instance.
    */
   public static ManagerApi getInstance() {
      if (instance == null) {
         synchronized (ManagerApi.class) {
            if (instance == null) {
               instance = new ManagerApi();
            }
         }
      }
      return instance;
   }

   /**
    * The body is the map as JSON, for example {"password":"...","username":"..."}.
    */
   public void login(String username, String password, final JsonCallback<SingleResult<String>> callback) {
      // The credentials travel as a JSON body rather than as form fields, and the auth headers are
      // attached even to this call.
      HashMap<String, String> data = new HashMap<>();
      data.put("username", username);
      data.put("password", password);

      OkHttpUtils.postString()
            .url(ApiUrls.baseUrl + ApiUrls.loginPath)
            .headers(ApiConfig.buildHeadersWithAuth())
            .content(new JSONObject(data).toString())
            .mediaType(ApiConfig.getJsonMediaType())
            .build()
            .execute(callback);
   }

   /**
    * Posts oid as a form field. An exception thrown while building or starting the request is
    * printed and dropped, so in that case the callback receives nothing.
    */
   public void getOaNotifyInfo(String oid, final JsonCallback<SingleResult<Order>> callback) {
      HashMap<String, String> formBuilder = new HashMap<>();
      formBuilder.put("oid", oid);
      try {
         String url = ApiUrls.baseUrl + ApiUrls.oaNotifyInfoAltPath;
         OkHttpUtils.post()
               .url(url)
               .headers(ApiConfig.buildHeadersWithAuth())
               .params(formBuilder)
               .build()
               .execute(callback);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * The caller's map is posted unchanged as form fields, so the caller chooses every paging and
    * filter key.
    */
   public void getSelfOaNotifyList(HashMap<String, String> formBuilder, final JsonCallback<SingleResult<Page<Order>>> callback) {
      String url = ApiUrls.baseUrl + ApiUrls.selfOaNotifyListPath;
      OkHttpUtils.post()
            .url(url)
            .headers(ApiConfig.buildHeadersWithAuth())
            .params(formBuilder)
            .build()
            .execute(callback);
   }

   /**
    * Sends the same uid form to the same path as getAccountList. Only the callback's type decides
    * whether the list is read as AccountType or AccountEntity items.
    */
   public void getAccountTypes(String uid, final JsonCallback<ListDataResult<AccountType>> callback) {
      HashMap<String, String> formBuilder = new HashMap<>();
      try {
         formBuilder.put("uid", uid);
         String url = ApiUrls.baseUrl + ApiUrls.accountListPath;
         OkHttpUtils.post()
               .url(url)
               .headers(ApiConfig.buildHeadersWithAuth())
               .params(formBuilder)
               .build()
               .execute(callback);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public void getAccountList(String uid, final JsonCallback<ListDataResult<AccountEntity>> callback) {
      HashMap<String, String> formBuilder = new HashMap<>();
      try {
         formBuilder.put("uid", uid);
         String url = ApiUrls.baseUrl + ApiUrls.accountListPath;
         OkHttpUtils.post()
               .url(url)
               .headers(ApiConfig.buildHeadersWithAuth())
               .params(formBuilder)
               .build()
               .execute(callback);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Sends a GET to the caller's complete URL without adding baseUrl, so the host and any query
    * string must already be in url.
    */
   public void getAccountListFromUrl(String url, final JsonCallback<ListDataResult<AccountEntity>> callback) {
      HashMap<String, String> requestMap = new HashMap<>();
      try {
         OkHttpUtils.get()
               .url(url)
               .headers(ApiConfig.buildHeadersWithAuth())
               .build()
               .execute(callback);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public void getMediaAudits(HashMap<String, String> map, final JsonCallback<SingleResult<Page<MaterialEntity>>> callback) {
      String url = ApiUrls.baseUrl + ApiUrls.mediaAuditPath;
      PostFormBuilder requestBuilder = OkHttpUtils.post()
            .url(url)
            .headers(ApiConfig.buildHeadersWithAuth())
            .params(map);
      // The callback object itself becomes the request tag, so this request can be found and
      // cancelled through OkHttpUtils by that same object.
      requestBuilder.tag(callback)
            .build()
            .execute(callback);
   }

   /**
    * Posts uid and nid as form fields. Failures while building the request are printed and
    * swallowed, as in the other try-wrapped calls.
    */
   public void getCategoryList(String uid, String nid, final JsonCallback<ListDataResult<ChannelEntity>> callback) {
      HashMap<String, String> map = new HashMap<>();
      try {
         map.put("uid", uid);
         map.put("nid", nid);
         String url = ApiUrls.baseUrl + ApiUrls.categoryListPath;
         OkHttpUtils.post()
               .url(url)
               .headers(ApiConfig.buildHeadersWithAuth())
               .params(map)
               .build()
               .execute(callback);
      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   public void getAccountCategories(String uid, String accountID, final JsonCallback<ListDataResult<ChannelEntity>> callback) {
      HashMap<String, String> map = new HashMap<>();
      try {
         map.put("uid", uid);
         map.put("aid", accountID);
         String url = ApiUrls.baseUrl + ApiUrls.accountCatePath;
         OkHttpUtils.post()
               .url(url)
               .headers(ApiConfig.buildHeadersWithAuth())
               .params(map)
               .build()
               .readTimeOut(20000L)
               .writeTimeOut(20000L)
               .connTimeOut(20000L)
               .execute(callback);
         ;

      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Form post of the caller's map. It has no try block, so a builder exception reaches the
    * caller.
    */
   public void getNewsList(HashMap<String, String> formBuilder, final JsonCallback<SingleResult<Page<NewsEntity>>> callback) {


      String url = ApiUrls.baseUrl + ApiUrls.newsListPath;
      OkHttpUtils.post()
            .url(url)
            .headers(ApiConfig.buildHeadersWithAuth())
            .params(formBuilder)
            .build()
            .execute(callback);
   }

   /**
    * Pages always hold 10 items. pageno is turned into text, so page 3 sends pageNo "3", pageSize
    * "10" and nStatus as GET query parameters.
    */
   public void getLiveList(int pageno, String status, final JsonCallback<SingleResult<Page<LiveAuditBean>>> callback) {
      HashMap<String, String> formBuilder = new HashMap<>();
      formBuilder.put("nStatus", status);
      formBuilder.put("pageNo", "" + pageno);
      formBuilder.put("pageSize", "10");
      String url = ApiUrls.baseUrl + ApiUrls.liveListPath;

      GetBuilder requestBuilder = OkHttpUtils.get()
            .url(url)
            .headers(ApiConfig.buildHeadersWithAuth())
            .params(formBuilder);
      // Tagged with the callback so the list request can be cancelled by that object.
      requestBuilder.tag(callback)
            .build()
            .execute(callback);
   }

   /**
    * Builds the same query as getLiveList, but against liveApplyListPath.
    */
   public void getLiveApplyList(int pageno, String status, final JsonCallback<SingleResult<Page<LiveAuditBean>>> callback) {
      HashMap<String, String> formBuilder = new HashMap<>();
      formBuilder.put("nStatus", status);
      formBuilder.put("pageNo", "" + pageno);
      formBuilder.put("pageSize", "10");
      String url = ApiUrls.baseUrl + ApiUrls.liveApplyListPath;

      GetBuilder requestBuilder = OkHttpUtils.get()
            .url(url)
            .headers(ApiConfig.buildHeadersWithAuth())
            .params(formBuilder);
      requestBuilder.tag(callback)
            .build()
            .execute(callback);
   }

   /**
    * Shares liveListPath with getLiveList, but takes the whole query from the caller and reads the
    * pages as NewsEntity instead of LiveAuditBean.
    */
   public void getLivePage(HashMap<String, String> formBuilder, final JsonCallback<SingleResult<Page<NewsEntity>>> callback) {

      String url = ApiUrls.baseUrl + ApiUrls.liveListPath;
      GetBuilder requestBuilder = OkHttpUtils.get()
            .url(url)
            .headers(ApiConfig.buildHeadersWithAuth())
            .params(formBuilder);

      requestBuilder.tag(callback)
            .build()
            .execute(callback);
   }

   /**
    * The map is serialized into a JSON object body, so a map holding pageNo=1 becomes
    * {"pageNo":"1"}, with every value sent as a string.
    */
   public void getDataViews(HashMap<String, String> formbuilder, final JsonCallback<SingleResult<Page<DataViewEntity>>> callback) {
      OkHttpUtils.postString()
            .url(ApiUrls.baseUrl + ApiUrls.dataviewPath)
            .headers(ApiConfig.buildHeadersWithAuth())
            .content(new JSONObject(formbuilder).toString())
            .mediaType(ApiConfig.getJsonMediaType())
            .build()
            .execute(callback);
   }

   /**
    * Like login, this builds its body with JSONObject, so the body is real JSON, for example
    * {"rid":"5"}. getDataDetail hits the same path.
    */
   public void getDataInfo(String rid, final JsonCallback<SingleResult<DataViewEntity>> callback) {
      JSONObject param = new JSONObject();
      try {
         // JSONObject.put declares the checked JSONException, so the body is built inside try. If
         // it is thrown, nothing is sent and the callback is not called.
         param.put("rid", rid);
         OkHttpUtils.postString()
               .url(ApiUrls.baseUrl + ApiUrls.datainfoPath)
               .headers(ApiConfig.buildHeadersWithAuth())
               .content(param.toString())
               .mediaType(ApiConfig.getJsonMediaType())
               .build()
               .execute(callback);
      } catch (JSONException e) {
         e.printStackTrace();
      }
   }

   /**
    * Posts uid and menuid as form fields.
    */
   public void getMenuList(String uid, String menuid, final JsonCallback<ListDataResult<Menu>> callback) {
      HashMap<String, String> map = new HashMap<>();
      try {
         map.put("uid", uid);
         map.put("menuid", menuid);
         String url = ApiUrls.baseUrl + ApiUrls.menuListPath;

         OkHttpUtils.post()
               .url(url)
               .headers(ApiConfig.buildHeadersWithAuth())
               .params(map)
               .build()
               .execute(callback);

      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * A GET with no parameters besides the auth headers.
    */
   public void getMenuLiveList(final JsonCallback<ListDataResult<Menu>> callback) {
      try {
         String url = ApiUrls.baseUrl + ApiUrls.menuLiveListPath;

         OkHttpUtils.get()
               .url(url)
               .headers(ApiConfig.buildHeadersWithAuth())
               .build()
               .execute(callback);

      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Forwards the caller's map as form fields. The reply payload is left untyped as Object.
    */
   public void editNewsStatus(HashMap<String, String> map, final JsonCallback<SingleResult<Object>> callback) {
      String url = ApiUrls.baseUrl + ApiUrls.editNewsStatusPath;

      OkHttpUtils.post()
            .url(url)
            .headers(ApiConfig.buildHeadersWithAuth())
            .params(map)
            .build()
            .execute(callback);
   }

   /**
    * Same form post shape as editNewsStatus, sent to sendAllPath.
    */
   public void sendAll(HashMap<String, String> map, final JsonCallback<SingleResult<Object>> callback) {
      String url = ApiUrls.baseUrl + ApiUrls.sendAllPath;

      OkHttpUtils.post()
            .url(url)
            .headers(ApiConfig.buildHeadersWithAuth())
            .params(map)
            .build()
            .execute(callback);
   }

   /**
    * Posts nid and reads a list of SendResultEntity items.
    */
   public void getNewsSendInfo(String nid, final JsonCallback<ListDataResult<SendResultEntity>> callback) {
      HashMap<String, String> map = new HashMap<>();
      try {
         map.put("nid", nid);
         String url = ApiUrls.baseUrl + ApiUrls.newsSendInfoPath;

         OkHttpUtils.post()
               .url(url)
               .headers(ApiConfig.buildHeadersWithAuth())
               .params(map)
               .build()
               .execute(callback);

      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Posts uid and reads a list of ReceiverTypeEntity items.
    */
   public void getReceiverTypes(String uid, final JsonCallback<ListDataResult<ReceiverTypeEntity>> callback) {
      HashMap<String, String> map = new HashMap<>();
      try {
         map.put("uid", uid);
         String url = ApiUrls.baseUrl + ApiUrls.recevierInfoPath;

         OkHttpUtils.post()
               .url(url)
               .headers(ApiConfig.buildHeadersWithAuth())
               .params(map)
               .build()
               .execute(callback);

      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Form post of the caller's map, with the reply payload untyped as in editNewsStatus.
    */
   public void editMediaStatus(HashMap<String, String> map, final JsonCallback<SingleResult<Object>> callback) {
      String url = ApiUrls.baseUrl + ApiUrls.editMediaStatusPath;

      OkHttpUtils.post()
            .url(url)
            .headers(ApiConfig.buildHeadersWithAuth())
            .params(map)
            .build()
            .execute(callback);
   }

   /**
    * 发送通知
    */
   public void sendOaNotify(HashMap<String, String> map, final JsonCallback<SingleResult<Object>> callback) {
      // The caller's map is sent as form fields, not as JSON.
      String url = ApiUrls.baseUrl + ApiUrls.sendOaNotifyPath;

      OkHttpUtils.post()
            .url(url)
            .headers(ApiConfig.buildHeadersWithAuth())
            .params(map)
            .build()
            .execute(callback);
   }

   /**
    * 获取版本更新信息
    */
   public void getVersion(HashMap<String, String> jsonObject, final JsonCallback<SingleResult<String>> callback) {
      // Unlike most map-taking calls here, the map becomes a JSON body and is not sent as form
      // fields.
      OkHttpUtils.postString()
            .url(ApiUrls.baseUrl + ApiUrls.versionPath)
            .headers(ApiConfig.buildHeadersWithAuth())
            .content(new JSONObject(jsonObject).toString())
            .mediaType(ApiConfig.getJsonMediaType())
            .build()
            .execute(callback);
   }

   public void getAudit(String uid, final JsonCallback<ListDataResult<String>> callback) {
      String url = ApiUrls.baseUrl + ApiUrls.auditPath;

      OkHttpUtils.get()
            .url(url)
            .headers(ApiConfig.buildHeadersWithAuth())
            .addParams("uid", uid)
            .build()
            .execute(callback);
   }

   /**
    * Despite the parameter name, the map is sent as form fields and not as JSON.
    */
   public void getLogs(HashMap<String, String> jsonObject, final JsonCallback<SingleResult<Page<LogEntity>>> callback) {
      String url = ApiUrls.baseUrl + ApiUrls.logPath;

      OkHttpUtils.post()
            .url(url)
            .headers(ApiConfig.buildHeadersWithAuth())
            .params(jsonObject)
            .build()
            .execute(callback);
   }

   /**
    * 获取新闻详情
    */
   public void getNewsInfo(String newsID, final JsonCallback<SingleResult<RmtDetailBean>> callback) {
      // Posts nid as a form field and reads an RmtDetailBean.
      HashMap<String, String> map = new HashMap<String, String>();
      map.put("nid", newsID);
      String url = ApiUrls.baseUrl + ApiUrls.newsInfoPath;

      OkHttpUtils.post()//
            .url(url)//
            .headers(ApiConfig.buildHeadersWithAuth())
            .params(map)//
            .build()//
            .execute(callback);
   }

   /**
    * 获取直播详情
    */
   public void getLiveView(String liveid, final JsonCallback<SingleResult<LiveAuditBean>> callback) {
      HashMap<String, String> map = new HashMap<String, String>();
      map.put("liveid", liveid);
      String url = ApiUrls.baseUrl + ApiUrls.liveViewPath;

      // A GET with liveid as the only query parameter. Unlike the list calls, it is not tagged.
      GetBuilder requestBuilder = OkHttpUtils.get()
            .url(url)
            .headers(ApiConfig.buildHeadersWithAuth())
            .params(map);
      requestBuilder.build()
            .execute(callback);
   }

   /**
    * 审核直播
    */
   public void reviewLive(String liveid, final JsonCallback<SingleResult<String>> callback) {
      // The review is requested by a GET that carries only liveid; no verdict or note is sent.
      HashMap<String, String> map = new HashMap<String, String>();
      map.put("liveid", liveid);
      String url = ApiUrls.baseUrl + ApiUrls.liveReviewPath;

      GetBuilder requestBuilder = OkHttpUtils.get()
            .url(url)
            .headers(ApiConfig.buildHeadersWithAuth())
            .params(map);
      requestBuilder.build()
            .execute(callback);
   }

   /**
    * 撤回直播
    */
   public void recallLive(String reason, String liveid, final JsonCallback<SingleResult<Object>> callback) {
      HashMap<String, String> map = new HashMap<String, String>();
      map.put("liveid", liveid);
      // reason is added only when ObjTool.isNotNull accepts it. Otherwise the query carries liveid
      // alone.
      if (ObjTool.isNotNull(reason))
         map.put("reason", reason);
      String url = ApiUrls.baseUrl + ApiUrls.liveRecallPath;

      GetBuilder requestBuilder = OkHttpUtils.get()
            .url(url)
            .headers(ApiConfig.buildHeadersWithAuth())
            .params(map);
      requestBuilder.build()
            .execute(callback);
   }

   /**
    * Posts mediaid as a form field. The reply payload is read as a plain String.
    */
   public void getMediaInfo(String mediaid, final JsonCallback<SingleResult<String>> callback) {
      HashMap<String, String> map = new HashMap<String, String>();
      map.put("mediaid", mediaid);
      String url = ApiUrls.baseUrl + ApiUrls.mediaInfoPath;

      OkHttpUtils.post()//
            .url(url)//
            .headers(ApiConfig.buildHeadersWithAuth())//
            .params(map)//
            .build()//
            .execute(callback);
   }

   /**
    * The key is spelled "registid", while the parameter name is spelled regsitid.
    */
   public void saveRegistId(String regsitid, String uid, final JsonCallback<SingleResult<Object>> callback) {
      HashMap<String, String> jsonObject = new HashMap<>();
      jsonObject.put("registid", regsitid);
      jsonObject.put("uid", uid);
      // The two-key map is sent as a JSON body.
      OkHttpUtils.postString()
            .url(ApiUrls.baseUrl + ApiUrls.saveRegistIdPath)
            .headers(ApiConfig.buildHeadersWithAuth())
            .content(new JSONObject(jsonObject).toString())
            .mediaType(ApiConfig.getJsonMediaType())
            .build()
            .execute(callback);
   }

   /**
    * Form post of the caller's map, read as pages of Order.
    */
   public void getOaNotifyList(HashMap<String, String> jsonObj, final JsonCallback<SingleResult<Page<Order>>> callback) {
      String url = ApiUrls.baseUrl + ApiUrls.oaNotifyListPath;

      OkHttpUtils.post()
            .url(url)
            .headers(ApiConfig.buildHeadersWithAuth())
            .params(jsonObj)
            .build()
            .execute(callback);
   }

   public void uploadFile(String path, final JsonCallback<SingleResult<String>> callback) {
      String url = ApiUrls.baseUrl + ApiUrls.fileUploadPath;
      File file = new File(path);
      // If path does not name an existing regular file, for example a missing file or a directory,
      // the method returns before any request is made, and the callback is never called.
      if (!file.exists() || !file.isFile()) {
         return;
      }

      OkHttpUtils.post()
            .headers(ApiConfig.buildHeadersWithAuth())
            .addFile("image", file.getName(), file)
            .addHeader("Content-Type", "multipart/form-data")
            .url(url)
            .build().execute(callback);
   }

   /**
    * Posts oid and uid as form fields to the same path that getOaNotifyReadStatus calls with JSON.
    */
   public void markOaNotifyRead(String oid, String uid, final JsonCallback<SingleResult<String>> callback) {
      HashMap<String, String> map = new HashMap<>();
      map.put("oid", oid);
      map.put("uid", uid);
      String url = ApiUrls.baseUrl + ApiUrls.oaNotifyReadPath;

      OkHttpUtils.post()
            .url(url)
            .headers(ApiConfig.buildHeadersWithAuth())
            .params(map)
            .build()
            .execute(callback);
   }

   /**
    * Uses the same oaNotifyReadPath as markOaNotifyRead, but with a JSON body instead of a form
    * post.
    */
   public void getOaNotifyReadStatus(HashMap<String, String> jsonObj, final JsonCallback<SingleResult<Page<DataViewEntity>>> callback) {
      OkHttpUtils.postString()
            .url(ApiUrls.baseUrl + ApiUrls.oaNotifyReadPath)
            .headers(ApiConfig.buildHeadersWithAuth())
            .content(new JSONObject(jsonObj).toString())
            .mediaType(ApiConfig.getJsonMediaType())
            .build()
            .execute(callback);
   }

   /**
    * Same endpoint as getDataInfo, with the same JSON body built from a map.
    */
   public void getDataDetail(String rid, final JsonCallback<SingleResult<DataViewEntity>> callback) {
      // Building from a map avoids the checked JSONException that getDataInfo has to catch.
      HashMap<String, String> param = new HashMap<>();
      param.put("rid", rid);
      OkHttpUtils.postString()
            .url(ApiUrls.baseUrl + ApiUrls.datainfoPath)
            .headers(ApiConfig.buildHeadersWithAuth())
            .content(new JSONObject(param).toString())
            .mediaType(ApiConfig.getJsonMediaType())
            .build()
            .execute(callback);
   }

   public void getReporters(final JsonCallback<ListDataResult<AuthorEntity>> callback) {
      String url = ApiUrls.baseUrl + ApiUrls.reportersPath;
      // Posts with the JSON media type but no body text, so the request carries nothing beyond the
      // auth headers.
      OkHttpUtils.postString()
            .url(url)
            .headers(ApiConfig.buildHeadersWithAuth())
            .content("")
            .mediaType(ApiConfig.getJsonMediaType())
            .build()
            .execute(callback);
   }

   /**
    * The caller's JSON text is posted as is; this method neither builds nor checks it.
    */
   public void addNews(String json, final JsonCallback<SingleResult<String>> callback) {
      String url = ApiUrls.baseUrl + ApiUrls.addNewsPath;

      OkHttpUtils.postString()
            .url(url)
            .headers(ApiConfig.buildHeadersWithAuth())
            .content(json)
            .mediaType(ApiConfig.getJsonMediaType())
            .build()
            .execute(callback);
   }

   /**
    * Same pass-through JSON post as addNews, sent to editNewsPath.
    */
   public void editNews(String json, final JsonCallback<SingleResult<String>> callback) {
      String url = ApiUrls.baseUrl + ApiUrls.editNewsPath;

      OkHttpUtils.postString()
            .url(url)
            .headers(ApiConfig.buildHeadersWithAuth())
            .content(json)
            .mediaType(ApiConfig.getJsonMediaType())
            .build()
            .execute(callback);
   }

   /**
    * Posts with no body text, like getReporters.
    */
   public void getSelectCategories(final JsonCallback<ListDataResult<ChannelEntity>> callback) {
      String url = ApiUrls.baseUrl + ApiUrls.selectCategoryPath;

      OkHttpUtils.postString()
            .url(url)
            .headers(ApiConfig.buildHeadersWithAuth())
            .content("")
            .mediaType(ApiConfig.getJsonMediaType())
            .build()
            .execute(callback);
   }

   /**
    * Same empty JSON-typed post, sent to selectLiveCategoryPath.
    */
   public void getSelectLiveCategories(final JsonCallback<ListDataResult<ChannelEntity>> callback) {
      String url = ApiUrls.baseUrl + ApiUrls.selectLiveCategoryPath;

      OkHttpUtils.postString()
            .url(url)
            .headers(ApiConfig.buildHeadersWithAuth())
            .content("")
            .mediaType(ApiConfig.getJsonMediaType())
            .build()
            .execute(callback);
   }

   /**
    * Posts the caller's JSON text unchanged.
    */
   public void editLive(String json, final JsonCallback<SingleResult<String>> callback) {
      String url = ApiUrls.baseUrl + ApiUrls.editLivePath;

      OkHttpUtils.postString()
            .url(url)
            .headers(ApiConfig.buildHeadersWithAuth())
            .content(json)
            .mediaType(ApiConfig.getJsonMediaType())
            .build()
            .execute(callback);
   }

   /**
    * Posts nid as a form field and reads a NewsEntity.
    */
   public void getNewsData(String nid, final JsonCallback<SingleResult<NewsEntity>> callback) {
      HashMap<String, String> post = new HashMap<>();
      post.put("nid", nid);

      String url = ApiUrls.baseUrl + ApiUrls.newsDataPath;
      OkHttpUtils.post()
            .url(url)
            .headers(ApiConfig.buildHeadersWithAuth())
            .params(post)
            .build()
            .execute(callback);
   }

   /**
    * Posts nid as a form field. The reply payload is a plain String.
    */
   public void lastVerify(String nid, final JsonCallback<SingleResult<String>> callback) {
      HashMap<String, String> post = new HashMap<>();
      post.put("nid", nid);

      String url = ApiUrls.baseUrl + ApiUrls.lastVerifyPath;
      OkHttpUtils.post()
            .url(url)
            .headers(ApiConfig.buildHeadersWithAuth())
            .params(post)
            .build()
            .execute(callback);
   }

   /**
    * Takes the callback first and as a raw JsonCallback, unlike the other methods. The body starts
    * with the session auth value from SessionStore, and with statis_date when ObjTool.isNotNull
    * accepts it.
    */
   public void getMyLiveCondition(final JsonCallback callback, String statis_date) {
      try {
         JSONObject postDataJson = new JSONObject();
         postDataJson.put("auth", SessionStore.getAuth());
         if (ObjTool.isNotNull(statis_date))
            postDataJson.put("statis_date", statis_date);
         // From here on, the object returned by ApiConfig.addTimeSignature is used instead of
         // postDataJson, both for the query string and for the body.
         JSONObject paramsWithsign = ApiConfig.addTimeSignature(postDataJson);

         // The result of ApiConfig.signJsonBody is appended after "?" as the query string.
         String url = ApiUrls.baseUrl + ApiUrls.myLiveConditionPath + "?" + ApiConfig.signJsonBody(paramsWithsign);

         // No media type is set on this post, unlike the other JSON posts.
         OkHttpUtils.postString()
               .url(url)
               .headers(ApiConfig.buildHeadersWithAuth())
               .content(paramsWithsign.toString())
               .build()
               .execute(callback);

      } catch (JSONException e) {
         // A JSONException from building the body is printed, and no request is sent.
         e.printStackTrace();
      }
   }
}

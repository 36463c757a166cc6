/*
 * Builds and sends the HTTP requests for the user's avatar, password changes, notices (list,
 * detail, read marks, editing, publishing and cancelling), notice categories and app version info.
 * Most methods share one pattern: fill a JSONObject, pass it through ApiConfig.addTimeSignature,
 * append ApiConfig.signJsonBody of the result to the URL as the query string, then POST the JSON
 * as the body with ApiConfig.buildHeadersWithAuth headers. The avatar upload instead sends a
 * multipart form, and the version check sends a plain GET with no signing. Each method hands its
 * request to the caller's JsonCallback and returns nothing. No response data is stored here; the
 * only shared state is the singleton instance.
 */
package com.norridex.duke.duke_usercenter.api;

import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.template.ListResult1;
import com.norridex.duke.duke_common.model.template.Result;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_common.model.user.LoginResult;
import com.norridex.duke.duke_usercenter.model.AnnouncementDetails;
import com.norridex.duke.duke_usercenter.model.AnnouncementType;
import com.norridex.duke.duke_usercenter.model.VersionInfoBean;
import com.evnoto.security.BASE64Tool;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no per-request state, so one instance can serve every caller; get it through getInstance,
 * because the constructor is private.
 */
public class AnnouncementApi {

    /**
     * Stays null until the first getInstance call creates the instance.
     */
    private static AnnouncementApi instance = null;

    private AnnouncementApi() {
    }

    public static AnnouncementApi getInstance() {
        // The outer check skips the lock once the instance exists, so later calls take no monitor.
        if (instance == null) {
            synchronized (AnnouncementApi.class) {
                // Checking again inside the lock means that when two threads both saw null, only
                // the first to enter creates an instance.
                if (instance == null) instance = new AnnouncementApi();
            }
        }
        return instance;
    }

    /**
     * 上传头像
     *
     * @param avatarPath
     * @param avatarName
     * @param client
     * @param callback
     */
    public void uploadAvatar(String avatarPath, String avatarName, String client,
                             JsonCallback<SingleResult<String>> callback) {

        // The session auth goes in as a form field here, and ApiConfig.buildHeadersWithAuth adds
        // headers as well.
        Map<String, String> params = new HashMap<>();
        params.put("auth", SessionStore.getAuth());
        params.put("client", client);

        // The file path is avatarPath and avatarName joined with no separator, so avatarPath must
        // end with one: "/sdcard/img/" plus "a.jpg" gives "/sdcard/img/a.jpg". The bare name is
        // also sent as the upload's file name.
        PostFormBuilder request = OkHttpUtils.post()
                .url(ApiConfig.getBaseUrl() + "/api/user/uploadAvatar")
                .addFile("avatar", avatarName, new File(avatarPath + avatarName))
                .headers(ApiConfig.buildHeadersWithAuth());

        // The params are attached only after the builder is set up, and the callback receives the
        // SingleResult<String> response.
        request.params(params).build().execute(callback);
    }

    /**
     * 修改密码
     *
     * @param opassword
     * @param password
     * @param repassword
     * @param callback
     */
    public synchronized void changePassword(String opassword, String password,
                                            String repassword, JsonCallback<SingleResult<LoginResult>> callback) {
        JSONObject jsParams = new JSONObject();
        try {

            // All three passwords are handled the same way: the text "omtech.api", a tab and the
            // raw password are joined, and the result is passed to BASE64Tool.encryptBASE64. The
            // result replaces the parameter before it is put into the JSON.
            String oldPasswordEncrypted = "omtech.api" + "\t" + opassword;
            opassword = BASE64Tool.encryptBASE64(oldPasswordEncrypted);

            String passwordEncrypted = "omtech.api" + "\t" + password;
            password = BASE64Tool.encryptBASE64(passwordEncrypted);

            String rePasswordEncrypted = "omtech.api" + "\t" + repassword;
            repassword = BASE64Tool.encryptBASE64(rePasswordEncrypted);

            jsParams.put("oldpassword", opassword);
            jsParams.put("password", password);
            jsParams.put("repassword", repassword);

            // The object returned by addTimeSignature replaces jsParams, so the signature, the URL
            // and the body all use that returned object.
            jsParams = ApiConfig.addTimeSignature(jsParams);

            // This is the only method here that uses ApiConfig.RMTUM_BASE_URL with a path constant
            // instead of getBaseUrl plus a literal path.
            String requestUrl = ApiConfig.RMTUM_BASE_URL + ApiConfig.FILTER_UPDATE_PASSWORD_PATH + '?' + ApiConfig.signJsonBody(jsParams);

            // This is also the only JSON POST here that sets a media type explicitly, through
            // ApiConfig.getJsonMediaType.
            PostStringBuilder request = OkHttpUtils.postString().url(requestUrl)
                    .headers(ApiConfig.buildHeadersWithAuth())
                    .content(jsParams.toString())
                    .mediaType(ApiConfig.getJsonMediaType());

            request.build().execute(callback);

        } catch (JSONException e) {
            // If a JSONException or any other exception occurs, the stack trace is printed and the
            // callback is never called, so the caller gets neither a success nor an error.
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取通知列表
     *
     * @param page
     * @param callback
     */
    public synchronized void getNoticeList(int page, JsonCallback callback) {
        // No auth header check is made here: the session auth from SessionStore goes into the
        // body, and the headers also come from buildHeadersWithAuth.
        try {
            JSONObject objParams = new JSONObject();

            objParams.put("auth", SessionStore.getAuth());

            // addTimeSignature runs before page and pagesize are added. Those two fields are
            // therefore absent when it runs, but they are still present when signJsonBody builds
            // the query and when the body is sent.
            objParams = ApiConfig.addTimeSignature(objParams);

            objParams.put("page", page);
            // The page size is fixed at 15 for every call, so the caller only selects the page
            // number.
            objParams.put("pagesize", 15);

            String requestUrl = ApiConfig.getBaseUrl() + "/api/notice/ls" + '?' + ApiConfig.signJsonBody(objParams);

            PostStringBuilder request = OkHttpUtils.postString()
                    .url(requestUrl)
                    .headers(ApiConfig.buildHeadersWithAuth())
                    .content(objParams.toString());

            // Like the other JSON posts in this class except changePassword, this one sets no
            // media type; a JSONException is only printed and the callback is not called.
            request.build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取通告列表处理
     *
     * @param page
     * @param callback
     */
    public synchronized void getManageNoticeList(int page, JsonCallback callback) {
        try {
            JSONObject objParams = new JSONObject();

            objParams.put("auth", SessionStore.getAuth());

            // This follows the same order as getNoticeList: auth, then the time signature, then
            // paging fields added afterwards. The only difference is the path.
            objParams = ApiConfig.addTimeSignature(objParams);

            objParams.put("page", page);
            objParams.put("pagesize", 15);

            String requestUrl = ApiConfig.getBaseUrl() + "/api/notice/manageLs" + '?' + ApiConfig.signJsonBody(objParams);

            PostStringBuilder request = OkHttpUtils.postString()
                    .url(requestUrl)
                    .headers(ApiConfig.buildHeadersWithAuth())
                    .content(objParams.toString());

            request.build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知详情获取
     *
     * @param id
     * @param callback
     */
    public void getNoticeDetail(String id, int isHtml, JsonCallback callback) {
        try {
            JSONObject objParams = new JSONObject();

            objParams.put("auth", SessionStore.getAuth());

            // Here only auth is in the object when the time signature is added; id and rich_text
            // are added afterwards.
            objParams = ApiConfig.addTimeSignature(objParams);

            objParams.put("id", id);
            // The caller's isHtml int is sent unchanged under the key rich_text.
            objParams.put("rich_text", isHtml);

            String requestUrl = ApiConfig.getBaseUrl() + "/api/notice/detail" + '?' + ApiConfig.signJsonBody(objParams);

            PostStringBuilder request = OkHttpUtils.postString()
                    .url(requestUrl)
                    .headers(ApiConfig.buildHeadersWithAuth())
                    .content(objParams.toString());

            request.build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 标记文章已读
     *
     * @param id
     * @param callback
     */
    public void markRead(String id, JsonCallback callback) {
        try {
            JSONObject objParams = new JSONObject();

            // This method is not synchronized, so calls to it are not serialized against the
            // synchronized methods of the singleton.
            objParams.put("auth", SessionStore.getAuth());

            objParams = ApiConfig.addTimeSignature(objParams);

            // Only the notice id is added after the signature step; nothing in the response is
            // used here beyond passing it to the callback.
            objParams.put("id", id);

            String requestUrl = ApiConfig.getBaseUrl() + "/api/notice/read" + '?' + ApiConfig.signJsonBody(objParams);

            PostStringBuilder request = OkHttpUtils.postString()
                    .url(requestUrl)
                    .headers(ApiConfig.buildHeadersWithAuth())
                    .content(objParams.toString());

            request.build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取发布通告的基本信息
     *
     * @param cateId
     * @param channelId
     * @param date
     * @param callback
     */
    public synchronized void getBaseData(String cateId, String channelId, String date,
                                         JsonCallback<SingleResult<AnnouncementDetails>> callback) {
        try {
            JSONObject jsParams = new JSONObject();

            // Unlike the notice-list methods, the body carries no auth field, and all fields are
            // put before addTimeSignature runs.
            jsParams.put("cate_id", cateId);
            jsParams.put("channel_id", channelId);
            jsParams.put("date", date);

            jsParams = ApiConfig.addTimeSignature(jsParams);

            String requestUrl = ApiConfig.getBaseUrl() + "/api/notice/buildBaseData" + '?' + ApiConfig.signJsonBody(jsParams);

            PostStringBuilder request = OkHttpUtils.postString().url(requestUrl)
                    .headers(ApiConfig.buildHeadersWithAuth())
                    .content(jsParams.toString());

            request.build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存通告具体内容
     *
     * @param modelId
     * @param commonMouId
     * @param data
     * @param callback
     */
    public synchronized void saveContent(String modelId,
                                         String commonMouId,
                                         String data,
                                         JsonCallback<Result> callback) {
        try {
            JSONObject jsParams = new JSONObject();

            // modelId is sent as id and commonMouId as modu_id; data is sent unchanged as the
            // content string.
            jsParams.put("id", modelId);
            jsParams.put("modu_id", commonMouId);
            jsParams.put("content", data);

            jsParams = ApiConfig.addTimeSignature(jsParams);

            String requestUrl = ApiConfig.getBaseUrl() + "/api/notice/saveContent" + '?' + ApiConfig.signJsonBody(jsParams);

            PostStringBuilder request = OkHttpUtils.postString().url(requestUrl)
                    .headers(ApiConfig.buildHeadersWithAuth())
                    .content(jsParams.toString());

            request.build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发布通知
     *
     * @param id
     * @param callback
     */
    public synchronized void publish(String id, JsonCallback<Result> callback) {
        try {
            JSONObject jsParams = new JSONObject();

            jsParams.put("id", id);

            // The time signature is added after id, so the signed object already contains the id.
            jsParams = ApiConfig.addTimeSignature(jsParams);

            String requestUrl = ApiConfig.getBaseUrl() + "/api/notice/publish" + '?' + ApiConfig.signJsonBody(jsParams);

            PostStringBuilder request = OkHttpUtils.postString().url(requestUrl)
                    .headers(ApiConfig.buildHeadersWithAuth())
                    .content(jsParams.toString());

            request.build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 发布通知取消
     *
     * @param id
     * @param callback
     */
    public synchronized void cancel(String id, JsonCallback<Result> callback) {
        try {
            JSONObject jsParams = new JSONObject();

            jsParams.put("id", id);

            // This builds the same request as publish; only the path differs.
            jsParams = ApiConfig.addTimeSignature(jsParams);

            String requestUrl = ApiConfig.getBaseUrl() + "/api/notice/cancel" + '?' + ApiConfig.signJsonBody(jsParams);

            PostStringBuilder request = OkHttpUtils.postString().url(requestUrl)
                    .headers(ApiConfig.buildHeadersWithAuth())
                    .content(jsParams.toString());

            request.build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取通告分类
     *
     * @param page
     * @param callback
     */
    public synchronized void getCategories(String page, String pageSize, JsonCallback<ListResult1<AnnouncementType>> callback) {
        try {
            JSONObject jsParams = new JSONObject();

            // page and pageSize are strings here, so they are sent as JSON strings rather than
            // numbers as in the notice lists.
            jsParams.put("page", page);
            jsParams.put("pagesize", pageSize);

            jsParams = ApiConfig.addTimeSignature(jsParams);

            String requestUrl = ApiConfig.getBaseUrl() + "/api/notice/getCate" + '?' + ApiConfig.signJsonBody(jsParams);

            PostStringBuilder request = OkHttpUtils.postString().url(requestUrl)
                    .headers(ApiConfig.buildHeadersWithAuth())
                    .content(jsParams.toString());

            request.build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取App版本信息
     *
     * @param callback
     */
    public synchronized void getVersionInfo(JsonCallback<SingleResult<VersionInfoBean>> callback) {

        // Uses ApiConfig.APPSTORE_BASE_URL with a GET. No JSON body, time signature or signed
        // query is built, and there is no try/catch because no JSON calls are made.
        String requestUrl = ApiConfig.APPSTORE_BASE_URL + "/api/detail";

        GetBuilder request = OkHttpUtils.get().url(requestUrl)
                .headers(ApiConfig.buildHeadersWithAuth());

        request.build().execute(callback);
    }

}

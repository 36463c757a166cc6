/*
 * Builds and sends the comment service requests: fetching comment lists, posting a comment with or
 * without an attached file, and voting on a comment. Each method fills a body from its arguments,
 * the shared CommentConfig.cachedNote value and the current SessionStore auth token. It posts the
 * body to CommentConfig.COMMENT_HOST plus a path, with ApiConfig headers, and hands the response
 * to the given JsonCallback, which parses it into the SingleResult type. Results arrive only
 * through the callback. getCommentList alone adds a time signature and appends a signed query
 * string to its URL.
 */
package com.norridex.duke.duke_common.api;

import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.duke.duke_common.base.CommentConfig;
import com.norridex.duke.duke_common.model.VideoCommentListStruct;
import com.norridex.duke.duke_common.model.comment.ZanStruct;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.evnoto.util.ObjTool;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评论 API 类
 */
public class CommentApi {

    /**
     * Lazily created shared instance returned by getInstance.
     */
    private static CommentApi instance;

    /**
     * Returns the shared instance, creating it on the first call. The second null check inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static CommentApi getInstance() {
        if (instance == null) {
            synchronized (CommentApi.class) {
                if (instance == null) {
                    instance = new CommentApi();
                }
            }
        }
        return instance;
    }

    /**
     * 获取评论列表
     */
    public void getVideoComments(String module, int page, String catid, String contentid, String appId, String orgUuid, JsonCallback<SingleResult<VideoCommentListStruct>> jsonCallback) {
        JSONObject jsonObject = new JSONObject();
        // Same list path that getCommentList uses, but this request is sent without a time
        // signature or a query string.
        String targeturl = CommentConfig.COMMENT_HOST + CommentConfig.COMMENT_LIST_PATH;
        try {
            // app_id and org_uuid are optional. When ObjTool.isNotNull rejects them, the key is
            // left out of the body entirely rather than sent empty.
            if (ObjTool.isNotNull(appId))
                jsonObject.put("app_id", appId);
            if (ObjTool.isNotNull(orgUuid))
                jsonObject.put("org_uuid", orgUuid);
            jsonObject.put("page", page);
            // The key comes from the shared CommentConfig.cachedNote, whereas getCommentList takes
            // its key from the caller.
            jsonObject.put("key", CommentConfig.cachedNote);
            jsonObject.put("module", module);
            jsonObject.put("catid", catid);
            jsonObject.put("contentid", contentid);
            jsonObject.put("auth", SessionStore.getAuth());
            // Only this method sets the 20-second read, connect and write timeouts. The other
            // requests in this class use the client's defaults.
            OkHttpUtils.postString()
                    .url(targeturl)
                    .headers(ApiConfig.buildHeadersWithAuth())
                    .content(jsonObject.toString())
                    .build()
                    .readTimeOut(20000L)
                    .connTimeOut(20000L)
                    .writeTimeOut(20000L)
                    .execute(jsonCallback);
        } catch (JSONException e) {
            // The request is built inside the try block, so after a JSONException nothing is sent
            // and the callback is never invoked.
            e.printStackTrace();
        }
    }

    /**
     * 发评论请求
     */
    public void postComment(String catid, String contentid, String reply, String content, File attach, JsonCallback<SingleResult<Integer>> jsonCallback) {
        // The module is fixed to "content" here; use postCommentInModule to send a different
        // module.
        String url = CommentConfig.COMMENT_HOST + CommentConfig.COMMENT_ADD_PATH;

        // Without a file, the comment goes as a JSON body with type "1" and its text in "content".
        if (attach == null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("key", CommentConfig.cachedNote);
                jsonObject.put("auth", SessionStore.getAuth());
                jsonObject.put("type", "1");
                jsonObject.put("origin", "1");
                jsonObject.put("module", "content");
                jsonObject.put("catid", catid);
                jsonObject.put("contentid", contentid);
                jsonObject.put("reply", reply);
                jsonObject.put("content", content);
                OkHttpUtils.postString()
                        .url(url)
                        .headers(ApiConfig.buildHeadersWithAuth())
                        .content(jsonObject.toString())
                        .build()
                        .execute(jsonCallback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // With a file, the comment goes as a multipart form with type "2" and the file under
            // "attach". The content argument is not sent in this branch.
            OkHttpUtils.post().url(url)
                    .headers(ApiConfig.buildHeadersWithAuth())
                    .addParams("key", CommentConfig.cachedNote)
                    .addParams("type", "2")
                    .addParams("origin", "1")
                    .addParams("auth", SessionStore.getAuth())
                    .addParams("module", "content")
                    .addParams("catid", catid)
                    .addParams("contentid", contentid)
                    .addParams("reply", reply)
                    .addFile("attach", attach.getName(), attach)
                    .build()
                    .execute(jsonCallback);
        }
    }

    /**
     * 点赞
     */
    public void voteComment(String act, String catid, String contentid, String commentid, final JsonCallback<SingleResult<ZanStruct>> jsonCallback) {
        // The act value is passed through unchanged; this method does not check it.
        String targeturl = CommentConfig.COMMENT_HOST + CommentConfig.LIKE_PATH;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", CommentConfig.cachedNote);
            jsonObject.put("auth", SessionStore.getAuth());
            jsonObject.put("module", "content");
            jsonObject.put("act", act);
            jsonObject.put("catid", catid);
            jsonObject.put("contentid", contentid);
            jsonObject.put("commentid", commentid);
            OkHttpUtils.postString().url(targeturl).headers(ApiConfig.buildHeadersWithAuth()).content(jsonObject.toString()).build().execute(jsonCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取评论列表
     */
    public void getCommentList(String key, String module, String catid, String contentid, int page, int pagesize, final JsonCallback<SingleResult<VideoCommentListStruct>> jsonCallback) {
        JSONObject jsonObject = new JSONObject();
        // Starts empty and is filled in only once signing succeeds.
        String targeturl = "";
        try {
            jsonObject.put("key", key);
            jsonObject.put("module", module);
            jsonObject.put("auth", SessionStore.getAuth());
            jsonObject.put("catid", catid);
            jsonObject.put("contentid", contentid);
            jsonObject.put("page", page);
            jsonObject.put("pagesize", pagesize);
            // addTimeSignature returns the object that replaces jsonObject. It runs after every
            // field is put, so the signed query below is built from the complete body.
            jsonObject = ApiConfig.addTimeSignature(jsonObject);
            // The output of ApiConfig.signJsonBody becomes the query string after "?", while the
            // same object is also sent as the body.
            targeturl = CommentConfig.COMMENT_HOST + CommentConfig.COMMENT_LIST_PATH + "?" + ApiConfig.signJsonBody(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Sits outside the try block, so this post runs whether or not building the body threw.
        OkHttpUtils.postString().url(targeturl).headers(ApiConfig.buildHeadersWithAuth()).content(jsonObject.toString()).build().execute(jsonCallback);
    }

    /**
     * 发评论
     */
    public void postCommentInModule(String catid, String contentid, String module, String reply, String content, File attach, JsonCallback<SingleResult<Integer>> jsonCallback) {
        // Same two-branch behaviour as postComment: a JSON body with type "1" without a file, or a
        // multipart form with type "2" and no "content" with a file. The module comes from the
        // caller.
        String url = CommentConfig.COMMENT_HOST + CommentConfig.COMMENT_ADD_PATH;

        if (attach == null) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("key", CommentConfig.cachedNote);
                jsonObject.put("auth", SessionStore.getAuth());
                jsonObject.put("type", "1");
                jsonObject.put("origin", "1");
                jsonObject.put("module", module);
                jsonObject.put("catid", catid);
                jsonObject.put("contentid", contentid);
                jsonObject.put("reply", reply);
                jsonObject.put("content", content);
                OkHttpUtils.postString().url(url).headers(ApiConfig.buildHeadersWithAuth()).content(jsonObject.toString()).build().execute(jsonCallback);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            OkHttpUtils.post().url(url).headers(ApiConfig.buildHeadersWithAuth())
                    .addParams("key", CommentConfig.cachedNote)
                    .addParams("type", "2")
                    .addParams("origin", "1")
                    .addParams("auth", SessionStore.getAuth())
                    .addParams("module", module)
                    .addParams("catid", catid)
                    .addParams("contentid", contentid)
                    .addParams("reply", reply)
                    .addFile("attach", attach.getName(), attach)
                    .build().execute(jsonCallback);
        }
    }
}

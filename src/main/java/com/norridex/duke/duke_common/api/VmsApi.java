/*
 * Sends signed user and live-stream requests to ApiConfig.getBaseUrl(). Each method puts the
 * SessionStore auth token into a JSON body; the live calls also add a live id. The body goes
 * through ApiConfig.addTimeSignature, the output of ApiConfig.signJsonBody is appended as the
 * query string, and the body is posted to the base URL plus a path. Responses go to a raw
 * JsonCallback, so the caller's subclass fixes the parsed type.
 */
package com.norridex.duke.duke_common.api;

import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * VMS的API类
 */
public class VmsApi {

    /**
     * Created lazily by getInstance.
     */
    private static VmsApi instance;
    public static String BASE_URL = "http://vms.example";

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private VmsApi() {

    }

    /**
     * Creates the instance on first use and returns the same one afterwards.
     */
    public static VmsApi getInstance() {
        if (instance == null) {
            instance = new VmsApi();
        }
        return instance;
    }

    /**
     * 获取用户信息
     */
    public synchronized void getUserInfo(JsonCallback jsonCallback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("auth", SessionStore.getAuth());
            // Signing must happen after the fields are put and before the path is built, because
            // the query string is derived from the signed object.
            jsonObject = ApiConfig.addTimeSignature(jsonObject);
            String path = ApiConfig.LIVE_USER_PATH + "?" + ApiConfig.signJsonBody(jsonObject);
            String url = ApiConfig.getBaseUrl() + path;

            OkHttpUtils.postString().url(url).headers(ApiConfig.buildHeadersWithAuth()).content(jsonObject.toString()).build().execute(jsonCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新用户信息
     */
    public synchronized void refreshUserInfo(JsonCallback jsonCallback) {
        // Builds exactly the same request as getUserInfo: the same fields, the LIVE_USER_PATH path
        // and the same headers.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("auth", SessionStore.getAuth());
            jsonObject = ApiConfig.addTimeSignature(jsonObject);
            String path = ApiConfig.LIVE_USER_PATH + "?" + ApiConfig.signJsonBody(jsonObject);
            String url = ApiConfig.getBaseUrl() + path;

            OkHttpUtils.postString().url(url).headers(ApiConfig.buildHeadersWithAuth()).content(jsonObject.toString()).build().execute(jsonCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds the live id to the body and targets LIVE_USER_PATH_2. Because the id is added before
     * signing, it is covered by the query string.
     */
    public synchronized void getLiveInfo(String liveId, JsonCallback jsonCallback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("auth", SessionStore.getAuth());
            jsonObject.put("liveid", liveId);
            jsonObject = ApiConfig.addTimeSignature(jsonObject);
            String path = ApiConfig.LIVE_USER_PATH_2 + "?" + ApiConfig.signJsonBody(jsonObject);
            String url = ApiConfig.getBaseUrl() + path;

            OkHttpUtils.postString().url(url).headers(ApiConfig.buildHeadersWithAuth()).content(jsonObject.toString()).build().execute(jsonCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same body as getLiveInfo but sent to LIVE_USER_PATH_3.
     */
    public synchronized void getLiveStatus(String liveId, JsonCallback jsonCallback) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("auth", SessionStore.getAuth());
            jsonObject.put("liveid", liveId);
            jsonObject = ApiConfig.addTimeSignature(jsonObject);
            String path = ApiConfig.LIVE_USER_PATH_3 + "?" + ApiConfig.signJsonBody(jsonObject);
            String url = ApiConfig.getBaseUrl() + path;

            OkHttpUtils.postString().url(url).headers(ApiConfig.buildHeadersWithAuth()).content(jsonObject.toString()).build().execute(jsonCallback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}

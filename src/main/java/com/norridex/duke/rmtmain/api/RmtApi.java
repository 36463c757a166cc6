/*
 * Wraps this module's HTTP calls behind a single instance that is created lazily. fetchMenuList
 * and fetchFromUrl send GET requests with the auth headers from ApiConfig; fetchMenuList targets
 * the base URL plus the menu config path. postSignedJson builds a JSON body holding the session
 * auth, adds a time signature, appends the body's signature as the query string and POSTs the
 * body. Each result goes to the caller's JsonCallback.
 */
package com.norridex.duke.rmtmain.api;

import com.norridex.android.common.util.SessionStore;
import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.duke.duke_common.model.MenuData;
import com.norridex.duke.rmtmain.config.ApiPaths;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

// 主客户端接口集合
public class RmtApi {
    private static RmtApi instance;

    private RmtApi() {
    }

    public static RmtApi getInstance() {
        // The instance is created on the first call and reused after that.
        if (instance == null) {
            instance = new RmtApi();
        }
        return instance;
    }

    /**
     * 获取菜单列表数据
     *
     * @param callback 回调
     */
    public void fetchMenuList(JsonCallback<ListDataResult<MenuData>> callback) {
        String path = ApiConfig.getBaseUrl() + ApiPaths.MENU_CONFIG_PATH;
        OkHttpUtils.get()
                .url(path)
                .headers(ApiConfig.buildHeadersWithAuth())
                .build()
                .execute(callback);
    }

    /**
     * 通用接口请求（其它URL使用）。
     *
     * @param url      请求URL
     * @param callback 回调
     */
    public void fetchFromUrl(String url, JsonCallback callback) {
        OkHttpUtils.get()
                .url(url)
                .headers(ApiConfig.buildHeadersWithAuth())
                .build()
                .execute(callback);
    }

    /**
     * 签名并提交JSON数据，响应回调
     *
     * @param callback 响应回调
     */
    public synchronized void postSignedJson(JsonCallback callback) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("auth", SessionStore.getAuth());
            JSONObject dataObj = ApiConfig.addTimeSignature(jsonObject);
            // The signature in the query string is computed from dataObj, which is the same object
            // sent as the body, so the signature and the content describe the same data.
            String path = ApiConfig.getBaseUrl() + ApiConfig.LIVE_USER_PATH
                    + "?" + ApiConfig.signJsonBody(dataObj);

            OkHttpUtils.postString()
                    .url(path)
                    .headers(ApiConfig.buildHeadersWithAuth())
                    .content(dataObj.toString())
                    .build()
                    .execute(callback);
        } catch (JSONException e) {
            // On a JSONException the stack trace is printed and no request is sent, so the
            // callback is never called.
            e.printStackTrace();
        }
    }
}

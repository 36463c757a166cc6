/*
 * Wraps the emergency broadcast endpoints as asynchronous HTTP calls made through OkHttpUtils.
 * Each call builds its URL from ApiConfig.CSTV_API_BASE_URL plus a path from EmergencyApiPaths,
 * attaches the authorized headers from ApiConfig.buildHeadersWithAuth(), and hands the parsed
 * response to the caller's JsonCallback. Six calls are GETs with query parameters, and saving
 * posts a JSON body instead. The request methods return nothing, so results arrive only through
 * the callback.
 */
package com.norridex.duke.emergency.api;

import com.alibaba.fastjson.JSONObject;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.duke.duke_common.model.template.ListResult1;
import com.norridex.duke.duke_common.model.template.MultiResult;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.emergency.module.EmergAppBean;
import com.norridex.duke.emergency.module.EmergencyBean;
import com.norridex.duke.emergency.module.EmergencyDetail;
import com.norridex.duke.emergency.module.EmergencyDevice;
import com.evnoto.util.ObjTool;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class EmergencyApi {
    /**
     * Shared instance, created on the first getInstance() call; the class keeps no other state.
     */
    private static EmergencyApi instance;

    public static EmergencyApi getInstance() {
        // Creates the instance only when none exists yet, so every later call returns the same
        // object.
        if (!ObjTool.isNotNull(instance)) {
            instance = new EmergencyApi();
        }
        return instance;
    }


    /**
     * Requests one page with a fixed page size of 20; pageNo is passed through unchanged.
     */
    public void getEmergencyList(String appId, int pageNo, JsonCallback<MultiResult<EmergencyBean>> callback) {
        String url = ApiConfig.CSTV_API_BASE_URL + EmergencyApiPaths.LIST_PATH;
        Map<String, String> params = new HashMap<>();
        params.put("pageNo", String.valueOf(pageNo));
        params.put("pageSize", String.valueOf(20));
        // Without an app id the rcvAppId parameter is left out, so the request carries no app
        // filter.
        if (ObjTool.isNotNull(appId)) {
            params.put("rcvAppId", appId);
        }
        OkHttpUtils.get().url(url).headers(ApiConfig.buildHeadersWithAuth()).params(params).build().execute(callback);
    }

    /**
     * Copies eleven fields of data by hand into the body, so a new EmergencyDetail field reaches
     * the server only if it is added here; rcvAppName, status and createDate are not sent.
     */
    public void saveEmergency(EmergencyDetail data, boolean saveAndSend, JsonCallback<SingleResult<Object>> callback) {
        String url = ApiConfig.CSTV_API_BASE_URL + EmergencyApiPaths.SAVE_PATH;

        JSONObject json = new JSONObject();
        json.put("id", data.getId());
        json.put("devices", data.getDevices());
        json.put("title", data.getTitle());
        json.put("duration", data.getDuration());
        json.put("allowClose", data.isAllowClose());
        json.put("rcvAppId", data.getRcvAppId());
        json.put("thumbnail", data.getThumbnail());
        json.put("screenFirstType", data.getScreenFirstType());
        json.put("screenFirst", data.getScreenFirst());
        json.put("screenSecondType", data.getScreenSecondType());
        json.put("screenSecond", data.getScreenSecond());
        // The save-and-send flag travels under the key saveAndPub.
        json.put("saveAndPub", saveAndSend);

        // Posts the body as a string with the JSON media type from ApiConfig rather than as form
        // parameters.
        OkHttpUtils.postString().url(url).headers(ApiConfig.buildHeadersWithAuth()).mediaType(ApiConfig.getJsonMediaType()).content(json.toString()).build().execute(callback);
    }

    /**
     * One endpoint serves both actions: isPublic true sends oper "1", false sends oper "0".
     */
    public void publishOrClose(String bcstId, boolean isPublic, JsonCallback<SingleResult<Object>> callback) {
        String url = ApiConfig.CSTV_API_BASE_URL + EmergencyApiPaths.PUB_OR_CLOSE_PATH;
        Map<String, String> params = new HashMap<>();
        params.put("bcstId", bcstId);
        if (isPublic) {
            params.put("oper", "1");
        } else {
            params.put("oper", "0");
        }

        OkHttpUtils.get().url(url).headers(ApiConfig.buildHeadersWithAuth()).params(params).build().execute(callback);
    }

    /**
     * Looks up one item by bcstId; the SingleResult handed to the callback carries the parsed
     * EmergencyDetail.
     */
    public void getEmergencyDetail(String bcstId, JsonCallback<SingleResult<EmergencyDetail>> callback) {
        String url = ApiConfig.CSTV_API_BASE_URL + EmergencyApiPaths.DETAIL_PATH;
        Map<String, String> params = new HashMap<>();
        params.put("bcstId", bcstId);
        OkHttpUtils.get().url(url).headers(ApiConfig.buildHeadersWithAuth()).params(params).build().execute(callback);
    }

    /**
     * rcvAppId is put without a null check; DeviceSelectView calls this only after it has rejected
     * an empty id.
     */
    public void getDeviceGroupList(String appId,JsonCallback<ListResult1<EmergencyDevice>> callback) {
        String url = ApiConfig.CSTV_API_BASE_URL + EmergencyApiPaths.DEVICE_GROUP_LIST_PATH;
        Map<String, String> params = new HashMap<>();
        params.put("rcvAppId", appId);
        OkHttpUtils.get().url(url).headers(ApiConfig.buildHeadersWithAuth()).params(params).build().execute(callback);
    }

    /**
     * Deletion is a GET carrying only bcstId, like the detail and publish calls.
     */
    public void deleteEmergency(String bcstId, JsonCallback<SingleResult<Object>> callback) {
        String url = ApiConfig.CSTV_API_BASE_URL + EmergencyApiPaths.DELETE_PATH;
        Map<String, String> params = new HashMap<>();
        params.put("bcstId", bcstId);
        OkHttpUtils.get().url(url).headers(ApiConfig.buildHeadersWithAuth()).params(params).build().execute(callback);
    }

    /**
     * Takes no parameters, so the request carries only the auth headers.
     */
    public void getApps(JsonCallback<ListResult1<EmergAppBean>> callback) {
        String url = ApiConfig.CSTV_API_BASE_URL + EmergencyApiPaths.APPS_PATH;
        OkHttpUtils.get().url(url).headers(ApiConfig.buildHeadersWithAuth()).build().execute(callback);
    }
}

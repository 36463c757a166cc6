/*
 * Holds a JSON reply's msg and status, plus one named field as a string in extra; status stays 200
 * only when built without JSON.
 */
package com.yixia.weibo.sdk.model;

import org.json.JSONObject;

public class ApiResponse {

    public String msg;

    public int status = 200;

    public String extra;

    public String error;

    public ApiResponse() {

    }

    public ApiResponse(JSONObject json) {
        msg = json.optString("msg");
        status = json.optInt("status");
    }

    public ApiResponse(JSONObject json, String dataName) {
        this(json);
        extra = json.optString(dataName);
    }
}

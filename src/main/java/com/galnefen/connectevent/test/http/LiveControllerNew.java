/*
 * Builds and sends the app's HTTP calls for login, registration, SMS codes, token, channel list
 * and detail, and live keep/stop. Two transports are used. The OkHttpUtils methods either post a
 * JSON string body or send a GET with query parameters, and hand the result to the caller's
 * Callback. The Volley methods post form fields through LiveController.sRequestQueue and forward
 * the outcome to a GalnefenHttp.HttpStringCallBack. Instance methods go through the eager
 * singleton from getInstance(). The static methods need the shared Volley queue to exist before
 * they are called.
 */
package com.galnefen.connectevent.test.http;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.galnefen.livesdk.imp.GalnefenHttp;
import com.galnefen.livesdk.imp.LiveController;
import com.galnefen.livesdk.imp.LiveSDKLog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LiveControllerNew {
    private static final String TAG = "http";


    /**
     * Listener pair: the success path receives the raw response body as a string, and the failure
     * path receives Volley's error object.
     */
    public interface HttpStringCallBack {
        void onResonse(String string);

        void onError(VolleyError volleyError);
    }

    /**
     * Same success/failure shape as HttpStringCallBack, but success delivers an already parsed
     * JSONObject.
     */
    public interface HttpJsonCallBack {
        void onResonse(JSONObject jsonObject);

        void onError(VolleyError volleyError);
    }

    /**
     * Every path except LIVE_KEEP and LIVE_STOP is private and is appended here to a
     * caller-supplied base URL, e.g. baseUrl + API_4_LOGIN.
     */
    public static final String LIVE_KEEP = "/api/live/keep";
    public static final String LIVE_STOP = "/api/live/end";
    private static final String API_4_REGISTER = "/setsail/external/orginalService/reg";
    private static final String API_4_LOGIN = "/internal/usergroup/login";
    private static final String API_4_SMS_CODE = "/setsail/external/orginalService/sendSms";
    private static final String API_4_SMS_CODE_CHECK = "/setsail/external/orginalService/checkSms";
    private static final String API_4_GETToken = "/webapi/account/authorize";
    private static final String API_4_GETLIST = "/webapi/livechannel/getlist";

    /**
     * Created when the class loads; the private constructor blocks other instances.
     */
    private static LiveControllerNew instance = new LiveControllerNew();

    private LiveControllerNew() {
    }

    public static LiveControllerNew getInstance() {
        return instance;
    }


    /**
     * Posts {"account": username, "pwd": md5(password)} as a JSON string body to the login path
     * with the given headers. The callback decides how the response is parsed, for example an
     * ObjectCallbackLive subclass. appKey and did do not reach the request.
     */
    public void http4Login(String baseUrl, String username, final String password, final String appKey, final String did, Map<String, String> headers, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("account", username);
        // md5 returns null if hashing throws, e.g. on a null password.
        String mdPwd = md5(password);
        params.put("pwd", mdPwd);
        JSONObject object = new JSONObject(params);
        OkHttpUtils.getInstance();
        OkHttpUtils.postString().url(baseUrl + API_4_LOGIN)
                .headers(headers)
                .content(object.toString())
                .build()
                .execute(callback);
    }

    /**
     * Hashes the string's bytes, taken in the platform default charset, with MD5 and renders the
     * 16-byte digest as 32 lowercase hex characters, two per byte. Any exception, including a
     * NullPointerException on null input, is printed and turned into a null result.
     */
    public static String md5(String string) {
        char hexDigits[] = {'0', '1', '2', '3', '4',
                '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {
            byte[] btInput = string.getBytes();
            MessageDigest mdInst = MessageDigest.getInstance("MD5");
            mdInst.update(btInput);
            byte[] md = mdInst.digest();
            int j = md.length;
            char str[] = new char[j * 2];
            int k = 0;
            for (int i = 0; i < j; i++) {
                byte byte0 = md[i];
                // >>> binds tighter than &, so this takes the high nibble. For byte 0xA5 (-91),
                // the int value 0xFFFFFFA5 shifts to 0x0FFFFFFA, and masking gives 0xA, so 'a'.
                // The next line masks the low nibble to 5, so the pair is "a5".
                str[k++] = hexDigits[byte0 >>> 4 & 0xf];
                str[k++] = hexDigits[byte0 & 0xf];
            }
            return new String(str);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Sends the registration over Volley as form fields login, password, imei (always empty) and
     * smscode, without hashing the password. Both outcomes go to listener first and are logged
     * afterwards.
     */
    public static void http4Register(String baseUrl, final String username, final String password, final String smsCode, final GalnefenHttp.HttpStringCallBack listener) {
        Map<String, String> params = new HashMap<>();
        params.put("login", username);
        params.put("password", password);
        params.put("imei", "");
        params.put("smscode", smsCode);
        // The JSON object is built only for the debug log. The request body comes from getParams
        // below.
        JSONObject jsonObject = new JSONObject(params);
        LiveSDKLog.d("httpAPI=" + baseUrl + API_4_REGISTER);
        LiveSDKLog.d("httpPost=" + jsonObject.toString());
        StringRequest request = new StringRequest(Request.Method.POST, baseUrl + API_4_REGISTER, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onResonse(response);
                LiveSDKLog.d("onResonse:string=" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onError(error);
                LiveSDKLog.d("onResonse:string=" + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        // The tag lets a caller cancel this request through the queue with cancelAll.
        request.setTag("4_register");
        // Fails if LiveController.sRequestQueue has not been set up before this call.
        LiveController.sRequestQueue.add(request);
    }

    /**
     * Posts {"appid": appId} as a JSON string body to the authorize path.
     */
    public void http4GetToken(String baseUrl, String appId, Map<String, String> headers, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("appid", appId);
        JSONObject jsonObject = new JSONObject(params);
        OkHttpUtils.getInstance();
        OkHttpUtils.postString().url(baseUrl + API_4_GETToken)
                .headers(headers)
                .content(jsonObject.toString())
                .build()
                .execute(callback);
    }

    /**
     * Sends a GET to the getdetails path, with token and id as query parameters and the given
     * headers.
     */
    public void http4GetDetail(String baseUrl, String token, String id, Map<String, String> headers, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("id", id);
        OkHttpUtils.getInstance();
        OkHttpUtils.get().url(baseUrl + "/webapi/livechannel/getdetails")
                .headers(headers)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * Sends a GET for one page of channels. startindex and pagecount become decimal strings with
     * no range check, e.g. 0 and 20 become "0" and "20".
     */
    public void http4GetList(String baseUrl, String token, String clienttype, String creator, int startindex, int pagecount, Map<String, String> headers, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("token", token);
        params.put("creator", creator);
        params.put("startindex", String.valueOf(startindex));
        params.put("pagecount", String.valueOf(pagecount));
        params.put("clienttype", clienttype);
        OkHttpUtils.getInstance();
        OkHttpUtils.get().url(baseUrl + API_4_GETLIST)
                .headers(headers)
                .params(params)
                .build()
                .execute(callback);
    }

    /**
     * Verifies an SMS code over Volley with form fields login, a fixed action "register", checkSms
     * and an empty id. Tagging, queueing and callback handling follow http4Register.
     */
    public static void http4SMSCodeCheck(String baseUrl, final String phone, final String code, final GalnefenHttp.HttpStringCallBack listener) {
        Map<String, String> params = new HashMap<>();
        params.put("login", phone);
        params.put("action", "register");
        params.put("checkSms", code);
        params.put("id", "");
        JSONObject jsonObject = new JSONObject(params);
        LiveSDKLog.d("httpAPI=" + baseUrl + API_4_SMS_CODE_CHECK);
        LiveSDKLog.d("httpPost=" + jsonObject.toString());
        StringRequest request = new StringRequest(Request.Method.POST, baseUrl + API_4_SMS_CODE_CHECK, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                listener.onResonse(response);
                LiveSDKLog.d("onResonse:string=" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onError(error);
                LiveSDKLog.d("onResonse:string=" + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        request.setTag("4_sms_code_check");
        LiveController.sRequestQueue.add(request);
    }

    /**
     * Asks the server over Volley to send an SMS code for a phone number. The fields are login,
     * action "register", and an empty id and oauth_token.
     */
    public static void http4SMSCode(String baseUrl, final String phone, final GalnefenHttp.HttpStringCallBack httpCallBack) {
        Map<String, String> params = new HashMap<>();
        params.put("login", phone);
        params.put("action", "register");
        params.put("id", "");
        params.put("oauth_token", "");
        JSONObject jsonObject = new JSONObject(params);
        LiveSDKLog.d("httpAPI=" + baseUrl + API_4_SMS_CODE);
        LiveSDKLog.d("httpPost=" + jsonObject.toString());
        StringRequest request = new StringRequest(Request.Method.POST, baseUrl + API_4_SMS_CODE, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                httpCallBack.onResonse(response);
                LiveSDKLog.d("onResonse:string=" + response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                httpCallBack.onError(error);
                LiveSDKLog.d("onResonse:string=" + error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return params;
            }
        };
        request.setTag("4_sms_code");
        LiveController.sRequestQueue.add(request);
    }

    /**
     * Posts {"liveid", "auth", "client": "android"} to controllerURL exactly as given, with no
     * base URL or path appended, so the caller supplies the full endpoint.
     */
    public static void liveKeep(String token, String controllerURL, String liveId, Map<String, String> headers, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveid", liveId);
        params.put("auth", token);
        params.put("client", "android");
        JSONObject jsonObject = new JSONObject(params);
        OkHttpUtils.getInstance();
        OkHttpUtils.postString().url(controllerURL)
                .headers(headers)
                .content(jsonObject.toString())
                .build()
                .execute(callback);
    }
    /**
     * Same body and transport as liveKeep. Only the controllerURL the caller passes tells the two
     * requests apart.
     */
    public static void liveStop(String token, String controllerURL, String liveId, Map<String, String> headers, Callback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("liveid", liveId);
        params.put("auth", token);
        params.put("client", "android");
        JSONObject jsonObject = new JSONObject(params);
        OkHttpUtils.getInstance();
        OkHttpUtils.postString().url(controllerURL)
                .headers(headers)
                .content(jsonObject.toString())
                .build()
                .execute(callback);
    }


}

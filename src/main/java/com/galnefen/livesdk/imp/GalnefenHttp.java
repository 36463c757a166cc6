/*
 * Builds and sends the HTTP calls for SMS verification, registration, login, token retrieval and
 * channel listing through Volley, and passes each reply back to the caller. Every public method
 * follows the same path: it puts the arguments into a map, writes the URL and body to the debug
 * log, and builds a request whose URL is the caller's base address plus a fixed path. It then tags
 * the request and adds it to the shared LiveController.sRequestQueue. Results arrive later through
 * HttpStringCallBack. The callback always gets text: JSON replies are turned into strings before
 * it is called.
 */
package com.galnefen.livesdk.imp;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.StringRequest;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class GalnefenHttp {

    /**
     * 4GMS的API
     */
    private final static String API_4_SMS_CODE = "/setsail/external/orginalService/sendSms";
    /**
     * Each path is added to the base address the caller passes in, so that base must not end with
     * a slash or the joined URL will contain two.
     */
    private static final String API_4_SMS_CODE_CHECK = "/setsail/external/orginalService/checkSms";
    private static final String API_4_REGISTER = "/setsail/external/orginalService/reg";

    private final static String API_4_LOGIN = "/internal/usergroup/login";
    private static final String API_4_GETToken = "/webapi/account/authorize";
    private static final String API_4_GETLIST = "/webapi/livechannel/getlist";


    private static final String TAG = "http";

    /**
     * Returns the MD5 digest of the platform-default-charset bytes as 32 lowercase hex characters,
     * or null if hashing throws. A null input also ends here, because the NullPointerException
     * from getBytes is caught.
     */
    public static String md5(String sourceStr) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(sourceStr.getBytes());
            byte b[] = md.digest();
            int i;
            StringBuffer buf = new StringBuffer("");
            for (int offset = 0; offset < b.length; offset++) {
                // Java bytes are signed, so adding 256 maps them back to 0..255. For example, byte
                // -1 becomes 255 and prints as "ff".
                i = b[offset];
                if (i < 0)
                    i += 256;
                // Values below 16 get a leading zero so that every byte gives exactly two
                // characters. For example, 10 prints as "0a" rather than "a".
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            result = buf.toString();
        } catch (Exception e) {
            e.printStackTrace();
            result = null;
        }
        return result;
    }

    /**
     * Callers get either onResonse or onError, depending on which Volley listener fires.
     */
    public interface HttpStringCallBack {
        void onResonse(String string);

        void onError(VolleyError httpError);
    }

    /**
     * Carries parsed JSON objects, but the public methods here report through HttpStringCallBack
     * instead.
     */
    public interface HttpJsonCallBack {
        void onResonse(JSONObject string);

        void onError(VolleyError httpError);
    }

    public static void http4Login(String httpAPI,String account, String pwd, String carrier,
                                  String conversationID, final HttpStringCallBack httpCallBack) {
        Map<String, String> mymap = new HashMap<>();
        mymap.put("account", account);
        // Only the password's MD5 hex is sent. http4Register, by contrast, sends its password as
        // given.
        mymap.put("pwd", md5(pwd));


        final JSONObject httpPost = new JSONObject(mymap);
        LiveSDKLog.d("httpAPI="+httpAPI+API_4_LOGIN);
        // This JsonObjectRequest constructor is given a non-null body, so Volley sends it as a
        // POST with the map encoded as JSON.
        JsonObjectRequest stringRequest = new JsonObjectRequest(httpAPI + API_4_LOGIN, httpPost,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject string) {
                        // The callback runs before the log line, so an exception thrown by the
                        // callback stops the response from being logged.
                        httpCallBack.onResonse(string.toString());
                        LiveSDKLog.d("onResonse:string="+string.toString());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError httpError) {
                        httpCallBack.onError(httpError);
                        LiveSDKLog.d("onResonse:string="+httpError.toString());
                    }
                });
        // Volley tags let the queue cancel every request with a given tag at once through
        // cancelAll.
        stringRequest.setTag("4_login");
        LiveController.sRequestQueue.add(stringRequest);
    }

    public static void http4Register(String httpAPI, String login, String password,String smsCode,
                                     final HttpStringCallBack httpCallBack) {
        Map<String, String> mymap = new HashMap<>();
        mymap.put("login", login);
        mymap.put("password", password);
        mymap.put("imei", "");
        mymap.put("smscode", smsCode);
        LiveSDKLog.d("httpAPI="+httpAPI+API_4_REGISTER);
        // A StringRequest sends getParams as a form-encoded POST body. The reply reaches the
        // callback unparsed.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, httpAPI + API_4_REGISTER,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String string) {
                        httpCallBack.onResonse(string);
                        LiveSDKLog.d("onResonse:string="+string);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError httpError) {
                        httpCallBack.onError(httpError);
                        LiveSDKLog.d("onResonse:string="+httpError.toString());
                    }
                }) {
            //POST时使用
            @Override
            protected Map<String, String> getParams() {
                // Volley calls this when it builds the body, after this method has returned, so
                // the map the anonymous class captured is the one that gets sent.
                return mymap;
            }
        };
        stringRequest.setTag("4_register");
        LiveController.sRequestQueue.add(stringRequest);
    }

    public static void http4GetToken(String httpAPI,String appid, final HttpStringCallBack httpCallBack) {
        Map<String, String> mymap = new HashMap<>();
        mymap.put("appid", appid);
        // The map becomes a JSON body with a single field, appid.
        final JSONObject  httpGet = new JSONObject(mymap);
        LiveSDKLog.d("httpAPI="+httpAPI+API_4_GETToken);
        LiveSDKLog.d("httpGet="+httpGet.toString());
        // The method is set to POST explicitly, even though the variable is named httpGet.
        JsonObjectRequest stringRequest = new JsonObjectRequest(Request.Method.POST, httpAPI + API_4_GETToken, httpGet,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject string) {
                        httpCallBack.onResonse(string.toString());
                        LiveSDKLog.d("onResonse:string="+string.toString());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError httpError) {
                        httpCallBack.onError(httpError);
                        LiveSDKLog.d("onResonse:string="+httpError.toString());
                    }
                });
        // This request shares the "4_get_list" tag with http4GetList, so cancelling by that tag
        // stops both kinds of request.
        stringRequest.setTag("4_get_list");
        LiveController.sRequestQueue.add(stringRequest);
    }

    public static void http4GetList(String httpAPI,String token, String creator,int startindex, int pagecount,
                                     final HttpStringCallBack httpCallBack) {
        Map<String, String> mymap = new HashMap<>();
        mymap.put("token", token);
        mymap.put("creator", creator);
        mymap.put("startindex", String.valueOf(startindex));
        mymap.put("pagecount", String.valueOf(pagecount));
        // This JSON object is only written to the debug log. The request itself does not send it.
        final JSONObject httpGet = new JSONObject(mymap);
        LiveSDKLog.d("httpAPI="+httpAPI+API_4_GETLIST);
        LiveSDKLog.d("httpGet="+httpGet.toString());
        // For a GET, Volley's HTTP stacks send no body, so the query string built here is what
        // actually carries the four values. For example, startindex 0 and pagecount 20 add
        // "&startindex=0&pagecount=20" to the URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, httpAPI + API_4_GETLIST+"?token="+token+"&creator="+creator
                +"&startindex="+startindex+"&pagecount="+pagecount,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String string) {
                        httpCallBack.onResonse(string);
                        LiveSDKLog.d("onResonse:string="+string);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError httpError) {
                        httpCallBack.onError(httpError);
                        LiveSDKLog.d("onResonse:string="+httpError.toString());
                    }
                }) {
            //POST时使用
            @Override
            protected Map<String, String> getParams() {
                // This override takes no part in the GET. The query string above supplies the
                // parameters.
                return mymap;
            }
        };
        stringRequest.setTag("4_get_list");
        LiveController.sRequestQueue.add(stringRequest);
    }

    /**
     * Sends the SMS code the user typed in for checking, with action set to "register" to match
     * the request made by http4SMSCode. The empty id field is sent as part of the form.
     */
    public static void http4SMSCodeCheck(String httpAPI, String login, String checkSms,
                                     final HttpStringCallBack httpCallBack) {
        Map<String, String> mymap = new HashMap<>();
        mymap.put("login", login);
        mymap.put("action", "register");
        mymap.put("checkSms", checkSms);
        mymap.put("id", "");
        final JSONObject httpPost = new JSONObject(mymap);
        LiveSDKLog.d("httpAPI="+httpAPI+API_4_SMS_CODE_CHECK);
        LiveSDKLog.d("httpPost="+httpPost.toString());
        // The server's reply comes back as raw text, and deciding whether the code was accepted is
        // left to the callback.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, httpAPI + API_4_SMS_CODE_CHECK,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String string) {
                        httpCallBack.onResonse(string);
                        LiveSDKLog.d("onResonse:string="+string);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError httpError) {
                        httpCallBack.onError(httpError);
                        LiveSDKLog.d("onResonse:string="+httpError.toString());
                    }
                }) {
            //POST时使用
            @Override
            protected Map<String, String> getParams() {
                return mymap;
            }
        };
        stringRequest.setTag("4_sms_code_check");
        LiveController.sRequestQueue.add(stringRequest);
    }

    /**
     * Asks the server to send an SMS code to the given login for registration. The id and
     * oauth_token fields are sent empty.
     */
    public static void http4SMSCode(String httpAPI, String login, final HttpStringCallBack httpCallBack) {
        // The map is final because the anonymous subclass below returns it from getParams.
        final Map<String, String> mymap = new HashMap<>();
        mymap.put("login", login);
        mymap.put("action", "register");
        mymap.put("id", "");
        mymap.put("oauth_token", "");
        final JSONObject httpPost = new JSONObject(mymap);
        LiveSDKLog.d("httpAPI="+httpAPI+API_4_SMS_CODE);
        LiveSDKLog.d("httpPost="+httpPost.toString());
        // The map is sent as form fields, not as the JSON logged above. That JSON only shows the
        // same values.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, httpAPI + API_4_SMS_CODE,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String string) {
                        httpCallBack.onResonse(string);
                        LiveSDKLog.d("onResonse:string="+string);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError httpError) {
                        httpCallBack.onError(httpError);
                        LiveSDKLog.d("onResonse:string="+httpError.toString());
                    }
                }) {
            //POST时使用
            @Override
            protected Map<String, String> getParams() {
                return mymap;
            }
        };
        // Giving each call its own tag lets a pending SMS request be cancelled without touching
        // the other calls.
        stringRequest.setTag("4_sms_code");
        LiveController.sRequestQueue.add(stringRequest);
    }
}

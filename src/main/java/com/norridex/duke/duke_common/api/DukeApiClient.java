/*
 * Sends the app's account, login, password-recovery, config, notice, scan-login and live requests,
 * and registers the device's push alias. Every request is built as a JSONObject, optionally seeded
 * by authParams with the session's auth, and handed to postSigned, which stamps, signs and posts
 * it with OkHttpUtils. The base URL varies by call: fixed constants for login and recovery,
 * getBaseUrl for session calls, and a caller-given URL for scan login. Push alias calls go to
 * JPush on the application context.
 */
package com.norridex.duke.duke_common.api;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.norridex.android.common.model.user.UserInfo;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.helper.encoding.SecTextEncoder;
import com.evnoto.util.LogUtils;
import com.evnoto.util.ObjTool;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账号、服务器、通用配置等接口。Every request is a signed JSON post (ApiConfig.addTimeSignature and
 * signJsonBody) with the client and auth headers; the result goes to the caller's JsonCallback.
 */
public class DukeApiClient {

    /**
     * Created on first use; getInstance is synchronized so two threads cannot each create one.
     */
    private static DukeApiClient instance;

    private DukeApiClient() {

    }

    public static synchronized DukeApiClient getInstance() {
        if (instance == null) {
            instance = new DukeApiClient();
        }
        return instance;
    }

    /**
     * Signs params and posts them to baseUrl + path. A JSON failure sends nothing and the callback
     * is never invoked.
     */
    private void postSigned(String baseUrl, String path, JSONObject params, JsonCallback callback) {
        try {
            // The timestamped body is built first, and the query string is derived from that same
            // body, so the query and the posted content describe the same request.
            JSONObject body = ApiConfig.addTimeSignature(params);
            // baseUrl and path are joined directly, so path must carry any slash; an empty path
            // posts to baseUrl itself.
            String url = baseUrl + path + "?" + ApiConfig.signJsonBody(body);
            OkHttpUtils.postString()
                    .url(url)
                    .headers(ApiConfig.buildHeadersWithAuth())
                    .content(body.toString())
                    .mediaType(ApiConfig.getJsonMediaType())
                    .build()
                    .execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Seeds a request with the session's auth; every session-bound call starts from this.
     */
    private JSONObject authParams() throws JSONException {
        JSONObject params = new JSONObject();
        params.put("auth", SessionStore.getAuth());
        return params;
    }

    /**
     * 服务器列表
     */
    public void getServerList(JsonCallback callback) {
        // No auth is sent. The server list comes from the fixed API_BASE_URL, not from getBaseUrl.
        postSigned(ApiConfig.API_BASE_URL, ApiConfig.SERVER_LIST_PATH, new JSONObject(), callback);
    }

    /**
     * 登录：账号和密码编码后作为auth
     */
    public void loginWithPassword(String userName, String password, JsonCallback callback) {
        try {
            JSONObject params = new JSONObject();
            // There is no session auth yet, so the user name and password are encoded together by
            // SecTextEncoder.encode2 and sent as auth.
            params.put("auth", SecTextEncoder.encode2(new String[]{userName, password}));
            postSigned(ApiConfig.RMTLOGIN_BASE_URL, ApiConfig.LOGIN_PATH, params, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新账号的图形验证码
     */
    public void refreshCaptcha(String userName, JsonCallback callback) {
        try {
            JSONObject params = new JSONObject();
            // Only the user name is sent, with no auth.
            params.put("username", userName);
            postSigned(ApiConfig.RMTLOGIN_BASE_URL, ApiConfig.USER_CODE_PATH, params, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 系统信息：用户协议和忘记密码设置
     */
    public void getSystemInfo(JsonCallback callback) {
        postSigned(ApiConfig.RMTLOGIN_BASE_URL, ApiConfig.SYSTEM_INFO_PATH, new JSONObject(), callback);
    }

    /**
     * 退出登录
     */
    public void logout(String id, JsonCallback callback) {
        try {
            JSONObject params = authParams();
            params.put("id", id);
            // Session calls use ApiConfig.getBaseUrl rather than a fixed constant.
            postSigned(ApiConfig.getBaseUrl(), ApiConfig.LOGOUT_PATH, params, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通用配置
     */
    public void getCommonConfig(Context context, JsonCallback callback) {
        try {
            // Sends only the session auth.
            postSigned(ApiConfig.getBaseUrl(), ApiConfig.COMMON_CONFIG_PATH, authParams(), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 登录用户可审核的权限列表
     */
    public void getReviewList(JsonCallback callback) {
        try {
            postSigned(ApiConfig.getBaseUrl(), ApiConfig.REVIEW_LIST_PATH, authParams(), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 操作前校验：服务器判断该模块的操作（如修改密码、修改头像）是否可以进行
     */
    public void verifyForUpdate(String handleNo, String handleName, JsonCallback callback) {
        try {
            JSONObject params = authParams();
            params.put("handle_no", handleNo);
            params.put("handle_name", handleName);
            postSigned(ApiConfig.getBaseUrl(), ApiConfig.VERIFY_FOR_UPDATE_PATH, params, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 通知公告列表
     */
    public void getNotices(int page, JsonCallback callback) {
        try {
            JSONObject params = authParams();
            params.put("page", page);
            // The page size comes from ApiConfig.PAGE_SIZE, not from the caller.
            params.put("pagesize", ApiConfig.PAGE_SIZE);
            postSigned(ApiConfig.getBaseUrl(), ApiConfig.NOTICE_LIST_PATH, params, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 标记消息已读（同意用户协议）
     */
    public void setMessageRead(String uuid, JsonCallback callback) {
        try {
            JSONObject params = authParams();
            params.put("uuid", uuid);
            // Goes to RMTUM_BASE_URL with the session auth.
            postSigned(ApiConfig.RMTUM_BASE_URL, ApiConfig.MESSAGE_READ_PATH, params, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 找回密码：校验图形验证码并向手机发送短信验证码
     */
    public void sendSmsCode(String account, String captcha, String phone, String deviceId, JsonCallback callback) {
        try {
            // Starts from an empty object, not authParams, so no session auth is sent; the device
            // id travels as "mac".
            JSONObject params = new JSONObject();
            params.put("username", account);
            params.put("captcha", captcha);
            params.put("mobile", phone);
            params.put("mac", deviceId);
            postSigned(ApiConfig.RMTUM_BASE_URL, ApiConfig.SEND_SMS_CODE_PATH, params, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 找回密码：凭短信验证码设置新密码
     */
    public void resetPassword(String account, String phone, String smsCode, String password, String rePassword, JsonCallback callback) {
        try {
            // Also sent without auth. Both password fields are sent as given, with no comparison
            // here.
            JSONObject params = new JSONObject();
            params.put("username", account);
            params.put("mobile", phone);
            params.put("code", smsCode);
            params.put("password", password);
            params.put("repassword", rePassword);
            postSigned(ApiConfig.RMTUM_BASE_URL, ApiConfig.RESET_PASSWORD_PATH, params, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 扫码登录：查询二维码
     */
    public void requestQrCode(String code, JsonCallback callback) {
        try {
            JSONObject params = authParams();
            params.put("code", code);
            postSigned(ApiConfig.getBaseUrl(), ApiConfig.QR_CODE_PATH, params, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 扫码登录：向二维码给出的地址确认或取消登录
     */
    public void confirmScanLogin(String authorization, String userName, String uuid, String loginUrl, boolean confirm, JsonCallback callback) {
        try {
            JSONObject params = authParams();
            params.put("authorization", authorization);
            params.put("username", userName);
            params.put("uuid", uuid);
            // The boolean is sent as 1 or 0.
            params.put("confirm", confirm ? 1 : 0);
            // The address comes from the scanned code, so it is used whole with an empty path, and
            // the signed query is appended to it.
            postSigned(loginUrl, "", params, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 直播账号
     */
    public void getLiveAccount(JsonCallback callback) {
        try {
            postSigned(ApiConfig.getBaseUrl(), ApiConfig.LIVE_USER_PATH, authParams(), callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 直播内容详情：推流和播放地址
     */
    public void getContentDetail(String contentId, JsonCallback callback) {
        try {
            JSONObject params = authParams();
            params.put("id", contentId);
            postSigned(ApiConfig.getBaseUrl(), ApiConfig.LIVE_DETAIL_PATH, params, callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 以用户的推送别名和标签注册推送
     */
    public static void setJPushAlias(UserInfo user) {
        // Static, unlike the requests; a null user registers nothing.
        if (!ObjTool.isNotNull(user)) {
            return;
        }
        Set<String> tags = new HashSet<String>();
        // Without tags an empty set is sent, which replaces any earlier tags.
        if (ObjTool.isNotNull(user.getPush_tags())) {
            tags.addAll(user.getPush_tags());
        }
        JPushInterface.setAliasAndTags(CommonApplication.getAppContext(), user.getPush_alias(), tags, aliasCallback);
    }

    /**
     * 退出登录后不再接收该用户的推送
     */
    public void clearJPushAlias() {
        // The alias is replaced by the fixed "logout" alias and the tags by an empty set, so the
        // previous user's alias no longer targets this device.
        JPushInterface.setAliasAndTags(CommonApplication.getAppContext(), "logout", new HashSet<String>(), aliasCallback);
    }

    /**
     * Only logs the outcome; nothing reacts to a non-zero code.
     */
    private static final TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            LogUtils.e("push alias result=" + code + ", alias=" + alias + ", tags=" + tags);
        }
    };
}

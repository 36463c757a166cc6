/*
 * Holds the app's server addresses, the API paths and the helpers that build request headers and
 * signatures. getBaseUrl picks the host for every request, preferring a server saved through
 * saveServerBean over the configured default. Requests are meant to take headers from buildHeaders
 * or buildHeadersWithAuth. A JSON body is stamped with addTimeSignature before signJsonBody hashes
 * its final text. The static address fields are filled from outside this class, so each getter
 * sees whatever value they hold at call time.
 */
package com.norridex.duke.duke_common.base;

import android.content.Context;
import android.net.Uri;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.norridex.android.common.util.CacheManager;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.base.config.AppConstants;
import com.norridex.duke.duke_common.base.helper.ServerTimeUtils;
import com.norridex.duke.duke_common.model.ServerBean;
import com.evnoto.security.MD5Tool;
import com.evnoto.util.ObjTool;

import java.util.HashMap;

import okhttp3.MediaType;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络配置：服务器地址（启动时从AndroidManifest的meta-data读取）、接口路径、请求头和参数签名
 */
public class ApiConfig {

    /**
     * 服务器地址，CustomApplication从meta-data填入；舆情、文稿、统计和融媒体管理的域名随通用配置更新
     */
    public static String API_BASE_URL;
    /**
     * Still null until assigned; getDomainParams then sends these as empty values rather than
     * failing.
     */
    public static String CSTV_API_BASE_URL;
    public static String RMTLOGIN_BASE_URL;
    public static String RMTUM_BASE_URL;
    public static String XW_BASE_URL;
    public static String YUQING_BASE_URL;
    public static String APPSTORE_BASE_URL;
    public static String ANALYTICS_DOMAIN;
    public static String RMTMGR_DOMAIN;

    //每页的条目数
    public static int PAGE_SIZE = 15;

    /* 服务器列表 */
    public static final String SERVER_LIST_PATH = "/api/server/lists";
    /* 登录 */
    public static final String LOGIN_PATH = "/api/user/login";
    /* 图形验证码 */
    public static final String USER_CODE_PATH = "/api/user/getcode";
    /* 系统信息：用户协议和忘记密码设置 */
    public static final String SYSTEM_INFO_PATH = "/api/common/systemInfo";
    /* 退出 */
    public static final String LOGOUT_PATH = "/api/user/logout";
    /* 通用配置 */
    public static final String COMMON_CONFIG_PATH = "/api/common/config";
    /* 可审核权限列表 */
    public static final String REVIEW_LIST_PATH = "/api/user/reviewList";
    /* 操作前校验 */
    public static final String VERIFY_FOR_UPDATE_PATH = "/api/user/verifyForUpdate";
    /* 通知公告 */
    public static final String NOTICE_LIST_PATH = "/api/notice/ls";
    /* 消息已读 */
    public static final String MESSAGE_READ_PATH = "/api/message/read";
    /* 找回密码：短信验证码、重设密码 */
    public static final String SEND_SMS_CODE_PATH = "/api/user/sendSmsCode";
    public static final String RESET_PASSWORD_PATH = "/api/user/resetPassword";
    /* 扫码登录 */
    public static final String QR_CODE_PATH = "/api/user/qrcode";
    /* 直播内容详情 */
    public static final String LIVE_DETAIL_PATH = "/api/live/detail";
    /* 版本升级 */
    public static final String CHECK_UPDATE_PATH = "/api/common/check_update";
    /* 验证码 */
    public static final String GET_CAPTCHA_PATH = "/api/user/captcha";
    /* 修改密码 */
    public static final String FILTER_UPDATE_PASSWORD_PATH = "/api/user/changePassword";
    /* 地区上报 */
    public static final String POST_BACK_POSITION_PATH = "/api/user/postBackPosition";
    /* 分片上传 */
    public static final String SLICE_TOKEN_PATH = "/api/sliceUpload/getToken";
    public static final String SLICE_UPLOAD_PATH = "/api/sliceUpload/upload";
    /* 直播用户 */
    public static final String LIVE_USER_PATH = "/api/live/getUser";
    public static final String LIVE_USER_PATH_2 = "/api/live/getUser";
    public static final String LIVE_USER_PATH_3 = "/api/live/getUser";
    /* 选题与任务 */
    public static final String TOPIC_LIST_PATH = "/api/topictask/ls";
    public static final String TOPIC_TASK_LIST_PATH = "/api/topictask/taskList";
    public static final String TOPIC_STATUS_LIST_PATH = "/api/topictask/statusList";
    public static final String TOPIC_DETAIL_PATH = "/api/topictask/detail";
    public static final String TOPIC_SUBMIT_DATA_PATH = "/api/topictask/submit";
    public static final String TOPIC_SUBMIT_AUDIT_PATH = "/api/topictask/submitAudit";
    public static final String TOPIC_CANCEL_PATH = "/api/topictask/cancel";
    public static final String TOPIC_CHECK_PATH = "/api/topictask/check";
    public static final String TOPIC_UP_USER_PATH = "/api/topictask/upUser";
    public static final String TASK_DETAIL_PATH = "/api/topictask/taskDetail";
    public static final String GET_TASK_PATH = "/api/topictask/getTask";
    public static final String SOMEONE_TASK_PATH = "/api/topictask/someoneTask";
    /* 栏目、组织和人员 */
    public static final String ORG_CHANNEL_LIST_PATH = "/api/organization/channels";
    public static final String USER_BY_ORG_PATH = "/api/organization/users";
    public static final String ORG_LIST_BY_PID_PATH = "/api/organization/lists";
    public static final String ACCOUNT_LIST_PATH = "/appapi/accountList";
    public static final String REPORTER_LIST_PATH = "/api/user/reporters";
    public static final String ARTICLE_SITES_PATH = "/api/article/sites";

    /**
     * Cache key shared by loadServerBean and saveServerBean, so both always address the same
     * stored entry.
     */
    private static final String SERVER_KEY = "server";

    /**
     * 当前服务器地址：登录页选择的服务器，未选择时为API_BASE_URL
     */
    public static String getBaseUrl() {
        // Whatever server the login page last saved wins over the configured default on every
        // call, so changing servers takes effect without a restart.
        ServerBean bean = loadServerBean();
        String url = API_BASE_URL;
        if (ObjTool.isNotNull(bean) && ObjTool.isNotNull(bean.getHost())) {
            url = bean.getHost();
            if (!url.startsWith("http://") && !url.startsWith("https://")) {
                url = "http://" + url;
            }
        }
        return url;
    }

    /**
     * 直播保活和结束的地址
     */
    public static String getLiveUrl() {
        // Built from getBaseUrl, so the live user endpoint follows the currently selected server.
        return getBaseUrl() + LIVE_USER_PATH;
    }

    /**
     * Query parameters the web detail pages need: the auth and the data domains from the common
     * config, e.g. "auth=...&sxrm_domain=...&hot_news_domain=...".
     */
    public static String getDomainParams() {
        // Each value goes through encode, so a domain that was never set yields a key with an
        // empty value, e.g. "&rmtmgr_domain=", instead of the text "null".
        return "auth=" + encode(SessionStore.getAuth())
                + "&sxrm_domain=" + encode(YUQING_BASE_URL)
                + "&hot_news_domain=" + encode(XW_BASE_URL)
                + "&analytics_domain=" + encode(ANALYTICS_DOMAIN)
                + "&rmtmgr_domain=" + encode(RMTMGR_DOMAIN);
    }

    private static String encode(String value) {
        // Percent-encodes characters such as : / & and =, so a full address can sit inside one
        // query value without splitting the query.
        return value == null ? "" : Uri.encode(value);
    }

    public static ServerBean loadServerBean() {
        // Casts whatever object is cached under the key; anything other than a ServerBean stored
        // there would fail this cast.
        return (ServerBean) CacheManager.getInstance(CommonApplication.getAppContext()).getAsObject(SERVER_KEY);
    }

    public static void saveServerBean(ServerBean bean) {
        // Overwrites the previous choice; getBaseUrl picks it up on its next call.
        CacheManager.getInstance(CommonApplication.getAppContext()).put(SERVER_KEY, bean);
    }

    /**
     * 请求头：客户端信息
     */
    public static HashMap<String, String> buildHeaders() {
        // A new map on every call, so callers can add headers without affecting other requests.
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-OS", "Android");
        headers.put("X-Client", "Mobile");
        headers.put("User-Agent", CommonApplication.USER_AGENT);
        // Package and version are added only when the application context exists, so an early call
        // still returns the two fixed headers and the user agent.
        if (ObjTool.isNotNull(CommonApplication.getAppContext())) {
            headers.put("X-Package", CommonApplication.getAppContext().getPackageName());
            headers.put("X-Version", CommonApplication.getVersionName());
        }
        return headers;
    }

    /**
     * 请求头：客户端信息和登录凭证；未登录时凭证为空
     */
    public static HashMap<String, String> buildHeadersWithAuth() {
        HashMap<String, String> headers = buildHeaders();
        // The header is always present; when logged out it is sent as an empty string rather than
        // left out.
        headers.put("X-Authentication", SessionStore.isLoggedIn() ? SessionStore.getAuth() : "");
        return headers;
    }

    public static MediaType getJsonMediaType() {
        // Parsed anew on each call; used as the content type of JSON request bodies.
        return MediaType.parse("application/json; charset=utf-8");
    }

    /**
     * Stamps the request with "t", the current time in seconds shifted by the server time
     * difference, and "v", the MD5 of t joined to the app secret.
     */
    public static JSONObject addTimeSignature(JSONObject jo) throws JSONException {
        // Seconds, not milliseconds, corrected by the server time difference; with a device clock
        // of 1000 s and a difference of 5, t is 1005.
        long t = System.currentTimeMillis() / 1000 + ServerTimeUtils.getTimeDiff();
        jo.put("t", t);
        // The hash input is t's decimal text followed directly by the secret, with no separator.
        jo.put("v", MD5Tool.md5(t + AppConstants.Credentials.CREDENTIAL_SECONDARY));
        return jo;
    }

    /**
     * The query string "__=" + MD5 of the exact body text joined to the app secret; changing the
     * body after this call breaks the signature.
     */
    public static String signJsonBody(JSONObject jo) throws JSONException {
        // The hash covers jo.toString() exactly, so the body must be sent as that same string;
        // re-serialising or reordering keys produces a different hash.
        return "__=" + MD5Tool.md5(jo.toString() + AppConstants.Credentials.CREDENTIAL_SECONDARY);
    }

    /*屏蔽键盘*/
    public static void hideKeyboardForView(TextView view) {
        // Any failure, such as a view not attached to a window, is only printed, so callers never
        // see an exception.
        try {
            InputMethodManager inputManager = (InputMethodManager) view.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

/*
 * Holds the app's request constants (endpoint paths, numeric request ids, result codes and storage
 * paths) and the static helpers around them. Signing helpers stamp a request with a
 * server-corrected timestamp "t" and its MD5 "v", or build a "__=" fragment from the MD5 of a
 * request string plus CommonData.KS. Each save method Java-serializes its value, Base64-encodes it
 * and commits it under a key in the "base64" or "info" preferences file. Each matching get method
 * reverses those steps and falls back to null, false or "" on any exception. getBaseIp reads the
 * stored ServerBean, so a host saved by saveServerBean replaces BASE_IP from the next call on.
 */
package com.norridex.duke.base;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.norridex.duke.model.ServerBean;
import com.norridex.android.common.model.user.UserInfo;
import com.norridex.duke.model.template.MultiResult1;
import com.norridex.duke.ui.sp.SpServerTimeUtil;
import com.evnoto.util.ObjTool;
import com.norridex.duke.util.UserUtil;
import com.evnoto.security.MD5Tool;
import com.evnoto.util.LogUtils;
import com.evnoto.util.PhoneUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络基础url
 *
 */

public class ServerConfig {

    public static String caibo_rmd_running;

   /**
    * Fallback host: getBaseIp returns this unless a stored ServerBean supplies its own host.
    */
   public static final String BASE_IP = "http://media.api.example";

    public static final String LOG_SERVER_IP = "203.0.113.10";
    public static final int LOG_SERVER_PORT = 33333;

    //升级检查
    public static String CHECK_UPDATE = "http://appstore.vendor.example/api/checkupdate";
    //文件存储路径
    public static String CR_SDCARD = Environment.getExternalStorageDirectory().getAbsolutePath();//获取根目录
    /**
     * These final paths are built once, when the class loads, from the value of CR_SDCARD at that
     * moment; assigning CR_SDCARD later does not move them.
     */
    public static final String IMG_CACHE_PATH = CR_SDCARD + "/duke_cache";
    /**
     * A bare folder name, not joined to CR_SDCARD like the paths around it.
     */
    public static final String RECORD_VIDEO_PATH = "video";
    public static final String VOICE_BASE_PATH = CR_SDCARD + "/duke/Voice";
    public static final String IMG_STORAGE_PATH = CR_SDCARD + "/duke/photo";


    //对于错误码的统一定义(注意定义的正负号)
    //成功
    public static final int HTTP_OK = 1;
    //数据解析出现异常
    public static final int HTTP_ERROR_PASER = -1;
    //没有返回的数据
    public static final int HTTP_SOURCE_NULL = -2;
    //网络异常
    public static final int HTTP_ERROR_NET = -3;
    //每页的条目数
    public static final int PAGE_SIZE = 15;

    public static final String MTA_KEY = "<MTA_KEY>";
    public static final String MTA_KEY_QQ = "<MTA_KEY_QQ>";


    //FTP地址
    public static String FTP_IP = "203.0.113.11";
    public static String FTP_NAME = "<FTP_USER>";
    public static String FTP_PWD = "<FTP_PASSWORD>";
    public static int FTP_PORT = 9877;

    //多重登录状态码
    public static final int CODE_MUTI_LOGIN_FUN = 10000;
    public static final int CODE_MUTI_LOGIN_USERCENTER = 1005;   //针对用户中心的接口
    public static final int CODE_MUTI_LOGIN_CMS = 10003;

    //频道id
    public static int CHANAL_ID = 1000;

    /*版本升级接口*/
    public static final int CHECK_VERSION = 8;
    /**
     * Endpoint paths carry no scheme or host, only the part after it, each starting with a slash.
     */
    public static final String check_version = "/api/common/check_update";

    /*通用配置*/
    public static final int COMMON_CONFIG = 9;
    public static final String common_cofig = "/api/common/config";
    public static final String COMMON_CONFIG_STR = "common_config";

    /*登录*/
    public static final int USER_LOGIN = 10;
    public static final String user_login = "/api/user/login";

    /*退出*/
    public static final int USER_LOGOUT = 11;
    public static final String user_logout = "/api/user/logout";

    /*ftp地址*/
    public static final int FTP_CONFIG = 12;
    public static final String ftp_config = "/api/common/ftpaccount";
    public static final String FTP_CONFIG_STR = "ftp_config";

    /*服务器测试接口*/
    public static final String SERVER_CONFIG = "/api/server/check";

    /*log上传*/
    public static String LOG_UPLOAD = "/api/upload/complete";
    public static String Upload_token = "/api/sliceUpload/getToken";
    public static String Upload = "/api/sliceUpload/upload";
    /*地区上报*/
    public static String location_updata = "/api/user/postBackPosition";


    /*下载服务器列表*/
    public static final String SERVER_LIST = "/api/server/lists";
    /**
     * Holds the same path as SERVER_LIST, so either constant reaches the same endpoint.
     */
    public static final String SERVER_LIST_DEV = "/api/server/lists";

    /*获取文章列表*/
    public static final int ATICLE_LIST = 15;
    public static final String aticle_list = "/api/article/lists";

    /*提交文章*/
    public static final int ATICLE_SUBMIT = 15;
    public static final String aticle_submit = "/api/article/post";

    /*获取文章详情*/
    public static final int ATICLE_DETAIL = 17;
    public static final String aticle_detail = "/api/article/get";

    /*编辑文章*/
    public static final int ATICLE_EDIT = 16;
    public static final String aticle_edit = "/api/article/edit";

    /*发布文章*/
    public static final int ATICLE_PUBLISH = 18;
    public static final String aticle_publish = "/api/article/pub";

    /*获取流地址*/
    public static final int VIDEO_URL = 19;
    public static final String video_url = "/api/video/url";

    /*稿件删除*/
    public static final int ATICLE_DEL = 20;
    public static final String aticle_del = "/api/article/delete";
    /*稿件状态*/
    public static final int ATICLE_COUNTS = 21;
    public static final String aticle_counts = "/api/article/user_count_new";

    /*录制状态检查*/
    public static final int SERVER_CHECK_STATUS = 22;

    /*通知*/
    public static final int GONGGAO_LIST = 23;
    public static final String gonggao_list = "/api/notice/ls";

    /*获取审核流程*/
    public static final int ATICLE_UNPASS = 25;//稿件驳回
    public static final int ATICLE_PASS = 24;//稿件审核通过
    public static final int ATICLE_TRACE = 24;
    public static final String aticle_trace = "/api/article/trace";
    public static final String aticle_detail_trace =  "/api/article/snapshot";

    /*获取审核列表*/
    public static final int ATICLE_LIST_VERTIFY = 24;
    public static final String aticle_list_vertify = "/api/article/workflows";

    /*稿件解锁*/
    public static final int ATICLE_UNLOCK = 27;
    public static final String aticle_unlock = "/api/article/unlock";
    /*稿件锁定*/
    public static final int ATICLE_LOCK = 26;
    public static final String aticle_lock = "/api/article/lock";
    /*稿件审核通过*/
    public static final String aticle_pass = "/api/article/pass";
    /*稿件审核驳回*/
    public static final String aticle_unpass = "/api/article/unpass";
    /*公告详情*/
    public static final int GONGGAO_DETAIL = 28;
    public static final String gonggao_detail = "/api/notice/detail";

    public static final int GONGGAO_READ = 29;
    public static final String gonggao_read = "/api/notice/read";

    /*任务列表*/
    public static String topic_list = "/api/topictask/ls";
    /*任务详情*/
    public static String topic_detail = "/api/topictask/taskDetail";
    /*领取任务*/
    public static String topic_recive = "/api/topictask/getTask";
    /*任务放弃*/
    public static String topic_giveup = "/api/article/giveupTask";
    /*拒绝任务*/
    public static String refuseTask = "/api/topictask/refuseTask";

    public static final int APP_LIVE = 28;
    public static final String app_live = "/api/application/config";
    public static final int LIVE_STOP = 28;
    public static final String live_stop = "/api/application/finish";
    public static final String live_start = "/api/application/startup";

    public static final int AUTHOR_LIST = 28;
    public static final String author_list= "/api/user/search";

    public static String live_user = "/api/live/getUser";
    public static String live_keep = "/api/live/getUser";
    public static String live_end = "/api/live/getUser";

    /*修改密码*/
    public static final String user_changePassword = "/api/user/changePassword";

    /*修改头像*/
    public static final String user_changeAvatar = "/api/user/uploadAvatar";

    //版本说明
    public static final String version_explain = "http://www.portal.example/list-1136-1.html";

    //使用帮助
    public static final String use_help = "http://www.portal.example/list-1138-1.html";

    //登录帮助
    public static final String login_help = "http://www.portal.example/list-1139-1.html";

    //培训资料/新员工入职介绍
    public static final String login_server_jieshao = "http://www.portal.example/list-1143-1.html";

    //意见反馈
    public static final String feed_back = "http://www.portal.example/index.php?m=formguide&c=index&a=show&formid=59&siteid=1&pc_hash=aYWGcm";

    //法律声明
    public static final String law = "http://www.portal.example/list-1137-1.html";

    //上次点击的时间
    private static long lastClickTime;
    /**
     * 登录校验更新密码
     */
    public static final String user_verifyForUpdate = "/api/user/verifyForUpdate";

    /**
     * 验证码获取
     */
    public static final String vertify_code = "/api/user/getcode/";

    /**
     * Mutates and returns the same object; put replaces any earlier "t" and "v", so stamping twice
     * keeps only the latest pair. Milliseconds are dropped by integer division before the server
     * offset is added: 5,000,999 ms gives 5000, and a gTimeDiff of -20 gives t = 4980. v is then
     * the MD5 of t + CommonData.KS.
     */
    public static JSONObject wrapperJson(JSONObject jo) throws JSONException {
        long t = (System.currentTimeMillis() / 1000 + SpServerTimeUtil.gTimeDiff());
        jo.put("t", t);
        jo.put("v", MD5Tool.md5(t + CommonData.KS));
        return jo;
    }

    /**
     * The digest covers jo.toString() exactly as it stands now, so any put on jo after this call
     * leaves the fragment out of step with the content.
     */
    public static String wrapperJsonFunKey(JSONObject jo) throws JSONException {
        return "__=" + MD5Tool.md5(jo.toString() + CommonData.KS);
    }

    /**
     * Same fragment as wrapperJsonFunKey, but the JSON text is first written to the log at error
     * level.
     */
    private static String wrapperJsonFunKeyWithLog(JSONObject jo) throws JSONException {
        LogUtils.e(jo.toString());
        return "__=" + MD5Tool.md5(jo.toString() + CommonData.KS);
    }

    /**
     * Hashes the caller's string as given, so the caller decides exactly which text is covered
     * instead of relying on JSONObject.toString().
     */
    public static String wrapperJsonFunKeyNew(String str) throws JSONException {
        return "__=" + MD5Tool.md5(str + CommonData.KS);
    }

    /**
     * Map form of the JSON stamping above, with the same t/v rule. HashMap.put replaces existing
     * "t" and "v" entries rather than adding duplicates.
     */
    public static HashMap<String, Object> wrapperJson(HashMap<String, Object> objParams) {
        long t = (System.currentTimeMillis() / 1000 + SpServerTimeUtil.gTimeDiff());
        objParams.put("t", t);
        objParams.put("v", MD5Tool.md5(t + CommonData.KS));
        return objParams;
    }

    /**
     * Deserializes the stored ServerBean from preferences on every call; nothing is cached here.
     */
    public static String getBaseIp() {

        ServerBean bean = ServerConfig.getServerBean();

        String ip = ServerConfig.BASE_IP;

        // If no bean comes back, or its host fails ObjTool.isNotNull, BASE_IP is returned
        // unchanged.
        if (ObjTool.isNotNull(bean) && ObjTool.isNotNull(bean.getHost())) {
            ip = bean.getHost();
            if (!ip.startsWith("http://") && !ip.startsWith("https://")) {
                ip = "http://" + ip;
            }
        }
        return ip;
    }


    public static void saveUserBean(UserInfo userbean) {
        // CustomApplication.getInstance() is called outside the try, so this method needs a live
        // application instance.
        SharedPreferences mSharedPreferences = CustomApplication.getInstance().getSharedPreferences("base64", Context.MODE_MULTI_PROCESS);
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            // UserInfo and every object it holds must be Serializable. Otherwise
            // NotSerializableException, an IOException, is caught below and nothing is stored. A
            // null argument is written as a null marker, which getUserBean reads back as null.
            oos.writeObject(userbean);
            String personBase64 = new String(Base64.encode(baos.toByteArray(),
                    Base64.DEFAULT));
            String tag = "person";
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(tag, personBase64);
            // commit writes synchronously, so a getUserBean call right after this sees the new
            // value.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static UserInfo getUserBean() {

        // Null is returned when the application instance is missing, when nothing is stored, or
        // when reading or casting fails.
        UserInfo userbean = null;
        try {
            if (CustomApplication.getInstance() == null) {
                return userbean;
            }
            SharedPreferences mSharedPreferences = CustomApplication.getInstance().getSharedPreferences("base64", Context.MODE_MULTI_PROCESS);

            String productBase64 = mSharedPreferences.getString("person", "");
            // With no "person" entry the empty string decodes to an empty array. The
            // ObjectInputStream constructor then fails on the missing stream header, and the catch
            // leaves null.
            byte[] base64 = Base64.decode(productBase64.getBytes(), Base64.DEFAULT);

            //获取APP的base64对象
            // 读取byte数组
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            ObjectInputStream ois = new ObjectInputStream(bais);
            userbean = (UserInfo) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return userbean;
    }


    public static void saveServerBean(ServerBean serverBean) {
        SharedPreferences mSharedPreferences = CustomApplication.getInstance().getSharedPreferences("base64", Context.MODE_MULTI_PROCESS);
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(serverBean);
            String personBase64 = new String(Base64.encode(baos.toByteArray(),
                    Base64.DEFAULT));
            // Shares the "base64" file with "person" and with keys chosen by saveMultiResult1, so
            // those keys must stay distinct.
            String tag = "server";
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(tag, personBase64);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * getBaseIp calls this on every request URL build, so a bad or missing entry quietly falls
     * back to BASE_IP.
     */
    public static ServerBean getServerBean() {

        ServerBean serverBean = null;
        try {
            // getInstance() is inside the try here, so a missing application ends as a caught
            // NullPointerException and a null result.
            SharedPreferences mSharedPreferences = CustomApplication.getInstance().getSharedPreferences("base64", Context.MODE_PRIVATE);

            String productBase64 = mSharedPreferences.getString("server", "");
            byte[] base64 = Base64.decode(productBase64.getBytes(), Base64.DEFAULT);

            //获取APP的base64对象
            // 读取byte数组
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            ObjectInputStream ois = new ObjectInputStream(bais);
            serverBean = (ServerBean) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return serverBean;
    }


    /**
     * The caller picks the key inside the "base64" file; using "person" or "server" would
     * overwrite the user or server entry. Every element held by the MultiResult1 must also be
     * Serializable.
     */
    public static <T> void saveMultiResult1(MultiResult1<T> listServerBean, String key) {

        SharedPreferences mSharedPreferences = CustomApplication.getInstance().getSharedPreferences("base64", Context.MODE_MULTI_PROCESS);
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(listServerBean);
            String personBase64 = new String(Base64.encode(baos.toByteArray(),
                    Base64.DEFAULT));

            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(key, personBase64);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public static <T> MultiResult1<T> getMultiResult1(String key) {

        MultiResult1<T> resultList = null;
        try {
            SharedPreferences mSharedPreferences = CustomApplication.getInstance().getSharedPreferences("base64", Context.MODE_PRIVATE);

            String productBase64 = mSharedPreferences.getString(key, "");
            byte[] base64 = Base64.decode(productBase64.getBytes(), Base64.DEFAULT);

            //获取APP的base64对象
            // 读取byte数组
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            ObjectInputStream ois = new ObjectInputStream(bais);
            // The cast is unchecked because T is erased. A result stored with one element type and
            // read as another only fails later, where the caller uses an element.
            resultList = (MultiResult1<T>) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return resultList;
    }


    /*屏蔽键盘*/
    public static void closeSoftInput(EditText editText) {
        try {
            // A null editText or a missing input service fails inside the try and is only printed,
            // so callers need no null check.
            InputMethodManager inputManager = (InputMethodManager) editText.getContext()
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 判断是否是连续点击
     *
     * @param maxtime 两次点击按钮之间的间隔
     * @return 间隔小于maxtime时返回true
     */
    public static boolean isFastDoubleClick(long maxtime) {
        // lastClickTime is one static value shared by every caller, so a click on one control can
        // block a click on another.
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // With maxtime 500, a click at 10,000 is accepted and stored. One at 10,300 gives 300 and
        // is rejected. One at 10,600 gives 600 and is accepted, since rejected clicks leave
        // lastClickTime alone.
        if (0 < timeD && timeD < maxtime) {
            Log.i("test", "太快了");
            return true;
        }
        // A zero or negative gap (same millisecond, or the clock set back) is treated as a normal
        // click and resets the reference time.
        lastClickTime = time;
        return false;
    }

    /*EditText输入长度限制*/
    public static InputFilter[] lengthFilter(Context context, final String msg, final int num) {
        // filter below is overridden without calling super, so the 50 given to LengthFilter has no
        // effect and num is the only limit.
        InputFilter[] filters = {
                new InputFilter.LengthFilter(50) {

                    @Override
                    public CharSequence filter(CharSequence source, int start,
                                               int end, Spanned dest, int dstart, int dend) {
                        String destText = dest.toString();
                        String sourceText = source.toString();
                        // The check joins all of dest with all of source; the dstart..dend range
                        // being replaced is not taken out first.
                        String resultingTxt = destText + sourceText;
                /**单个字符是中文的话就用2来替代，如果是英文字符就用1来替代*/
                        try {
                            // With num 10 and dest "abcd" (4 bytes), typing three Chinese
                            // characters reaches exactly 10 and is allowed, while a fourth makes
                            // 12 and is refused.
                            if (resultingTxt.getBytes("GBK").length > num) {
                                if (msg != null) {
                                    CustomApplication.showToast(msg);
                                }
                                // The whole insertion is dropped rather than cut to fit, so
                                // pasting eight letters after five bytes of text (13 > 10) inserts
                                // nothing.
                                source = "";
                            }
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }

                        // Returning source unchanged accepts the input, and returning "" blocks
                        // it. If GBK is unavailable, the input passes through with no limit.
                        return source;
                    }
                }};
        return filters;
    }

    /**
     * 判断手机是否有SD卡。
     *
     * @return 有SD卡返回true，没有返回false。
     */
    public static boolean ExistSDCard() {
        // Only MEDIA_MOUNTED counts; a card mounted read-only reports another state and gives
        // false.
        if (Environment.getExternalStorageState().equals(
                android.os.Environment.MEDIA_MOUNTED)) {
            return true;
        } else
            return false;
    }

    /*修改为横向统一的大小*/
    public static void setImageMargin(View view) {
        // New params replace the view's old ones entirely, so earlier width, height and
        // RelativeLayout rules are lost.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the same numbers give a different physical gap on screens of
        // different density.
        layoutParams.setMargins(64, 36, 64, 36);
        view.setLayoutParams(layoutParams);
    }


    public static String getErrorStr(int code) {
        String errorStr = "";
        // Codes 0 to 3 and 501 come from the server, while the negative cases are the HTTP_*
        // values defined above. Case 1 also matches HTTP_OK.
        switch (code) {
            case 0:
                errorStr = "服务器异常";
                break;
            case 1:
                errorStr = "成功";
                break;
            case 2:
                errorStr = "成功-但无数据";
                break;
            case 3:
                errorStr = "参数异常";
                break;
            case 501:
                errorStr = "无权限访问";
                break;
            case HTTP_ERROR_NET:
                errorStr = "网络异常，请检查网络";
                break;
            case HTTP_SOURCE_NULL:
                errorStr = "没有返回的数据";
                break;
            case HTTP_ERROR_PASER:
                errorStr = "数据解析出现异常";
                break;
        }

        // Any code not listed, for example 404, yields an empty string rather than a generic
        // message.
        return errorStr;
    }

    /**
     * Stored in the "info" file rather than "base64", under "islogin".
     */
    public static void setAutoLogin(Boolean islogin) {
        SharedPreferences mSharedPreferences = CustomApplication.getInstance().getSharedPreferences("info", Context.MODE_PRIVATE);
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(islogin);
            String personBase64 = new String(Base64.encode(baos.toByteArray(),
                    Base64.DEFAULT));
            String tag = "islogin";
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(tag, personBase64);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static boolean getAutoLogin() {

        boolean autoLogin = false;
        try {
            SharedPreferences mSharedPreferences = CustomApplication.getInstance().getSharedPreferences("info", Context.MODE_PRIVATE);

            String productBase64 = mSharedPreferences.getString("islogin", "");
            byte[] base64 = Base64.decode(productBase64.getBytes(), Base64.DEFAULT);

            //获取APP的base64对象
            // 读取byte数组
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            ObjectInputStream ois = new ObjectInputStream(bais);
            // A stored null passes the Boolean cast but fails when unboxed into autoLogin. The
            // NullPointerException is caught, so the result is false, the same as for a missing
            // entry.
            autoLogin = (Boolean) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return autoLogin;
    }


    /**
     * Same encode-and-commit steps as the other setters, under "pwd" in "info"; a null pwd is
     * stored as a null marker.
     */
    public static void setPwd(String pwd) {
        SharedPreferences mSharedPreferences = CustomApplication.getInstance().getSharedPreferences("info", Context.MODE_PRIVATE);
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(baos);
            oos.writeObject(pwd);
            String personBase64 = new String(Base64.encode(baos.toByteArray(),
                    Base64.DEFAULT));
            String tag = "pwd";
            SharedPreferences.Editor editor = mSharedPreferences.edit();
            editor.putString(tag, personBase64);
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static String getPwd() {

        String pwd = "";
        try {
            SharedPreferences mSharedPreferences = CustomApplication.getInstance().getSharedPreferences("info", Context.MODE_PRIVATE);

            String productBase64 = mSharedPreferences.getString("pwd", "");
            byte[] base64 = Base64.decode(productBase64.getBytes(), Base64.DEFAULT);

            //获取APP的base64对象
            // 读取byte数组
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            ObjectInputStream ois = new ObjectInputStream(bais);
            // A stored null passes the String cast without an exception, so this method can return
            // null. Only a missing or unreadable entry reaches the catch and gives "".
            pwd = (String) ois.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            pwd = "";
        }

        return pwd;
    }


    public static Map<String, String> getBaseHeaderParams() {

        // The map is new on every call, so the size check below always passes and every header is
        // rebuilt from the current state.
        Map<String, String> paramsMapHeader = new HashMap<>();
        if (paramsMapHeader.size() == 0) {
            paramsMapHeader.put("media_api", "android");
            paramsMapHeader.put("media_os", "2");
            paramsMapHeader.put("Content-type", "application/x-www-form-urlencoded");
            paramsMapHeader.put("client", "app");
            paramsMapHeader.put("tvmob", "");
            paramsMapHeader.put("tvos", "Android");
            paramsMapHeader.put("User-Agent", CustomApplication.USER_AGENT);
            paramsMapHeader.put("tvosver", PhoneUtil.getPhoneVersion());
            paramsMapHeader.put("X-OS", "Android");
            paramsMapHeader.put("X-Client", "Mobile");
            // X-Authentication is always present: the auth token while logged in, otherwise an
            // empty string.
            if (UserUtil.isLogin()) {
                paramsMapHeader.put("X-Authentication", UserUtil.getOpAuth());
            } else {
                paramsMapHeader.put("X-Authentication", "");
            }

            // Package, device id and version headers are added only when the application instance
            // exists; otherwise they are simply absent.
            if (ObjTool.isNotNull(CustomApplication.getInstance())) {
                paramsMapHeader.put("X-Package", CustomApplication.getInstance().getPackageName());
                paramsMapHeader.put("X-ClientId", PhoneUtil.getDeviceId(CustomApplication.getInstance()));
                paramsMapHeader.put("X-Version", PhoneUtil.getApplicationVersion(CustomApplication.getInstance()));
                paramsMapHeader.put("tvver", PhoneUtil.getApplicationVersion(CustomApplication.getInstance()));
                paramsMapHeader.put("tvsysid", PhoneUtil.getDeviceId(CustomApplication.getInstance()));
            }

            // These come from static fields on CustomApplication. HashMap accepts null values, so
            // a location not yet set is passed on as null.
            paramsMapHeader.put("tvgps", CustomApplication.location);
            paramsMapHeader.put("tvquest", CustomApplication.clickLocation);

        }

        return paramsMapHeader;
    }

}

/*
 * Wraps the app's user, notice, live-stream and server-list HTTP calls, and its push alias and tag
 * setup, behind one lazily created instance. Almost every request method follows the same path. It
 * puts its fields into a JSONObject, usually including the auth value from UserUtil.getOpAuth, and
 * passes it through ServerConfig.wrapperJson. It then builds the query string from the result with
 * ServerConfig.wrapperJsonFunKey and posts the same object's text as the body with the base
 * headers, handing the reply to the caller's ObjectCallback. login differs by building its auth
 * from the phone number and password, and login and loginOut both raise ActHome.needRefresh.
 */
package com.norridex.duke.http;

import android.content.Context;
import android.os.AsyncTask;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.norridex.duke.base.CustomApplication;
import com.norridex.duke.base.ServerConfig;
import com.norridex.duke.model.CommonConfig;
import com.norridex.duke.model.LoginResult;
import com.norridex.duke.model.PushLiveInfo;
import com.norridex.duke.model.ServerBean;
import com.norridex.android.common.model.user.UserInfo;
import com.norridex.duke.model.template.MultiResult1;
import com.norridex.duke.model.template.SingleResult;
import com.norridex.duke.ui.home.ActHome;
import com.norridex.duke.util.UserUtil;
import com.norridex.duke.util.encrypt.SecTool;
import com.evnoto.util.LogUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostStringBuilder;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own; every method reads its inputs from parameters and from static helpers
 * such as UserUtil and ServerConfig.
 */
public class UserController
{
    /**
     * Created on the first getInstance call and then reused for the rest of the process.
     */
    private static UserController singleton;
    
    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private UserController()
    {
        
    }
    
    public static UserController getInstance()
    {
        if (singleton == null)
        {
            singleton = new UserController();
        }
        
        return singleton;
    }
    
    /**
     * Sends a handle number and name together with the current auth value to the verify-for-update
     * endpoint; the reply arrives on the callback as a SingleResult of Result.
     */
    public synchronized void userErifyForUpdate(String handle_no, String handle_name, ObjectCallback<SingleResult<com.norridex.duke.model.template.Result>> callback)
    {
        JSONObject objParams = new JSONObject();
        try
        {
            objParams.put("auth", UserUtil.getOpAuth());
            objParams.put("handle_no", handle_no);
            objParams.put("handle_name", handle_name);
            // The wrapper's result replaces objParams, so the query key on the next line and the
            // posted body are both built from the wrapped form, not the raw fields.
            objParams = ServerConfig.wrapperJson(objParams);
            String url = ServerConfig.getBaseIp() + "/api/user/verifyForUpdate?" + ServerConfig.wrapperJsonFunKey(objParams);
            // If any put or wrapping step throws JSONException, control jumps to the catch below
            // and no request is sent, so the callback is not invoked in that case.
            OkHttpUtils.postString().url(url).headers(ServerConfig.getBaseHeaderParams()).content(objParams.toString()).build().execute(callback);
        }
        catch (JSONException e2)
        {
            e2.printStackTrace();
        }
    }
    
    /**
     * Posts the old password and the new password twice to the change-password endpoint; all three
     * strings are sent as given, and no comparison of the two new entries is made here.
     */
    public synchronized void modifyPwd(String old_password, String new_password, String again_password, ObjectCallback<SingleResult<LoginResult>> callback)
    {
        JSONObject objParams = new JSONObject();
        try
        {
            objParams.put("auth", UserUtil.getOpAuth());
            objParams.put("old_password", old_password);
            objParams.put("new_password", new_password);
            objParams.put("again_password", again_password);
            objParams = ServerConfig.wrapperJson(objParams);
            String url = ServerConfig.getBaseIp() + "/api/user/changePassword?" + ServerConfig.wrapperJsonFunKey(objParams);
            OkHttpUtils.postString().url(url).headers(ServerConfig.getBaseHeaderParams()).content(objParams.toString()).build().execute(callback);
        }
        catch (JSONException e2)
        {
            e2.printStackTrace();
        }
    }
    
    /*
     * 登录
     * 
     * @param mobile 手机号
     * 
     * @param password 密码
     * 
     * @param code 验证码
     * 
     * @param callback 回调
     */
    public synchronized void login(String mobile, String password, String code, ObjectCallback<SingleResult<UserInfo>> callback)
    {
        // Set before the request is built, so the flag is raised whether or not the login later
        // succeeds.
        ActHome.needRefresh = true;
        String[] arr = new String[] {mobile, password};
        // The phone number and password, in that order, are combined by SecTool.encode into the
        // auth value; unlike the other calls, login does not use UserUtil.getOpAuth.
        String certify = SecTool.encode(arr);
        // 请求参数
        JSONObject objParams = new JSONObject();
        try
        {
            objParams.put("auth", certify);
            objParams.put("code", code);
            // Each step here has its own try block, so a JSONException while filling or wrapping
            // the object is only logged, and the request below is still sent with whatever
            // objParams holds at that point.
            objParams = ServerConfig.wrapperJson(objParams);
        }
        catch (JSONException e2)
        {
            e2.printStackTrace();
        }
        String url = null;
        try
        {
            url = ServerConfig.getBaseIp() + "/api/user/login?" + ServerConfig.wrapperJsonFunKey(objParams);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        // 创建请求
        OkHttpUtils.postString().url(url).headers(ServerConfig.getBaseHeaderParams()).content(objParams.toString()).build().execute(callback);
    }
    
    /**
     * Static, so it can be called without the singleton; registers the user's push alias and tags
     * with JPush using the application context.
     */
    public static void setJpushTags(UserInfo user)
    {
        Set<String> tagList = new HashSet<String>();
        // A null or empty tag list from the user leaves tagList empty, and that empty set is still
        // passed to JPush together with the alias.
        if (user.getPush_tags() != null && user.getPush_tags().size() > 0)
        {
            tagList.addAll(user.getPush_tags());
        }
        
        LogUtils.e("logs===tagList," + tagList + ",alias=" + user.getPush_alias());
        JPushInterface.setAliasAndTags(CustomApplication.getInstance(), user.getPush_alias(), tagList, new TagAliasCallback()
        {
            @Override
            public void gotResult(int code, String alias, Set<String> tags)
            {
                String logs = "";
                // Code 0 is logged as success; any other value is logged with the failing code,
                // alias and tags, and nothing is retried.
                switch (code)
                {
                    case 0:
                        logs = "Set tag and alias success, alias = " + alias + "; tags = " + tags;
                        break;
                    default:
                        logs = "Failed with errorCode = " + code + " alias = " + alias + "; tags = " + tags;
                        break;
                }
                
                LogUtils.e("logs===" + logs);
            }
        });
        // Read only for logging; the registration ID is not sent anywhere by this method.
        String registId = JPushInterface.getRegistrationID(CustomApplication.getInstance());
        LogUtils.e("registid==" + registId);
    }
    
    /**
     * Raises ActHome.needRefresh, then posts the given id with the current auth to the logout
     * endpoint. The callback is a raw ObjectCallback, so the caller decides how the reply is
     * parsed.
     */
    public synchronized void loginOut(String id, ObjectCallback callback)
    {
        ActHome.needRefresh = true;
        JSONObject objParams = new JSONObject();
        try
        {
            objParams.put("id", id);
            objParams.put("auth", UserUtil.getOpAuth());
            objParams = ServerConfig.wrapperJson(objParams);
            String url = ServerConfig.getBaseIp() + "/api/user/logout?" + ServerConfig.wrapperJsonFunKey(objParams);
            OkHttpUtils.postString().url(url).headers(ServerConfig.getBaseHeaderParams()).content(objParams.toString()).build().execute(callback);
            
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
        
    }
    
    /**
     * Sets the push alias to the fixed string "logout" with an empty tag set, so the device no
     * longer carries the previous user's alias or tags.
     */
    public void clearTags()
    {
        JPushInterface.setAliasAndTags(CustomApplication.getInstance(), "logout", new HashSet<String>(), new TagAliasCallback()
        {
            @Override
            public void gotResult(int code, String alias, Set<String> tags)
            {
                String logs = "";
                switch (code)
                {
                    case 0:
                        logs = "Set tag and alias success, alias = " + alias + "; tags = " + tags;
                        break;
                    default:
                        logs = "Failed with errorCode = " + code + " alias = " + alias + "; tags = " + tags;
                        break;
                }
                
                LogUtils.e("logs===" + logs);
            }
        });
    }
    
    /**
     * Builds and posts the common-config request from an AsyncTask's background thread rather than
     * the calling thread; the synchronized lock is released once the task is started, not when the
     * request finishes.
     */
    public synchronized void requestCommonConfig(final Context context, final ObjectCallback<SingleResult<CommonConfig>> callback)
    {
        new AsyncTask<Void, Void, Void>()
        {
            
            @Override
            protected Void doInBackground(Void... params)
            {
                JSONObject objParams = new JSONObject();
                try
                {
                    objParams.put("auth", UserUtil.getOpAuth());
                    objParams = ServerConfig.wrapperJson(objParams);
                    String url = ServerConfig.getBaseIp() + "/api/common/config?" + ServerConfig.wrapperJsonFunKey(objParams);
                    OkHttpUtils.postString().url(url).headers(ServerConfig.getBaseHeaderParams()).content(objParams.toString()).build().execute(callback);
                    
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
                
                // The task has no result of its own; the reply reaches the caller only through the
                // callback.
                return null;
            }
        }.execute();
    }
    
    /**
     * Same request shape as requestCommonConfig but built and posted directly on the calling
     * thread, to the FTP-account endpoint.
     */
    public synchronized void requestFtpConfig(final Context context, final ObjectCallback callback)
    {
        try
        {
            JSONObject objParams = new JSONObject();
            objParams.put("auth", UserUtil.getOpAuth());
            objParams = ServerConfig.wrapperJson(objParams);
            String url = ServerConfig.getBaseIp() + "/api/common/ftpaccount?" + ServerConfig.wrapperJsonFunKey(objParams);
            OkHttpUtils.postString().url(url).headers(ServerConfig.getBaseHeaderParams()).content(objParams.toString()).build().execute(callback);
            
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Unlike most methods here, sends no auth value and uses a fixed host instead of
     * ServerConfig.getBaseIp; the server's id and host from the bean make up the request.
     */
    public void checkServerStatu(ServerBean bean, ObjectCallback callback)
    {
        try
        {
            JSONObject objParams = new JSONObject();
            objParams.put("id", bean.getId());
            objParams.put("host", bean.getHost());
            objParams = ServerConfig.wrapperJson(objParams);
            String url = "http://media.app.example/api/server/check?" + ServerConfig.wrapperJsonFunKey(objParams);
            OkHttpUtils.postString().url(url).headers(ServerConfig.getBaseHeaderParams()).content(objParams.toString()).build().execute(callback);
            
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Fetches one page of notices with the page size fixed at 15, so for pagenumber 2 the body
     * carries page 2 and pagesize 15 alongside the wrapped auth fields.
     */
    public synchronized void requestGongGaoList(int pagenumber, final ObjectCallback callback)
    {
        try
        {
            JSONObject objParams = new JSONObject();
            objParams.put("auth", UserUtil.getOpAuth());
            objParams = ServerConfig.wrapperJson(objParams);
            // page and pagesize are put after wrapperJson, so they are added to the wrapped object
            // rather than passing through the wrapping; the query key and body still include them
            // because both are read afterwards.
            objParams.put("page", pagenumber);
            objParams.put("pagesize", 15);
            String url = ServerConfig.getBaseIp() + "/api/notice/ls?" + ServerConfig.wrapperJsonFunKey(objParams);
            OkHttpUtils.postString().url(url).headers(ServerConfig.getBaseHeaderParams()).content(objParams.toString()).build().execute(callback);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    
    public void requestGongGaoDetail(String id, final ObjectCallback callback)
    {
        try
        {
            JSONObject objParams = new JSONObject();
            objParams.put("auth", UserUtil.getOpAuth());
            objParams = ServerConfig.wrapperJson(objParams);
            // As with the notice list, id is added after wrapping and then appears in both the
            // query key and the body.
            objParams.put("id", id);
            String url = ServerConfig.getBaseIp() + "/api/notice/detail?" + ServerConfig.wrapperJsonFunKey(objParams);
            OkHttpUtils.postString().url(url).headers(ServerConfig.getBaseHeaderParams()).content(objParams.toString()).build().execute(callback);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Marks a notice as read by id; the fields and their order match requestGongGaoDetail, and
     * only the endpoint differs.
     */
    public void readGongGao(String id, final ObjectCallback callback)
    {
        try
        {
            JSONObject objParams = new JSONObject();
            objParams.put("auth", UserUtil.getOpAuth());
            objParams = ServerConfig.wrapperJson(objParams);
            objParams.put("id", id);
            String url = ServerConfig.getBaseIp() + "/api/notice/read?" + ServerConfig.wrapperJsonFunKey(objParams);
            OkHttpUtils.postString().url(url).headers(ServerConfig.getBaseHeaderParams()).content(objParams.toString()).build().execute(callback);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Fetches the server list from the same fixed host as checkServerStatu; the body holds only
     * what wrapperJson produces from an empty object, with no auth.
     */
    public void requestServers(ObjectCallback<MultiResult1<ServerBean>> objectCallback)
    {
        try
        {
            JSONObject objParams = new JSONObject();
            objParams = ServerConfig.wrapperJson(objParams);
            String url = "http://media.app.example/api/server/lists?" + ServerConfig.wrapperJsonFunKey(objParams);
            OkHttpUtils.postString().url(url).headers(ServerConfig.getBaseHeaderParams()).content(objParams.toString()).build().execute(objectCallback);
        }
        catch (JSONException e)
        {
            e.printStackTrace();
        }
    }
    
    /**
     * Calls the finish endpoint from a background AsyncTask, sending identify set to "live", the
     * same value liveStart and requestLiveInfo send.
     */
    public synchronized void liveStop(final ObjectCallback objectCallback)
    {
        AsyncTask<Void, Integer, String> task = new AsyncTask<Void, Integer, String>()
        {
            
            @Override
            protected String doInBackground(Void... arg0)
            
            {
                try
                {
                    JSONObject objParams = new JSONObject();
                    objParams.put("auth", UserUtil.getOpAuth());
                    objParams.put("identify", "live");
                    objParams = ServerConfig.wrapperJson(objParams);
                    String url = ServerConfig.getBaseIp() + "/api/application/finish?" + ServerConfig.wrapperJsonFunKey(objParams);
                    OkHttpUtils.postString().url(url).headers(ServerConfig.getBaseHeaderParams()).content(objParams.toString()).build().execute(objectCallback);
                    
                }
                catch (JSONException e1)
                {
                    e1.printStackTrace();
                }
                return null;
            }
        };
        task.execute();
        
    }
    
    /**
     * Calls the startup endpoint with the requested resolution sent as given; it is built and
     * posted in the background in the same way as liveStop.
     */
    public synchronized void liveStart(final String resolution, final ObjectCallback objectCallback)
    {
        AsyncTask<Void, Integer, String> task = new AsyncTask<Void, Integer, String>()
        {
            
            @Override
            protected String doInBackground(Void... arg0)
            
            {
                try
                {
                    JSONObject objParams = new JSONObject();
                    objParams.put("auth", UserUtil.getOpAuth());
                    objParams.put("identify", "live");
                    objParams.put("resolution", resolution);
                    objParams = ServerConfig.wrapperJson(objParams);
                    
                    String url = ServerConfig.getBaseIp() + "/api/application/startup?" + ServerConfig.wrapperJsonFunKey(objParams);
                    OkHttpUtils.postString().url(url).headers(ServerConfig.getBaseHeaderParams()).content(objParams.toString()).build().execute(objectCallback);
                    
                }
                catch (JSONException e1)
                {
                    e1.printStackTrace();
                }
                return null;
            }
        };
        task.execute();
        
    }
    
    /**
     * Reads the live push configuration on the calling thread, with the same auth and identify
     * fields as liveStart and liveStop.
     */
    public synchronized void requestLiveInfo(ObjectCallback<SingleResult<PushLiveInfo>> callback)
    {
        try
        {
            JSONObject objParams = new JSONObject();
            objParams.put("auth", UserUtil.getOpAuth());
            objParams.put("identify", "live");
            objParams = ServerConfig.wrapperJson(objParams);
            String url = ServerConfig.getBaseIp() + "/api/application/config?" + ServerConfig.wrapperJsonFunKey(objParams);
            OkHttpUtils.postString().url(url).headers(ServerConfig.getBaseHeaderParams()).content(objParams.toString()).build().execute(callback);
        }
        catch (JSONException e1)
        {
            e1.printStackTrace();
        }
    }
    
    /**
     * Requests a verification code with a GET; the phone number is appended straight after
     * ServerConfig.vertify_code, with no wrapping, body or auth, so the final URL depends on that
     * constant ending where the number belongs.
     */
    public void refreshVertifyCode(String phone, ObjectCallback<SingleResult<UserInfo>> objectCallback)
    {
        String url = ServerConfig.getBaseIp() + ServerConfig.vertify_code + phone;
        // 创建请求
        OkHttpUtils.get().url(url).headers(ServerConfig.getBaseHeaderParams()).build().execute(objectCallback);
    }
    
}

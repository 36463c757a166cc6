/*
 * Posts live-streaming requests to ServerConfig.getBaseIp() plus the live_user, live_keep or
 * live_end path. Each method puts the auth from UserUtil.getOpAuth() into a JSON object, plus the
 * liveid for keep and end. It passes that object through ServerConfig.wrapperJson and uses the
 * wrapped result both as the JSON body and as the input to ServerConfig.wrapperJsonFunKey, whose
 * output becomes the query string. The methods are synchronized on the singleton, so building and
 * dispatching one request excludes another on the same instance. A JSONException is printed and no
 * request is sent.
 */
package com.norridex.duke.http;

import com.norridex.duke.base.ServerConfig;
import com.norridex.duke.util.UserUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class HongyunLiveController {
    private static HongyunLiveController singleton;

    private HongyunLiveController(){}

    /**
     * Created lazily on first call; every controller method then locks this one instance.
     */
    public static HongyunLiveController getInstance(){
        if(singleton==null){
            singleton=new HongyunLiveController();
        }
        return singleton;
    }

    /**
     * getLiveAcounts and getLiveUser build the same request to live_user, with auth as the only
     * field.
     */
    public synchronized void getLiveAcounts(ObjectCallback callback){
        JSONObject objParams = new JSONObject();
        try {
            objParams.put("auth", UserUtil.getOpAuth());
            objParams =ServerConfig.wrapperJson(objParams);
            String url =ServerConfig.getBaseIp() + ServerConfig.live_user+"?"+ ServerConfig.wrapperJsonFunKey(objParams);
            OkHttpUtils.postString().url(url).headers(ServerConfig.getBaseHeaderParams()).content(objParams.toString()).build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public synchronized void getLiveUser(ObjectCallback callback){
        JSONObject objParams = new JSONObject();
        try {
            objParams.put("auth", UserUtil.getOpAuth());
            objParams =ServerConfig.wrapperJson(objParams);
            String url =ServerConfig.getBaseIp() + ServerConfig.live_user+"?"+ ServerConfig.wrapperJsonFunKey(objParams);
            OkHttpUtils.postString().url(url).headers(ServerConfig.getBaseHeaderParams()).content(objParams.toString()).build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public synchronized void liveKeep(String liveid,ObjectCallback callback){
        JSONObject objParams;
        String url;
        try {
            objParams = new JSONObject();
            objParams.put("auth", UserUtil.getOpAuth());
            objParams.put("liveid", liveid);
            // liveid has to be put before this call, since the wrapped object replaces objParams
            // and is the one that reaches both the URL and the body.
            objParams =ServerConfig.wrapperJson(objParams);
            url =ServerConfig.getBaseIp() + ServerConfig.live_keep + "?"+ ServerConfig.wrapperJsonFunKey(objParams);
            OkHttpUtils.postString().url(url).headers(ServerConfig.getBaseHeaderParams()).content(objParams.toString()).build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as liveKeep, but the request goes to the live_end path.
     */
    public synchronized void liveEnd(String liveid,ObjectCallback callback){
        JSONObject objParams;
        String url;
        try {
            objParams = new JSONObject();
            objParams.put("auth", UserUtil.getOpAuth());
            objParams.put("liveid", liveid);
            objParams =ServerConfig.wrapperJson(objParams);
            url =ServerConfig.getBaseIp() + ServerConfig.live_end+"?"+ ServerConfig.wrapperJsonFunKey(objParams);
            OkHttpUtils.postString().url(url).headers(ServerConfig.getBaseHeaderParams()).content(objParams.toString()).build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}

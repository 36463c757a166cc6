/*
 * Sends comment-service requests (list, add and like) to ServerPath.SERVERIP_CDTV5_COMMENT plus an
 * endpoint path. Each request carries the auth from UserUtil.getOpAuth(), read at call time, and
 * ServerConfig's base headers. Most calls post their fields as a JSON string body, and each adds
 * ServerPath.COMMENT_KEY except the second list call, which takes its key from the caller. An add
 * with a file attached is posted as a multipart form instead. The supplied ObjectCallback parses
 * each reply into the SingleResult type named in its type argument. On JSONException the first
 * list call, the like call and the text path of both add calls print the error and send nothing.
 */
package com.norridex.duke.http;

import com.norridex.duke.base.ServerConfig;
import com.norridex.duke.model.VideoCommentListStruct;
import com.norridex.duke.model.ZanStruct;
import com.norridex.duke.model.template.SingleResult;
import com.norridex.duke.util.UserUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

public class CDTV5CommentController {
    private static CDTV5CommentController instance;

    /**
     * The class lock makes concurrent first calls create a single instance.
     */
    public static CDTV5CommentController getInstance() {
        synchronized (CDTV5CommentController.class) {
            if (instance == null) {
                instance=new CDTV5CommentController();
            }
        }
        return instance;
    }

    public void getCommentList(String module,int page,String catid,String contentid,ObjectCallback<SingleResult<VideoCommentListStruct>> callback){
        JSONObject jo=new JSONObject();
        String url= ServerPath.SERVERIP_CDTV5_COMMENT+ ServerPath.CDTV5_COMMENT_LIST;
        try {
            jo.put("page",page);
            jo.put("key", ServerPath.COMMENT_KEY);
            jo.put("module",module);
            jo.put("catid",catid);
            jo.put("contentid",contentid);
            jo.put("auth", UserUtil.getOpAuth());
            OkHttpUtils.postString().url(url).headers(ServerConfig.getBaseHeaderParams()).content(jo.toString()).build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    public void addComment(String catid,String contentid,String replay,String content,File attach,ObjectCallback<SingleResult<Integer>> callback){
        String url= ServerPath.SERVERIP_CDTV5_COMMENT+ ServerPath.CDTV5_COMMENT_ADD;
        // With no file the comment is sent as JSON with TYPE_COMMENT_TEXT and the content text.
        // With a file it is sent as a multipart form with TYPE_COMMENT_VOICE and the file under
        // "attach" with its own name, and the content argument is not sent.
        if (attach==null) {
            JSONObject jo=new JSONObject();
            try {
                jo.put("key", ServerPath.COMMENT_KEY);
                jo.put("auth", UserUtil.getOpAuth());
                jo.put("type", ServerPath.TYPE_COMMENT_TEXT);
                // origin is fixed to "1" in both branches. In this overload module is always
                // "content", unlike the overload that takes module from the caller.
                jo.put("origin","1");
                jo.put("module","content");
                jo.put("catid",catid);
                jo.put("contentid",contentid);
                jo.put("reply",replay);
                jo.put("content",content);
                OkHttpUtils.postString().url(url).headers(ServerConfig.getBaseHeaderParams()).content(jo.toString()).build().execute(callback);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else {
            OkHttpUtils.post().url(url).headers(ServerConfig.getBaseHeaderParams()).addParams("key", ServerPath.COMMENT_KEY).addParams("type", ServerPath.TYPE_COMMENT_VOICE).addParams("origin","1").addParams("auth", UserUtil.getOpAuth())
                    .addParams("module","content").addParams("catid",catid).addParams("contentid",contentid).addParams("reply",replay).addFile("attach",attach.getName(),attach).build().execute(callback);
        }
    }

    /**
     * act is passed through unchanged, and conId is sent under the name "contentid".
     */
    public void clickZan(String act,String catid,String conId,String commentId,ObjectCallback<SingleResult<ZanStruct>> callback){
        String url= ServerPath.SERVERIP_CDTV5_COMMENT+ ServerPath.CDTV5_COMMENT_ZAN;
        JSONObject jo=new JSONObject();
        try {
            jo.put("key", ServerPath.COMMENT_KEY);
            jo.put("auth", UserUtil.getOpAuth());
            jo.put("module","content");
            jo.put("act",act);
            jo.put("catid",catid);
            jo.put("contentid",conId);
            jo.put("commentid",commentId);
            OkHttpUtils.postString().url(url).headers(ServerConfig.getBaseHeaderParams()).content(jo.toString()).build().execute(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike the first list call, this one takes key and page size from the caller. It also sends
     * the object returned by ServerConfig.wrapperJson both as the body and, through
     * wrapperJsonFunKey, as the query string after "?".
     */
    public void getCommentList(String key,String module,String catId,String contentid,int page,int pageSize,ObjectCallback<SingleResult<VideoCommentListStruct>> callback){;
        String url = "";
        JSONObject objParams=new JSONObject();
        try {
            objParams.put("key", key);
            objParams.put("module", module);
            objParams.put("auth", UserUtil.getOpAuth());
            objParams.put("catid", catId);
            objParams.put("contentid", contentid);
            objParams.put("page", page);
            objParams.put("pagesize", pageSize);
            // Every field must be put before this line, because both the query string and the body
            // come from the object wrapperJson returns.
            objParams = ServerConfig.wrapperJson(objParams);
            url=ServerPath.SERVERIP_CDTV5_COMMENT+ServerPath.CDTV5_COMMENT_LIST+"?"+ ServerConfig.wrapperJsonFunKey(objParams);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OkHttpUtils.postString().url(url).headers(ServerConfig.getBaseHeaderParams()).content(objParams.toString()).build().execute(callback);
    }

    /**
     * Matches the first addComment except that module comes from the caller and is sent in both
     * the JSON and the multipart branch.
     */
    public void addComment(String catid,String contentid,String module,String replay,String content,File attach,ObjectCallback<SingleResult<Integer>> callback){
        String url= ServerPath.SERVERIP_CDTV5_COMMENT+ ServerPath.CDTV5_COMMENT_ADD;
        if (attach==null) {
            JSONObject jo=new JSONObject();
            try {
                jo.put("key", ServerPath.COMMENT_KEY);
                jo.put("auth", UserUtil.getOpAuth());
                jo.put("type", ServerPath.TYPE_COMMENT_TEXT);
                jo.put("origin","1");
                jo.put("module",module);
                jo.put("catid",catid);
                jo.put("contentid",contentid);
                jo.put("reply",replay);
                jo.put("content",content);
                OkHttpUtils.postString().url(url).headers(ServerConfig.getBaseHeaderParams()).content(jo.toString()).build().execute(callback);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }else {
            OkHttpUtils.post().url(url).headers(ServerConfig.getBaseHeaderParams()).addParams("key", ServerPath.COMMENT_KEY).addParams("type", ServerPath.TYPE_COMMENT_VOICE).addParams("origin","1").addParams("auth", UserUtil.getOpAuth())
                    .addParams("module",module).addParams("catid",catid).addParams("contentid",contentid).addParams("reply",replay).addFile("attach",attach.getName(),attach).build().execute(callback);
        }
    }
}

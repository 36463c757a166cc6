/*
 * Sends the instruction feature's HTTP requests through OkHttpUtils. Each method joins
 * ApiConfig.CSTV_API_BASE_URL with a path from InstructionApi, attaches the authorized headers and
 * hands the typed JsonCallback to execute, which delivers the parsed response. Lists, details,
 * deletions, reminders, read status and recipient lookups go as GET with query parameters.
 * Platform, type and office lists, replies and saved instructions go as POST string bodies. The
 * class keeps no state apart from its singleton, so calls can be made in any order.
 */
package com.norridex.duke.duke_order.api;

import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.duke.duke_common.base.helper.JsonUtil;
import com.norridex.duke.duke_common.api.JsonCallback;
import com.norridex.duke.duke_common.model.template.ListResult;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.norridex.duke.duke_order.model.CountBean;
import com.norridex.duke.duke_order.model.OrderEntity;
import com.norridex.duke.duke_order.model.PlatformBean;
import com.norridex.duke.duke_order.model.ReceiverBean;
import com.norridex.duke.duke_order.model.ReplyBean;
import com.evnoto.util.ObjTool;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * Single entry point for instruction requests. Every call adds ApiConfig.buildHeadersWithAuth() and passes
 * the same callback twice to the request chain.
 */
public class InstructionService {

    /**
     * Set once by getInstance and returned on every later call.
     */
    private static InstructionService instance;

    /**
     * Private so that getInstance is the only way to obtain the service.
     */
    private InstructionService() {

    }

    public static InstructionService getInstance() {
        // The outer null test skips locking once the instance exists; the inner test stops two
        // threads that both passed the outer test from each creating an instance.
        if (instance == null) {
            synchronized (InstructionService.class) {
                if (instance == null) {
                    instance = new InstructionService();
                }
            }
        }
        return instance;
    }

    /**
     * 获取接收指令
     * @param params 后台所需参数
     * @param searchData 页面搜索框内容
     * @param page 页码
     * @param count 每页数量
     * @param callback 请求回调
     */
    public void getAcceptList(HashMap<String, String> params, String searchData, int page, int count,
                              JsonCallback<SingleResult<ListResult<OrderEntity>>> callback){
        //请求值为String,所以int型要统一转换成String
        HashMap<String, String> paramsMap = new HashMap<>();
        // Example: page 2 and count 20 are sent as pageNo "2" and pageSize "20".
        paramsMap.put("pageNo", page + "");
        paramsMap.put("pageSize", count + "");
        // Without usable search text no title filter is sent, so the server lists all titles.
        if (ObjTool.isNotNull(searchData)) {
            paramsMap.put("title", searchData);
        }
        // Caller params are merged last, so any key they share with the paging or title entries
        // wins. For example, params holding pageSize "50" override a count of 20.
        if (ObjTool.isNotNull(params)) {
            paramsMap.putAll(params);
        }

        String url = ApiConfig.CSTV_API_BASE_URL + InstructionApi.ACCEPT_LIST;
        // The callback also serves as the request tag, so the same object identifies this call if
        // requests are cancelled by tag.
        OkHttpUtils.get().url(url)
                .headers(ApiConfig.buildHeadersWithAuth())
                .params(paramsMap)
                .tag(callback)
                .build()
                .execute(callback);
    }

    /**
     * 获取发单指令
     * @param params 后台所需参数
     * @param searchData 页面搜索框内容
     * @param page 页码
     * @param count 每页数量
     * @param callback 请求回调
     */
    public void getIssueList(HashMap<String, String> params, String searchData, int page, int count,
                              JsonCallback<SingleResult<ListResult<OrderEntity>>> callback) {
        //请求值为String,所以int型要统一转换成String
        HashMap<String, String> paramsMap = new HashMap<>();
        // Builds the same paging, title and merge parameters as getAcceptList, with caller params
        // again overriding on duplicate keys.
        paramsMap.put("pageNo", page + "");
        paramsMap.put("pageSize", count + "");
        if (ObjTool.isNotNull(searchData)) {
            paramsMap.put("title", searchData);
        }
        if (ObjTool.isNotNull(params)) {
            paramsMap.putAll(params);
        }
        // Only the path differs from getAcceptList: issued instructions are listed instead of
        // received ones.
        String url = ApiConfig.CSTV_API_BASE_URL + InstructionApi.ISSUE_LIST;
        OkHttpUtils.get().url(url)
                .headers(ApiConfig.buildHeadersWithAuth())
                .params(paramsMap)
                .tag(callback)
                .build()
                .execute(callback);
    }

    /**
     * 获取接收指令详情（包括回复列表）
     * @param recordId 指令接收记录的唯一标识
     * @param callback 请求回调
     */
    public void getAcceptDetail(String recordId, JsonCallback<SingleResult<OrderEntity>> callback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // The key is recordId because it identifies the user's receipt record of an instruction,
        // not the instruction itself.
        paramsMap.put("recordId", recordId);
        String url = ApiConfig.CSTV_API_BASE_URL + InstructionApi.ACCEPT_DETAIL;
        OkHttpUtils.get().url(url)
                .headers(ApiConfig.buildHeadersWithAuth())
                .params(paramsMap)
                .tag(callback)
                .build()
                .execute(callback);
    }

    /**
     * 获取发单指令详情
     * @param issueId 发单指令ID
     * @param callback 请求回调
     */
    public void getIssueDetail(String issueId, JsonCallback<SingleResult<OrderEntity>> callback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Issued instructions are looked up by their own id, unlike accept detail, which uses
        // recordId.
        paramsMap.put("id", issueId);
        String url = ApiConfig.CSTV_API_BASE_URL + InstructionApi.ISSUE_DETAIL;
        OkHttpUtils.get().url(url)
                .headers(ApiConfig.buildHeadersWithAuth())
                .params(paramsMap)
                .tag(callback)
                .build()
                .execute(callback);
    }

    /**查询某一条执行回执详细信息
     * @param id 回复ID
     * @param callback 结果回调
     */
    public void getReplyDetail(String id, JsonCallback<SingleResult<ReplyBean>> callback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Sends the reply id under "id" to the reply detail path.
        paramsMap.put("id", id);
        String url = ApiConfig.CSTV_API_BASE_URL + InstructionApi.ACCEPT_REPLY_DETAIL;
        OkHttpUtils.get().url(url)
                .headers(ApiConfig.buildHeadersWithAuth())
                .params(paramsMap)
                .tag(callback)
                .build()
                .execute(callback);
    }

    /**查询某一条执行回执详细信息
     * @param id 回复ID
     * @param callback 结果回调
     */
    public void getReplyDetailById(String id, JsonCallback<SingleResult<ReplyBean>> callback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Builds a request identical to getReplyDetail: same path, key and result type.
        paramsMap.put("id", id);
        String url = ApiConfig.CSTV_API_BASE_URL + InstructionApi.ACCEPT_REPLY_DETAIL;
        OkHttpUtils.get().url(url)
                .headers(ApiConfig.buildHeadersWithAuth())
                .params(paramsMap)
                .tag(callback)
                .build()
                .execute(callback);
    }

    /**
     * 查询指令平台类别列表
     */
    public void getPlatforms(JsonCallback<ListDataResult<PlatformBean>> callback) {
        String url = ApiConfig.CSTV_API_BASE_URL + InstructionApi.PLATFORMS;
        // The platform list takes no filters, so an empty JSON object "{}" is posted. No media
        // type is set here, unlike saveReply and saveIssue.
        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.postString().url(url)
                .headers(ApiConfig.buildHeadersWithAuth())
                .tag(callback)
                .content(jsonObject.toString())
                .build()
                .execute(callback);
    }

    /**
     * 查询指令类别列表
     */
    public void getTypes(JsonCallback<ListDataResult<PlatformBean>> callback) {
        String url = ApiConfig.CSTV_API_BASE_URL + InstructionApi.TYPES;
        // Posts the same empty "{}" body as getPlatforms, but to the instruction type path.
        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.postString().url(url)
                .headers(ApiConfig.buildHeadersWithAuth())
                .tag(callback)
                .content(jsonObject.toString())
                .build()
                .execute(callback);
    }

    /**
     * 查询生效机构列表
     */
    public void getPublishOffices(JsonCallback<ListDataResult<PlatformBean>> callback) {
        String url = ApiConfig.CSTV_API_BASE_URL + InstructionApi.ISSUE_PUB_OFFS;
        // Posts an empty "{}" body to the publishing office path; the result is parsed into the
        // same PlatformBean list type as platforms and types.
        JSONObject jsonObject = new JSONObject();
        OkHttpUtils.postString().url(url)
                .headers(ApiConfig.buildHeadersWithAuth())
                .tag(callback)
                .content(jsonObject.toString())
                .build()
                .execute(callback);
    }

    /**
     * 回复指令
     * @param params 后台所需参数
     * @param callback 请求回调
     */
    public void saveReply(HashMap<String, Object> params, JsonCallback<SingleResult<String>> callback) {
        // The reply map is serialized with JsonUtil and sent as the body with
        // ApiConfig.getJsonMediaType().
        String url = ApiConfig.CSTV_API_BASE_URL + InstructionApi.ACCEPT_REPLY;
        // The params map holds Object values, so nested structures can be placed in the reply
        // body.
        OkHttpUtils.postString()
                .url(url)
                .headers(ApiConfig.buildHeadersWithAuth())
                .tag(callback)
                .mediaType(ApiConfig.getJsonMediaType())
                .content(JsonUtil.toJson(params))
                .build()
                .execute(callback);
    }

    /**
     * 删除回复
     * @param replyId 回复ID
     * @param callback 请求回调
     */
    public void deleteReply(String replyId, JsonCallback<SingleResult<String>> callback) {
        HashMap<String, String> params = new HashMap<>();
        // The reply is deleted through a GET request that carries only its id.
        params.put("id", replyId);
        String url = ApiConfig.CSTV_API_BASE_URL + InstructionApi.ACCEPT_REPLY_DELETE;
        OkHttpUtils.get().url(url).headers(ApiConfig.buildHeadersWithAuth())
                .params(params)
                .tag(callback)
                .build()
                .execute(callback);
    }

    /**
     * 删除指令
     * @param issueId  指令ID
     * @param callback 请求回调
     */
    public void deleteIssue(String issueId, JsonCallback<SingleResult<String>> callback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", issueId);
        String url = ApiConfig.CSTV_API_BASE_URL + InstructionApi.ISSUE_DELETE;
        OkHttpUtils.get().url(url).headers(ApiConfig.buildHeadersWithAuth())
                .params(paramsMap)
                .tag(callback)
                .build()
                .execute(callback);
    }

    /**
     * 推送指令
     * @param issueId 指令编号
     * @param callback 请求回调
     */
    public void remindIssue(String issueId, JsonCallback<SingleResult<String>> callback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("id", issueId);
        // The reminder type is always "1"; callers cannot choose another type through this method.
        paramsMap.put("type", InstructionConstants.STATUS_ONE);
        String url = ApiConfig.CSTV_API_BASE_URL + InstructionApi.ISSUE_REMINDER;
        OkHttpUtils.get().url(url).headers(ApiConfig.buildHeadersWithAuth())
                .params(paramsMap)
                .tag(callback)
                .build()
                .execute(callback);    }

    /**
     * 获取机构查看状态信息列表
     * @param issueId 指令编号
     * @param office 机构编号
     * @param type 查看状态
     * @param callback 请求回调
     */
    public void getOfficeReadStatus(String issueId, String office, String type, JsonCallback<ListDataResult<CountBean>> callback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // type is forwarded as status, where InstructionConstants names "1" as received but unread
        // and "2" as signed and read. For example, passing "2" asks for the offices that have read
        // the instruction.
        paramsMap.put("id", issueId);
        paramsMap.put("offId", office);
        paramsMap.put("status", type);
        String url = ApiConfig.CSTV_API_BASE_URL + InstructionApi.ISSUE_DETAIL_OFF_READ;
        OkHttpUtils.get().url(url).headers(ApiConfig.buildHeadersWithAuth())
                .params(paramsMap)
                .tag(callback)
                .build()
                .execute(callback);
    }

    /**
     * 获取机构回复内容
     * @param issueId 指令编号
     * @param office 机构编号
     * @param callback 请求回调
     */
    public void getOfficeReplies(String issueId, String office, JsonCallback<ListDataResult<ReplyBean>> callback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Same id and offId keys as getOfficeReadStatus, but with no status, because replies are
        // not filtered by read state.
        paramsMap.put("id", issueId);
        paramsMap.put("offId", office);
        String url = ApiConfig.CSTV_API_BASE_URL + InstructionApi.ISSUE_DETAIL_OFF_REPLIES;
        OkHttpUtils.get().url(url).headers(ApiConfig.buildHeadersWithAuth())
                .params(paramsMap)
                .tag(callback)
                .build()
                .execute(callback);
    }

    /**
     * 获取机构信息
     * @param callback 请求回调
     */
    public void getRecipientOffices(JsonCallback<ListDataResult<ReceiverBean>> callback) {
        // The map stays empty, so the request carries no query parameters; the server decides
        // which offices to return.
        HashMap<String, String> paramsMap = new HashMap<>();
        String url = ApiConfig.CSTV_API_BASE_URL + InstructionApi.ISSUE_RECIPIENT_OFFICES;
        OkHttpUtils.get().url(url).headers(ApiConfig.buildHeadersWithAuth())
                .params(paramsMap)
                .tag(callback)
                .build()
                .execute(callback);
    }

    /**
     * 获取个人信息
     * @param callback 请求回调
     */
    public void getRecipientUsers(JsonCallback<ListDataResult<ReceiverBean>> callback) {
        // Sends no query parameters; the recipient user list depends only on the authorized
        // headers.
        HashMap<String, String> paramsMap = new HashMap<>();
        String url = ApiConfig.CSTV_API_BASE_URL + InstructionApi.ISSUE_RECIPIENT_USERS;
        OkHttpUtils.get().url(url).headers(ApiConfig.buildHeadersWithAuth())
                .params(paramsMap)
                .tag(callback)
                .build()
                .execute(callback);
    }

    /**
     * 获取群组信息
     * @param callback 请求回调
     */
    public void getRecipientGroups(JsonCallback<ListDataResult<ReceiverBean>> callback) {
        // Sends no query parameters, like the office and user lookups; group members are fetched
        // separately with getGroupUsers.
        HashMap<String, String> paramsMap = new HashMap<>();
        String url = ApiConfig.CSTV_API_BASE_URL + InstructionApi.ISSUE_RECIPIENT_GROUPS;
        OkHttpUtils.get().url(url).headers(ApiConfig.buildHeadersWithAuth())
                .params(paramsMap)
                .tag(callback)
                .build()
                .execute(callback);
    }

    /**
     * 获取群组内容
     * @param groupId 群组Id
     * @param callback 请求回调
     */
    public void getGroupUsers(String groupId, JsonCallback<ListDataResult<ReceiverBean>> callback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Group members are fetched one group at a time, keyed by groupId.
        paramsMap.put("groupId", groupId);
        String url = ApiConfig.CSTV_API_BASE_URL + InstructionApi.ISSUE_RECIPIENT_GROUP_USERS;
        OkHttpUtils.get().url(url).headers(ApiConfig.buildHeadersWithAuth())
                .params(paramsMap)
                .tag(callback)
                .build()
                .execute(callback);
    }

    /**
     * 保存指令
     * @param params 后台所需参数
     * @param callback 请求回调
     */
    public void saveIssue(HashMap<String, Object> params, JsonCallback callback) {
        // The body is built with fastjson from the map, not with JsonUtil as in saveReply. No tag
        // is set, and the raw JsonCallback leaves the result type to the caller.
        com.alibaba.fastjson.JSONObject jsonObject = new com.alibaba.fastjson.JSONObject(params);
        String url = ApiConfig.CSTV_API_BASE_URL + InstructionApi.ISSUE_SAVE;
        OkHttpUtils.postString().url(url)
                .headers(ApiConfig.buildHeadersWithAuth())
                .mediaType(ApiConfig.getJsonMediaType())
                .content(jsonObject.toString())
                .build()
                .execute(callback);
    }

    /**
     * 获取草稿箱指令收件人详细信息
     * @param insId 草稿箱指令编号
     * @param callback 请求回调
     */
    public void getDraftRecipients(String insId, JsonCallback callback) {
        HashMap<String, String> paramsMap = new HashMap<>();
        // The draft instruction number is sent as insId, a key name no other method here uses.
        paramsMap.put("insId", insId);
        String url = ApiConfig.CSTV_API_BASE_URL + InstructionApi.ISSUE_DRAFT_RECIPIENT;
        OkHttpUtils.get().url(url).headers(ApiConfig.buildHeadersWithAuth())
                .params(paramsMap)
                .tag(callback)
                .build()
                .execute(callback);
    }

}

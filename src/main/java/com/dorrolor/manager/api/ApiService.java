/*
 * Retrofit service interface declaring the back end's HTTP endpoints, resolved against the base
 * URL the Retrofit builder supplies. Each method only describes a request and returns an unstarted
 * Call, which the caller must execute or enqueue. Most endpoints are form-encoded POSTs whose
 * replies are parsed into Root, with list endpoints wrapped in Page. The HashMap parameters carry
 * caller-built filter and paging fields. The news editors send a ready JSON body, and file upload
 * is multipart. The notice list uses an absolute URL, so the base URL does not apply to it, and
 * its reply is left untyped as Object.
 */
package com.dorrolor.manager.api;

import com.norridex.android.common.model.user.UserInfo;
import com.dorrolor.manager.bean.AccountType;
import com.dorrolor.manager.bean.AuthorEntity;
import com.dorrolor.manager.bean.ChannelEntity;
import com.dorrolor.manager.bean.DataViewEntity;
import com.dorrolor.manager.bean.LogEntity;
import com.dorrolor.manager.bean.MaterialEntity;
import com.dorrolor.manager.bean.Menu;
import com.dorrolor.manager.bean.NewsEntity;
import com.dorrolor.manager.bean.Order;
import com.dorrolor.manager.bean.Page;
import com.dorrolor.manager.bean.ReceiverTypeEntity;
import com.dorrolor.manager.bean.Root;
import com.dorrolor.manager.bean.SendResultEntity;

import java.util.HashMap;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface ApiService {
    /**
     * The only GET here, so uid travels in the query string instead of the form body.
     */
    @GET("/appapi/getaduit")
    Call<Root<String[]>> getAuditList(
            @Query("uid") String uid
    );

    /**
     * Every map entry becomes a form field; Retrofit throws if the map holds a null key or a null
     * value.
     */
    @POST("/appapi/getversion")
    @FormUrlEncoded
    Call<Root<String>> getVersion(
            @FieldMap HashMap<String, String> map
    );

    /**
     * Paging and filter keys are chosen by the caller; the reply is one Page of news items.
     */
    @POST("/appapi/newsList")
    @FormUrlEncoded
    Call<Root<Page<NewsEntity>>> getNewsList(
            @FieldMap HashMap<String, String> map
    );

    /**
     * Fetches a single news item by its nid.
     */
    @POST("/appapi/getNewsData")
    @FormUrlEncoded
    Call<Root<NewsEntity>> getNewsData(@Field("nid") String nid);

    @POST("/appapi/oaNotifyList")
    @FormUrlEncoded
    Call<Root<Page<Order>>> getOaNotifyList(
            @FieldMap HashMap<String, String> map
    );

    /**
     * Paged list of data items; getDataInfo then loads one of them by its rid.
     */
    @POST("/appapi/dataview")
    @FormUrlEncoded
    Call<Root<Page<DataViewEntity>>> getDataView(
            @FieldMap HashMap<String, String> map
    );

    @POST("/appapi/datainfo")
    @FormUrlEncoded
    Call<Root<DataViewEntity>> getDataInfo(
            @Field("rid") String rid
    );

    /**
     * No parameters, so this POST carries an empty body.
     */
    @POST("/appapi/selectCategory")
    Call<Root<List<ChannelEntity>>> getCategories();

    @POST("/appapi/getReporters")
    Call<Root<List<AuthorEntity>>> getReporters();

    /**
     * Sends the credentials as plain form fields and returns the signed-in UserInfo.
     */
    @POST("/appapi/login")
    @FormUrlEncoded
    Call<Root<UserInfo>> login(
            @Field("username") String username,
            @Field("password") String password
    );

    @POST("/appapi/getlog")
    @FormUrlEncoded
    Call<Root<Page<LogEntity>>> getLogs(
            @FieldMap HashMap<String, String> map
    );

    @POST("/appapi/oaNotifyInfo")
    @FormUrlEncoded
    Call<Root<Order>> getOaNotifyInfo(@Field("oid") String oid);

    /**
     * Marks one notice read for one user; both ids are needed.
     */
    @POST("/appapi/oaNotifyRead")
    @FormUrlEncoded
    Call<Root<String>> markOaNotifyRead(
            @Field("oid") String oid,
            @Field("uid") String uid
    );

    @POST("/appapi/accountList")
    @FormUrlEncoded
    Call<Root<List<AccountType>>> getAccountList(@Field("uid") String uid);

    /**
     * Categories for one account, where aid picks an entry from getAccountList.
     */
    @POST("/appapi/accountCate")
    @FormUrlEncoded
    Call<Root<List<ChannelEntity>>> getAccountCategories(
            @Field("uid") String uid,
            @Field("aid") String aid
    );

    @POST("/appapi/categoryList")
    @FormUrlEncoded
    Call<Root<List<ChannelEntity>>> getCategoryList(
            @Field("nid") String nid,
            @Field("uid") String uid
    );

    /**
     * Same path as getMenuItems; leaving out menuid presumably gets the top level, while
     * getMenuItems asks for the children of one menu.
     */
    @POST("/appapi/menuList")
    @FormUrlEncoded
    Call<Root<List<Menu>>> getMenuList(@Field("uid") String uid);

    @POST("/appapi/menuList")
    @FormUrlEncoded
    Call<Root<List<Menu>>> getMenuItems(
            @Field("uid") String uid,
            @Field("menuid") String menuid
    );

    /**
     * Links a push registration id to the user.
     */
    @POST("/appapi/saveregistId")
    @FormUrlEncoded
    Call<Root<Object>> uploadRegId(
            @Field("registid") String registid,
            @Field("uid") String uid
    );

    @POST("/appapi/selfOaNotifyList")
    @FormUrlEncoded
    Call<Root<Page<Order>>> getSelfOaNotifyList(
            @FieldMap HashMap<String, String> map
    );

    @POST("/appapi/mediaAudit")
    @FormUrlEncoded
    Call<Root<Page<MaterialEntity>>> getMediaAudit(
            @FieldMap HashMap<String, String> map
    );

    @POST("/appapi/mediaInfo")
    @FormUrlEncoded
    Call<Root<String>> getMediaInfo(@Field("mediaid") String mediaid);

    /**
     * Map-driven status change for a media item; the reply body is not inspected (Object).
     */
    @POST("/appapi/editMediaStatus")
    @FormUrlEncoded
    Call<Root<Object>> updateMediaStatus(
            @FieldMap HashMap<String, String> map
    );

    @POST("/appapi/fileupload")
    @Multipart
    Call<Root<String>> uploadFile(
            @Part MultipartBody.Part file
    );

    /**
     * The RequestBody passes through unconverted, so the caller must already have serialized the
     * news item to JSON; editNews below follows the same contract.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/appapi/addNews")
    Call<Root<String>> addNews(@Body RequestBody body);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("/appapi/editNews")
    Call<Root<String>> editNews(@Body RequestBody body);

    /**
     * Unlike the other status updates, this reply carries an Integer.
     */
    @POST("/appapi/editNewsStatus")
    @FormUrlEncoded
    Call<Root<Integer>> updateNewsStatus(
            @FieldMap HashMap<String, String> map
    );

    @POST("/appapi/sendOaNotify")
    @FormUrlEncoded
    Call<Root<Object>> sendOaNotify(
            @FieldMap HashMap<String, String> map
    );

    /**
     * The path is spelled as the server expects it.
     */
    @POST("/appapi/recevierInfo")
    @FormUrlEncoded
    Call<Root<List<ReceiverTypeEntity>>> getReceiverInfo(
            @Field("uid") String uid
    );

    /**
     * Per-target results of sending one news item.
     */
    @POST("/appapi/newsSendInfo")
    @FormUrlEncoded
    Call<Root<List<SendResultEntity>>> getNewsSendInfo(
            @Field("nid") String nid
    );

    @POST("/appapi/lastVerify")
    @FormUrlEncoded
    Call<Root<String>> lastVerify(
            @Field("nid") String nid
    );

    /**
     * Map-driven bulk send; as with sendOaNotify, the reply data is ignored.
     */
    @POST("/appapi/sendAll")
    @FormUrlEncoded
    Call<Root<Object>> sendAll(
            @FieldMap HashMap<String, String> map
    );

    @POST("/appapi/newsInfo")
    @FormUrlEncoded
    Call<Root<String>> getNewsInfo(
            @Field("nid") String nid
    );

    /**
     * 获取公告列表
     */
    @POST("https://notice.example/healthhutweb-api/api/notice/list")
    @FormUrlEncoded
    Call<Object> getNoticeList(
            @FieldMap HashMap<String, String> fieldMap
    );
}

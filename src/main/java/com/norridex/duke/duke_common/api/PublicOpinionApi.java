/*
 * Builds and sends GET requests for public-opinion lists, searches and details against two base
 * URLs from ApiConfig, and builds detail-page URLs against a third. Each request method starts
 * from a fresh map of default query parameters and then lets the caller's condition map overwrite
 * any of them. Some methods then refill time or keyword values that fail ObjTool.isNotNull. Every
 * request carries ApiConfig's auth headers and hands its parsed result to the caller's
 * JsonCallback. The URL builders return a string instead, or null for a null entity. One lazily
 * created instance is shared, and it keeps no request state between calls.
 */
package com.norridex.duke.duke_common.api;

import com.norridex.android.common.util.DateUtils;
import com.norridex.android.common.util.SessionStore;
import com.norridex.android.common.model.template.ListDataResult;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.norridex.duke.duke_common.model.publicOpinion.HostpotEntity;
import com.norridex.duke.duke_common.model.publicOpinion.HotsDetailEntity;
import com.norridex.duke.duke_common.model.publicOpinion.PublicOpinionEntity;
import com.norridex.duke.duke_common.model.template.SingleResult;
import com.evnoto.util.ObjTool;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.Date;
import java.util.HashMap;

/**
 * 舆情相关接口
 */
public class PublicOpinionApi {

    /**
     * Set on the first getInstance call and reused afterwards. No method reads or writes other
     * fields, so calls do not affect each other.
     */
    private static PublicOpinionApi instance;

    private PublicOpinionApi() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static PublicOpinionApi getInstance() {
        if (instance == null) {
            instance = new PublicOpinionApi();
        }
        return instance;
    }

    /**
     * 热点舆情（网民）
     *
     * @param condition 搜索条件
     * @param page      页数
     * @param callback  回调
     */
    public void getPublicOpinionList(HashMap<String, String> condition, int page,
                                     JsonCallback<ListDataResult<PublicOpinionEntity>> callback) {
        String groupUrl = ApiConfig.YUQING_BASE_URL;
        String url = groupUrl + "/sxrm/getCaseDataList";
        // Defaults go in first so that putAll below can replace any of them, including page and
        // pageSize. For example, page 3 is sent as "3" unless the condition map also holds a page
        // key, in which case the condition's value is sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("auth", "YOUR_AUTH_TOKEN");
        params.put("keyword", "");
        params.put("page", page + "");
        params.put("area", "");
        params.put("city", "");
        params.put("citys", "");
        params.put("channel", "");
        params.put("emotion", "");
        params.put("keyword", "");
        params.put("pageSize", "20");
        params.put("callback", "jsonp");
        // A null condition map is skipped, and only the defaults are sent.
        if (ObjTool.isNotNull(condition)) {
            params.putAll(condition);
        }
        OkHttpUtils.get().url(url).headers(ApiConfig.buildHeadersWithAuth()).params(params).build()
                .execute(callback);
    }

    /**
     * 热点舆情（查询）
     *
     * @param condition 搜索条件
     * @param page      页数
     * @param callback  回调
     */

    public void searchPublicOpinion(HashMap<String, String> condition, int page,
                                    JsonCallback<ListDataResult<PublicOpinionEntity>> callback) {
        String groupUrl = ApiConfig.YUQING_BASE_URL;
        String url = groupUrl + "/sxrm/search";
        HashMap<String, String> params = new HashMap<>();
        params.put("auth", SessionStore.getAuth());
        // startTime defaults to exactly 24 hours before now. 1000 * 60 * 60 * 24 is 86,400,000 ms,
        // which still fits in an int, and that value is subtracted from the current time before
        // DateUtils formats it.
        params.put("startTime", DateUtils.formatDateTime(new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24))));
        params.put("endTime", DateUtils.formatDateTime(new Date(System.currentTimeMillis())));
        params.put("page", page + "");
        params.put("area", "");
        params.put("city", "");
        params.put("citys", "");
        params.put("channel", "");
        params.put("emotion", "");
        params.put("pageSize", "20");
        params.put("callback", "jsonp");
        params.put("wordnum", "");
        // The configured default keyword is put in before the caller's condition is merged, so a
        // conditions value supplied by the caller replaces it.
        if (ObjTool.isNotNull(CommonApplication.commonConfig) && ObjTool.isNotNull(CommonApplication.commonConfig.getSxrm_default_keyword())) {
            params.put("conditions", CommonApplication.commonConfig.getSxrm_default_keyword());
        }
        if (ObjTool.isNotNull(condition)) {
            params.putAll(condition);
        }
        // These checks run after putAll. If the caller supplies a startTime, endTime or conditions
        // value that fails ObjTool.isNotNull, that value is replaced by the same default used
        // above and is not sent as given.
        if (!ObjTool.isNotNull(params.get("startTime"))) {
            params.put("startTime", DateUtils.formatDateTime(new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24))));
        }
        if (!ObjTool.isNotNull(params.get("endTime"))) {
            params.put("endTime", DateUtils.formatDateTime(new Date(System.currentTimeMillis())));
        }
        // If there is no config object or no default keyword, conditions stays as the caller left
        // it.
        if (!ObjTool.isNotNull(params.get("conditions"))) {
            if (ObjTool.isNotNull(CommonApplication.commonConfig) && ObjTool.isNotNull(CommonApplication.commonConfig.getSxrm_default_keyword())) {
                params.put("conditions", CommonApplication.commonConfig.getSxrm_default_keyword());
            }
        }
        OkHttpUtils.get().url(url).headers(ApiConfig.buildHeadersWithAuth()).params(params).build()
                .execute(callback);
    }

    /**
     * 热点舆情（媒体热门关键词）
     *
     * @param condition 搜索条件
     * @param page      页数
     * @param callback  回调
     */
    public void getKeywordNewsList(HashMap<String, String> condition, int page, JsonCallback<ListDataResult<HostpotEntity>> callback) {
        String groupUrl = ApiConfig.XW_BASE_URL;
        String url = groupUrl + "/keyword_analysis/news_list_by_duke";
        HashMap<String, String> params = new HashMap<>();
        // Uses the same 24-hour default window as searchPublicOpinion, but under the keys
        // start_time and end_time, with a page_size of 20.
        params.put("start_time", DateUtils.formatDateTime(new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24))));
        params.put("end_time", DateUtils.formatDateTime(new Date(System.currentTimeMillis())));
        params.put("keyword", "");
        params.put("page", page + "");
        params.put("page_size", "20");
        params.put("region_path", "");
        params.put("source_region_code", "");
        params.put("stop_keyword", "");
        params.put("emotion", "");
        if (ObjTool.isNotNull(condition)) {
            params.putAll(condition);
        }
        // Both times are refilled only when both fail the check. If the caller blanks just one of
        // them, that one is sent as the caller left it and the other keeps its value.
        if (!ObjTool.isNotNull(params.get("start_time")) && !ObjTool.isNotNull(params.get("end_time"))) {
            params.put("start_time", DateUtils.formatDateTime(new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24))));
            params.put("end_time", DateUtils.formatDateTime(new Date(System.currentTimeMillis())));
        }
        OkHttpUtils.get().url(url).headers(ApiConfig.buildHeadersWithAuth())
                .params(params).build().execute(callback);
    }

    /**
     * 热点舆情（网民热门关键词）
     *
     * @param condition 搜索条件
     * @param page      页数
     * @param callback  回调
     */
    public void getHotNewsNetizenList(HashMap<String, String> condition, int page, JsonCallback<ListDataResult<HostpotEntity>> callback) {
        String groupUrl = ApiConfig.XW_BASE_URL;
        String url = groupUrl + "/duke_app/hot_news_netizen/list_by_duke";
        // Unlike getKeywordNewsList, no page size is set here. One is sent only if the condition
        // map supplies it.
        HashMap<String, String> params = new HashMap<>();
        params.put("start_time", DateUtils.formatDateTime(new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24))));
        params.put("end_time", DateUtils.formatDateTime(new Date(System.currentTimeMillis())));
        params.put("keyword", "");
        params.put("page", page + "");
        if (ObjTool.isNotNull(condition)) {
            params.putAll(condition);
        }
        // Same rule as in getKeywordNewsList: both times are reset together only when both fail
        // the check.
        if (!ObjTool.isNotNull(params.get("start_time")) && !ObjTool.isNotNull(params.get("end_time"))) {
            params.put("start_time", DateUtils.formatDateTime(new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24))));
            params.put("end_time", DateUtils.formatDateTime(new Date(System.currentTimeMillis())));
        }
        // The extra readTimeOut(20 * 1000L) is applied to this request only, with the value 20,000 in
        // milliseconds. The other list requests omit it.
        OkHttpUtils.get().url(url).headers(ApiConfig.buildHeadersWithAuth())
                .params(params).build()
                .readTimeOut(20 * 1000L).execute(callback);
    }

    /**
     * 热点舆情（突发热点）
     *
     * @param condition 搜索条件
     * @param page      页数
     * @param callback  回调
     */
    public void getBreakingNewsList(HashMap<String, String> condition, int page, JsonCallback<ListDataResult<HostpotEntity>> callback) {
        String groupUrl = ApiConfig.XW_BASE_URL;
        String url = groupUrl + "/duke_app/breaking_news/get_list";
        // No time window or page size is set. Only keyword and page have defaults, and the
        // condition map can replace both.
        HashMap<String, String> params = new HashMap<>();
        params.put("keyword", "");
        params.put("page", page + "");
        if (ObjTool.isNotNull(condition)) {
            params.putAll(condition);
        }
        OkHttpUtils.get().url(url).headers(ApiConfig.buildHeadersWithAuth())
                .params(params).build().execute(callback);
    }

    /**
     * 热点舆情（突发热点)-相关动态
     */
    public void getRelatedNewsList(String title, int page, JsonCallback<ListDataResult<HostpotEntity>> callback) {
        String groupUrl = ApiConfig.XW_BASE_URL;
        String url = groupUrl + "/duke_app/hot_news_netizen/relate_list";
        HashMap<String, String> params = new HashMap<>();
        // Uses DateUtils.formatDate rather than formatDateTime, so the range is sent as
        // yesterday's and today's dates instead of timestamps. There is no condition map, so the
        // caller can change only the title and the page.
        params.put("date", DateUtils.formatDate(new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24))));
        params.put("endDate", DateUtils.formatDate(new Date(System.currentTimeMillis())));
        params.put("title", title);
        params.put("page", page + "");
        OkHttpUtils.get().url(url).headers(ApiConfig.buildHeadersWithAuth())
                .params(params).build().execute(callback);
    }

    /**
     * 热点舆情-App推送
     *
     * @param condition 搜索条件
     * @param page      页数
     * @param callback  回调
     */
    public void getAppPushNewsList(HashMap<String, String> condition, int page, JsonCallback<ListDataResult<HostpotEntity>> callback) {
        String groupUrl = ApiConfig.XW_BASE_URL;
        String url = groupUrl + "/duke_app/app_push_news/get_list";
        // Only page and pageSize of 20 are defaulted here, and no time window is sent unless the
        // condition map adds one.
        HashMap<String, String> params = new HashMap<>();
        params.put("page", page + "");
        params.put("pageSize", "20");
        if (ObjTool.isNotNull(condition)) {
            params.putAll(condition);
        }
        OkHttpUtils.get().url(url).headers(ApiConfig.buildHeadersWithAuth())
                .params(params).build().execute(callback);
    }

    /**
     * 热点舆情（媒体）
     *
     * @param condition 搜索条件
     * @param page      页数
     * @param callback  回调
     */
    public void getHotNewsMediaList(HashMap<String, String> condition, int page, JsonCallback<ListDataResult<HostpotEntity>> callback) {
        String groupUrl = ApiConfig.XW_BASE_URL;
        String url = groupUrl + "/duke_app/hot_news_media/list_by_duke";
        HashMap<String, String> params = new HashMap<>();
        // Uses the same 24-hour default window and start_time and end_time keys as the other XW
        // list methods.
        params.put("start_time", DateUtils.formatDateTime(new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24))));
        params.put("end_time", DateUtils.formatDateTime(new Date(System.currentTimeMillis())));
        params.put("keyword", "");
        params.put("page", page + "");
        if (ObjTool.isNotNull(condition)) {
            params.putAll(condition);
        }
        // As in the other XW lists, both times are reset only when both fail the check.
        if (!ObjTool.isNotNull(params.get("start_time")) && !ObjTool.isNotNull(params.get("end_time"))) {
            params.put("start_time", DateUtils.formatDateTime(new Date(System.currentTimeMillis() - (1000 * 60 * 60 * 24))));
            params.put("end_time", DateUtils.formatDateTime(new Date(System.currentTimeMillis())));
        }
        OkHttpUtils.get().url(url).headers(ApiConfig.buildHeadersWithAuth())
                .params(params).build().execute(callback);
    }

    /**
     * @param entity 舆情新闻实体
     * @return 舆情详情Url
     */
    public String getPublicOpinionDetailUrl(PublicOpinionEntity entity) {
        String url = ApiConfig.API_BASE_URL + "/web/sxrm/detail";
        if (ObjTool.isNotNull(entity)) {
            // For example, an entity whose id is 42 gives API_BASE_URL + /web/sxrm/detail?id=42&
            // followed by ApiConfig's domain parameters. A null entity yields null, so callers
            // must check the result before loading it.
            return url + "?id=" + entity.getId() + "&" + ApiConfig.getDomainParams();
        }
        return null;
    }

    /**
     * @param entity 热点舆情实体
     * @return 热点详情页面Url
     */
    public String getHotNewsDetailUrl(HostpotEntity entity) {
        String url = ApiConfig.API_BASE_URL + "/web/hotnews/detail";
        if (ObjTool.isNotNull(entity)) {
            // Reads the entity's id and _index values. getHotNewsDetailUrlByEsId builds the same
            // page URL from es_id and es_index instead.
            return url + "?es_id=" + entity.getId() + "&_index=" + entity.get_index() + "&" + ApiConfig.getDomainParams();
        }
        return null;
    }

    /**
     * @param entity 热点舆情实体
     * @return 热点详情页面Url
     */
    public String getHotNewsDetailUrlByEsId(HostpotEntity entity) {
        String url = ApiConfig.API_BASE_URL + "/web/hotnews/detail";
        if (ObjTool.isNotNull(entity)) {
            // Same page and query keys as getHotNewsDetailUrl, but the values come from getEs_id
            // and getEs_index.
            return url + "?es_id=" + entity.getEs_id() + "&_index=" + entity.getEs_index() + "&" + ApiConfig.getDomainParams();
        }
        return null;
    }

    /**
     * 获取新闻详情
     */
    public void getNewsSnapDetail(String esId, String index, JsonCallback<SingleResult<HotsDetailEntity>> callback) {
        String url = ApiConfig.XW_BASE_URL + "/duke_app/news_snap/get_detail";
        HashMap<String, String> params = new HashMap<>();
        // esId and index are sent unchanged under es_id and _index, the same pair of keys the
        // hot-news detail page URLs carry. The result arrives as a SingleResult.
        params.put("es_id", esId);
        params.put("_index", index);
        OkHttpUtils.get().url(url).headers(ApiConfig.buildHeadersWithAuth())
                .params(params).build().execute(callback);
    }

    /**
     * 获取舆情详情
     *
     * @param id 舆情ID
     */
    public void getPublicOpinionDetail(String id, JsonCallback<ListDataResult<HotsDetailEntity>> callback) {
        String groupUrl = ApiConfig.YUQING_BASE_URL;
        String url = groupUrl + "/sxrm/detail";
        HashMap<String, String> params = new HashMap<>();
        // The result arrives as a ListDataResult, unlike the SingleResult of getNewsSnapDetail.
        // The auth value is read from SessionStore at call time, as in searchPublicOpinion, and
        // callback=jsonp matches the list requests on this base URL.
        params.put("id", id);
        params.put("auth", SessionStore.getAuth());
        params.put("callback", "jsonp");
        OkHttpUtils.get().url(url).headers(ApiConfig.buildHeadersWithAuth())
                .params(params).build().execute(callback);
    }

}

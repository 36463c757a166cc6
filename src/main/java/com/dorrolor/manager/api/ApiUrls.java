/*
 * Holds the server address, app credentials and the relative endpoint paths that ManagerApi joins
 * onto baseUrl to build each request URL. The paths are constants. baseUrl, appId and appSecret
 * are public static fields that can be reassigned at runtime, and ManagerApi reads baseUrl again
 * on every call, so a new value applies from the next request on.
 */
package com.dorrolor.manager.api;

/**
 * Endpoint paths for ManagerApi, which prefixes them with ApiUrls.baseUrl.
 */
public class ApiUrls {
	/* release */
	private static final boolean debugMode = false;
	/**
	 * Each path below starts with a slash and is appended directly, so this value should carry no
	 * trailing slash; with one, loginPath would produce a double slash in the URL.
	 */
	public static String baseUrl = "https://api.example";
	public static String appId = "1234";
	public static String appSecret = "5678";

	/**
	 * 登录
	 */
	public static final String loginPath = "/appapi/login";

	/**
	 * 审核相关
	 */
	// 通知
	public static final String oaNotifyInfoPath = "/appapi/oaNotifyInfo";
	/**
	 * Has the same value as oaNotifyInfoPath. getOaNotifyInfo reads this constant, so changing
	 * only oaNotifyInfoPath does not move that call.
	 */
	public static final String oaNotifyInfoAltPath = "/appapi/oaNotifyInfo";
	public static final String selfOaNotifyListPath = "/appapi/selfOaNotifyList";

	/**
	 * Shared by getAccountTypes and getAccountList. Both post the same uid form, and each decodes
	 * the reply as a different entity list.
	 */
	public static final String accountListPath = "/appapi/accountList";
	// 媒资
	public static final String mediaAuditPath = "/appapi/mediaAudit";
	public static final String categoryListPath = "/appapi/categoryList";
	public static final String selectCategoryPath = "/appapi/selectCategory";
	public static final String selectLiveCategoryPath = "/appapi/selectLiveCategory";
	public static final String editLivePath = "/appapi/editLive";
	public static final String accountCatePath = "/appapi/accountCate";
	public static final String newsListPath = "/appapi/newsList";
	/**
	 * Used by getLiveList with a fixed page size and by getLivePage with a caller-built query.
	 */
	public static final String liveListPath = "/appapi/liveList";
	public static final String liveApplyListPath = "/appapi/liveApplyList";
	// 数据
	public static final String dataviewPath = "/appapi/dataview";
	/**
	 * Both getDataInfo and getDataDetail post a JSON body holding rid to this path.
	 */
	public static final String datainfoPath = "/appapi/datainfo";
	// 栏目
	public static final String menuListPath = "/appapi/menuList";
	public static final String menuLiveListPath = "/appapi/menuLiveList";
	// 审核
	public static final String editNewsStatusPath = "/appapi/editNewsStatus";
	public static final String sendAllPath = "/appapi/sendAll";
	public static final String newsSendInfoPath = "/appapi/newsSendInfo";
	// 审核
	public static final String recevierInfoPath = "/appapi/recevierInfo";
	public static final String editMediaStatusPath = "/appapi/editMediaStatus";
	public static final String sendOaNotifyPath = "/appapi/sendOaNotify";
	// 版本更新
	public static final String versionPath = "/appapi/getversion";
	/**
	 * getAudit calls this path with a GET and uid as a query parameter.
	 */
	public static final String auditPath = "/appapi/getaduit";
	// 获取日志
	public static final String logPath = "/appapi/getlog";
	// 保存注册id
	public static final String saveRegistIdPath = "/appapi/saveregistId";
	// 通知已读
	public static final String oaNotifyReadPath = "/appapi/oaNotifyRead";
	// 获取所有记者账号
	public static final String reportersPath = "/appapi/getReporters";
	// 新增新闻
	public static final String addNewsPath = "/appapi/addNews";
	// 编辑新闻
	public static final String editNewsPath = "/appapi/editNews";
	// 获取新闻单条数据
	public static final String newsDataPath = "/appapi/getNewsData";
	// 上次审核意见
	public static final String lastVerifyPath = "/appapi/lastVerify";

	// 获取通知列表
	public static final String oaNotifyListPath = "/appapi/oaNotifyList";
	// 获取新闻详情
	public static final String newsInfoPath = "/appapi/newsInfo";
	// 直播详情
	public static final String liveViewPath = "/appapi/liveView";
	// 审核直播
	public static final String liveReviewPath = "/appapi/liveReview";
	// 撤回直播
	public static final String liveRecallPath = "/appapi/liveRecall";
	// 文件上传公用接口
	public static final String fileUploadPath = "/appapi/fileupload";
	// 获取媒资详情
	public static final String mediaInfoPath = "/appapi/mediaInfo";
	// 获取个人直播情况
	public static final String myLiveConditionPath = "/appapi/myLiveCondition";

	/**
	 * Returns the current, possibly reassigned, value; ManagerApi reads the field directly instead
	 * of calling this.
	 */
	public static String getBaseUrl() {
		return baseUrl;
	}
}

/*
 * Holds shared labels, the application name, request result codes and tables of filter and beauty
 * category names.
 */
package com.yixia.weibo.sdk.util;

public class Constants {

	/** 商店标签 */
	public static final String STORE_LABEL = "商店";
	/** 无音乐标签 */
	public static final String NO_MUSIC_LABEL = "无音乐";
	
	public static final String APP_NAME = "videoapp";

	/** 网络请求返回码 */
	public static final int RESULT_CODE_SUCCESS = 10000;
	/** 网络请求返回码 */
	public static final int RESULT_CODE_FAILURE = 10001;
	
	public static final String[] FILTER_CATEGORIES = {"Filter", "MeiYan", "BiKong", "BaiYe"};
	public static final String[] BEAUTY_CATEGORIES = {"Empty", "Meiyan", "Bling"};
	/**
	 * Same length as FILTER_CATEGORIES, four entries, all 2.
	 */
	public static final int[] FILTER_TYPES = {2, 2,2,2};
	public static final String[] PREMIUM_FILTERS = {"Sakura", "Honey"};
	/**
	 * Both names also appear in FILTER_CATEGORIES.
	 */
	public static final String[] SPECIAL_FILTERS = {"BiKong", "BaiYe"};
}

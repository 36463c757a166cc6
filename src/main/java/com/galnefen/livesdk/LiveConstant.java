/*
 * Holds the live module's shared constants: server bases, HTTP paths and parameter names, event
 * codes, method return codes, and the keys into the static liveCache. EVENT_ codes run from 0 to
 * 15, skipping 13 and 14. The failure return codes are negative: -2, and -10 through -18. The two
 * sets meet only at 0, where EVENT_ON_INIT_RESULT and RESULT_OK share a value and must be told
 * apart by context. liveCache is one mutable SparseArray shared by the whole process and indexed
 * by KEY_TOKEN through KEY_LIVEAPPKEY (0 to 3). SparseArray does no locking of its own.
 * HTTP_DELAY_SECOND_NUBE is PAAS_TIMER + 1, so 30 gives 31, and changing PAAS_TIMER moves both.
 */
package com.galnefen.livesdk;

import android.util.SparseArray;

/**
 * 直播相关接口的常量定义
 *
 */
public class LiveConstant{

	public final static String  VERSION       = "3.14.0.0";
	/**
	 * 媒体服务器地址
	 */
	public final static String  MEDIA_IP      = "http://10.130.63.35:11907";

	/**
	 * Values starting with a slash are bare paths and need a base such as MEDIA_IP or SERVER_IP in
	 * front. HTTP_API_MEDIA_RTMP and STREAM_IP already carry a scheme and host.
	 */
	public static final String  HTTP_API_TOKEN      = "/webapi/account/authorize";
	public static final String  HTTP_API_MEDIA      = "/multimedia/mobileliveinit";
	public static final String  HTTP_API_MEDIA_RTMP      = "http://cm.rtmppush.example";
	public static final String  HTTP_API_STOP      = "/multimedia/mobileliverelease";
	public static final String  SERVER_IP      =  "http://192.168.12.175:8090";
	public static final String  STREAM_IP      =  "http://v.livestream.example";
	/**
	 * Field names used in HTTP parameters. HTTP_KEY_GALNEFEN_NUM's string differs from the
	 * constant's name, so search by the string value when matching server payloads.
	 */
	public static final String  HTTP_KEY_TOKEN = "token";
	public static final String  HTTP_KEY_APPID = "appid";
	public static final String  HTTP_KEY_GALNEFEN_NUM = "butelnum";
	public static final String  HTTP_KEY_PUSH_ADDR = "pushaddr";


	/**
	 * 获取媒体地址结果<br>
	 * int [@link {@link #EVENT_INIT_HTTP_OK EVENT_INIT_HTTP_OK}: OK]
	 * [@link {@link #EVENT_INIT_HTTP_NOK EVENT_INIT_HTTP_NOK}:NOK]<br>
	 */
	public final static int     EVENT_ON_INIT_RESULT      = 0;


	/**
	 * HTTP获取直播频道列表接口<br>
	 */
	public final static String  HTTP_KEY_GET_LIST      = "/webapi/livechannel/getlist";

	/**
	 * 直播相关数据缓存，以KEY_*为键<br>
	 *
	 */
	public static SparseArray<String>     liveCache      = new SparseArray<String>();

	/**
	 * token
	 *
	 */
	public final static int     KEY_TOKEN      = 0;
	/**
	 * 直播是否初始化成功
	 *
	 */
	public final static int     KEY_INITOK      = 1;

	/**
	 * appid
	 *
	 */
	public final static int     KEY_LIVEAPPID      = 2;
	/**
	 * appkey
	 *
	 */
	public final static int     KEY_LIVEAPPKEY      = 3;
	/**
	 * 方法返回值成功
	 */
	public static final int     RESULT_OK                       = 0;
	/**
	 * 方法返回值已经初始化
	 */
	public static final int     HAVE_INIT                       = -2;
	/**
	 * 事件获取token成功
	 */
	public static final int     EVENT_INIT_HTTP_OK                       = 1;
	/**
	 * 事件获取token失败
	 */
	public static final int     EVENT_INIT_HTTP_NOK                       = 2;
	/**
	 * 事件登录到会议成功
	 */
	public static final int     EVENT_ON_LOGIN                       = 3;
	/**
	 * HTTP请求管理成功
	 */
	public static final int     EVENT_START_HTTP_OK                       = 4;
	/**
	 * HTTP请求管理失败
	 */
	public static final int     EVENT_START_HTTP_NOK                       = 5;
	/**
	 * 事件连接成功
	 */
	public static final int     EVENT_ON_CONNECT                       = 6;
	/**
	 * 事件断开连接
	 */
	public static final int     EVENT_ON_DISCONNECT                       = 7;
	/**
	 * 注销改HTTP成功
	 */
	public static final int     EVENT_STOP_HTTP_OK                       = 8;
	/**
	 * 注销改HTTP失败
	 */
	public static final int     EVENT_STOP_HTTP_NOK                       = 9;
	/**
	 * 事件断开连接
	 */
	public static final int     EVENT_ON_DISCONNECT_STOP                       = 10;
	/**
	 * 1号接口错误
	 */
	public static final int     EVENT_START_HTTP_NOK_1                       = 11;
	/**
	 * 2号接口错误
	 */
	public static final int     EVENT_START_HTTP_NOK_2                       = 12;
	/**
	 * 双活服务器不可达
	 */
	public static final int     EVENT_DOUBLE_IP_ERROR                       = 15;
	/**
	 * 方法返回值请求HTTP失败
	 */
	public static final int     HTTP_MEDIA_NOK                       = -14;
	/**
	 * 方法返回值请求HTTP失败stop
	 */
	public static final int     HTTP_MEDIA_NOK_STOP                       = -15;
	/**
	 * 方法返回值服务器请求失败
	 */
	public static final int     LIVE_SERVER_NOK                       = -10;
	/**
	 * 方法返回值双活服务器不可达
	 */
	public static final int     LIVE_DOUBLE_SERVER_UNREACH                       = -17;
	/**
	 * 方法返回值直播中
	 */
	public static final int     LIVE_WORKING                       = -18;
	/**
	 * 方法返回值网络错误
	 */
	public static final int     NET_WORK_ERROR                       = -11;
	/**
	 * 方法返回值参数错误
	 */
	public static final int     PARAM_INVALIDE                       = -12;
	/**
	 * 方法返回值参数错误
	 */
	public static final int     PARAM_HAVENT_INIT                       = -13;
	/**
	 * 方法返回值-没有可用的资源
	 */
	public static final int     STOP_ERROR_NOT_RESOURCE                       = -16;
	/**
	 * 直播每隔30S调用一次接口
	 */
	public static final int     PAAS_TIMER                       =  30;
	/**
	 * 直播每隔31S调用一次接口
	 */
	public static final int     HTTP_DELAY_SECOND_NUBE = (PAAS_TIMER + 1);

	/**
	 * 直播在线消息通知
	 */
	public static final int ON_NEW_ONLINE_MSG_LIVE = 40;

	/**
	 * 对端直播中，多呼
	 */
	public static final int INTERACTIVE_BUSY                       = 6031;
	/**
	 * Has the same value as INTERACTIVE_BUSY, so code cannot tell the two apart. They also cannot
	 * both appear as case labels in one switch.
	 */
	public static final int INTERACTIVE_BUSY_AUTO                       = 6031;
	/**
	 * Both this value and INTERACTIVE_MAKECALL_FAILED differ from 6031, so each can be tested on
	 * its own.
	 */
	public static final int INTERACTIVE_BUSY_MANUAL                       = 60311;
	public static final int INTERACTIVE_MAKECALL_FAILED                       = 60312;


}

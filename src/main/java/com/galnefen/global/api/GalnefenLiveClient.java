package com.galnefen.global.api;

import android.hardware.Camera;

import com.galnefen.connectevent.sdk.camera.AbstractCamera;

/**
 * Live-publishing client from getGalnefenLiveClient, keyed by live_id and released with
 * releaseButeLiveClient. startLive takes bPublish as an int, not a boolean. Reserved is a
 * comma-separated field.
 */
public interface GalnefenLiveClient {
	
	/**
	 * onConnect errCode is 0 on success, and each listed failure is negative, from -1 to -5, so a
	 * value below 0 means failure. In onLiveQosCb, errCode is a quality grade from 0 to 5, with 1
	 * not listed, not an error code, and dnLoss arrives as a String.
	 */
	public interface GalnefenLiveClientCb{
		/***
		 * 发布流输出回调
		 * @param errCode    0-成功;-1-２ｇ网络不发布直播,-2 获取调度解析失败;-3 获取流url失败;-4 后台反压过来令本地直播退出,-5开始推流失败
		 * @param str_id     返回用户的ip地址用
		 */
		public void onConnect(int errCode, String str_id);
		
		/***
		 * 视频断开回调
		 * @param errCode
		 * @param str_id
		 */
		public void onDisconnect(int errCode, String str_id);

        /***
         * 返回网络检测结果
         * @param errCode 网络检测错误码  0-成功， -2--获取服务器IP地址失败
         * @param lossRate 网络丢包率
         */
        void OnDoIperfDetect(int errCode, String lossRate);

        /***
         * 切换3G/4WIFI结果返回
         * @param errCode 切换错误码
         */
        void OnSet4Gwifi(int errCode);

        /***
         * 通话过程中的网络QOS质量评级
         * @param errCode 0-非常好；2-好；3-一般；4-差; 5-非常差；
         * @param upLoss  上传网络丢包率FOR IM
         * @param dnLoss  下载网络丢 包率FOR IM
         */
        void onLiveQosCb(int errCode, int upLoss, String dnLoss);
		
        /**
         * 收到视频帧反馈参数
         * @param TrID 流水号
         * @param liveId 视频监播的流水号
         * @param exterStr 相关的检测参数信息
         */
        void OnRcvFrameFeedback(String TrID, int errCode, String liveId, String exterStr);
        
        /***
         * 在线状态回调
         * @param errcode 0-成功；-1-失败;-2,IM断链关闭
         * @param str_id 返回用户的ip地址用
         */
        void onNewOnlineNotify(String str_id, String errcode);

        /***
         * 在线状态Ack回调
         * @param errCode 流水号
         * @param appTxId IM返回的应答值
         */
        void onSendOnlineNotify(int errCode,int appTxId);

	}
	

     /***
     * 视频一键发布
     * @param broadcastId 唯一标识，UUID格式
     * @param userId 用户当前登录帐号
     * @param title 广播标题
     * @param streamUrl 流地址
     * @param datum 摘要
     * @param Reserved 保留字段，定义格式由逗号隔开
     * @param bPublish 是否发布直播
     */
    int startLive(String broadcastId, String userId, String title, String streamUrl, String datum, String Reserved, int bPublish);

    /***
     * 停止视频直播
     */
    int stopLive();
	
    /***
    * OnDoIperfDetect 网络检测
    * @param dwDstIP  目标IPV6地址
    * @param dwTestTime 测试时长
    * @param dwDstPort 目的端口号(网络检测)
    */
   public String DoIperfDetect(int dwDstIP, int dwTestTime, int dwDstPort);
   
   /***
    * OnSet4Gwifi 3G/4G/WIFI切换
    * @param bFrontord 3G/4GFORIPV6地址 false/true
    */
   public int Set4gAndWiFi(boolean bFrontord);
   
   /***
    * 发送在线状态
    * @param receiveerID 消息接受者
    * @param msgBody 消息内容
    */
   int sendOnlineNotify(String receiveerID, String msgBody);
	
	
	/***
	 * 设置监播视频/音频/图片及音频模式 ，及设置音视频正反向模式
	 */
	public int setLocalMediaParam(int videoMode,int audioMode,int decodeMode,int videoDirection);   
	

	/***
	 * 保持使用后置摄像头
	 */
	void keepBackCamera(boolean isFront);
	
	/***
	 * 切换摄像头
	 */
	public int switchCamera();

	/***
	 * 设置聚焦
	 */
	void setFocusMode(AbstractCamera.FocusMode mode);
	
	/***
	 * 设置静音
	 */
	
	public int setMute(boolean bIsMute);

	
	/***
	 * 更新屏幕方向
	 */
	void setOrientation(int i);
	
    /***
     * 获取当前摄像头
     */
    public Camera  getCurCamera(); 
   
	/***
	 * 获取当前静音信息
	 */
	boolean isMute();

    /****
     * 是否支持硬件编码
     */
	public boolean SupportHardCode();
	
	/**
	 * 是否推流
	 */
	public void enablePushLiveStream(boolean enable);
}

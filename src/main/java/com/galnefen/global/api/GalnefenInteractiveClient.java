package com.galnefen.global.api;

import android.hardware.Camera;
import android.view.SurfaceView;

import com.galnefen.connectevent.sdk.camera.AbstractCamera;

/**
 * Interactive client from getGalnefenInteractiveClient for one interactive_id, released with
 * releaseButeInteractiveClient. Its camera, mute, surface and orientation calls match
 * GalnefenLiveClient. switchCamera takes no camera id.
 */
public interface GalnefenInteractiveClient {

    /**
     * DoIperfDetect and Set4gAndWiFi report through OnDoIperfDetect and OnSet4Gwifi, as their
     * javadoc names them. For OnDoIperfDetect, errCode 0 means success and -2 means the server
     * address could not be obtained, and lossRate arrives as a String. The setup and teardown of
     * the C+ channel report through onInteractiveCenterConnect and onInteractiveCenterDisconnect.
     */
    interface GalnefenInteractiveClientCb {
    	
		/***
		 * 注册回调
		 * @param errCode 注册是否成功
		 */
		void onConnect(int errCode);
		
		/***
		 * 断开回调
		 * @param errCode 是否断开
		 */
		public void onDisconnect(int errCode);
        
		/***
		 * 远程开关摄像头回调
		 * @param enable true 开启/false关闭远程摄像头
		 */
        public void onRemoteVideoOpen(boolean enable);
        
        /***
         * 返回网络检测结果
         * @param errCode 网络检测错误码 0-成功， -2--获取服务器IP地址失败
         * @param lossRate 网络丢包率
         */
        void OnDoIperfDetect(int errCode, String lossRate);
        
        /***
         * 切换3G/4WIFI结果返回
         * @param errCode 切换错误码
         */
        void OnSet4Gwifi(int errCode);
        
        /**
         * 互动请求发送应答
         * @param sessionId
         */
        void onSendInteractiveLiveRequest(String sessionId);
        
        /***
         * 与调度建立C+通道回调
         * @param iReqID 流水号
         * @param errCode 错误码
         * sPushUrl 主视频流地址
         * sPullUrl  副视频流地址和端口
         **/
        void onInteractiveCenterConnect(String iReqID,int errCode,String sPushUrl,String sPullUrl);
        
        /***
         * 会话断开
         */
        void onInteractiveCenterDisconnect(String Iweb,int IReqID,String sPushUrl, String sPullUrl);
        
        /***
         * C+通道的交互请求及消息通知
         * @param Iweb    平台地址
         * @param CFrame 流水号
         * @param respBody 消息（app根据自己的定义设定）
         */
        void onInteractiveInviteArrive(String Iweb,String CFrame,String respBody,int nResult,String sParam);
        
        // 视频监播流畅度回调
        void onLiveQosCb(int kbps, int dnLossRate, String net);

	/***
	 * 在线状态通知回调
	 * @param userID 消息的发送者
	 * @param msgBody 消息内容
	 */
	void OnNewOnlineNotify(String userID, String msgBody);
	
	/***
	 * 在线状态Ack回调
	 */
	void OnSendOnlineNotify(int errCode,int appTxId);
	}
	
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
     * 与调度建立C+通道,维护会话
     */
    int startInteractiveLive(int nResult);

    /***
     * 取消与调度建立的C+通道及会话连接
     */
    int stopInteractiveLive(int nResult);

    /***
     * 发送互动请求
     * @param Iweb Iweb地址
     * @param sId uuid
     * @param src_id：源id
     * @param msgBody：消息
     */
    int sendInteractiveLiveRequest(String Iweb,String sId,String src_id,String msgBody);

    /***
     * 取消互动请求
     * @param sId C+流水号
     * @param resoureid 终端id
     */
    int cancelInteractiveLive(String Iweb,String sId,String resoureid);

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
	 * 初始化SurfaceView
	 */
	public void  initVideoSurface(SurfaceView localView, SurfaceView remoteView);
	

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

	/***
	 * 发送在线状态通知
	 * @param receiveerID 消息接受者
	 * @param msgBody 消息内容
	 */
	int sendOnlineNotify(String receiveerID, String msgBody);
}

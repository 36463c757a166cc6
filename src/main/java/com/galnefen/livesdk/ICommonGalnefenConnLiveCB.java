package com.galnefen.livesdk;

/**
 * 接口：直播相关模块返回的回调接口
 */
public interface ICommonGalnefenConnLiveCB {

    /**
     * 接口：初始化直播的回调接口
     * 功能：根据提前申请的参数以及分配的token，初始化直播后返回的结果
     * 回调：初始化的结果
     *
     * @param initRet 初始化失败的话返回-1，成功的话返回0
     */
    public void OnInitLive(int initRet);

    /**
     * 接口：开始直播的回调接口
     * 功能：根据提前申请的参数，token, 用户注册信息和推流地址开始直播后返回的结果
     * 回调：开始直播的结果
     *
     * @param connRet 开始直播失败返回-1，成功的话返回0
     * @param bst 要沟通的通话列表
     */
    public void OnConnect(int connRet,String bst);

    /**
     * 接口：直播停止的的回调接口
     * 功能：停止直播后返回的结果
     * 回调：停止的结果
     *
     * @param disConnRet 停止失败返回-1，成功的话返回0
     * @param msg  停止消息
     */
    public void OnDisconnect(int disConnRet,String msg);


    /**
     * 接口：直播中的呼入通话接口
     * 功能：直播中的呼入通话
     * 回调：通话的信息
     *
     * @param callId 呼叫的Id
     * @param userId 被叫的Id
     * @param userName 发起方的名称
     * @param type 检测呼叫状态,0-开始(来电) 1-结束(拒绝)2-结束 3-已接听
     * @param extra 扩展参数
     */
    public void OnNewCall(String callId, String userId, String userName,
                          int type, String extra);

    /**
     * 方法说明：录像结果的回调接口
     * 功能：直播中的录像的结果
     *
     * @param dwStreamNo 远端或者本地的录像
     * @param dwResult   初始化是否成功
     * @param sFilePath 录像存在的本地路径
     */
    public void OnRecord(int dwStreamNo, int dwResult, String sFilePath);

    /**
     * 方法说明：qos相关的回调
     * 功能：直播中的qos回调
     *
     * @param dwStreamNo 远端或者本地的录像
     * @param type     1为丢包率, 2为码率降低
     * @param rate     丢包率或者音视频码率
     */
    public void OnLiveQosCb(int dwStreamNo, int type, String rate);

    /**
     * 接口:直播中的发消息回调接口
     * 功能：收到直播或网关服务器发送的网关通知消息
     * 回调：网关通知消息
     *
     * @param senderId 发送者的Id
     * @param testStr 发送的消息
     */
    public void onGateWayRcvFrameFeedback(String senderId,int msgFunction,String testStr,String parameters);

    /**
     * 接口:直播中的发消息回调接口
     * 功能：直播中的发消息回调
     * 回调：网关通知消息
     *
     * @param sendResult 发送的结果
     * @param sendId  发送的id
     */
    public void OnSendOnlineNotify(int sendResult, int sendId);

    /**
     * Reports an incoming online message. Unlike OnSendOnlineNotify it carries no result code.
     */
    public void OnNewOnlineNotify(String userId,String content);

    /**
     * 接口：将用户切到wlan接口
     * 功能：将用户切到wap接口
     * 回调：切换的结果
     *
     * @param setResult 切换成功返回0
     */
    public void OnSet4Gwifi(int setResult);

    /**
     * 接口:摄像头截图回调
     * 回调:无
     *
     * @param streamNo 1为远端视频截图 0为本地摄像头截图
     * @param dwResult 0代表成功，其他代表失败
     * @param sFilePath 视频路径
     */
    public void OnTakePicture(int streamNo,int dwResult,String sFilePath);

    /**
     * 接口: iperf上行测速接口
     * 回调:无
     */
    void OnDoIperfDetect(int upBandwidth,String networkType);
}

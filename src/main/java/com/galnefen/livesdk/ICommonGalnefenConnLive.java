package com.galnefen.livesdk;

import android.hardware.Camera;

/**
 * 兼容移动端原始SDK的外部接口
 *
 */
public interface ICommonGalnefenConnLive {

    /**
     * 接口：初始化直播
     * <p>
     * 功能：根据提前申请的参数以及分配的token，初始化直播
     * <p>
     * 回调：无
     *
     * @param access_token 申请到的token
     * @param appkey       申请时填写的appkey
     * @return int 失败返回-1，否则返回0
     */
    public int InitLive(String access_token, String appkey);

    /**
     * 接口：开始直播
     * <p>
     * 功能：根据提前申请的参数，token, 用户注册信息和推流地址开始直播
     * <p>
     * 回调：无
     *
     * @param access_token 申请到的token
     * @param userId       用户id
     * @param name         用户名称
     * @param appkey       申请时填写的appkey
     * @param path         推流地址
     * @return int 失败返回-1，否则返回0
     */
    public int StartLive(String access_token, String userId, String name, String appkey, String path);

    /**
     * 接口：停止直播
     * <p>
     * 功能：停止直播
     * <p>
     * 回调：无
     *
     * @return int 失败返回-1，否则返回0
     */
    public int StopLive();

    /**
     * 接口：逆初始化直播
     * <p>
     * 功能：逆初始化直播
     * <p>
     * 回调：无
     *
     * @return int 失败返回-1，否则返回0
     */
    public int UninitLive();

    /**
     * 接口：切换摄像头
     * <p>
     * 功能：切换前后摄像头
     * <p>
     * 回调：无
     *
     * @return int 失败返回-1，否则返回0
     */
    public int SwitchCamera();

    /**
     * 接口：主动挂断
     * <p>
     * 功能：主动挂断
     * <p>
     * 回调：无
     *
     * @param CallID 呼叫的id
     * @return int 失败返回-1，否则返回0
     */
    public int AnswerCall(int CallID);

    /**
     * 接口：发消息接口
     * <p>
     * 功能：发消息接口
     *
     * @param destUserId 接收方用户id
     * @param msgId      消息
     * @return int 失败返回-1，否则返回0
     */
    public int SendOnlineNotify(String destUserId, String msgId);

    /**
     * 接口：直播中获取Camera
     * <p>
     * 获取Camera对象
     * <p>
     * 回调：无
     *
     * @return android.hardware.Camera 摄像头
     */
    public Camera getCurCamera();

    /**
     * 接口: 获取当前静音状态
     * 功能：获取当前静音状态
     * 回调：无
     *
     * @return boolean true-静音， false-不静音
     */
    public boolean isMute();

    /**
     * 接口: 设置静音状态
     * 功能: 设置静音状态
     * 回调：无
     *
     * @param isMute true-静音， false-不静音
     * @return 0-设置成功
     */
    public int setMute(boolean isMute);

    /**
     * 接口: 设置采集方向
     * 功能: 非0是手机在横屏状态下采集  0是手机在竖屏状态下采集
     * 回调：无
     *
     * @param isLandScape 是否处于横屏状态
     */
    public void setOrientation(int isLandScape);

    /**
     * 接口:保存后置摄像头的录像
     * 功能:保存后置摄像头录像
     * 回调:录像的结果
     *
     * @param keepBack 是否保持后置摄像头
     */
    public void keepBackCamera(boolean keepBack);

    /**
     * 接口: 录像接口
     * 功能：录像接口
     * 回调：录像的存在路径
     *
     * @param streamNo 1为远端视频录像 0为本地摄像头录像
     * @param isStart  0为停止录像 1为录像
     * @param filePath 录像视频文件存储位置
     * @return filePath 0接口调用成功      -1接口调用失败
     */
    public int StartRecord(int streamNo, boolean isStart, String filePath);

    /**
     * 接口: 停止录像接口
     * 功能：停止录像接口
     * 回调：录像的存在路径
     *
     * @param streamNo 1为远端视频录像 0为本地摄像头录像
     * @return filePath 0接口调用成功      -1接口调用失败
     */
    public int StopRecord(int streamNo);

    /**
     * 接口:设置视频相关参数
     * 回调:无
     *
     * @param width     本地视频宽
     * @param height    本地视频高
     * @param fps       本地帧率
     * @param bandRate  本地视频码率
     * @return 0
     */
    public int setLocalMediaParam(int width,int height,int fps,int bandRate);

    /**
     * Initialises with an account and password instead of a token. Implementations receive the
     * four strings by position, in the order declared here.
     */
    public int InitLiveWithNube(String account,String pwd,String dns,String path);

    /**
     * Has no return code, so the caller cannot learn whether the setting took effect.
     */
    public void setDelayed(boolean isDelay);


    /**
     * 接口:摄像头截图
     * 回调:无
     *
     * @param streamNo 1为远端视频截图 0为本地摄像头截图
     * @param type     1为目前配置效果截图 2为最大配置截图
     * @param filePath 截图存放位置
     * @return 0-接口调用成功
     */
    public int TakePicture(int streamNo,int type,String filePath);

    /**
     * 接口：直播开始接口
     * <p>
     * 功能：启动直播
     * <p>
     * 回调：无
     *
     * @param token     申请到的token
     * @param userId    用户id
     * @param userName  用户名称
     * @param extra     扩展参数
     * @param videoAddr 推流地址
     * @param saveAddr  录像地址
     * @return 直播创建结果
     */
    public int StartLive(String token, String userId, String userName, String videoAddr, String saveAddr,String extra);


    /**
     * 接口：直播开始接口
     * <p>
     * 功能：启动直播，livetype为直播的类型，0代表点播，1代表直播
     * <p>
     * 回调：无
     *
     * @param token     申请到的token
     * @param userId    用户id
     * @param userName  用户名称
     * @param extra     扩展参数
     * @param videoAddr 推流地址
     * @param saveAddr  录像地址
     * @return 直播创建结果
     */
    int startLive(String token, String userId, String userName, String videoAddr, String saveAddr,String extra,int livetype);

    /**
     * 接口: iperf上行测速
     * 回调:无
     *
     * @param mdeviceSession，会话id
     * @param eth，是否强制走以太网，0代表不强制，1代表强制
     * @param interval  多久触发一次
     */
    String DoIperfDetect(int mdeviceSession,int eth,int interval);
}

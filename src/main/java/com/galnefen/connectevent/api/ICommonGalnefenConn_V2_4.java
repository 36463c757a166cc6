/*
 * The main connection, returned by CommonGalnefenConnSDKAPI_V2_4.CreateCommonGalnefenConn after it
 * has stored the application context and the common callback in GalnefenConnEvtAdapter. Most
 * requests return an int code; IM_SendMessage, IM_SendMessageComb, IM_Upload, OccupyingAgent,
 * GetDeviceId and DoIperfDetect return a String, and the view and orientation methods return
 * nothing. The record, advanced, group and topic connections are reached through getters that each
 * take the callback for that connection's events. Connection and call state are read together as
 * one GalnefenStatus snapshot.
 */
package com.galnefen.connectevent.api;

import android.view.SurfaceView;
import com.galnefen.connectevent.base.GalnefenStatus;
import com.galnefen.connectevent.sdk.camera.AbstractCamera;

/**
 * The SDK's common connection: init, register and sign in, calls, the camera and the views, IM
 * messages, and the other connections (record, group, topic, advanced call) of this one.
 */
public interface ICommonGalnefenConn_V2_4 {
    int Init(String path);

    int Uninit();

    int Register(String username, String password);

    int Unregister(String username, String doMain, String password);

    int Login(String username, String password, String sn, String nps, String topic);

    int LoginWithToken(String username,String token, String sn, String nps, String topic);

    int Logout();

    /**
     * GalnefenMakeCallByUid below is the other way to call: it adds a uid and leaves out userData
     * and the video level.
     */
    int MakeCall(String number, int mediaType, String userData, String strEnterpType, int calllevel, int videolevel);

    int MonitorCall(String number, int mediaType, String userData);

    int AnswerCall(int mediaType);

    int HangupCall(int reason);

    int EnableRing(boolean bEnable);

    int EnableMute(boolean bEnable);

    /**
     * Unlike EnableMute, this variant returns no code; isMute reads the mute state back.
     */
    void enableMuteReleaseMic(boolean bEnable);

    int EnableCamera(boolean bEnable);

    int SwitchCamera(int index);

    int ReleaseAgent(String agentId, String strEnterpType);

    int SendOnlineNotify(String destId, String extInfo);

    String IM_SendMessage(String cmd, String from, String dest[], int destmode, String msgId, String extInfo, int timestamp, String cmdInfo);

    String IM_Upload(String path, int userId, String userData, int locType, int level);

    String OccupyingAgent(String optype, String target, int time, int times);

    /**
     * Takes the same parameters as IM_SendMessage plus a local timestamp, a retry interval and an
     * expiry time.
     */
    String IM_SendMessageComb(String cmd, String from, String[] dest, int destmode, String msgId, String extInfo, int timestamp, int timestampLoc, String cmdInfo, int retryInterval, int expireTime);

    GalnefenStatus GetGalnefenConnStatus();

    /**
     * Each connection getter takes the callback that will receive that connection's events.
     */
    IRecordGalnefenConn_V2_4 getRecordConn(IRecordGalnefenConnCB_V2_4 IGalnefenCallBack);

    IAdvGalnefenConn_V2_4 getAdvConn(IAdvGalnefenConnCB_V2_4 IGalnefenCallBack);

    IGroupGalnefenConn_V2_4 getGroupConn(IGroupGalnefenConnCB_V2_4 IGalnefenCallBack);

    String GetDeviceId();

    int handsfree(boolean on);

    /**
     * Takes both views at once; startCameraView and startRemoteView below take one view each and
     * have matching stop methods.
     */
    void initVideoSurface(SurfaceView localView, SurfaceView remoteView);

    int SendShortMsg(int type, String shortcmdinfo);

    int CheckMsg();

    int UploadLog();

    int SetVideoAbility(int level);

    int SetBandWidth(int level,int videoLevel);

    int NpsChange(String nps);

    int RecoverDefaultSetting();

    int SetEchoTail(int delay);

    boolean isMute();

    /**
     * A float holds about seven significant digits, so a longitude such as 116.397128 keeps only
     * about five decimals.
     */
    int SetGpsInfo(float longitude,float latitude,float altitude);

    int GalnefenForceDetectUpload(int value);

    int DetectDevice(boolean value);

    int GalnefenSetOfflineInfo(String who, String nodeName, int appState, String appInfo);

    void setOrientation(int orientation);

    int markMsgRead(String[] msgIdList, String from, int type);

    int getIMHistoryMsg(String destId, int type, long begin, long end, String[] unReadMsgId ,String[] unReadMsg , int unReadNumber);

    void startCameraView(SurfaceView svLocal);

    void startRemoteView(SurfaceView svRemote);

    void setRemotePreviewRotate(int rotate);

    void notifyLocalRotate(int rotate);

    void stopCameraView();

    void stopRemoteView();

    /**
     * switchCamera, enableCamera and enableMute differ from SwitchCamera, EnableCamera and
     * EnableMute only in case; Java treats them as separate methods, so an implementation must
     * provide both of each pair.
     */
    int switchCamera(int index);

    int enableCamera(boolean bEnable);

    int enableMute(boolean bEnable);

    ITopicGalnefenConn_V2_4 getTopicConn(ITopicGalnefenConnCB_2_4 IGalnefenCallBack);

    void setFocusMode(AbstractCamera.FocusMode mode);

    int set4Gwifi(boolean enable);

    boolean get4GwifiState();

    String DoIperfDetect(int anBandWidth, int anTime, int anRole);

    int GalnefenMakeCallByUid(String strNumber,String strUid, int mediaType, String strEnterpType,int calllevel);

    int GalnefenSetExtCallType(int calllevel);

    int GalnefenUpdateUniqueTraceID(String strUniqueTraceID);
}

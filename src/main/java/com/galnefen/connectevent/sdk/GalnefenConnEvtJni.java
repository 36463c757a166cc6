/*
 * Binds the Java side to the native engine. Loading the class loads the native libraries and runs
 * GalnefenInitJni, after which the static native methods can be called directly on the class.
 * Requests go out through these native methods, most of which return an int at once. Results for
 * calls such as GalnefenInit, GalnefenLogin and GalnefenIMGetHistoryMsg come back later as
 * CbEventIdDef codes through ButeleventNotify, which logs each event except the debug-server one
 * and hands every event to GalnefenConnEvtAdapter.sendNotify.
 */
package com.galnefen.connectevent.sdk;

import android.view.Surface;

import com.galnefen.connectevent.base.ManageLog;

public class GalnefenConnEvtJni {

    private static final String TAG = "galnefen-GalnefenConnEvtJni";

    static {
        // The static block runs once, on first use of the class. If a library cannot be loaded,
        // System.loadLibrary throws UnsatisfiedLinkError and the class fails to initialise,
        // leaving no native method here usable. GalnefenInitJni runs only after all four loads
        // succeed.
        System.loadLibrary("ffmpegvoip");
        System.loadLibrary("ffmp4record");
        System.loadLibrary("RDx264");
        System.loadLibrary("galnefenConnEvt");
        GalnefenInitJni();
    }

    // Called from native code; debug server events are forwarded without logging
    public static void ButeleventNotify(int eventId, String data) {
        if (eventId != CbEventIdDef.GALNEFEN_ANDROID_ON_SDK_DEBUG_CALL_BACK) {
            // Every other event, routine ones such as ON_RING included, is written through
            // ManageLog.E.
            ManageLog.E(TAG, "ButeleventNotify[event_id=" + eventId + ":" + StringUtils.getString(eventId) + " ;data=" + data + "]");
        }
        GalnefenConnEvtAdapter.getInstance().sendNotify(eventId, data);
    }

    /**
     * Invoked from the static block. Every method here is static, so no instance of this class is
     * ever needed.
     */
    public static final native void GalnefenInitJni();

    public static final native void InitVcoreSdk(Surface localSurface, int videoCodecId);

    public static final native void UninitVcoreSdk();

    public static final native void InitRemoteSurface(Surface videoSurface);

    public static final native int SetLocalSurface(Surface localSurface);

    /**
     * Declared as Object rather than Surface, so the caller must cast the result itself.
     */
    public static final native Object GetPreviewSurface();

    public static final native int EnableCamera(boolean bEnable);

    /**
     * PushFrame and NativeFrameAvailable take the same long stream handle, and the frame data
     * travels as a Java byte array.
     */
    public static final native void PushFrame(long streamHandle, byte[] pFrame);

    public static final native void PushFrame4Stop();

    public static final native void NativeFrameAvailable(long streamHandle);

    public static final native void SetCalibrationProperty(int ang);

    /**
     * SetExtIntProperty and SetExtStrProperty both take an int as their first argument and differ
     * only in the type of the value that follows.
     */
    public static final native void SetExtIntProperty(int nVal,int nValue);

    public static final native void SetExtStrProperty(int nVal,String szPropValue);

    /**
     * Initialises the engine using a root directory for its files. Completion is reported as
     * GALNEFEN_ANDROID_ON_INTI through the event callback.
     */
    public static final native int GalnefenInit(String pRootFilePath);

    public static final native int GalnefenUnInit();

    public static final native int GalnefenRegister(String user,String server);

    public static final native int GalnefenUnRegister(String user,String server,String param);

    /**
     * All login parameters are passed as strings, including the port. The result arrives as
     * GALNEFEN_ANDROID_ON_LOGIN.
     */
    public static final native int GalnefenLogin(String host,String port,String user,String password,String extra);

    public static final native int GalnefenLoginWithToken(String host,String user,String token,String loginUrl,String extra);

    public static final native int GalnefenLogout();

    public static final native int GalnefenCreateAdvCall(int type);

    /**
     * Starts an outgoing call. The IP network type and media channel given here apply to this call
     * only, while GalnefenSetForceMedia takes the same pair.
     */
    public static final native int GalnefenMakeCall(String callerId,int callType,String extra,String extParam,int dialIPNetType,int dialMediaChnl,int dialSpeed);

    public static final native int GalnefenMakeCallByUid(String callerId,String dialParam,int m_uidDisplayType,String extra,int uidDialTimeout);

    public static final native int GalnefenRedirectCall(String szUserName,int mediaType);

    public static final native int GalnefenAdvRedirectCall(String szUserName);

    public static final native int GalnefenAnswerCall();

    /**
     * A call is identified by an int here and in the record and picture methods, but by a String
     * in GalnefenHold and GalnefenResume.
     */
    public static final native int GalnefenHangupCall(int callId);

    public static final native int GalnefenHold(String szCallID);

    public static final native int GalnefenResume(String szCallID);

    public static final native int GalnefenUpLoadLog();

    /**
     * Returns a String rather than an int.
     */
    public static final native String GalnefenGetLocalToNpsActiveIp();

    public static final native int GalnefenTestIpToNpsConnectivity(String szIp);

    public static final native int GalnefenSetLocaleMediaParam(int m_nCallAudioEnc,int m_nMaxCamFPS,int m_bOutputIFrame,int m_nCamBitRate);

    public static final native int GalnefenSetEchoDelay(int echo_delay);

    public static final native int GalnefenStartRecord(int callId,boolean boTakePic);

    public static final native int GalnefenStopRecord(int callId);

    public static final native int GalnefenTakePicture(int callId,int ePicSource);

    public static final native int GalnefenSetRootFilePath(String szPath);

    /**
     * Takes an int key and returns a String, unlike the int-returning setters around it.
     */
    public static final native String GalnefenGetCfgStrParam(int eNum);

    public static final native String GetGalnefenConnStatus();

    public static final native int GalnefenRecoverDefaultSetting();

    public static final native int GalnefenGetCallInfo();

    /**
     * The two hold arguments are ints, not booleans.
     */
    public static final native int GalnefenEnableMedia(String param,int bHoldLocalVideo,int bHoldLocalAudio,int param3,int param_2);

    public static final native int GalnefenForceDetectUpload(int uBandWidth);

    public static final native int GalnefenAcdOccupyingAgent(String agentNo,String callType,int isPhoneSeat,String busNo,int timeOut);

    public static final native int GalnefenSetVideoAbility(int param);

    public static final native String GalnefenGetVideoAbility();

    public static final native String GalnefenGetUniqueId();

    public static final native int GalnefenSetUniqueId(String uniqueId);

    public static final native int GalnefenInitRdCodec(String param);

    public static final native int GalnefenGroupGetAll();

    public static final native int GalnefenGroupAddMyself(String groupName,String accountNo);

    public static final native int GalnefenGroupCreate(String paramString1,String paramString2,String paramString3,String paramString4);

    public static final native int GalnefenGroupDelete(String paramString);

    public static final native int GalnefenGroupUpdate(String groupName,String userName, String accountNo);

    public static final native int GalnefenGroupAddUsers(String exten,String id,String json);

    public static final native int GalnefenGroupDelUsers(String exten,String id);

    public static final native int GalnefenGroupQueryDetail(String groupName);

    public static final native int GalnefenGroupQuit(String groupName,String name);

    /**
     * After its five strings, this takes the connection id as an int and the message id as a
     * String.
     */
    public static final native int GalnefenSendGroupMessage(String paramString1,String paramString2,String paramString3,String paramString4,String paramString5,int connId, String Msgid);

    /**
     * Unlike most calls here, this returns a String. Its udp argument is an int, not a boolean.
     */
    public static final native String GalnefenDoIperfDetect(int bandwidth, int udp, int duration);

    public static final native int GalnefenSetForceMedia(int dialIPType,int dialMediaChnl);

    public static final native int GalnefenAddMember(String connid);

    public static final native int GalnefenRemoveMember(String connid);

    public static final native int GalnefenSetExclusiveQueue(String agentid,String queueid);

    public static final native int GalnefenSetBandWidth(int maxSendLen,int maxRecvLen);

    /**
     * The previous and current network types are Strings, while the active network is an int.
     */
    public static final native int GalnefenProcessNetChange(String preNetType,int activeNet,String curNetType);

    /**
     * The name array and its count are separate arguments. IMSendGroupMessageComb takes the same
     * trailing arguments but has no name array.
     */
    public static final native int IMSendMessageComb(String exten,String id,String[] names,int size,String param1,String param2,String param3,int param4,int param5,String guId,int param6,int param7);

    public static final native int IMSendGroupMessageComb(String exten,String id,String param1,String param2,String param3,int param4,int param5,String guId,int param6,int param7);

    public static final native int GalnefenSetRemoteAudio(String str,int num,String ret);

    public static final native int GalnefenSetRemoteVideo(String str,int num,String ret);

    public static final native int UserCallReq(String src,String dst,int type);

    public static final native int GalnefenMonitor(String src,String dst);

    public static final native int GalnefenUpdateUniqueTraceID(String param);

    public static final native int GalnefenSetMonitorCode(int type,String exten);

    /**
     * The coordinates are floats, so any precision beyond what a float holds is lost before the
     * values reach native code.
     */
    public static final native int GalnefenSetGpsInfo(float latitude,float longitude,float altitude);

    public static final native int GalnefenNpsChange(String npsIP);

    public static final native int GalnefenCheckMsg();

    public static final native int GalnefenSetDefaultVideo(String method);

    public static final native int GalnefenMonitorCall(String methodStr,int client,String server);

    public static final native int GalnefenSendShortMsg(String url,String fileUrl);

    public static final native int GalnefenSendOnlineNotify(String url,String fileUrl);

    public static final native int GalnefenSetOfflineInfo(String url, String content, int len, String fileUrl);

    /**
     * Takes twelve arguments with the single long in fifth place, between string parameters, so
     * positional order has to be followed exactly.
     */
    public static final native int GalnefenSendTopicMessage(String paramString1, String paramString2, String paramString3, String paramString4, long paramLong, String paramString5, int paramInt1, int paramInt2, int paramInt3, String paramString6, String paramString7, String paramString8);

    public static final native int GalnefenFollowTopic(String methodStr);

    public static final native int GalnefenTopicLogin(String str,String num,String ret,String rtu,String method, String str2);

    public static final native int GalnefenTopicLogout();

    public static final native int GalnefenUnFollowTopic(String paramString);

    public static final native int GalnefenUpdateTopicUserInfo(String paramString1, String paramString2, String paramString3, String text);

    public static final native int GalnefenGetTopicN(String str);

    public static final native int GalnefenGetAccessNumQueueSize(String str);

    public static final native int GalnefenGetTopicMsgNum(String str);

    public static final native int GalnefenGetTopicUserNum(String str);

    /**
     * The two time bounds are longs, count is an int and desc is a boolean.
     */
    public static final native int GalnefenGetTopicHistoryMessage(String topicId, long startTime, long endTime, int count, boolean desc, String param1, String param2);

    public static final native int GalnefenIMMarkMsgRead(String[] paramArrayOfString, int page, String state, int ptype);

    /**
     * Takes a real boolean, unlike the int-typed flags of GalnefenEnableMedia.
     */
    public static final native int GalnefenSetBusy(boolean status);

    public static final native int GalnefenGetAgentStatus();

    public static final native int GalnefenSetExtCallType(int type);

    public static final native int AssocateAgent(String callID,String status,String codeResult);

    public static final native int UnAssocateAgent(String assID,String codeResult);

    public static final native int GalnefenOccupyingAgent(String callID, String status, int phoneStatus, String errResult);

    /**
     * Takes the same arguments as GalnefenOccupyingAgent, plus an int uCallId at the end.
     */
    public static final native int GalnefenOccupyingAgentEvent(String callID, String status, int phoneStatus, String errResult, int uCallId);

    public static final native int GalnefenReleaseAgent(String callID, String codeResult);

    /**
     * Requests IM history. Its result is delivered as GALNEFEN_ANDROID_ON_GET_HISTORY_MSG.
     */
    public static final native int GalnefenIMGetHistoryMsg(String url, int id, long msgid, long chunknum, String[] inbox, int outbox, String[] update, int chunklen, int sincetime);

    /**
     * The broker address is split into a String ip and an int port.
     */
    public static final native int GalnefenIMUpLoadFile(String localFile, int fileId, String cloudBrokerIp, int cloudBrokerPort, int mediaEnc ,String extra);

    /**
     * As in IMSendMessageComb, the recipient array and its length are passed separately. msgId is
     * an int while guid is a String.
     */
    public static final native int GalnefenIMSendMessage(String fromId, String toId, String[] recevers, int len, String title,String msg,String dateTime, int msgId, String guid);
}

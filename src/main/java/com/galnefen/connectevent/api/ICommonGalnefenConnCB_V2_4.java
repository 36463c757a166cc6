package com.galnefen.connectevent.api;

/**
 * The events of the SDK's common connection, as the engine reports them: init, register and sign
 * in, calls, IM messages, network quality and the camera.
 */
public interface ICommonGalnefenConnCB_V2_4 {
    void OnConnect(int errorCode, String errorStr);

    void OnInit(int i);

    void OnRegister(int i, String s);

    void OnNewShortMsgArrive(String sendMsg, String sendUserID);

    void OnNewOnlineNotify(String sendMsg, String sendUserID);

    void OnNewPermitUserCall(String offerPermitUserID, String confimPermitUserID, int customerPlatformid);

    void OnNewUnPermitUserCall(String offerUnPermitUserID, String confimUnPermitUserID, int customerPlatformid);

    void OnUnregister(int i);

    void OnLogin(int errCode);

    void OnLoginWithToken(int errCode, String token);

    void OnLogout(int errCode);

    void OnDisconnect(int errCode, String errStr, String closeCause);

    void OnNewcall(String cliCallId, String strSubID, String caller, int type, String str_id);

    void OnRing(String cliCallId);

    void OnMakeCallQueuePos(String cliCallId, int connID);

    void OnNewMonicall(String cliCallId, String strSubID, String caller,int calltype, String str_id);

    void OnOccupyingAgent(String cliCallId, int connID, String errorStr);

    void OnOccupyingAgentQueuePos(String user_id, int connID);

    void OnAgentDisconnect(String user_id, int connID, String errorStr);

    void OnFirstIFrameArrive();

    void OnUninit(int errCode);

    void OnEnableCamera(int nCode1, boolean nCode2);

    void OnSendShortMsg(int errCode, int nCode2);

    void OnSendOnlineNotify(int errCode, int nCode2);

    void OnIM_UpLoadFileProcess(String localPath, int len);

    void OnIM_NewMsgArrive(String cliCallId, String strSubID, String caller, String msgName, String msgDescript, String callee_id, String duration, String serialNumber, int calltype, long str_id, String localPath, String photoid);

    void OnIM_SendMessage(String cliCallId, int errCode, long strSubID);

    void OnIM_Upload(String callID, String pReason);

    void OnSDKDebugInfo(String info);

    void OnUploadLog(int nCode1);

    void onMarkMsgRead(int errcode, String Showtext, int bCancel);

    void onGetHistoryMsg(int iReqID, int errmsg, String sData);

    void OnImHistoryMsgArrive(String sDest, int nResult, String sData);

    void OnCdrNotify(String noitifyCdr);

    void OnNetQosNotify(int nCode1);

    void OnUpDownNetQosNotify(int errCode, int jitter, String rtt);

    void OnDoIperfDetect(int nCode1, String nCode2);

    void OnDetectDevice(String result);

    void OnSet4Gwifi(int returnCode);

    void X1AlarmNotify(String gpsInfo);

    void OnIM_SendMessageComb(String msgId, int newCode, long timeStamp);

    void OnStartCameraPreview(int Result);

    void OnStopCameraPreview();

    void OnSetExclusiveQueue(int iResult);

    void OnMakecallEnd();

    void OnForceDetectBW(int param1, int param2);

    void OnSDKAbnormal();

    void OnRemoteRotate(int rotation);

    void OnRedirectCallProcessing(String caller);

    void OnRedirectCall(int errorCode);

    void OnRemoteCameraEnabled(boolean enable);
}

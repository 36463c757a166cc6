package com.galnefen.connectevent.api;

/**
 * The events of the SDK's common connection, as the engine reports them: init, register and sign
 * in, calls, IM messages, network quality and the camera. Each does nothing unless a listener
 * overrides it.
 */
public interface ICommonGalnefenConnCB_V2_4 {
    /**
     * This listener is the one passed to CommonGalnefenConnSDKAPI_V2_4.CreateCommonGalnefenConn.
     * Because every event is a default method, a listener overrides only what it needs. An
     * override whose parameter types differ from these becomes an overload and is never called.
     */
    default void OnConnect(int errorCode, String errorStr) {
    }

    default void OnInit(int i) {
    }

    default void OnRegister(int i, String s) {
    }

    default void OnNewShortMsgArrive(String sendMsg, String sendUserID) {
    }

    default void OnNewOnlineNotify(String sendMsg, String sendUserID) {
    }

    default void OnNewPermitUserCall(String offerPermitUserID, String confimPermitUserID, int customerPlatformid) {
    }

    default void OnNewUnPermitUserCall(String offerUnPermitUserID, String confimUnPermitUserID, int customerPlatformid) {
    }

    default void OnUnregister(int i) {
    }

    default void OnLogin(int errCode) {
    }

    default void OnLoginWithToken(int errCode, String token) {
    }

    default void OnLogout(int errCode) {
    }

    default void OnDisconnect(int errCode, String errStr, String closeCause) {
    }

    default void OnNewcall(String cliCallId, String strSubID, String caller, int type, String str_id) {
    }

    default void OnRing(String cliCallId) {
    }

    default void OnMakeCallQueuePos(String cliCallId, int connID) {
    }

    default void OnNewMonicall(String cliCallId, String strSubID, String caller,int calltype, String str_id) {
    }

    default void OnOccupyingAgent(String cliCallId, int connID, String errorStr) {
    }

    default void OnOccupyingAgentQueuePos(String user_id, int connID) {
    }

    default void OnAgentDisconnect(String user_id, int connID, String errorStr) {
    }

    default void OnFirstIFrameArrive() {
    }

    default void OnUninit(int errCode) {
    }

    default void OnEnableCamera(int nCode1, boolean nCode2) {
    }

    default void OnSendShortMsg(int errCode, int nCode2) {
    }

    default void OnSendOnlineNotify(int errCode, int nCode2) {
    }

    default void OnIM_UpLoadFileProcess(String localPath, int len) {
    }

    /**
     * Twelve positional parameters, and str_id is a long here but a String in OnNewcall and
     * OnNewMonicall. An override must match these types exactly.
     */
    default void OnIM_NewMsgArrive(String cliCallId, String strSubID, String caller, String msgName, String msgDescript, String callee_id, String duration, String serialNumber, int calltype, long str_id, String localPath, String photoid) {
    }

    default void OnIM_SendMessage(String cliCallId, int errCode, long strSubID) {
    }

    default void OnIM_Upload(String callID, String pReason) {
    }

    default void OnSDKDebugInfo(String info) {
    }

    default void OnUploadLog(int nCode1) {
    }

    default void onMarkMsgRead(int errcode, String Showtext, int bCancel) {
    }

    default void onGetHistoryMsg(int iReqID, int errmsg, String sData) {
    }

    default void OnImHistoryMsgArrive(String sDest, int nResult, String sData) {
    }

    default void OnCdrNotify(String noitifyCdr) {
    }

    default void OnNetQosNotify(int nCode1) {
    }

    default void OnUpDownNetQosNotify(int errCode, int jitter, String rtt) {
    }

    default void OnDoIperfDetect(int nCode1, String nCode2) {
    }

    default void OnDetectDevice(String result) {
    }

    default void OnSet4Gwifi(int returnCode) {
    }

    default void X1AlarmNotify(String gpsInfo) {
    }

    default void OnIM_SendMessageComb(String msgId, int newCode, long timeStamp) {
    }

    default void OnStartCameraPreview(int Result) {
    }

    default void OnStopCameraPreview() {
    }

    default void OnSetExclusiveQueue(int iResult) {
    }

    default void OnMakecallEnd() {
    }

    default void OnForceDetectBW(int param1, int param2) {
    }

    default void OnSDKAbnormal() {
    }

    default void OnRemoteRotate(int rotation) {
    }

    default void OnRedirectCallProcessing(String caller) {
    }

    default void OnRedirectCall(int errorCode) {
    }

    default void OnRemoteCameraEnabled(boolean enable) {
    }
}

/*
 * Acts as the app-facing connection object. Most requests go to BusinessAdapter.getInstance() and
 * its return value comes back unchanged, while native connection events arrive here and a few are
 * passed on to the app callback. The only state is that callback, so an event that arrives before
 * setGalnefenGlobalConnectCb, or after it is given null, is lost. Client handles are keyed by the
 * caller's id string, and the three release methods all go to one releaseButeClient, so the id
 * alone decides what is released.
 */
package com.galnefen.global.api.business;

import android.content.Context;

import com.galnefen.connectevent.api.ICommonGalnefenConnCB_V2_4;
import com.galnefen.connectevent.base.GalnefenStatus;
import com.galnefen.global.api.GalnefenCallClient;
import com.galnefen.global.api.GalnefenGlobalConnect;
import com.galnefen.global.api.GalnefenGroupClient;
import com.galnefen.global.api.GalnefenIMClient;
import com.galnefen.global.api.GalnefenInteractiveClient;
import com.galnefen.global.api.GalnefenLiveClient;
import com.galnefen.global.api.GalnefenRecordClient;
import com.galnefen.global.api.GalnefenTopicClient;
import com.galnefen.livesdk.imp.LiveSDKLog;

/**
 * Facade over the BusinessAdapter singleton. Every request is delegated to it. From the connection
 * callback, only the init, register, unregister, login-with-token and logout results are relayed
 * to mGalnefenGlobalConnectCb; every other ICommonGalnefenConnCB_V2_4 event is accepted and ignored.
 */
public class GalnefenGlobalClientImp implements
		GalnefenGlobalConnect,ICommonGalnefenConnCB_V2_4 {

	/**
	 * Filled only by setGalnefenGlobalConnectCb, never by init. It may be null, so every relay checks
	 * it first.
	 */
	private GalnefenGlobalConnectCb mGalnefenGlobalConnectCb;

	/**
	 * The latest call wins. Passing null stops all relaying, because each relay below checks this
	 * field before calling it.
	 */
	public void setGalnefenGlobalConnectCb(GalnefenGlobalConnectCb galnefenGlobalConnectCb) {
		this.mGalnefenGlobalConnectCb = galnefenGlobalConnectCb;
	}
	
	/**
	 * This callback goes to BusinessAdapter.initGlobal, not into mGalnefenGlobalConnectCb. OnInit
	 * below reports only to a callback given through setGalnefenGlobalConnectCb, so set it there too
	 * if onInit should reach it.
	 */
	@Override
	public int init(Context context,GalnefenGlobalConnectCb galnefenGlobalConnectCb) {
		// Nothing is stored in this object, and BusinessAdapter's int result is returned as is.
		return BusinessAdapter.getInstance().initGlobal(context,galnefenGlobalConnectCb);

	}

	@Override
	public int register(String alias,String strMultiDeviceID) {
		
		// alias and strMultiDeviceID pass through in the same order, and the int comes straight
		// back from BusinessAdapter.
		return BusinessAdapter.getInstance().registerGlobal(alias,strMultiDeviceID);
	}

	@Override
	public int unRegister(String sLoginName,String sLoginPswd,String gblRegAccount) {

		return BusinessAdapter.getInstance().unRegisterGlobal(sLoginName,sLoginPswd,gblRegAccount);

	}

	@Override
	public GalnefenStatus getGalnefenConnStatus() {
		// mAppBusinessId is read directly, so it must be non-null here. The notice goes through
		// BusinessAdapter's own callback, not mGalnefenGlobalConnectCb, and the status is still
		// fetched and returned afterwards.
		if(BusinessAdapter.mAppBusinessId.equals("call")){
			// For example, when mAppBusinessId is "call", onNotify receives -1 and the text
			// "APP_Business_ID is not released,client holder is:call".
			BusinessAdapter.getInstance().getGalnefenGlobalConnectCb().onNotify(-1, "APP_Business_ID is not released,client holder is:"+BusinessAdapter.mAppBusinessId);
		}
		// The status comes from BusinessAdapter's event client, not from any state kept in this
		// class.
		return BusinessAdapter.getInstance().getEventClient().GetGalnefenConnStatus();
	}
	
	@Override
	public int login(String button, String sLoginID, String sLoginPswd,String gblRegAccount,String url){
		LiveSDKLog.d("login");
		// The log line is the only step added before delegating, and the result is returned
		// unchanged.
		return BusinessAdapter.getInstance().loginGlobal(button, sLoginID,sLoginPswd,gblRegAccount,url);
	}
	
	@Override
	public int logout(){
		return BusinessAdapter.getInstance().logoutGlobal();
	}
	
	@Override
	public int loginWithToken(String button, String sLoginID,String strToken,String gblRegAccount,String url){
		// Same argument order as login, with strToken in place of the password.
		return BusinessAdapter.getInstance().loginWithTokenGlobal(button, sLoginID,strToken,gblRegAccount,url);
	}
	

	@Override
	public GalnefenCallClient getButeCallClient(String call_id,GalnefenCallClient.GalnefenCallClientCb galnefenCallClientCb) {
		LiveSDKLog.d("getButeCallClient");
		// The callback is handed on to BusinessAdapter and is not kept here. The returned client
		// is whatever BusinessAdapter gives for call_id.
		return BusinessAdapter.getInstance().getButeCallClient(call_id, galnefenCallClientCb);
	}

	@Override
	public GalnefenLiveClient getGalnefenLiveClient(String live_id,GalnefenLiveClient.GalnefenLiveClientCb galnefenLiveClientCb) {
		LiveSDKLog.d("getGalnefenLiveClient");
		return BusinessAdapter.getInstance().getGalnefenLiveClient(live_id, galnefenLiveClientCb);
	}

	@Override
	public GalnefenInteractiveClient getGalnefenInteractiveClient(String interactive_id,
			GalnefenInteractiveClient.GalnefenInteractiveClientCb galnefenInteractiveClientCb) {
		LiveSDKLog.d("getGalnefenInteractiveClient");
		return BusinessAdapter.getInstance().getGalnefenInteractiveClient(interactive_id, galnefenInteractiveClientCb);
	}

	@Override
	public void releaseButeLiveClient(String live_id) {
		LiveSDKLog.d("releaseButeLiveClient");
		// All three release methods call the same releaseButeClient, so a live id passed to
		// releaseButeCallClient reaches the same code. Only the log text differs.
		BusinessAdapter.getInstance().releaseButeClient(live_id);
	}

	@Override
	public void releaseButeCallClient(String call_id) {
		LiveSDKLog.d("releaseButeCallClient");
		BusinessAdapter.getInstance().releaseButeClient(call_id);
	}

	@Override
	public void releaseButeInteractiveClient(String interactive_id) {
		LiveSDKLog.d("releaseButeInteractiveClient");
		BusinessAdapter.getInstance().releaseButeClient(interactive_id);
	}

	@Override
	public GalnefenIMClient getGalnefenIMClient(GalnefenIMClient.GalnefenIMClientCb galnefenIMClientCb) {
		LiveSDKLog.d("getGalnefenIMClient");
		// No id is passed here, nor for the topic, group and record getters, unlike the call, live
		// and interactive getters.
		return BusinessAdapter.getInstance().getGalnefenIMClient(galnefenIMClientCb);
	}

	@Override
	public GalnefenTopicClient getGalnefenTopicClient(GalnefenTopicClient.GalnefenTopicClientCb galnefenTopicClientCb) {
		LiveSDKLog.d("getGalnefenTopicClient");
		return BusinessAdapter.getInstance().getGalnefenTopicClient(galnefenTopicClientCb);
	}

	@Override
	public GalnefenGroupClient getGalnefenGroupClient(GalnefenGroupClient.GalnefenGroupClientCb galnefenGroupClientCb) {
		LiveSDKLog.d("getGalnefenGroupClient");
		return BusinessAdapter.getInstance().getGalnefenGroupClient(galnefenGroupClientCb);
	}

	@Override
	public GalnefenRecordClient getGalnefenRecordConn(GalnefenRecordClient.GalnefenRecordConnCb galnefenRecordConnCb) {
		// The log text is getGalnefenInsideRecordConn, not this method's name, so search the logs
		// for that string.
		LiveSDKLog.d("getGalnefenInsideRecordConn");
		return BusinessAdapter.getInstance().getGalnefenRecordConn(galnefenRecordConnCb);
	}

	/**
	 * The connection result is not relayed. mGalnefenGlobalConnectCb never sees OnConnect, and it
	 * never sees the call, IM, media or QoS events further down this class either.
	 */
	@Override
	public void OnConnect(int errorCode, String errorStr) {

	}

	@Override
	public void OnInit(int i) {
		// OnInit logs before the null check, so it logs even when nothing is forwarded. OnRegister
		// logs only inside the check.
		LiveSDKLog.d("OnInit");
		if(mGalnefenGlobalConnectCb != null){
			mGalnefenGlobalConnectCb.onInit(i);
		}
	}

	@Override
	public void OnRegister(int i, String s) {
		if(mGalnefenGlobalConnectCb != null){
			LiveSDKLog.d("OnRegister");
			mGalnefenGlobalConnectCb.onRegister(i, s);
		}
	}

    @Override
    public void OnNewShortMsgArrive(String sendMsg, String sendUserID) {

    }

    @Override
    public void OnNewOnlineNotify(String sendMsg, String sendUserID) {

    }

    @Override
    public void OnNewPermitUserCall(String offerPermitUserID, String confimPermitUserID, int customerPlatformid) {

    }

    @Override
    public void OnNewUnPermitUserCall(String offerUnPermitUserID, String confimUnPermitUserID, int customerPlatformid) {

    }

    @Override
    public void OnUnregister(int i) {
		// The same null guard as OnInit, but without a log line.
		if(mGalnefenGlobalConnectCb != null){
			mGalnefenGlobalConnectCb.onUnregister(i);
		}
	}

	@Override
	public void OnLogin(int errCode) {
		if(mGalnefenGlobalConnectCb == null){
			LiveSDKLog.d("OnLogin"+errCode);
		}
		
	}

	@Override
	public void OnLoginWithToken(int errCode, String token) {
		if(mGalnefenGlobalConnectCb != null){
			// errCode and token both go to the app callback as received.
			mGalnefenGlobalConnectCb.onLoginWithToken(errCode, token);
		}
	}

	@Override
	public void OnLogout(int errCode) {
		if(mGalnefenGlobalConnectCb != null){
			// The app hears about logout only when its callback is set at the moment this event
			// arrives.
			mGalnefenGlobalConnectCb.onLogout(errCode);
		}
		
	}

	/**
	 * A disconnect is dropped here, so a lost connection is not reported through
	 * mGalnefenGlobalConnectCb.
	 */
	@Override
	public void OnDisconnect(int errCode, String errStr, String closeCause) {
		
	}

	@Override
	public void OnNewcall(String cliCallId, String strSubID, String caller,
			int type, String str_id) {

	}

	@Override
	public void OnRing(String cliCallId) {

		
	}

	@Override
	public void OnMakeCallQueuePos(String cliCallId, int connID) {

		
	}

	@Override
	public void OnNewMonicall(String cliCallId, String strSubID, String caller,int calltype, String str_id) {

		
	}

	@Override
	public void OnOccupyingAgent(String cliCallId, int connID,
			String errorStr) {

		
	}

	@Override
	public void OnOccupyingAgentQueuePos(String user_id, int connID) {

		
	}

	@Override
	public void OnAgentDisconnect(String user_id, int connID,
			String errorStr) {

		
	}

	@Override
	public void OnFirstIFrameArrive() {

		
	}

	/**
	 * OnUninit is dropped, so the app callback gets no teardown counterpart to onInit.
	 */
	@Override
	public void OnUninit(int errCode) {

		
	}

	@Override
	public void OnEnableCamera(int nCode1, boolean nCode2) {

		
	}

	@Override
	public void OnSendShortMsg(int errCode, int nCode2) {

		
	}

	@Override
	public void OnSendOnlineNotify(int errCode, int nCode2) {

		
	}

	@Override
	public void OnIM_UpLoadFileProcess(String localPath, int len) {

		
	}

	@Override
	public void OnIM_NewMsgArrive(String cliCallId, String strSubID,
			String caller, String msgName, String msgDescript,
			String callee_id, String duration, String serialNumber,
			int calltype, long str_id, String localPath, String photoid) {

		
	}

	@Override
	public void OnIM_SendMessage(String cliCallId, int errCode, long strSubID) {

	
	}

	@Override
	public void OnIM_Upload(String callID, String pReason) {

		
	}

	/**
	 * SDK debug text is discarded here, not written through LiveSDKLog.
	 */
	@Override
	public void OnSDKDebugInfo(String info) {

	}

	@Override
	public void OnUploadLog(int nCode1) {

		
	}

	@Override
	public void onMarkMsgRead(int errcode, String Showtext, int bCancel) {

		
	}

	@Override
	public void onGetHistoryMsg(int iReqID, int errmsg, String sData) {

		
	}

	@Override
	public void OnImHistoryMsgArrive(String sDest, int nResult, String sData) {

		
	}

	@Override
	public void OnCdrNotify(String noitifyCdr) {

		
	}

	@Override
	public void OnNetQosNotify(int nCode1) {

		
	}

	@Override
	public void OnUpDownNetQosNotify(int errCode, int jitter, String rtt) {

		
	}

	@Override
	public void OnDoIperfDetect(int nCode1, String nCode2) {

		
	}

	@Override
	public void OnDetectDevice(String result) {
		
	}

	@Override
	public void OnSet4Gwifi(int returnCode) {

		
	}

	@Override
	public void X1AlarmNotify(String gpsInfo) {

		
	}

	@Override
	public void OnIM_SendMessageComb(String msgId, int newCode, long timeStamp) {

		
	}

	@Override
	public void OnStartCameraPreview(int Result) {

		
	}

	@Override
	public void OnStopCameraPreview() {

		
	}

	@Override
	public void OnSetExclusiveQueue(int iResult) {

		
	}

	@Override
	public void OnMakecallEnd() {

		
	}

	@Override
	public void OnForceDetectBW(int param1, int param2) {

		
	}

	/**
	 * An abnormal-SDK event produces no log line and no callback here.
	 */
	@Override
	public void OnSDKAbnormal() {

		
	}

	@Override
	public void OnRemoteRotate(int rotation) {

		
	}

	@Override
	public void OnRedirectCallProcessing(String caller) {

		
	}

	@Override
	public void OnRedirectCall(int errorCode) {

		
	}

	@Override
	public void OnRemoteCameraEnabled(boolean enable) {

		
	}

}

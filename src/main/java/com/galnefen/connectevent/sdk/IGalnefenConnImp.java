/*
 * Routes the application's connection, call, messaging, recording, group and topic requests into
 * the shared GalnefenConnEvtAdapter instance. A few entry points check their arguments, log the
 * outcome or translate the result. Registration, call and monitor requests are checked here first
 * and return -1 without reaching the adapter when a check fails. The get*Conn methods each create
 * one extra instance per interface on first use and install the caller's callback on the adapter
 * through a static setter, so a later call replaces the earlier callback. Status queries copy
 * static connection and call state into one status object shared by all instances.
 */
package com.galnefen.connectevent.sdk;

import android.util.Log;
import android.view.SurfaceView;

import com.galnefen.connectevent.api.IAdvGalnefenConnCB_V2_4;
import com.galnefen.connectevent.api.IAdvGalnefenConn_V2_4;
import com.galnefen.connectevent.api.ICommonGalnefenConn_V2_4;
import com.galnefen.connectevent.api.IGroupGalnefenConnCB_V2_4;
import com.galnefen.connectevent.api.IGroupGalnefenConn_V2_4;
import com.galnefen.connectevent.api.IRecordGalnefenConnCB_V2_4;
import com.galnefen.connectevent.api.IRecordGalnefenConn_V2_4;
import com.galnefen.connectevent.api.ITopicGalnefenConnCB_2_4;
import com.galnefen.connectevent.api.ITopicGalnefenConn_V2_4;
import com.galnefen.connectevent.base.GalnefenConnStatus;
import com.galnefen.connectevent.base.GalnefenStatus;
import com.galnefen.connectevent.base.CallStatus;
import com.galnefen.connectevent.base.ManageLog;
import com.galnefen.connectevent.sdk.camera.AbstractCamera;

/**
 * Facade over the GalnefenConnEvtAdapter singleton for the advanced, common, group, record and topic
 * interfaces; nearly every method forwards to it and returns its result unchanged.
 */
public class IGalnefenConnImp implements IAdvGalnefenConn_V2_4, ICommonGalnefenConn_V2_4, IGroupGalnefenConn_V2_4,IRecordGalnefenConn_V2_4,ITopicGalnefenConn_V2_4 {
	/**
	 * Log tag for every ManageLog message in this class: the "galnefen-" prefix plus the simple
	 * class name. The record methods build the same string inline for android.util.Log, and
	 * getRecordConn logs under a separate tag.
	 */
	private static final String TAG = "galnefen-" + IGalnefenConnImp.class.getSimpleName();

	/**
	 * Static, so one status object is shared by this instance and every sub-connection instance
	 * created by the get*Conn methods. GetGalnefenConnStatus overwrites its fields and returns
	 * this same object each time, so a caller that keeps the reference sees values from later
	 * queries.
	 */
	private static GalnefenStatus galnefenStatus = new GalnefenStatus();

	/**
	 * Each of these four fields is filled lazily with a new IGalnefenConnImp by its getter. The
	 * instances differ only by the interface type they are returned as, since all their work goes
	 * to the same adapter singleton.
	 */
	private IAdvGalnefenConn_V2_4 iAdvGalnefenConn;
	private IGroupGalnefenConn_V2_4 iGroupGalnefenConn;
	private IRecordGalnefenConn_V2_4 iRecordGalnefenConn;
	private ITopicGalnefenConn_V2_4 iTopicGalnefenConn;

	/**
	 * 同步调用
	 */
	public int Init(String path) {
		// The adapter's result is returned unchanged and logged together with the ManageLog log
		// directory.
		int result = GalnefenConnEvtAdapter.getInstance().Init(path);
		ManageLog.D(TAG, "Init result=" + result + "   event logdir=" + ManageLog.LogDir);
		return result;
	}

	/**
	 * 同步调用
	 */
	public int Uninit() {
		int result = GalnefenConnEvtAdapter.getInstance().unInit();
		ManageLog.D(TAG, "unInit sync result=" + result);
		return result;
	}

	/**
	 * 同步调用
	 */
	public int Register(String username, String password) {
		int result = -1;
		// Rejects an empty username, an empty password, or a password that StringUtils.passwdCheck
		// refuses. Each case returns -1 before the adapter is called. The password is masked as
		// *** in the log line that follows.
		if (username.isEmpty() || password.isEmpty() || (!StringUtils.passwdCheck(password))) {
			return result;

		}
		ManageLog.D(TAG, "Register(" + username + ";***)");
		result = GalnefenConnEvtAdapter.getInstance().register(username, password);
		ManageLog.D(TAG, "Register sync result=" + result);
		return result;
	}

	/**
	 * 同步调用
	 */
	@Override
	public int Unregister(String username, String doMain, String password) {
		int result = -1;
		// Unlike Register, this checks for null explicitly before checking emptiness. doMain is
		// not checked and goes to the adapter as given.
		if (username == null || username.equals("") || password == null || password.isEmpty()
				||(! StringUtils.passwdCheck(password))) {
			ManageLog.D("Unregister", "Unregister---unkown error");
			return result;
		}
		result = GalnefenConnEvtAdapter.getInstance().unregister(username,doMain, password);
		ManageLog.D(TAG, "Register sync result=" + result);
		return result;
	}

	@Override
	public int Login(String username, String password, String sn, String nps, String topic) {
		// The password is masked in the log. No argument is checked here; every value goes
		// straight to the adapter.
		ManageLog.D(TAG, "Login：" + username + " *** " + sn + " " + nps + topic);
		int result = GalnefenConnEvtAdapter.getInstance().login(username, password, sn, nps, topic);
		ManageLog.D(TAG, "login sync result=" + result);
		return result;
	}

	@Override
	public int LoginWithToken(String username,String token, String sn, String nps, String topic) {
		// Token login skips the logging and argument checks that Login does and returns the
		// adapter result directly.
		return GalnefenConnEvtAdapter.getInstance().loginWithToken(username,token,sn,nps,topic);
	}

	/**
	 * 同步调用
	 */
	public int Logout() {
		int result = GalnefenConnEvtAdapter.getInstance().logout();
		ManageLog.D(TAG, "Logout sync result=" + result);
		return result;
	}

	/**
	 * 同步调用
	 */
	public int MakeCall(String number, int mediaType, String userData, String strEnterpType, int calllevel, int videolevel) {
		// Only media types 1 and 2 reach the adapter. For example, 0 or 3 returns -1 without
		// placing a call.
		if (mediaType <= 2 && mediaType >= 1) {
			int result = GalnefenConnEvtAdapter.getInstance().makecall(number, mediaType, userData, strEnterpType, calllevel, videolevel);
			ManageLog.D(TAG, "MakeCall sync result=" + result);
			return result;
		} else {
			return -1;
		}
	}

	@Override
	public int MonitorCall(String number, int mediaType, String userData){
		// The number must pass StringUtils.nubeCheck before the media type is checked. Either
		// failure returns -1 without calling the adapter.
		if (!StringUtils.nubeCheck(number)){
			return -1;
		}
		if (mediaType <= 2 && mediaType >= 1) {
			int result = GalnefenConnEvtAdapter.getInstance().monitorcall(number, mediaType, userData);
			ManageLog.D(TAG, "MakeCall sync result=" + result);
			return result;
		} else {
			return -1;
		}
	}

	/**
	 * 同步调用
	 */
	public int AnswerCall(int mediaType) {
		if (mediaType <= 2 && mediaType >= 1) {
			// For media type 1, answerWithoutVideo is called on the adapter before answercall, so
			// the setting is in place when the call is answered. Media type 2 goes straight to
			// answercall.
			if (mediaType == 1)
				GalnefenConnEvtAdapter.getInstance().answerWithoutVideo();
			ManageLog.D(TAG, "AnswerCall-----");
			int result = GalnefenConnEvtAdapter.getInstance().answercall();
			ManageLog.D(TAG, "AnswerCall sync result=" + result);
			return result;
		} else {
			ManageLog.D(TAG, "mediaType>2||mediaType<1");
			return -1;
		}
	}

	/**
	 * 同步调用
	 */
	public int HangupCall(int reason) {
		// The reason code goes unchanged to the adapter's hungupcall, and its result is returned.
		int result = GalnefenConnEvtAdapter.getInstance().hungupcall(reason);
		ManageLog.D(TAG, "HangupCall sync result=" + result);
		return result;
	}

	/**
	 * 同步调用
	 */
	public int EnableRing(boolean bEnable) {
		int result = GalnefenConnEvtAdapter.getInstance().enableRing(bEnable);
		ManageLog.D(TAG, "EnableRing sync result=" + result);
		return result;
	}

	/**
	 * 同步调用
	 */
	public int EnableMute(boolean bEnable) {
		int result = GalnefenConnEvtAdapter.getInstance().enableMute(bEnable);
		ManageLog.D(TAG, "EnableMute sync result=" + result);
		return result;
	}

	@Override
	public void enableMuteReleaseMic(boolean bEnable) {
		// Nothing is returned to the caller, so any outcome of the adapter call is not visible
		// here.
		GalnefenConnEvtAdapter.getInstance().enableMuteReleaseMic(bEnable);

	}

	/**
	 * 同步调用
	 */
	public int EnableCamera(boolean bEnable) {
		// Enabling the camera means turning video mute off, so the flag is inverted. A true result
		// from setVideoMute maps to 0 and false maps to 1. For example, EnableCamera(true) calls
		// setVideoMute(false), and a true reply yields 0.
		boolean result = GalnefenConnEvtAdapter.getInstance().setVideoMute(!bEnable);
		ManageLog.D(TAG, "setVideoMute=" + !bEnable + " sync result=" + result);
		if (result == true)
			return 0;
		else
			return 1;
	}

	/**
	 * 同步调用
	 */
	public int SwitchCamera(int index) {
		// The adapter call returns no value that is used here, so this method reports 0 whatever
		// happens in switchCamera.
		GalnefenConnEvtAdapter.getInstance().switchCamera(index);
		int result = 0;
		ManageLog.D(TAG, "SwitchCamera sync result=" + result);
		return result;
	}

	/**
	 * 同步调用
	 */
	public int ReleaseAgent(String agentId, String strEnterpType) {
		int result = GalnefenConnEvtAdapter.getInstance().ReleaseAgent(agentId, strEnterpType);
		ManageLog.D(TAG, "ReleaseAgent sync result=" + result);
		return result;
	}

	/**
	 * 同步调用
	 */
	public int SendOnlineNotify(String destId, String extInfo) {
		int result = GalnefenConnEvtAdapter.getInstance().sendonlinenotify(destId, extInfo);
		ManageLog.D(TAG, "SendOnlineNotify sync result=" + result);
		return result;
	}

	/**
	 * @note :同步调用
	 */
	public String IM_SendMessage(String cmd, String from, String dest[], int destmode, String msgId, String extInfo, int timestamp, String cmdInfo) {
		// The adapter returns the message id as a string, and this method passes it back to the
		// caller.
		String strMsgId = GalnefenConnEvtAdapter.getInstance().imsendmessage(cmd, from, dest, msgId, extInfo, timestamp, cmdInfo);

		ManageLog.D(TAG, "IM_SendMessage sync result(msgid)=" + strMsgId);
		return strMsgId;
	}

	public String IM_Upload(String path, int userId, String userData, int locType, int level) {

		// The string from imuploadfile is logged as a message id and returned unchanged.
		String strMsgId = GalnefenConnEvtAdapter.getInstance().imuploadfile(path, userId, userData, locType, level);

		ManageLog.D(TAG, "IM_Upload sync result(msgid)=" + strMsgId);
		return strMsgId;
	}

	/**
	 * @note 同步调用
	 */
	public String OccupyingAgent(String optype, String target, int time, int times) {
		// A null or whitespace-only target is replaced by the literal text "null" before
		// forwarding. For example, "  " becomes "null".
		if (target==null || target.trim().equals("")){
			target = "null";
		}

		String result = GalnefenConnEvtAdapter.getInstance().galnefenOccupyingAgentEvent(optype, target, time, times);

		ManageLog.D(TAG, "galnefenOccupyingAgentEvent sync result(msgid)=" + result);
		return result;
	}

	@Override
	public String IM_SendMessageComb(String cmd, String from, String[] dest, int destmode, String msgId, String extInfo, int timestamp, int timestampLoc,
			String cmdInfo, int retryInterval, int expireTime) {
		// The recipient count comes from dest.length, so dest must be a non-null array. An array
		// of three ids sends 3 as the count.
		String temp = GalnefenConnEvtAdapter.getInstance().sendImComb(cmd, from, dest, dest.length, msgId, extInfo, timestamp, timestampLoc, cmdInfo,
				retryInterval, expireTime);

		ManageLog.D(TAG, "IM_SendMessageComb sync result(msgid)=" + temp);
		return temp;
	}

	/**
	 * @note 同步调用
	 */
	public GalnefenStatus GetGalnefenConnStatus() {
		// The return value is ignored; the fields copied below are read from the static
		// GalnefenConnStatus and CallStatus state instead.
		GalnefenConnEvtAdapter.getStatus();
		ManageLog.D(TAG, "galnefenStatus-GalnefenConnStatus=" + GalnefenConnStatus.getCurConnStatus() + "CallStatus=" + CallStatus.getStatus());
		// The two setters copy into the shared static object, so every earlier return of this
		// method reflects the new values.
		galnefenStatus.setCurConnStatus(GalnefenConnStatus.getCurConnStatus());
		galnefenStatus.setCurCallStatus(CallStatus.getStatus());
		return galnefenStatus;
	}

    @Override
    public IRecordGalnefenConn_V2_4 getRecordConn(IRecordGalnefenConnCB_V2_4 IGalnefenCallBack) {
        Log.d("slk","getRecordConn");
        // The returned object is a separate instance cached in this field, not this object. The
        // callback is installed on every call, even after the instance exists.
        if (iRecordGalnefenConn == null)
            iRecordGalnefenConn = new IGalnefenConnImp();
        GalnefenConnEvtAdapter.SetRecordCB(IGalnefenCallBack);
        return iRecordGalnefenConn;
    }

	@Override
	public IAdvGalnefenConn_V2_4 getAdvConn(IAdvGalnefenConnCB_V2_4 IGalnefenCallBack) {
		if (iAdvGalnefenConn == null)
			iAdvGalnefenConn = new IGalnefenConnImp();
		// Same lazy-create pattern as getRecordConn: the first call creates the instance and each
		// call replaces the adapter's advanced callback.
		GalnefenConnEvtAdapter.SetAdvCB(IGalnefenCallBack);
		return iAdvGalnefenConn;
	}

	@Override
	public IGroupGalnefenConn_V2_4 getGroupConn(IGroupGalnefenConnCB_V2_4 IGalnefenCallBack) {
		if (iGroupGalnefenConn == null)
			iGroupGalnefenConn = new IGalnefenConnImp();
		// Same pattern for the group interface; the group callback on the adapter is replaced on
		// every call.
		GalnefenConnEvtAdapter.SetGroupCB(IGalnefenCallBack);
		return iGroupGalnefenConn;
	}

	@Override
	public String GetDeviceId() {
		return GalnefenConnEvtAdapter.getInstance().GetDeviceId();
	}

    @Override
    public String MixRecordFile(String fileName) {
        Log.d("galnefen-"+IGalnefenConnImp.class.getSimpleName(),"MixRecordFile["+fileName+"]");
        // The file and the record type are set before recording is enabled, so enableRecord(true)
        // starts with both in place. The method returns the given fileName, not an adapter result.
        GalnefenConnEvtAdapter.getInstance().setRecordFile(fileName);
        GalnefenConnEvtAdapter.getInstance().setRecordType(true);
        GalnefenConnEvtAdapter.getInstance().enableRecord(true);
        return fileName;
    }

    @Override
    public int TakePicture(int photoSize, int photoRotate, String fileName) {
        Log.d("galnefen-"+IGalnefenConnImp.class.getSimpleName(),"TakePicture["+photoSize+" "+photoRotate+" "+fileName+"]");
        // Photo size, rotation and file name go unchanged to takePicture, and its result is
        // returned.
        return GalnefenConnEvtAdapter.getInstance().takePicture(photoSize,photoRotate,fileName);
    }

    @Override
    public int StartRecord(int recordType,boolean bSpeaker,String fileName) {
        Log.d("galnefen-"+IGalnefenConnImp.class.getSimpleName(),"StartRecord["+recordType+" "+bSpeaker+" "+fileName+"]");
        // Starts an audio/video recording of the given type; StopRecord with the same recordType
        // ends it through stopAVRecord.
        return GalnefenConnEvtAdapter.getInstance().startAVRecord(recordType,bSpeaker,fileName);
    }

    @Override
    public int StopRecord(int recordType) {
        Log.d("galnefen-"+IGalnefenConnImp.class.getSimpleName(),"StopRecord["+recordType+"]");
        return GalnefenConnEvtAdapter.getInstance().stopAVRecord(recordType);
    }

    @Override
    public int StopMixRecord() {
        // Turns off the recording that MixRecordFile enabled, and always returns 0.
        GalnefenConnEvtAdapter.getInstance().enableRecord(false);
        return 0;
    }

    @Override
    public int GroupCreate(String cmd, String groupId, String groupName, String strDestIds) {
        return GalnefenConnEvtAdapter.getInstance().groupCreate(cmd,groupId,groupName,strDestIds);
    }

    @Override
    public int GroupUpdate(String cmd, String groupId, String strDestIds) {
        return GalnefenConnEvtAdapter.getInstance().groupUpdate(cmd,groupId,strDestIds);
    }

    @Override
    public int GroupAddUsers(String cmd, String destId, String strDestIds) {
        return GalnefenConnEvtAdapter.getInstance().groupAddUsers(cmd,destId,strDestIds);
    }

    @Override
    public int GroupDelUsers(String cmd, String strDestIds) {
        return GalnefenConnEvtAdapter.getInstance().groupDelUsers(cmd,strDestIds);
    }

    @Override
    public int GroupQuit(String cmd, String strDestId) {
        return GalnefenConnEvtAdapter.getInstance().groupQuit(cmd,strDestId);
    }

    @Override
    public int GroupDelete(String cmd) {
        return GalnefenConnEvtAdapter.getInstance().groupDelete(cmd);
    }

    @Override
    public int GroupQueryDetail(String cmd) {
        return GalnefenConnEvtAdapter.getInstance().groupQueryDetail(cmd);
    }

    @Override
    public int AddOneselfToGroup(String cmd, String destId) {
        // Reaches the adapter through instance() rather than getInstance(), unlike the other group
        // methods.
        return GalnefenConnEvtAdapter.instance().groupAddMySelf(cmd,destId);
    }

    @Override
    public int GroupGetAll() {
        return GalnefenConnEvtAdapter.getInstance().groupGetAll();
    }

    @Override
    public String GroupSendMsg(String cmd, String from, String destId, String msgId, int timestamp, String cmdInfo) {
        // Returns the adapter's string result, unlike the other group methods, which return int
        // codes.
        return GalnefenConnEvtAdapter.getInstance().groupSendMsg(cmd,from,destId,msgId,timestamp,cmdInfo);
    }

	@Override
	public int handsfree(boolean on) {
		return GalnefenConnEvtAdapter.getInstance().mianTi(on);
	}

	@Override
	public void initVideoSurface(SurfaceView localView, SurfaceView remoteView) {
		// The local and remote surfaces are handed to the adapter together in a single call.
		GalnefenConnEvtAdapter.getInstance().initVideoSurface(localView,remoteView);
	}

	@Override
	public int SendShortMsg(int type, String shortcmdinfo) {
		return GalnefenConnEvtAdapter.getInstance().sendShortMsg(type,shortcmdinfo);
	}

	@Override
	public int CheckMsg() {
		return GalnefenConnEvtAdapter.getInstance().checkMsg();
	}

	@Override
	public int UploadLog() {
		return GalnefenConnEvtAdapter.getInstance().LogUpload();
	}

	@Override
	public int SetVideoAbility(int level) {
		return GalnefenConnEvtAdapter.getInstance().SetVideoAbility(level);
	}

	@Override
	public int SetBandWidth(int level,int videoLevel) {
		return GalnefenConnEvtAdapter.getInstance().SetBandWidth(level,videoLevel);
	}

	@Override
	public int NpsChange(String nps) {
		return GalnefenConnEvtAdapter.getInstance().NpsChange(nps);
	}

	@Override
	public int RecoverDefaultSetting() {
		return GalnefenConnEvtAdapter.getInstance().RecoverDefaultSetting();
	}

	@Override
	public int SetEchoTail(int delay) {
		return GalnefenConnEvtAdapter.getInstance().SetEchoTail(delay);
	}

	public String GroupSendMsgComb(String CMD,String from,String destID,String msgID, int timestamp, int timestampLoc, String cmdInfo, int retryInterval, int expireTime){
		// Forwards every argument in the same order and returns the adapter's string result.
		return GalnefenConnEvtAdapter.getInstance().GroupSendMsgComb(CMD,from,destID, msgID,  timestamp,  timestampLoc,  cmdInfo,  retryInterval,  expireTime);
	}

	@Override
	public boolean isMute(){
		return GalnefenConnEvtAdapter.getInstance().isMute();
	}

	@Override
	public int SetGpsInfo(float longitude,float latitude,float altitude){
		return GalnefenConnEvtAdapter.getInstance().SetGpsInfo(longitude, latitude,altitude);
	}

	@Override
	public int RedirectCall(String destID, int timeout) {
		return GalnefenConnEvtAdapter.getInstance().RedirectCall(destID,timeout);
	}

	@Override
	public int GalnefenForceDetectUpload(int value){
		return GalnefenConnEvtAdapter.getInstance().GalnefenForceDetectUpload(value);
	}

	@Override
	public int DetectDevice(boolean value){
		return GalnefenConnEvtAdapter.getInstance().GalnefenDetectDevice(value);
	}

	@Override
	public int GalnefenAddMember(String destID){
		return GalnefenConnEvtAdapter.getInstance().GalnefenAddMember(destID);
	}

	@Override
	public int GalnefenHold(String destID){
		return GalnefenConnEvtAdapter.getInstance().GalnefenHold(destID);
	}

	@Override
	public int GalnefenResume(String destID){
		return GalnefenConnEvtAdapter.getInstance().GalnefenResume(destID);
	}

	@Override
	public int GalnefenMonitor(String destID,String whiteList){
		return GalnefenConnEvtAdapter.getInstance().GalnefenMonitor(destID, whiteList);
	}

	@Override
	public int GalnefenEnableMedia(String destID, int enableMedia, int enableEmulatedVideo, int mcuId, int isElecBlackboard){
		return GalnefenConnEvtAdapter.getInstance().GalnefenEnableMedia(destID, enableMedia, enableEmulatedVideo, mcuId, isElecBlackboard);
	}

	@Override
	public int GalnefenAdvRedirectCall(String who){
		return GalnefenConnEvtAdapter.getInstance().GalnefenAdvRedirectCall(who);
	}

	@Override
	public int GalnefenRemoveMember(String who){
		return GalnefenConnEvtAdapter.getInstance().GalnefenRemoveMember(who);
	}

	@Override
	public int GalnefenGetCallInfo(){
		return GalnefenConnEvtAdapter.getInstance().GalnefenGetCallInfo();
	}

	@Override
	public int GalnefenSetRemoteVideo(String who,int mode,String groupID){
		return GalnefenConnEvtAdapter.getInstance().GalnefenSetRemoteVideo(who,mode, groupID);
	}

	@Override
	public int GalnefenSetDefaultVideo(String who){
		return GalnefenConnEvtAdapter.getInstance().GalnefenSetDefaultVideo(who);
	}
	
	public int GalnefenSetOfflineInfo(String who, String nodeName, int appState, String appInfo){
		// All four arguments are forwarded, and the adapter result is returned unchanged.
		return GalnefenConnEvtAdapter.getInstance().GalnefenSetOfflineInfo(who, nodeName, appState, appInfo);
	}

	@Override
	public int setForceMedia(int mediaType, int bVideoMainScreen){
		return GalnefenConnEvtAdapter.getInstance().setForceMedia(mediaType, bVideoMainScreen);
	}
	@Override
	public void setOrientation(int orientation)
	{
		GalnefenConnEvtAdapter.getInstance().setOrientation(orientation);		
	}
	
	public int markMsgRead(String[] msgIdList, String from, int type)
	{
		// The id array, sender and type pass straight through to the adapter.
		return GalnefenConnEvtAdapter.getInstance().markMsgRead(msgIdList, from, type);
	}
	
	public int getIMHistoryMsg(String destId, int type, long begin, long end, String[] unReadMsgId ,String[] unReadMsg , int unReadNumber)
	{
		// The unread arrays and unReadNumber are forwarded as given; this method neither reads nor
		// changes them.
		return GalnefenConnEvtAdapter.getInstance().getIMHistoryMsg(destId, type, begin, end, unReadMsgId, unReadMsg, unReadNumber);
	}

	@Override
	public void startCameraView(SurfaceView svLocal) {
		// Preview start and stop come in pairs: stopCameraView ends this local preview, and
		// stopRemoteView ends the remote one started by startRemoteView.
		GalnefenConnEvtAdapter.getInstance().startCameraPreview(svLocal);
	}

	@Override
	public void startRemoteView(SurfaceView svRemote) {
		GalnefenConnEvtAdapter.getInstance().StartRemotePreview(svRemote);
	}

	@Override
	public void setRemotePreviewRotate(int rotate){
		// The rotation for the remote preview goes to setRemotePreviewUIRotate, while
		// notifyLocalRotate sets the local rotation.
		GalnefenConnEvtAdapter.getInstance().setRemotePreviewUIRotate(rotate);
	}

	@Override
	public void notifyLocalRotate(int rotate) {
		GalnefenConnEvtAdapter.getInstance().setLocalRotate(rotate);
	}

	@Override
	public void stopCameraView() {
		GalnefenConnEvtAdapter.getInstance().stopCameraPreview();
	}

	@Override
	public void stopRemoteView() {
		GalnefenConnEvtAdapter.getInstance().stopRemotePreview();
	}

	@Override
	public int switchCamera(int index) {
		// Behaves like SwitchCamera and also always returns 0.
		GalnefenConnEvtAdapter.getInstance().switchCamera(index);
		int result = 0;
		ManageLog.D(TAG, "SwitchCamera sync result=" + result);
		return result;
	}

	@Override
	public int enableCamera(boolean bEnable) {
		// Same inversion and 0/1 mapping as EnableCamera: true from setVideoMute gives 0, false
		// gives 1.
		boolean result = GalnefenConnEvtAdapter.getInstance().setVideoMute(!bEnable);
		ManageLog.D(TAG, "setVideoMute=" + !bEnable + " sync result=" + result);
		if (result == true)
			return 0;
		else
			return 1;
	}

	@Override
	public int enableMute(boolean bEnable) {
		// Same forwarding and logging as EnableMute; the adapter's int result is returned.
		int result = GalnefenConnEvtAdapter.getInstance().enableMute(bEnable);
		ManageLog.D(TAG, "EnableMute sync result=" + result);
		return result;
	}
	public int GalnefenSetRemoteAudio(String who, int value ,String groupId){
		// The result is logged before it is returned unchanged.
		int result = GalnefenConnEvtAdapter.getInstance().GalnefenSetRemoteAudio(who,value,groupId);
		ManageLog.D(TAG, "GalnefenSetRemoteAudio sync result=" + result);
		return result;
	}
	public int GalnefenSetMonitorCode(int mediaType, String who)
	{
		ManageLog.D(TAG, "GalnefenSetMonitorCode sync  " );
		// Logs once before and once after the adapter call, so the first line shows the call was
		// reached even if no result is logged.
		int result = GalnefenConnEvtAdapter.getInstance().GalnefenSetMonitorCode(mediaType, who);
		ManageLog.D(TAG, "GalnefenSetMonitorCode sync result=" + result);
		return result;
	}

	@Override
	/**
	 * @note 同步调用
	 */
	public ITopicGalnefenConn_V2_4 getTopicConn(ITopicGalnefenConnCB_2_4 IGalnefenCallBack) {
		// Same lazy-create pattern as the other getters; the topic callback on the adapter is
		// replaced on every call.
		if (iTopicGalnefenConn == null)
			iTopicGalnefenConn = new IGalnefenConnImp();
		GalnefenConnEvtAdapter.SetTopicCB(IGalnefenCallBack);
		return iTopicGalnefenConn;
	}

	@Override
	public int FollowTopic(String tid) {
		return GalnefenConnEvtAdapter.getInstance().FollowTopic(tid);
	}

	@Override
	public int UnFollowTopic(String tid) {
		return GalnefenConnEvtAdapter.getInstance().UnFollowTopic(tid);
	}

	@Override
	public int SendTopicMessage(String cmd, String from, String destId, String msgId, Long timestamp, String tokenType, int tokenValidTime,
								int duplicateType, int retryInterval, String strPresence, String nodeName, String msg) {

		// All twelve arguments, including the boxed timestamp, go to the adapter in the same
		// order, and its status is returned.
		int status= GalnefenConnEvtAdapter.getInstance().SendTopicMessage(cmd, from, destId, msgId, timestamp, tokenType, tokenValidTime,
				duplicateType, retryInterval, strPresence, nodeName, msg);
		return status;
	}

	@Override
	public int GetTopicHistoryMessage(String cmd, Long timestamp, Long timestampFrom,
									  int num, boolean latestFirst, String tid, String token_type) {
		// The paging arguments (timestamp, timestampFrom, num, latestFirst) are passed through
		// unchanged.
		return GalnefenConnEvtAdapter.getInstance().GetTopicHistoryMessage(cmd, timestamp, timestampFrom, num,latestFirst,tid,token_type);
	}

	@Override
	public int GetTopicMsgNum(String tid) {
		return GalnefenConnEvtAdapter.getInstance().GetTopicMsgNum(tid);
	}

	@Override
	public int GetTopicUserNum(String tid) {
		return GalnefenConnEvtAdapter.getInstance().GetTopicUserNum(tid);
	}

	@Override
	public int GetTopN(String tid) {
		return GalnefenConnEvtAdapter.getInstance().GetTopN(tid);
	}

	@Override
	public int UpdateTopicUserInfo(String cmd, String NodeInfo, String TopicInfo) {
		return GalnefenConnEvtAdapter.getInstance().UpdateTopicUserInfo(cmd, NodeInfo, TopicInfo);
	}

	@Override
	public int TopicLogin(String user, String doMain, String pwd, String sn, String nps, String tid) {
		// Topic login has its own user, domain and password arguments and does no local checking;
		// TopicLogout ends the session through the adapter.
		return GalnefenConnEvtAdapter.getInstance().TopicLogin(user, doMain, pwd, sn, nps, tid);
	}

	@Override
	public int TopicLogout() {
		return GalnefenConnEvtAdapter.getInstance().TopicLogout();
	}

	@Override
	public void setFocusMode(AbstractCamera.FocusMode mode) {
		// Acts on the camera object the adapter returns from getAbstractCamera, rather than on an
		// adapter method.
		GalnefenConnEvtAdapter.getInstance().getAbstractCamera().setFocusMode(mode);
	}



	/**
	 * 设置4G/wifi网络
	 */
	@Override
	public int set4Gwifi(boolean enable) {
		return GalnefenConnEvtAdapter.getInstance().set4Gwifi(enable);
	}

	/**
	 * 获取当前网络状态
	 */
	@Override
	public boolean get4GwifiState() {
		// Reads the network state from the adapter's getState_network.
		return GalnefenConnEvtAdapter.getInstance().getState_network();
	}

	/**
	 * @note 用iperf检测带宽质量
     */
	public String DoIperfDetect(int anBandWidth, int anTime, int anRole){
		// Bandwidth, duration and role are forwarded, and the adapter's string result is returned.
		return GalnefenConnEvtAdapter.getInstance().DoIperfDetect(anBandWidth,anTime,anRole);
	}
	public int GalnefenMakeCallByUid(String strNumber,String strUid, int mediaType,
								  String strEnterpType,int  calllevel){
		// Returns 0 without contacting the adapter, whatever arguments are given.
		return 0;
	}
	public int GalnefenSetExtCallType(int calllevel){
		return 0;
	}
	public int GalnefenUpdateUniqueTraceID(String strUniqueTraceID){
		return 0;
	}

}

package com.galnefen.global.api.business;

import android.hardware.Camera;

import com.galnefen.connectevent.base.ManageLog;
import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;
import com.galnefen.connectevent.sdk.camera.AbstractCamera;
import com.galnefen.global.api.GalnefenLiveClient;
import com.galnefen.livesdk.ICommonGalnefenConnLiveCB;
import com.galnefen.livesdk.imp.LiveSDKLog;

/**
 * This class is the live-streaming client facade and also the sink for live SDK callbacks.
 * Callbacks reach the registered GalnefenLiveClientCb only while the business ID is "live".
 */
public class GalnefenLiveClientImp implements GalnefenLiveClient,
		ICommonGalnefenConnLiveCB {
	private static final String TAG = "GalnefenLiveClientImp";
	/**
	 * This stays null until setGalnefenLiveClientCb is called. The gated callbacks only log while it
	 * is null.
	 */
	private GalnefenLiveClientCb mLiveClientCb=null;
	public void setGalnefenLiveClientCb(GalnefenLiveClientCb cb){
		mLiveClientCb=cb;
	}
	/**
	 * 开始直播
	 * @param szUrl
	 *            直播链接地址
	 * @param nRoomId
	 *            直播房间号
	 * @param szTitle
	 *            直播标题
	 * @param szToken
	 *            直播Token
	 * @param szSendName
	 *            主讲人名称
	 * @param szSendIcon
	 *            主讲人头像路径
	 */
	@Override
	public int startLive(String szUrl, String nRoomId, String szTitle,
			String szToken, String szSendName, String szSendIcon, int bForm) {
		// When another business holds the ID (it is not "live"), the global connect callback gets
		// onNotify(-1, ...) with the current holder. The live call below still runs either way.
		if (!BusinessAdapter.mAppBusinessId.equals("live")) {
			BusinessAdapter
					.getInstance()
					.getGalnefenGlobalConnectCb()
					.onNotify(
							-1,
							"APP_Business_ID is not released,client holder is:"
									+ BusinessAdapter.mAppBusinessId);
		}
		// The live client is always called, whatever the outcome of the check above, and its
		// result is returned.
		return BusinessAdapter
				.getInstance()
				.getLiveClient()
				.startLive(szUrl, nRoomId, szTitle, szToken, szSendName,
						szSendIcon, bForm);
	}

	/**
	 * 停止直播
	 */
	@Override
	public int stopLive() {
		// This repeats the business-ID notification used by every live operation here. It never
		// blocks the call.
		if (!BusinessAdapter.mAppBusinessId.equals("live")) {
			BusinessAdapter
					.getInstance()
					.getGalnefenGlobalConnectCb()
					.onNotify(
							-1,
							"APP_Business_ID is not released,client holder is:"
									+ BusinessAdapter.mAppBusinessId);
		}
		// This maps stopLive onto the SDK's StopLive.
		return BusinessAdapter
			.getInstance()
			.getLiveClient()
			.StopLive();
	}

	/**
	 * 返回直播是否静音
	 */
	@Override
	public boolean isMute() {
		// The notification happens before the mute state is read. The returned value is not
		// affected by it.
		if (!BusinessAdapter.mAppBusinessId.equals("live")) {
			BusinessAdapter
					.getInstance()
					.getGalnefenGlobalConnectCb()
					.onNotify(
							-1,
							"APP_Business_ID is not released,client holder is:"
									+ BusinessAdapter.mAppBusinessId);
		}
		return BusinessAdapter
				.getInstance().getLiveClient().isMute();
	}
	
	@Override
	public Camera getCurCamera(){
		// getGalnefenGlobalConnectCb must be non-null whenever this branch is taken, or onNotify
		// throws.
		if (!BusinessAdapter.mAppBusinessId.equals("live")) {
			BusinessAdapter
					.getInstance()
					.getGalnefenGlobalConnectCb()
					.onNotify(
							-1,
							"APP_Business_ID is not released,client holder is:"
									+ BusinessAdapter.mAppBusinessId);
		}
		return BusinessAdapter
		.getInstance().getLiveClient().getCurCamera();
	}
	
	@Override
	public int switchCamera() {
		// The same notify-then-proceed pattern applies before the camera switch.
		if (!BusinessAdapter.mAppBusinessId.equals("live")) {
			BusinessAdapter
					.getInstance()
					.getGalnefenGlobalConnectCb()
					.onNotify(
							-1,
							"APP_Business_ID is not released,client holder is:"
									+ BusinessAdapter.mAppBusinessId);
		}
		return BusinessAdapter.getInstance().getLiveClient().SwitchCamera();
	}
	
	@Override
	public void keepBackCamera(boolean bKeepBack) {
		// This method returns nothing, so a caller only learns about the business-ID condition
		// through the global onNotify.
		if (!BusinessAdapter.mAppBusinessId.equals("live")) {
			BusinessAdapter
					.getInstance()
					.getGalnefenGlobalConnectCb()
					.onNotify(
							-1,
							"APP_Business_ID is not released,client holder is:"
									+ BusinessAdapter.mAppBusinessId);
		}
		BusinessAdapter
			.getInstance()
			.getLiveClient()
			.keepBackCamera(bKeepBack);
	}
	
	@Override
	public int setLocalMediaParam(int width, int height, int bitrate, int fps) {
		// The media parameters are forwarded unchanged after the notification check.
		if (!BusinessAdapter.mAppBusinessId.equals("live")) {
			BusinessAdapter
					.getInstance()
					.getGalnefenGlobalConnectCb()
					.onNotify(
							-1,
							"APP_Business_ID is not released,client holder is:"
									+ BusinessAdapter.mAppBusinessId);
		}
		return BusinessAdapter
				.getInstance()
				.getLiveClient()
				.setLocalMediaParam(width, height, bitrate, fps);
	}

	@Override
	public void enablePushLiveStream(boolean bIsEnable) {
		// The same non-blocking business-ID notification is sent before the push setting is
		// applied.
		if (!BusinessAdapter.mAppBusinessId.equals("live")) {
			BusinessAdapter
					.getInstance()
					.getGalnefenGlobalConnectCb()
					.onNotify(
							-1,
							"APP_Business_ID is not released,client holder is:"
									+ BusinessAdapter.mAppBusinessId);
		}
		// The flag is inverted here: enabling the push sets delayed to false, and disabling it
		// sets delayed to true.
		BusinessAdapter
			.getInstance()
			.getLiveClient()
			.setDelayed(!bIsEnable);		
	}
	
	@Override
	public void setOrientation(int orientation) {
		// The orientation is forwarded after the usual notification check.
		if (!BusinessAdapter.mAppBusinessId.equals("live")) {
			BusinessAdapter
					.getInstance()
					.getGalnefenGlobalConnectCb()
					.onNotify(
							-1,
							"APP_Business_ID is not released,client holder is:"
									+ BusinessAdapter.mAppBusinessId);
		}
		BusinessAdapter.getInstance().getLiveClient().setOrientation(orientation);
	}

	@Override
	public int setMute(boolean bMute) {
		// The mute flag is forwarded after the notification check, and the live client's status is
		// returned.
		if (!BusinessAdapter.mAppBusinessId.equals("live")) {
			BusinessAdapter
					.getInstance()
					.getGalnefenGlobalConnectCb()
					.onNotify(
							-1,
							"APP_Business_ID is not released,client holder is:"
									+ BusinessAdapter.mAppBusinessId);
		}
		return BusinessAdapter.getInstance().getLiveClient().setMute(bMute);
	}
	/**
	 * 直播成功还是失败的回调
	 * 
	 * @param result
	 *            返回结果
	 * @param result_Info
	 *            信息描述
	 */
	@Override
	public void OnConnect(int result, String result_Info) {
		// The event is logged before gating, so it is recorded even when it is not forwarded.
		ManageLog.D(TAG, "OnConnect=" + result + " " + result_Info);
		// Forwarding requires a registered callback and the business ID "live". Otherwise the
		// event is dropped with only a log line.
		if (mLiveClientCb != null && BusinessAdapter.mAppBusinessId.equals("live")) {
			mLiveClientCb.onConnect(result, result_Info);
		} else {
			ManageLog.D(TAG, "liveClientCb=null||mAppBusinessId not auth");
		}
	}

	/**
	 * 直播断开
	 * 
	 * @param result
	 *            断线的错误码
	 * @param result_Info
	 *            信息描述
	 */
	@Override
	public void OnDisconnect(int result, String result_Info) {
		ManageLog.D(TAG, "OnDisconnect=" + result + " " + result_Info);
		// The disconnect event passes through the same callback-and-"live" gate as OnConnect.
		if (mLiveClientCb != null && BusinessAdapter.mAppBusinessId.equals("live")) {
			mLiveClientCb.onDisconnect(result, result_Info);
		} else {
			ManageLog.D(TAG, "liveClientCb=null||mAppBusinessId not auth");
		}
	}

	/**
	 * 发送状态表示发送是否成功的回调
	 * 
	 * @param result
	 *            返回结果
	 * @param result_Info
	 *            附加结果
	 */
	@Override
	public void OnSendOnlineNotify(int result, int result_Info) {
		ManageLog.D(TAG, "OnSendOnlineNotify=" + result + " " + result_Info);
		// Both values are ints and are forwarded unchanged.
		if (mLiveClientCb != null && BusinessAdapter.mAppBusinessId.equals("live")) {
			LiveSDKLog.d("---OnSendOnlineNotify GloabalConstant.APP_ID_LIVE=live");
			mLiveClientCb.onSendOnlineNotify(result, result_Info);
		} else {
			ManageLog.D(TAG, "liveClientCb=null||mAppBusinessId not auth");
		}
	}

	/**
	 * 收到用户状态通知的回调
	 * 
	 * @param httpString
	 *            通知来源
	 * @param szAxbNotify
	 *            通知内容
	 */
	@Override
	public void OnNewOnlineNotify(String httpString, String szAxbNotify) {
		ManageLog.D(TAG, "OnNewOnlineNotify=" + httpString + " " + szAxbNotify);
		// Both strings are logged before gating and forwarded unchanged.
		if (mLiveClientCb != null && BusinessAdapter.mAppBusinessId.equals("live")) {
			LiveSDKLog.d("---OnNewOnlineNotify GloabalConstant.APP_ID_LIVE=live");
			mLiveClientCb.onNewOnlineNotify(httpString, szAxbNotify);
		} else {
			ManageLog.D(TAG, "liveClientCb=null||mAppBusinessId not auth");
		}
	}
	
	/**
	 * 质量回包 回调
	 * @param type
	 *            类型
	 * @param nValue
	 *            值
	 * @param szInfo
	 *            描述
	 */
	@Override
	public void OnLiveQosCb(int type, int nValue, String szInfo) {
		ManageLog.D(TAG,"onLiveQosCb="+type+" "+ nValue);
		// The info string is forwarded but is left out of the log line above.
		if (mLiveClientCb != null&& BusinessAdapter.mAppBusinessId.equals("live")) {
			mLiveClientCb.onLiveQosCb(type, nValue, szInfo);
		} else {
			ManageLog.D(TAG, "liveClientCb=null||mAppBusinessId not auth");
		}
	}
	/**
	 * 是否支持硬编码
	 */
	@Override
	public boolean SupportHardCode(){
		// Hardware-encoding support is reported as the adapter's isSpecialModel result.
		return GalnefenConnEvtAdapter.getInstance().isSpecialModel();
	}
	/**
	 * 来电话的回调
	 * @param szRoomId
	 *            房间id
	 * @param szCallId
	 *            呼叫号码
	 * @param szCallName
	 *            呼叫者的名称
	 * @param nroomtype
	 *            房间类型
	 * @param datainfo
	 *            数据信息
	 */
	@Override
	public void OnNewCall(String szRoomId, String szCallId, String szCallName,
			int nroomtype, String datainfo) {
	}
	/**
	 * 录像的回调
	 * @param nResult
	 *            录像结果
	 * @param nRole
	 *            录像时的角色
	 * @param szUsrId
	 *            用户id
	 */
	@Override
	public void OnRecord(int nResult, int nRole, String szUsrId) {
	}
	@Override
	public void OnInitLive(int result) {
	}
	
	/**
	 * 截屏的回调
	 * @param nResult
	 *            截屏的结果
	 * @param nRole
	 *            截屏时的角色
	 * @param szPicName
	 *            截屏后的存放地址
	 */
	@Override
	public void OnTakePicture(int nResult, int nRole, String szPicName) {
	}	

	
	/**
	 * 通知当前用户的状态
	 * @param phoneNumber
	 *            手机号码	 
	 * @param state
	 *            状态信息
	 */
	@Override
	public int sendOnlineNotify(String phoneNumber,String state){
		// The log and onNotify run only when the business ID is not "live". The send below always
		// runs.
		if (!BusinessAdapter.mAppBusinessId.equals("live")) {
			LiveSDKLog.d("---sendOnlineNotify GloabalConstant.APP_ID_LIVE=live");
			BusinessAdapter
					.getInstance()
					.getGalnefenGlobalConnectCb()
					.onNotify(
							-1,
							"APP_Business_ID is not released,client holder is:"
									+ BusinessAdapter.mAppBusinessId);
		}
		// This goes through the event client, not the live client, so it matches the IM client's
		// SendOnlineNotify.
		return BusinessAdapter.getInstance().getEventClient().SendOnlineNotify(phoneNumber, state);
	}
	
	/**
	 * 网关帧序号反馈
	 */
	@Override
	public void onGateWayRcvFrameFeedback(String szCMD, int nTime, String szDescription, String szext_Info){
		
		// The gateway feedback is logged and forwarded only when the gate passes.
		if(mLiveClientCb != null && BusinessAdapter.mAppBusinessId.equals("live")){
			LiveSDKLog.d("---onGateWayRcvFrameFeedback szCMD = " + szCMD + ", time = " + nTime + ", desc = " + szDescription + ", ext_info = " +szext_Info);
			mLiveClientCb.OnRcvFrameFeedback(szCMD, nTime, szDescription, szext_Info);
		}else{
			ManageLog.D(TAG, "liveClientCb=null||mAppBusinessId not auth");
		}
	}

	@Override
	public int Set4gAndWiFi(boolean b4g2G3G) {
		LiveSDKLog.d("Global-Live-Set4gAndWiFi" + b4g2G3G);
		// This is the same adapter call as in the interactive client, so both share one network
		// setting.
		return GalnefenConnEvtAdapter.getInstance().set4Gwifi(b4g2G3G);
	}

    @Override
    public void setFocusMode(AbstractCamera.FocusMode mode) {
       // The focus mode is applied to the adapter's shared AbstractCamera.
       GalnefenConnEvtAdapter.getInstance().getAbstractCamera().setFocusMode(mode);
    }

    @Override
    public String DoIperfDetect(int szProtocol, int nSendSize, int nSendBufferSize) {
		return GalnefenConnEvtAdapter.getInstance().DoIperfDetect(szProtocol, nSendSize, nSendBufferSize);
	}


	@Override
	public void OnDoIperfDetect(int result, String szReportInfor) {
		// This callback has a null check but no business-ID gate, unlike the gated callbacks above.
		if (mLiveClientCb != null) {
			mLiveClientCb.OnDoIperfDetect(result, szReportInfor);
		}
	}

	@Override
	public void OnSet4Gwifi(int result) {
		// This is also not gated on the business ID; the 4G/WiFi result is dropped when no
		// callback is registered.
		if (mLiveClientCb != null) {
			mLiveClientCb.OnSet4Gwifi(result);
		}
	}


}

/*
 * Connects an app to the interactive-live SDK in both directions. Outgoing calls go straight to
 * the adapter's interactive-live client, with three kinds of exception: online notifications go to
 * the event client, and surface, focus, network-mode and iperf calls go to GalnefenConnEvtAdapter.
 * Incoming SDK callbacks reach the single GalnefenInteractiveClientCb stored by
 * setGalnefenInteractiveClientCb. All of them except the iperf and 4G/WiFi results are forwarded
 * only while BusinessAdapter.mAppBusinessId equals "interactive", and are otherwise logged and
 * dropped. The setter must run before callbacks arrive, or those events are lost.
 */
package com.galnefen.global.api.business;

import android.hardware.Camera;
import android.view.SurfaceView;

import com.galnefen.connectevent.base.ManageLog;
import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;
import com.galnefen.connectevent.sdk.camera.AbstractCamera;
import com.galnefen.global.api.GalnefenInteractiveClient;
import com.galnefen.livesdk.imp.LiveSDKLog;
import com.galnefen.livesdk.inter.ICommonInterLiveCb;

/**
 * This class serves both as the outward interactive client and as the live SDK's callback sink:
 * outgoing calls go to the adapter's interactive-live client, and incoming callbacks go to the
 * registered GalnefenInteractiveClientCb.
 */
public class GalnefenInteractiveClientImp implements GalnefenInteractiveClient,
		ICommonInterLiveCb {
	/**
	 * Used only for the ManageLog messages in the branches where a callback is dropped.
	 */
	private static final String TAG="TAG";
	/**
	 * Holds the one receiver for all forwarded callbacks. A later setter call replaces it, and
	 * passing null stops forwarding.
	 */
	private GalnefenInteractiveClientCb mInteractiveClientCb=null;
	public void setGalnefenInteractiveClientCb(GalnefenInteractiveClientCb cb){
		mInteractiveClientCb=cb;
	}

	/**
	 * Outgoing calls, this one included, never check the business ID; only the incoming callbacks
	 * are gated.
	 */
	@Override
	public int setLocalMediaParam(int width, int height, int bitrate, int fps) {
		LiveSDKLog.d("---setLocalMediaParam GloabalConstant.APP_ID_LIVE=live");
		return BusinessAdapter.getInstance().getInterLiveClient()
				.setLocalMediaParam(width, height, bitrate, fps);
	}

	@Override
	public int sendInteractiveLiveRequest(String szRoomId, String szUsrId,
			String szUsrName, String szTitle) {
		LiveSDKLog.d("---sendInteractiveLiveRequest GloabalConstant.APP_ID_LIVE=live");
		return BusinessAdapter
				.getInstance()
				.getInterLiveClient()
				.sendInteractiveLiveRequest(szRoomId, szUsrId,
						szUsrName, szTitle);
	}

	@Override
	public int cancelInteractiveLive(String szRoomId, String szUsrId,
			String szReason) {
		return BusinessAdapter
				.getInstance()
				.getInterLiveClient()
				.cancelInteractiveLive(szRoomId, szUsrId, szReason);
	}

	/**
	 * This class keeps no live state, so only the interactive-live client handles repeated or
	 * unmatched start and stop calls for a role.
	 */
	@Override
	public int startInteractiveLive(int nRole) {
		return BusinessAdapter.getInstance().getInterLiveClient()
				.startInteractiveLive(nRole);
	}

	@Override
	public int stopInteractiveLive(int nRole) {
		return BusinessAdapter.getInstance().getInterLiveClient()
				.stopInteractiveLive(nRole);
	}
	
	@Override
	public void keepBackCamera(boolean bKeepBack) {
		BusinessAdapter.getInstance().getInterLiveClient()
		.keepBackCamera(bKeepBack);
	}

	/**
	 * Camera state lives in the interactive-live client, not here, so getCurCamera below reads the
	 * camera that this switch selected.
	 */
	@Override
	public int switchCamera() {
	    return BusinessAdapter.getInstance().getInterLiveClient().SwitchCamera();
	}
	
	@Override
	public Camera getCurCamera(){
		return BusinessAdapter.getInstance().getInterLiveClient().getCurCamera();
	}
	
	/**
	 * isMute and setMute both use the mute state held by the interactive-live client; nothing is
	 * cached in this class.
	 */
	@Override
	public boolean isMute() {
		return BusinessAdapter.getInstance().getInterLiveClient()
		.isMute();
	}
	/**
	 * Gives no result code, so the caller cannot tell whether the orientation was applied.
	 */
	@Override
	public void setOrientation(int orientation) {
		BusinessAdapter.getInstance().getInterLiveClient()
		.setOrientation(orientation);
	}
	@Override
	public int setMute(boolean bMute) {
		return  BusinessAdapter.getInstance().getInterLiveClient().setMute(bMute);
	}
	
	/**
	 * 发送直播请求的回调
	 * 
	 * @param result
	 *            请求结果
	 */
	@Override
	public void onSendInteractiveLiveRequest(String result) {
		// Both conditions must hold: a callback is registered and the business ID is
		// "interactive". With a callback set, mAppBusinessId must be non-null because equals is
		// called on it; with no callback, && skips that call.
		if (mInteractiveClientCb != null
				&& BusinessAdapter.mAppBusinessId.equals("interactive")) {
			LiveSDKLog
					.d("---1onSendInteractiveLiveRequest GloabalConstant.APP_ID_LIVE=interactive");
			mInteractiveClientCb
					.onSendInteractiveLiveRequest(result);
		} else {
			// Taken when no callback is set or another business, for example "live", holds the ID.
			// The event is only logged, so the app never sees the request result.
			LiveSDKLog
					.d("---2onSendInteractiveLiveRequest GloabalConstant.APP_ID_LIVE=live");
			ManageLog.D(TAG, "mInteractiveClientCb=null||mAppBusinessId not auth");
		}
		
	}
	
	/**
	 * 连接互动中心的的回调
	 * 
	 * @param szRoomId
	 *            房间号
	 * @param nRole
	 *            角色
	 * @param szusrId
	 *            用户id
	 * @param szserver
	 *            服务器信息
	 */
	@Override
	public void OnInteractiveCenterConnect(String szRoomId, int nRole,
			String szusrId, String szserver) {
		// Uses the same gate as onSendInteractiveLiveRequest, but the dropped case writes only to
		// ManageLog.
		if (mInteractiveClientCb != null
				&& BusinessAdapter.mAppBusinessId.equals("interactive")) {
			mInteractiveClientCb
					.onInteractiveCenterConnect(szRoomId, nRole, szusrId, szserver);
		} else {
			ManageLog.D(TAG, "mInteractiveClientCb=null||mAppBusinessId not auth");
		}
	}
	
	/**
	 * 退出互动中心的回调
	 * 
	 * @param szRoomId
	 *            房间号
	 * @param nRole
	 *            角色
	 * @param szusrId
	 *            用户id
	 * @param szReason
	 *            退出的原因
	 */
	@Override
	public void OnInteractiveCenterDisconnect(String szRoomId, int nRole,
			String szusrId, String szReason) {
		if (mInteractiveClientCb != null
				&& BusinessAdapter.mAppBusinessId.equals("interactive")) {
			mInteractiveClientCb
					.onInteractiveCenterDisconnect(szRoomId, nRole, szusrId, szReason);
		} else {
			ManageLog.D(TAG, "mInteractiveClientCb=null||mAppBusinessId not auth");
		}
	}
	
	/**
	 * 收到互动邀请信息
	 * 
	 * @param szRoomId
	 *            房间号
	 * @param szusrId
	 *            用户id
	 * @param szusrName
	 *            用户昵称
	 * @param nRole
	 *            角色
	 * @param szReason
	 *            信息描述
	 */
	@Override
	public void OnInteractiveInviteArrive(String szRoomId, String szusrId,
			String szusrName, int nRole, String szReason) {
		if (mInteractiveClientCb != null
				&& BusinessAdapter.mAppBusinessId.equals("interactive")) {
			mInteractiveClientCb.onInteractiveInviteArrive(szRoomId, szusrId,
					szusrName, nRole, szReason);
		} else {
			ManageLog.D(TAG, "mInteractiveClientCb=null||mAppBusinessId not auth");
		}
	}
	
	/**
	 * 加入互动直播 回调
	 * 
	 * @param result
	 *            返回结果
	 */
	@Override
	public void onConnect(int result) {
		// The else branch runs for any business ID other than "interactive", and also when no
		// callback is registered.
		if (mInteractiveClientCb != null
				&& BusinessAdapter.mAppBusinessId.equals("interactive")) {
			mInteractiveClientCb.onConnect(result);
		} else {
			LiveSDKLog.d("---2 onConnect GloabalConstant.APP_ID_LIVE=live");
			ManageLog.D(TAG, "mInteractiveClientCb=null||mAppBusinessId not auth");
		}
	}
	
	/**
	 * 退出互动直播 回调
	 * 
	 * @param result
	 *            返回结果
	 */
	@Override
	public void onStopInterLive(int result) {
		// The SDK's stop result is delivered to the app as onDisconnect.
		if (mInteractiveClientCb != null
				&& BusinessAdapter.mAppBusinessId.equals("interactive")) {
			LiveSDKLog.d("---1 onDisconnect GloabalConstant.APP_ID_LIVE=interactive");
			mInteractiveClientCb.onDisconnect(result);
			
		} else {
			LiveSDKLog.d("---2 onDisconnect GloabalConstant.APP_ID_LIVE=live");
			ManageLog.D(TAG, "mInteractiveClientCb=null||mAppBusinessId not auth");
		}
	}
	
	/**
	 * 质量回包 回调
	 * 
	 * @param result
	 *            返回码
	 * @param nQos
	 *            质量状态
	 * @param szQos_Info
	 *            质量状态说明
	 */
	@Override
	public void OnLiveQosCb(int result, int nQos, String szQos_Info) {
		// The three values pass through unchanged; this class does not interpret nQos.
		if (mInteractiveClientCb != null
				&& BusinessAdapter.mAppBusinessId.equals("interactive")) {
			mInteractiveClientCb.onLiveQosCb(result, nQos, szQos_Info);
		} else {
			ManageLog.D(TAG, "mInteractiveClientCb=null||mAppBusinessId not auth");
		}
	}
	
	/**
	 * 远程视频打开
	 * 
	 * @param bTrue
	 *            是否是true
	 */
	@Override
	public void OnRemoteVideoOpen(boolean bTrue){
		if (mInteractiveClientCb != null
				&& BusinessAdapter.mAppBusinessId.equals("interactive")) {
			mInteractiveClientCb.onRemoteVideoOpen(bTrue);
		} else {
			ManageLog.D(TAG, "mInteractiveClientCb=null||mAppBusinessId not auth");
		}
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
		// Goes through the event client, the same path as the IM client's SendOnlineNotify. Unlike
		// the live client's version, it sends no onNotify warning when another business holds the
		// ID.
		return BusinessAdapter.getInstance().getEventClient().SendOnlineNotify(phoneNumber, state);
	}
	
	/**
	 * 完成初始化
	 * @param nResult
	 *            完成结果
	 */
	@Override
	public void onInitInteractiveLive(int nResult) {
	}
	
	/**
	 * Like onInitInteractiveLive above, the recording result is ignored and never reaches the app
	 * callback.
	 */
	@Override
	public void OnRecord(int nResult, int nRole, String path) {
	}
	
	/**
	 * 设置视频SURFACE
	 * @param local
	 *            本地图像view
	 * 
	 * @param remote
	 *            远程图像view
	 * 
	 */
	@Override
	public void initVideoSurface(SurfaceView local,SurfaceView remote){
		LiveSDKLog.d("---initVideoSurface GloabalConstant.APP_ID_LIVE=live");		
		// Surfaces are handed to GalnefenConnEvtAdapter, not the interactive-live client, so this
		// setup does not depend on getInterLiveClient or the business ID.
		GalnefenConnEvtAdapter.getInstance().initVideoSurface(local,remote);
	}

	@Override
	public void setFocusMode(AbstractCamera.FocusMode mode) {
		// getAbstractCamera must return a camera at this point, or the call throws.
		GalnefenConnEvtAdapter.getInstance().getAbstractCamera().setFocusMode(mode);
	}
	
	@Override
	public int Set4gAndWiFi(boolean b4g2G3G) {
		LiveSDKLog.d("Global-Inter-Set4gAndWiFi" + b4g2G3G);
		// Logs the flag, then returns the adapter's int result unchanged.
		return GalnefenConnEvtAdapter.getInstance().set4Gwifi(b4g2G3G);
	}


	@Override
	public String DoIperfDetect(int szProtocol, int nSendSize, int nSendBufferSize) {
		return GalnefenConnEvtAdapter.getInstance().DoIperfDetect(szProtocol, nSendSize, nSendBufferSize);
	}

	/**
	 * Because of this, the iperf report reaches the app whichever business holds the ID.
	 */
	@Override
	public void OnDoIperfDetect(int result, String szReportInfor) {
		// Unlike the guarded callbacks above, this one has no business-ID gate; it only checks
		// that a callback is registered.
		if (mInteractiveClientCb != null)
			mInteractiveClientCb.OnDoIperfDetect(result, szReportInfor);
	}

	/**
	 * The 4G/WiFi result likewise reaches the app no matter which business holds the ID.
	 */
	@Override
	public void OnSet4Gwifi(int result) {
		// This also has no business-ID gate; it only checks that a callback is registered.
		if (mInteractiveClientCb != null)
			mInteractiveClientCb.OnSet4Gwifi(result);
	}



}

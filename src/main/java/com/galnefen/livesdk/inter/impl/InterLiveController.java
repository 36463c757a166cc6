package com.galnefen.livesdk.inter.impl;

import android.content.Context;
import android.hardware.Camera;

import com.galnefen.connectevent.api.CommonGalnefenConnSDKAPI_V2_4;
import com.galnefen.connectevent.api.ICommonGalnefenConnCB_V2_4;
import com.galnefen.connectevent.api.ICommonGalnefenConn_V2_4;
import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;
import com.galnefen.connectevent.sdk.GalnefenConnEvtJni;
import com.galnefen.livesdk.LiveConstant;
import com.galnefen.livesdk.imp.LiveSDKLog;
import com.galnefen.livesdk.inter.ICommonInterLive;
import com.galnefen.livesdk.inter.ICommonInterLiveCb;

/**
 * The interactive live over the SDK's common connection: the request to a room's interactive
 * centre is a video call to the room's number; the engine's call events become the live's events
 * (a ring: the centre is reached; a new call: its invitation; connected: the live is on; a
 * hang-up: the live or the request ended, with the engine's reason).
 */
public class InterLiveController implements ICommonInterLive, ICommonGalnefenConnCB_V2_4 {
    /** Media type of a video call. */
    private static final int MEDIA_VIDEO = 2;

    private static final InterLiveController instance = new InterLiveController();

    private ICommonInterLiveCb callback;
    private ICommonGalnefenConn_V2_4 conn;
    private String roomId = "";
    private String userId = "";
    private int role;

    public static InterLiveController getInstance() {
        return instance;
    }

    /** Binds the live to the app's context and to the callback that hears its events. */
    public void init(Context context, ICommonInterLiveCb cb) {
        callback = cb;
        conn = CommonGalnefenConnSDKAPI_V2_4.CreateCommonGalnefenConn(context, this);
    }

    @Override
    public int initInteractiveLive(String appKey) {
        int ret = conn.Init(appKey);
        LiveSDKLog.d("initInteractiveLive=" + ret);
        return ret;
    }

    @Override
    public int unInitInteractiveLive() {
        return conn.Uninit();
    }

    /**
     * Calls the room's interactive centre; the call's result code goes to
     * onSendInteractiveLiveRequest.
     */
    @Override
    public int sendInteractiveLiveRequest(String szRoomId, String szUsrId, String szUsrName, String szTitle) {
        roomId = szRoomId;
        userId = szUsrId;
        int ret = conn.MakeCall(szRoomId, MEDIA_VIDEO, szUsrId, szTitle, 0, 0);
        if (callback != null) {
            callback.onSendInteractiveLiveRequest(String.valueOf(ret));
        }
        return ret;
    }

    @Override
    public int cancelInteractiveLive(String szRoomId, String szUsrId, String szReason) {
        return conn.HangupCall(0);
    }

    /** Accepts the centre's invitation in the given role. */
    @Override
    public int startInteractiveLive(int nRole) {
        role = nRole;
        return conn.AnswerCall(MEDIA_VIDEO);
    }

    @Override
    public int stopInteractiveLive(int nRole) {
        return conn.HangupCall(0);
    }

    /** The four values go to the engine as given. */
    @Override
    public int setLocalMediaParam(int width, int height, int bitrate, int fps) {
        return GalnefenConnEvtJni.GalnefenSetLocaleMediaParam(width, height, bitrate, fps);
    }

    @Override
    public void keepBackCamera(boolean bKeepBack) {
        GalnefenConnEvtAdapter.keepCameraBack(bKeepBack);
    }

    @Override
    public int SwitchCamera() {
        int next = GalnefenConnEvtAdapter.getInstance().getCameraType() == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        GalnefenConnEvtAdapter.getInstance().switchCamera(next);
        return 0;
    }

    @Override
    public Camera getCurCamera() {
        return GalnefenConnEvtAdapter.getInstance().getCurOpenCamera();
    }

    @Override
    public boolean isMute() {
        return conn.isMute();
    }

    @Override
    public int setMute(boolean bMute) {
        return conn.enableMute(bMute);
    }

    @Override
    public void setOrientation(int orientation) {
        conn.setOrientation(orientation);
    }

    /** The centre answers: it is reached. */
    @Override
    public void OnRing(String cliCallId) {
        if (callback != null) {
            callback.OnInteractiveCenterConnect(roomId, role, userId, cliCallId);
        }
    }

    /** The centre calls back (its number and name): its invitation to go live. */
    @Override
    public void OnNewcall(String cliCallId, String strSubID, String caller, int type, String str_id) {
        if (callback != null) {
            callback.OnInteractiveInviteArrive(roomId, cliCallId, strSubID, type, str_id);
        }
    }

    @Override
    public void OnConnect(int errorCode, String errorStr) {
        if (callback != null) {
            callback.onConnect(errorCode);
        }
    }

    /**
     * Reported once, by the engine's reason: the centre refusing the request (6031, 60311) is a
     * centre disconnect; any other hang-up ends the request or the live.
     */
    @Override
    public void OnDisconnect(int errCode, String errStr, String closeCause) {
        if (callback == null) {
            return;
        }
        if (errCode == LiveConstant.INTERACTIVE_BUSY || errCode == LiveConstant.INTERACTIVE_BUSY_MANUAL) {
            callback.OnInteractiveCenterDisconnect(roomId, errCode, userId, errStr);
        } else {
            callback.onStopInterLive(errCode);
        }
    }

    @Override
    public void OnInit(int i) {
        if (callback != null) {
            callback.onInitInteractiveLive(i);
        }
    }

    @Override
    public void OnRemoteCameraEnabled(boolean enable) {
        if (callback != null) {
            callback.OnRemoteVideoOpen(enable);
        }
    }

    @Override
    public void OnUpDownNetQosNotify(int errCode, int jitter, String rtt) {
        if (callback != null) {
            callback.OnLiveQosCb(errCode, jitter, rtt);
        }
    }

    @Override
    public void OnDoIperfDetect(int nCode1, String nCode2) {
        if (callback != null) {
            callback.OnDoIperfDetect(nCode1, nCode2);
        }
    }

    @Override
    public void OnSet4Gwifi(int returnCode) {
        if (callback != null) {
            callback.OnSet4Gwifi(returnCode);
        }
    }
}

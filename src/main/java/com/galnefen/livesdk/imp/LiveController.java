/*
 * Wraps one shared connection from the connection SDK to run a live: signing in, pushing as a
 * video call, muting, camera and recording. init must run first, since it creates the connection
 * the other methods call into and stores the callback. The connection then calls back into this
 * object, which forwards each engine event to that callback. Camera, recording and snapshot calls
 * go to GalnefenConnEvtAdapter, and media parameters go to GalnefenConnEvtJni; neither needs the
 * connection.
 */
package com.galnefen.livesdk.imp;

import android.content.Context;
import android.hardware.Camera;

import com.android.volley.RequestQueue;
import com.galnefen.connectevent.api.CommonGalnefenConnSDKAPI_V2_4;
import com.galnefen.connectevent.api.ICommonGalnefenConnCB_V2_4;
import com.galnefen.connectevent.api.ICommonGalnefenConn_V2_4;
import com.galnefen.connectevent.sdk.GalnefenConnEvtAdapter;
import com.galnefen.connectevent.sdk.GalnefenConnEvtJni;
import com.galnefen.livesdk.ICommonGalnefenConnLiveCB;

/**
 * The live over the SDK's common connection: pushing a live is a video call to the live's
 * channel; the engine's call events become the live's events. sRequestQueue is the live SDK's
 * HTTP queue (set by the application).
 */
public class LiveController implements ICommonGalnefenConnCB_V2_4 {
    /** Media type of a video call. */
    private static final int MEDIA_VIDEO = 2;

    public static RequestQueue sRequestQueue;

    /**
     * Created eagerly, so every caller shares one connection and one callback.
     */
    private static final LiveController instance = new LiveController();

    /**
     * Null until init; events arriving before then are dropped by the null checks below.
     */
    private ICommonGalnefenConnLiveCB callback;
    /**
     * Null until init. Every method that uses it, except stopLive, would throw a
     * NullPointerException if called first.
     */
    private ICommonGalnefenConn_V2_4 conn;
    /**
     * Read when a push starts, so changing it affects only later pushes.
     */
    private boolean delayed;

    public static LiveController getInstance() {
        return instance;
    }

    /** Binds the live to the app's context and to the callback that hears its events. */
    public void init(Context context, ICommonGalnefenConnLiveCB cb) {
        // The callback is stored before the connection is created, so an event raised during
        // creation can still be forwarded.
        callback = cb;
        conn = CommonGalnefenConnSDKAPI_V2_4.CreateCommonGalnefenConn(context, this);
    }

    public int initLive(String accessToken, String appkey) {
        return conn.Init(appkey);
    }

    /** Signs in to the live's server (dns) with the account, then the engine reports the result. */
    public int InitLiveWithNube(String dns, String account, String pwd, String appkey) {
        // The engine takes the arguments in its own order: account, password, appkey, then the
        // server, with an empty last argument.
        return conn.Login(account, pwd, appkey, dns, "");
    }

    /** Pushes the live: a video call to its channel (name), the token and user going with it. */
    public int startLive(String accessToken, String userId, String name, String appkey, String path) {
        // The channel name is the call target, with live type 0.
        return conn.MakeCall(name, MEDIA_VIDEO, userId, accessToken, 0, delayed ? 1 : 0);
    }

    public int startLive(String token, String userId, String userName, String videoAddr, String saveAddr, String extra) {
        return startLive(0, token, userId, userName, videoAddr, saveAddr, extra);
    }

    public int startLive(int livetype, String token, String userId, String userName, String videoAddr, String saveAddr, String extra) {
        // Here the video address is the call target and livetype is passed through; the
        // six-argument form above passes 0.
        return conn.MakeCall(videoAddr, MEDIA_VIDEO, userId, token, livetype, delayed ? 1 : 0);
    }

    /** Stops the live. A live not on (no connection yet) reports -1. */
    public int stopLive() {
        return conn == null ? -1 : conn.HangupCall(0);
    }

    public int uninitLive() {
        return conn.Uninit();
    }

    public int SwitchCamera() {
        // Toggles from the adapter's current camera: front becomes back, and any other value
        // becomes front. The method always returns 0.
        int next = GalnefenConnEvtAdapter.getInstance().getCameraType() == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? Camera.CameraInfo.CAMERA_FACING_BACK : Camera.CameraInfo.CAMERA_FACING_FRONT;
        GalnefenConnEvtAdapter.getInstance().switchCamera(next);
        return 0;
    }

    public int AnswerCall(int callId) {
        return conn.AnswerCall(callId);
    }

    public int SenOnlineNotify(String userId, String message) {
        return conn.SendOnlineNotify(userId, message);
    }

    public boolean isMute() {
        return conn.isMute();
    }

    public int setMute(boolean isMute) {
        return conn.enableMute(isMute);
    }

    public void setOrientation(int isLandScape) {
        conn.setOrientation(isLandScape);
    }

    public void keepBackCamera(boolean keepBack) {
        GalnefenConnEvtAdapter.keepCameraBack(keepBack);
    }

    public int StartRecord(int streamNo, boolean isStart, String fileName) {
        return GalnefenConnEvtAdapter.getInstance().startAVRecord(streamNo, isStart, fileName);
    }

    public int StopRecord(int streamNo) {
        return GalnefenConnEvtAdapter.getInstance().stopAVRecord(streamNo);
    }

    public int takePicture(int streamNo, int type, String path) {
        return GalnefenConnEvtAdapter.getInstance().takePicture(streamNo, type, path);
    }

    /** The four values go to the engine as given. */
    public int setLocalMediaParam(int width, int height, int fps, int bandRate) {
        // A static engine call, so it works without the connection.
        return GalnefenConnEvtJni.GalnefenSetLocaleMediaParam(width, height, fps, bandRate);
    }

    /** A delayed live: passed with the next push. */
    public void setDelayed(boolean delayed) {
        this.delayed = delayed;
    }

    @Override
    public void OnInit(int i) {
        if (callback != null) {
            // Each engine event below is forwarded only when a callback is set.
            callback.OnInitLive(i);
        }
    }

    @Override
    public void OnConnect(int errorCode, String errorStr) {
        if (callback != null) {
            callback.OnConnect(errorCode, errorStr);
        }
    }

    @Override
    public void OnDisconnect(int errCode, String errStr, String closeCause) {
        if (callback != null) {
            // The close cause is not passed on.
            callback.OnDisconnect(errCode, errStr);
        }
    }

    @Override
    public void OnNewcall(String cliCallId, String strSubID, String caller, int type, String str_id) {
        if (callback != null) {
            // The callback receives the caller before the sub id, the reverse of the order in
            // which the engine passes them.
            callback.OnNewCall(cliCallId, caller, strSubID, type, str_id);
        }
    }

    @Override
    public void OnSendOnlineNotify(int errCode, int nCode2) {
        if (callback != null) {
            callback.OnSendOnlineNotify(errCode, nCode2);
        }
    }

    @Override
    public void OnNewOnlineNotify(String sendMsg, String sendUserID) {
        if (callback != null) {
            // Swapped here too: the sender's id comes first, then the message.
            callback.OnNewOnlineNotify(sendUserID, sendMsg);
        }
    }

    @Override
    public void OnSet4Gwifi(int returnCode) {
        if (callback != null) {
            callback.OnSet4Gwifi(returnCode);
        }
    }

    @Override
    public void OnDoIperfDetect(int nCode1, String nCode2) {
        if (callback != null) {
            callback.OnDoIperfDetect(nCode1, nCode2);
        }
    }
}

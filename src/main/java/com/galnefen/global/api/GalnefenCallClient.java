/*
 * Declares the per-call API: request methods that place, answer, end and steer a call and drive
 * the camera, audio and video surfaces, plus a nested callback interface through which call events
 * are delivered. Call ids appear both as int appCallId and as String appCallId, depending on the
 * method.
 */
package com.galnefen.global.api;

import android.view.SurfaceView;

import com.galnefen.connectevent.sdk.camera.AbstractCamera;

/**
 * Per-call client handed out by GalnefenGlobalClientImp.getButeCallClient for one call_id. Release it
 * with releaseButeCallClient and the same id.
 */
public interface GalnefenCallClient {

    /**
     * Fourteen of these callbacks pair an int errorCode with an errorStr. The rest carry call or
     * user ids, a connID, a message, or nothing.
     */
    interface GalnefenCallClientCb {
        void onConnect(int errorCode, String errorStr);

        void onNewcall(String strAppID, String strSubID, String caller,
                int type, String str_id);

        void onRing(String cliCallId);

        /**
         * Delivers an int appCallId, the same type that answerCall, hangupCall and setForceMedia
         * take. The adv* requests take appCallId as a String instead.
         */
        void onAdvCreateCall(int appCallId);

        void onAdvSetRemoteVideo(int errorCode, String errorStr);

        void onSetRemoteAudio(int errorCode, String errorStr);

        /**
         * Unlike the other errorCode callbacks, onDisconnect carries a third String after
         * errorStr.
         */
        void onDisconnect(int errorCode, String errorStr, String String);

        void onAdvEnableMedia(int errorCode, String errorStr);

        void onAdvHold(int errorCode, String errorStr);

        void onAdvReusume(int errorCode, String errorStr);

        void onAdvAddMember(int errorCode, String errorStr);

        void onAdvRemoveMember(int errorCode, String errorStr);

        void onAdvSetDefaultVideo(int errorCode, String errorStr);

        void onMakeCallQueuePos(String cliCallId, int connID);

        void onAdvRedirectCall(int errorCode, String errorStr);

        void onDetectCallResultNotify(int errorCode, String   errorStr);

        void onAdvGetCallInfo(int errorCode, String errorStr);

         void onNewMonicall(String cliCallId, String strSubID, String caller,int calltype, String str_id);

         void onOccupyingAgent(String cliCallId, int connID,String errorStr);

        void onOccupyingAgentQueuePos(String user_id, int connID);

        void onAdvMonitor(int errorCode, String errorStr);

        void onAgentDisconnect(String user_id,int connID,String errorStr);

        void onFirstIFrameArrive();

        void onBroadCastMsgArrived(String msg);
    }

    int makeCall(String strAppID, int call_type,String callee,String display_name,int connId, int safety_PullFlow_Flag);

    int answerCall(int appCallId);

    int hangupCall(int appCallId);

    void initVideoSurface(SurfaceView surfaceView, SurfaceView smallView);

    void startRemoteView(SurfaceView view);

    void stopRemoteView();

    /**
     * Takes a camera id, unlike the no-argument switchCamera of the live and interactive clients.
     */
    int switchCamera(int cameraId);

    void setFocusMode(AbstractCamera.FocusMode mode);

    int enableRing(boolean enable);

    int enableSpeaker(boolean enable);

    int enableMute(boolean enable);

    /**
     * The only method in this interface that returns a boolean.
     */
    boolean isMute();

    void startCameraView(SurfaceView localView);

    void stopCameraView();

    int enableCamera(boolean enable);

    void notifyLocalRotate(int rotation);

    void setOrientation(int value);

    int setForceMedia(int appCallId,int mediaType);

    void setRemotePreviewRotate(int rotation);

    /**
     * appCallId is a String here, while appId and connid are ints passed alongside media_type and
     * callReason.
     */
    int advEnableMedia(String appCallId, int media_type,int callReason,int appId,int connid);

    int advHold(String appCallId);

    int advResume(String appCallId);

    int advAddMember(String appCallId);

    int advRemoveMember(String appCallId);

    int advSetDefaultVideo(String appCallId);

    int advRedirectCall(String caller);

    int detectDevice(boolean test);

    int advSetRemoteAudio(String appCallId,int trackIndex,String audioName);

    int advSetRemoteVideo(String appCallId,int trackIndex,String videoType);

    int advMonitor(String appCallId,String caller);

    int monitorCall(String callee, int callType, String displayName);

    int advSetMonitorCode(int monitorType,String monitortip);

    /**
     * Returns a String. Every other request here returns int, void or boolean.
     */
    String occupyingAgent(String agent, String sub, int prio, int timeout);

    int releaseAgent(String strCliCallID, String str_id);

    /**
     * Takes no arguments, so it names no call.
     */
    int advGetCallInfo();

}

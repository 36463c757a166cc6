package com.galnefen.global.api.business;

import android.view.SurfaceView;

import com.galnefen.connectevent.api.IAdvGalnefenConnCB_V2_4;
import com.galnefen.connectevent.api.ICommonGalnefenConnCB_V2_4;
import com.galnefen.connectevent.sdk.camera.AbstractCamera;
import com.galnefen.global.api.GalnefenCallClient;

/**
 * The call client (audio and video calls) and the sink of the SDK's call events: outgoing calls go
 * to the adapter's common and advanced call connections, and the call events go to the registered
 * GalnefenCallClientCb (the other events of the common connection are not the call client's).
 */
public class GalnefenCallClientImp implements GalnefenCallClient, ICommonGalnefenConnCB_V2_4,
        IAdvGalnefenConnCB_V2_4 {
    /**
     * Null until setGalnefenCallClientCb runs. Every event handler below checks it, so events that
     * arrive earlier are dropped without notice.
     */
    private GalnefenCallClientCb mGalnefenCallClientCb;

    public void setGalnefenCallClientCb(GalnefenCallClientCb cb) {
        mGalnefenCallClientCb = cb;
    }

    @Override
    public int makeCall(String strAppID, int call_type, String callee, String display_name, int connId, int safety_PullFlow_Flag) {
        // The argument order changes on the way down: callee, type and name come first, and the
        // app id moves to fourth.
        return BusinessAdapter.getInstance().getEventClient().MakeCall(callee, call_type, display_name, strAppID, connId, safety_PullFlow_Flag);
    }

    @Override
    public int answerCall(int appCallId) {
        // answerCall, hangupCall and setForceMedia take an int call id. The adv* calls take the id
        // as a String.
        return BusinessAdapter.getInstance().getEventClient().AnswerCall(appCallId);
    }

    @Override
    public int hangupCall(int appCallId) {
        // Each call looks up BusinessAdapter.getInstance() afresh instead of caching a client.
        return BusinessAdapter.getInstance().getEventClient().HangupCall(appCallId);
    }

    @Override
    public void initVideoSurface(SurfaceView surfaceView, SurfaceView smallView) {
        BusinessAdapter.getInstance().getEventClient().initVideoSurface(surfaceView, smallView);
    }

    @Override
    public void startRemoteView(SurfaceView view) {
        BusinessAdapter.getInstance().getEventClient().startRemoteView(view);
    }

    @Override
    public void stopRemoteView() {
        BusinessAdapter.getInstance().getEventClient().stopRemoteView();
    }

    @Override
    public int switchCamera(int cameraId) {
        return BusinessAdapter.getInstance().getEventClient().switchCamera(cameraId);
    }

    @Override
    public void setFocusMode(AbstractCamera.FocusMode mode) {
        BusinessAdapter.getInstance().getEventClient().setFocusMode(mode);
    }

    @Override
    public int enableRing(boolean enable) {
        // Ring and speaker keep the engine's names: enableSpeaker maps to handsfree.
        return BusinessAdapter.getInstance().getEventClient().EnableRing(enable);
    }

    @Override
    public int enableSpeaker(boolean enable) {
        return BusinessAdapter.getInstance().getEventClient().handsfree(enable);
    }

    @Override
    public int enableMute(boolean enable) {
        return BusinessAdapter.getInstance().getEventClient().enableMute(enable);
    }

    @Override
    public boolean isMute() {
        // The mute state comes from the event client, not from CallStatus.
        return BusinessAdapter.getInstance().getEventClient().isMute();
    }

    @Override
    public void startCameraView(SurfaceView localView) {
        BusinessAdapter.getInstance().getEventClient().startCameraView(localView);
    }

    @Override
    public void stopCameraView() {
        BusinessAdapter.getInstance().getEventClient().stopCameraView();
    }

    @Override
    public int enableCamera(boolean enable) {
        return BusinessAdapter.getInstance().getEventClient().enableCamera(enable);
    }

    @Override
    public void notifyLocalRotate(int rotation) {
        BusinessAdapter.getInstance().getEventClient().notifyLocalRotate(rotation);
    }

    @Override
    public void setOrientation(int value) {
        BusinessAdapter.getInstance().getEventClient().setOrientation(value);
    }

    @Override
    public int setForceMedia(int appCallId, int mediaType) {
        // setForceMedia and all adv* calls go to the advanced connection; the rest go to the event
        // connection.
        return BusinessAdapter.getInstance().getAdvClient().setForceMedia(appCallId, mediaType);
    }

    @Override
    public void setRemotePreviewRotate(int rotation) {
        BusinessAdapter.getInstance().getEventClient().setRemotePreviewRotate(rotation);
    }

    @Override
    public int advEnableMedia(String appCallId, int media_type, int callReason, int appId, int connid) {
        // Arguments pass through unchanged in the same order.
        return BusinessAdapter.getInstance().getAdvClient().GalnefenEnableMedia(appCallId, media_type, callReason, appId, connid);
    }

    @Override
    public int advHold(String appCallId) {
        return BusinessAdapter.getInstance().getAdvClient().GalnefenHold(appCallId);
    }

    @Override
    public int advResume(String appCallId) {
        return BusinessAdapter.getInstance().getAdvClient().GalnefenResume(appCallId);
    }

    @Override
    public int advAddMember(String appCallId) {
        return BusinessAdapter.getInstance().getAdvClient().GalnefenAddMember(appCallId);
    }

    @Override
    public int advRemoveMember(String appCallId) {
        return BusinessAdapter.getInstance().getAdvClient().GalnefenRemoveMember(appCallId);
    }

    @Override
    public int advSetDefaultVideo(String appCallId) {
        return BusinessAdapter.getInstance().getAdvClient().GalnefenSetDefaultVideo(appCallId);
    }

    @Override
    public int advRedirectCall(String caller) {
        return BusinessAdapter.getInstance().getAdvClient().GalnefenAdvRedirectCall(caller);
    }

    @Override
    public int detectDevice(boolean test) {
        return BusinessAdapter.getInstance().getEventClient().DetectDevice(test);
    }

    @Override
    public int advSetRemoteAudio(String appCallId, int trackIndex, String audioName) {
        return BusinessAdapter.getInstance().getAdvClient().GalnefenSetRemoteAudio(appCallId, trackIndex, audioName);
    }

    @Override
    public int advSetRemoteVideo(String appCallId, int trackIndex, String videoType) {
        return BusinessAdapter.getInstance().getAdvClient().GalnefenSetRemoteVideo(appCallId, trackIndex, videoType);
    }

    @Override
    public int advMonitor(String appCallId, String caller) {
        return BusinessAdapter.getInstance().getAdvClient().GalnefenMonitor(appCallId, caller);
    }

    @Override
    public int monitorCall(String callee, int callType, String displayName) {
        // monitorCall uses the event connection, while advMonitor goes through the advanced one.
        return BusinessAdapter.getInstance().getEventClient().MonitorCall(callee, callType, displayName);
    }

    @Override
    public int advSetMonitorCode(int monitorType, String monitortip) {
        return BusinessAdapter.getInstance().getAdvClient().GalnefenSetMonitorCode(monitorType, monitortip);
    }

    @Override
    public String occupyingAgent(String agent, String sub, int prio, int timeout) {
        // Returns a String, unlike the other call operations.
        return BusinessAdapter.getInstance().getEventClient().OccupyingAgent(agent, sub, prio, timeout);
    }

    @Override
    public int releaseAgent(String strCliCallID, String str_id) {
        // Takes both the client call id and the str_id from the call's event.
        return BusinessAdapter.getInstance().getEventClient().ReleaseAgent(strCliCallID, str_id);
    }

    @Override
    public int advGetCallInfo() {
        return BusinessAdapter.getInstance().getAdvClient().GalnefenGetCallInfo();
    }

    @Override
    public void OnConnect(int errorCode, String errorStr) {
        // Every handler from here on forwards its arguments in the same order to the matching
        // callback method, with a lower-case first letter.
        if (mGalnefenCallClientCb != null) {
            mGalnefenCallClientCb.onConnect(errorCode, errorStr);
        }
    }

    @Override
    public void OnDisconnect(int errCode, String errStr, String closeCause) {
        if (mGalnefenCallClientCb != null) {
            mGalnefenCallClientCb.onDisconnect(errCode, errStr, closeCause);
        }
    }

    @Override
    public void OnNewcall(String cliCallId, String strSubID, String caller, int type, String str_id) {
        if (mGalnefenCallClientCb != null) {
            mGalnefenCallClientCb.onNewcall(cliCallId, strSubID, caller, type, str_id);
        }
    }

    @Override
    public void OnRing(String cliCallId) {
        if (mGalnefenCallClientCb != null) {
            mGalnefenCallClientCb.onRing(cliCallId);
        }
    }

    @Override
    public void OnMakeCallQueuePos(String cliCallId, int connID) {
        if (mGalnefenCallClientCb != null) {
            mGalnefenCallClientCb.onMakeCallQueuePos(cliCallId, connID);
        }
    }

    @Override
    public void OnNewMonicall(String cliCallId, String strSubID, String caller,int calltype, String str_id) {
        if (mGalnefenCallClientCb != null) {
            mGalnefenCallClientCb.onNewMonicall(cliCallId, strSubID, caller, calltype, str_id);
        }
    }

    @Override
    public void OnOccupyingAgent(String cliCallId, int connID, String errorStr) {
        if (mGalnefenCallClientCb != null) {
            mGalnefenCallClientCb.onOccupyingAgent(cliCallId, connID, errorStr);
        }
    }

    @Override
    public void OnOccupyingAgentQueuePos(String user_id, int connID) {
        if (mGalnefenCallClientCb != null) {
            mGalnefenCallClientCb.onOccupyingAgentQueuePos(user_id, connID);
        }
    }

    @Override
    public void OnAgentDisconnect(String user_id, int connID, String errorStr) {
        if (mGalnefenCallClientCb != null) {
            mGalnefenCallClientCb.onAgentDisconnect(user_id, connID, errorStr);
        }
    }

    @Override
    public void OnFirstIFrameArrive() {
        if (mGalnefenCallClientCb != null) {
            // No arguments: this only marks that the first I-frame arrived.
            mGalnefenCallClientCb.onFirstIFrameArrive();
        }
    }

    @Override
    public void OnAdvCreateCall(int reason) {
        if (mGalnefenCallClientCb != null) {
            mGalnefenCallClientCb.onAdvCreateCall(reason);
        }
    }

    @Override
    public void OnAdvAddMember(int reason, String msg) {
        if (mGalnefenCallClientCb != null) {
            mGalnefenCallClientCb.onAdvAddMember(reason, msg);
        }
    }

    @Override
    public void OnAdvHold(int reason, String msg) {
        if (mGalnefenCallClientCb != null) {
            mGalnefenCallClientCb.onAdvHold(reason, msg);
        }
    }

    @Override
    public void OnAdvReusume(int reason, String msg) {
        // The callback's name keeps the interface's spelling, so both must change together.
        if (mGalnefenCallClientCb != null) {
            mGalnefenCallClientCb.onAdvReusume(reason, msg);
        }
    }

    @Override
    public void OnAdvMonitor(int reason, String msg) {
        if (mGalnefenCallClientCb != null) {
            mGalnefenCallClientCb.onAdvMonitor(reason, msg);
        }
    }

    @Override
    public void OnAdvEnableMedia(int reason, String msg) {
        if (mGalnefenCallClientCb != null) {
            mGalnefenCallClientCb.onAdvEnableMedia(reason, msg);
        }
    }

    @Override
    public void OnAdvRedirectCall(int reason, String msg) {
        if (mGalnefenCallClientCb != null) {
            mGalnefenCallClientCb.onAdvRedirectCall(reason, msg);
        }
    }

    @Override
    public void OnAdvRemoveMember(int reason, String msg) {
        if (mGalnefenCallClientCb != null) {
            mGalnefenCallClientCb.onAdvRemoveMember(reason, msg);
        }
    }

    @Override
    public void OnAdvGetCallInfo(int reason, String msg) {
        if (mGalnefenCallClientCb != null) {
            mGalnefenCallClientCb.onAdvGetCallInfo(reason, msg);
        }
    }

    @Override
    public void OnAdvSetRemoteVideo(int reason, String msg) {
        if (mGalnefenCallClientCb != null) {
            mGalnefenCallClientCb.onAdvSetRemoteVideo(reason, msg);
        }
    }

    @Override
    public void OnAdvSetDefaultVideo(int reason, String msg) {
        if (mGalnefenCallClientCb != null) {
            mGalnefenCallClientCb.onAdvSetDefaultVideo(reason, msg);
        }
    }

    @Override
    public void OnSetRemoteAudio(int reason, String msg) {
        if (mGalnefenCallClientCb != null) {
            mGalnefenCallClientCb.onSetRemoteAudio(reason, msg);
        }
    }

    @Override
    public void OnBroadCastMsgArrived(String msg) {
        // Broadcast messages go to the call callback as well, as plain text.
        if (mGalnefenCallClientCb != null) {
            mGalnefenCallClientCb.onBroadCastMsgArrived(msg);
        }
    }

    @Override
    public void OnDetectCallResultNotify(int result, String info) {
        if (mGalnefenCallClientCb != null) {
            mGalnefenCallClientCb.onDetectCallResultNotify(result, info);
        }
    }
}

/*
 * An implementation is passed to ICommonGalnefenConn_V2_4.getAdvConn along with the request for
 * the advanced connection; most events carry a reason code and a message, and several names match
 * a request of IAdvGalnefenConn_V2_4, as OnAdvHold does GalnefenHold.
 */
package com.galnefen.connectevent.api;

/**
 * The events of the SDK's advanced call control: each reports the result of one request.
 */
public interface IAdvGalnefenConnCB_V2_4 {
    void OnAdvCreateCall(int reason);

    void OnAdvAddMember(int reason, String msg);

    void OnAdvHold(int reason, String msg);

    void OnAdvReusume(int reason, String msg);

    void OnAdvMonitor(int reason, String msg);

    void OnAdvEnableMedia(int reason, String msg);

    void OnAdvRedirectCall(int reason, String msg);

    void OnAdvRemoveMember(int reason, String msg);

    void OnAdvGetCallInfo(int reason, String msg);

    void OnAdvSetRemoteVideo(int reason, String msg);

    void OnAdvSetDefaultVideo(int reason, String msg);

    void OnSetRemoteAudio(int reason, String msg);

    /**
     * Unlike the other events, this one carries only the broadcast text and no code.
     */
    void OnBroadCastMsgArrived(String msg);

    void OnDetectCallResultNotify(int result, String info);
}

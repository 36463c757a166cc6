package com.galnefen.livesdk.inter;

/**
 * The events of an interactive live: the request to the interactive centre (the director's
 * console) and its answer, an invitation from it, the live joined and left, quality, recording and
 * network notices.
 * OnSet4Gwifi does nothing unless a listener overrides it.
 */
public interface ICommonInterLiveCb {
    void onInitInteractiveLive(int nResult);

    void onSendInteractiveLiveRequest(String result);

    void OnInteractiveCenterConnect(String szRoomId, int nRole, String szusrId, String szserver);

    void OnInteractiveCenterDisconnect(String szRoomId, int nRole, String szusrId, String szReason);

    void OnInteractiveInviteArrive(String szRoomId, String szusrId, String szusrName, int nRole, String szReason);

    void onConnect(int result);

    void onStopInterLive(int result);

    void OnLiveQosCb(int result, int nQos, String szQos_Info);

    void OnRemoteVideoOpen(boolean bTrue);

    void OnRecord(int nResult, int nRole, String path);

    void OnDoIperfDetect(int result, String szReportInfor);

    default void OnSet4Gwifi(int result) {
    }
}

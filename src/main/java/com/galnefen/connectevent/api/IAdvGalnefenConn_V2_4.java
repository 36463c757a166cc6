/*
 * Returned by ICommonGalnefenConn_V2_4.getAdvConn; every request returns an int, and most name the
 * party they act on by an id string.
 */
package com.galnefen.connectevent.api;

/**
 * The SDK's advanced call control: members, hold and resume, monitoring, media and video of the
 * parties.
 */
public interface IAdvGalnefenConn_V2_4 {
    int RedirectCall(String destID, int timeout);

    int GalnefenAddMember(String destID);

    int GalnefenHold(String destID);

    int GalnefenResume(String destID);

    int GalnefenMonitor(String destID,String whiteList);

    /**
     * The three media switches and the MCU id are all passed as ints.
     */
    int GalnefenEnableMedia(String destID, int enableMedia, int enableEmulatedVideo, int mcuId, int isElecBlackboard);

    int GalnefenAdvRedirectCall(String who);

    int GalnefenRemoveMember(String who);

    int GalnefenGetCallInfo();

    int GalnefenSetRemoteVideo(String who,int mode,String groupID);

    int GalnefenSetDefaultVideo(String who);

    /**
     * This and GalnefenGetCallInfo are the only requests here that name no party.
     */
    int setForceMedia(int mediaType, int bVideoMainScreen);

    int GalnefenSetRemoteAudio(String who, int value ,String groupId);

    int GalnefenSetMonitorCode(int mediaType, String who);
}

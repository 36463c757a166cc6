package com.galnefen.livesdk.inter;

import android.hardware.Camera;

/**
 * An interactive live: ask the interactive centre (the director's console of a room) to join,
 * cancel the request, start or stop the live once invited, and the camera and microphone of it.
 */
public interface ICommonInterLive {
    int initInteractiveLive(String appKey);

    int unInitInteractiveLive();

    int sendInteractiveLiveRequest(String szRoomId, String szUsrId, String szUsrName, String szTitle);

    int cancelInteractiveLive(String szRoomId, String szUsrId, String szReason);

    int startInteractiveLive(int nRole);

    int stopInteractiveLive(int nRole);

    int setLocalMediaParam(int width, int height, int bitrate, int fps);

    void keepBackCamera(boolean bKeepBack);

    int SwitchCamera();

    Camera getCurCamera();

    boolean isMute();

    int setMute(boolean bMute);

    void setOrientation(int orientation);
}

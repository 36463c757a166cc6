/*
 * All fields are static, so the process holds one call record that every caller shares.
 * reset(false) clears status, both rotations, the end time, the disconnect reason and the I-frame
 * flag, but keeps type and monitorX. reset(true) clears those two as well. videoformat is not
 * touched by either form, so it carries over to the next call.
 */
package com.galnefen.connectevent.base;

/**
 * What the SDK knows of the call in progress: its state and type, the video format and the
 * rotations of both ends, the end time and the disconnect reason. reset clears it for the next
 * call.
 */
public class CallingData {
    /**
     * -1 means no call state has been reported yet; reset puts it back to -1, not 0.
     */
    private static int status = -1;
    private static int type;
    private static int videoformat;
    private static int remoterotate;
    private static int localrotate;
    private static long endtime;
    private static int disconnectReason;
    private static boolean recieverdIFrame;
    private static boolean monitorX;

    public static void reset(boolean all) {
        status = -1;
        remoterotate = 0;
        localrotate = 0;
        endtime = 0;
        disconnectReason = 0;
        recieverdIFrame = false;
        // Only a full reset clears the call type and monitorX; after reset(false), getType and
        // isMonitorX1 still return the earlier values.
        if (all) {
            type = 0;
            monitorX = false;
        }
    }

    public static int getStatus() {
        return status;
    }

    public static void setStatus(int value) {
        status = value;
    }

    public static int getType() {
        return type;
    }

    public static void setType(int value) {
        type = value;
    }

    public static int getVideoformat() {
        return videoformat;
    }

    public static void setVideoformat(int value) {
        videoformat = value;
    }

    public static int getRemoterotate() {
        return remoterotate;
    }

    public static void setRemoterotate(int value) {
        remoterotate = value;
    }

    public static int getLocalrotate() {
        return localrotate;
    }

    public static void setLocalrotate(int value) {
        localrotate = value;
    }

    public static void setEndtime(long value) {
        endtime = value;
    }

    public static void setDisconnectReason(int value) {
        disconnectReason = value;
    }

    public static void setRecieverdIFrame(boolean value) {
        recieverdIFrame = value;
    }

    /**
     * monitorX has no setter in this class, so reset is the only code shown here that writes it.
     */
    public static boolean isMonitorX1() {
        return monitorX;
    }
}

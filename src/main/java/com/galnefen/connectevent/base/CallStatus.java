package com.galnefen.connectevent.base;

/**
 * The state of the current call as the engine last reported it, and whether the microphone is
 * muted.
 */
public class CallStatus {
    /**
     * Static, so there is one value for the whole process. It reads 0 and false until first set.
     */
    private static int status;
    private static boolean mute;

    public static int getStatus() {
        return status;
    }

    public static void setStatus(int value) {
        status = value;
    }

    public static boolean isMute() {
        return mute;
    }

    /**
     * Only stores the flag; nothing here touches the microphone.
     */
    public static void setMuteStatus(boolean value) {
        mute = value;
    }
}

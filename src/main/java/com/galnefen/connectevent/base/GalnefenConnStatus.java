package com.galnefen.connectevent.base;

/**
 * The connection state of the SDK as the engine last reported it ("connStatus").
 */
public class GalnefenConnStatus {
    /**
     * Static, one value per process; 0 until first set.
     */
    private static int curConnStatus;

    public static int getCurConnStatus() {
        return curConnStatus;
    }

    public static void setCurConnStatus(int value) {
        curConnStatus = value;
    }
}

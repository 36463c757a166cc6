/*
 * A plain holder returned by GetGalnefenConnStatus. Its int fields are copies, so later changes to
 * the static CallStatus or GalnefenConnStatus do not reach a snapshot that has already been
 * filled.
 */
package com.galnefen.connectevent.base;

/**
 * A snapshot of the SDK's connection state and call state.
 */
public class GalnefenStatus {
    private int curConnStatus;
    private int curCallStatus;

    public int getCurConnStatus() {
        return curConnStatus;
    }

    public void setCurConnStatus(int curConnStatus) {
        this.curConnStatus = curConnStatus;
    }

    public int getCurCallStatus() {
        return curCallStatus;
    }

    public void setCurCallStatus(int curCallStatus) {
        this.curCallStatus = curCallStatus;
    }
}

package com.rd.rd_sdk;

import com.rd.veuisdk.SdkEntry;

/**
 * The callback handed to the SDK with SdkEntry.initialize.
 */
public class SdkHandler {

    /**
     * One callback is created with the handler, and the same instance is returned on each call.
     */
    private final SdkEntry.SdkCallBack callBack = new SdkEntry.SdkCallBack() {
    };

    public SdkEntry.SdkCallBack getCallBack() {
        return callBack;
    }
}

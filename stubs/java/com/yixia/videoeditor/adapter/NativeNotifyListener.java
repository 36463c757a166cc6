package com.yixia.videoeditor.adapter;

/**
 * Stand-in for the yixia video SDK's native engine listener (the SDK is not served): what the
 * engine would report, msg with its value.
 */
public interface NativeNotifyListener {

    void onNativeNotify(int msg, int value);
}

/*
 * Receives start, pause and resume events, and progress given as a duration.
 */
package com.yixia.weibo.sdk;

public interface StateCallback {
    void onStart();

    void onProgress(int duration);

    void onPause();

    void onResume();
}

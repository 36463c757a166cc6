/*
 * Receives completion, percentage progress and a failure type from a long-running process.
 */
package com.yixia.weibo.sdk;

public interface ProgressCallback {
    void onComplete();

    void onProgress(int percentage);

    void onFailed(int type);
}

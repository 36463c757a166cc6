/*
 * Callback taking a progress value and status code, returning a boolean.
 */
package com.yixia.weibo.sdk.download;

public interface ProgressListener {
    boolean onProgress(int progress, int status);
}

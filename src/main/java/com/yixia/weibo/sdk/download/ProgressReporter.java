/*
 * Same shape as ProgressListener: progress and status in, boolean out.
 */
package com.yixia.weibo.sdk.download;

public interface ProgressReporter {
    boolean onProgress(int progress, int status);
}

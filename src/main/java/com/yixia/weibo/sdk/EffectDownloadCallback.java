/*
 * Connects Downloader reporting to an EffectDownloadTask. Each percentage is stored on the task
 * and forwarded as code 101, and cancellation follows the current thread's interrupt flag. When
 * the download stops, the reported amount is checked against the content length to signal
 * completion (103) or error (-203).
 */
package com.yixia.weibo.sdk;

import com.yixia.camera.demo.log.Logger;
import com.yixia.weibo.sdk.api.Downloader;
import com.yixia.weibo.sdk.api.DownloadProgressCallback;

final class EffectDownloadCallback implements DownloadProgressCallback {
    final EffectDownloadTask task;
    private final Downloader downloader;

    EffectDownloadCallback(EffectDownloadTask effectDownloadTask, Downloader downloader) {
        this.task = effectDownloadTask;
        this.downloader = downloader;
    }

    @Override
    public final void onProgress(int percent) {
        this.task.progress = percent;
        this.task.progressListener.onProgress(101, percent);
    }

    @Override
    public final boolean isCancelled() {
        return Thread.currentThread().isInterrupted();
    }

    @Override
    public final void onStopProgress(int status) {
        Logger.debug("VideoProcessEngine", "onStopProgress progress:" + status);
        try {
            // If the thread is interrupted during this 500 ms pause, neither completion nor error
            // is signalled.
            Thread.sleep(500);
            // Reaching or passing the content length counts as complete, for example 1024 of 1024.
            // 1000 of 1024 goes to the error listener.
            if (status >= this.downloader.contentLength()) {
                this.task.progressListener.onProgress(103, 0);
            } else {
                this.task.errorListener.onProgress(-203, 0);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}

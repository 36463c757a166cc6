/*
 * Downloads url into savePath through Downloader, reporting through the two listeners it is given.
 * It sends code 100 first, then EffectDownloadCallback reports progress and the final outcome. An
 * exception while getting or running the downloader is reported as -202 on the error listener.
 */
package com.yixia.weibo.sdk;

import com.yixia.weibo.sdk.api.Downloader;
import com.yixia.weibo.sdk.download.ProgressListener;
import com.yixia.weibo.sdk.download.ProgressReporter;

import java.io.File;

final class EffectDownloadTask implements Runnable {
    /**
     * The latest percentage, written by EffectDownloadCallback.onProgress.
     */
    int progress;
    ProgressListener errorListener;
    ProgressReporter progressListener;
    private String savePath;
    private String url;

    public EffectDownloadTask(String url, String savePath, ProgressReporter progressReporter, ProgressListener errorListener) {
        this.url = url;
        this.savePath = savePath;
        this.progressListener = progressReporter;
        this.errorListener = errorListener;
    }

    @Override
    public final void run() {
        try {
            this.progressListener.onProgress(100, 0);
            Downloader downloader = Downloader.get((CharSequence) this.url);
            downloader.download(new File(this.savePath), new EffectDownloadCallback(this, downloader));
        } catch (Exception e) {
            this.errorListener.onProgress(-202, 0);
            e.printStackTrace();
        }
    }
}

/*
 * A progress listener that treats every call as a failure. It passes its second argument to the
 * callback's onError as the error type, then drops the URL's task from the engine's download
 * manager.
 */
package com.yixia.weibo.sdk;

import com.yixia.weibo.sdk.download.ProgressListener;

final class DownloadErrorAdapter implements ProgressListener {
    final VideoProcessEngine engine;
    private final DownloadCallback callback;
    private final String effectUrl;

    DownloadErrorAdapter(VideoProcessEngine engine, DownloadCallback downloadCallback, String url) {
        this.engine = engine;
        this.callback = downloadCallback;
        this.effectUrl = url;
    }

    /**
     * what is ignored, and the method always returns true.
     */
    @Override
    public final boolean onProgress(int what, int percent) {
        if (this.callback != null) {
            this.callback.onError(percent);
        }
        if (engine.downloadManager != null) {
            engine.downloadManager.removeTask(this.effectUrl);
        }
        return true;
    }
}

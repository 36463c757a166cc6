/*
 * Turns download status codes for one effect or music URL into callback and engine actions. Code
 * 101 carries a percentage that is forwarded to the callback. Code 103 marks completion: it
 * removes the URL's task from the download manager and asks the engine to unzip and verify the
 * effect, passing the error listener along for failures. Other codes, such as the 100 that
 * EffectDownloadTask sends at start, are ignored.
 */
package com.yixia.weibo.sdk;

import com.yixia.camera.demo.log.Logger;
import com.yixia.weibo.sdk.download.ProgressListener;
import com.yixia.weibo.sdk.download.ProgressReporter;
import com.yixia.weibo.sdk.model.VideoEffectModel;

final class DownloadInfoAdapter implements ProgressReporter {
    final VideoProcessEngine engine;
    private final DownloadCallback callback;
    private final ProgressListener errorListener;
    private final VideoEffectModel effect;
    private final String url;

    DownloadInfoAdapter(VideoProcessEngine engine, String url, DownloadCallback downloadCallback, VideoEffectModel videoEffectModel, ProgressListener progressListener) {
        this.engine = engine;
        this.url = url;
        this.callback = downloadCallback;
        this.effect = videoEffectModel;
        this.errorListener = progressListener;
    }

    @Override
    public final boolean onProgress(int what, int percent) {
        switch (what) {
            case 101:
                // Logs only when the percentage is a multiple of 20, so 0, 20, 40, 60, 80 and 100.
                if (percent % 20 == 0) {
                    Logger.debug("VideoProcessEngine", "OnInfoListener effect or music url: " + this.url + " process: " + percent);
                }
                if (this.callback != null) {
                    this.callback.onProgress(percent);
                    break;
                }
                break;
            case 103:
                Logger.debug("VideoProcessEngine", "OnInfoListener effect or music url: " + this.url + " download complete unZipThemeFile start");
                // The task is removed before unzipping, so it is gone even if unzipAndVerify
                // throws.
                if (engine.downloadManager != null) {
                    engine.downloadManager.removeTask(this.url);
                }
                try {
                    this.engine.unzipAndVerify(this.effect, this.errorListener);
                    break;
                } catch (Exception e) {
                    Logger.error(e);
                    break;
                }
            default:
                break;
        }
        return true;
    }
}

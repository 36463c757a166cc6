/*
 * Forwards download callbacks for one music item to an EffectDownloadListener. onStart does
 * nothing, a completed download is reported through onEffectReady, and errors pass through
 * unchanged.
 */
package com.yixia.weibo.sdk;

import com.yixia.weibo.sdk.model.VideoEffectModel;
import com.yixia.weibo.sdk.model.VideoMusicModel;

final class MusicDownloadAdapter implements DownloadCallback {
    final VideoProcessEngine engine;
    private final VideoMusicModel music;
    private final EffectDownloadListener callback;

    MusicDownloadAdapter(VideoProcessEngine engine, EffectDownloadListener effectDownloadListener, VideoMusicModel videoMusicModel) {
        this.engine = engine;
        this.callback = effectDownloadListener;
        this.music = videoMusicModel;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onComplete(VideoEffectModel effectModel) {
        this.callback.onEffectReady(effectModel);
    }

    @Override
    public final void onProgress(int percents) {
        this.callback.onProgress(percents);
        this.music.downloadProgress = percents;
    }

    @Override
    public final void onError(int type) {
        this.callback.onError(type);
    }
}

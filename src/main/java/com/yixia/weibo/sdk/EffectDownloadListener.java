/*
 * Callbacks for an effect or music download: progress, an effect that is ready, the local path of
 * a music file that is ready, and an error type.
 */
package com.yixia.weibo.sdk;

import com.yixia.weibo.sdk.model.VideoEffectModel;

public interface EffectDownloadListener {

    void onProgress(int process);

    void onEffectReady(VideoEffectModel effectModel);

    void onMusicReady(String localPath);

    void onError(int type);

}

/*
 * Loads store effects off the UI thread and hands them to the engine. doInBackground fetches the
 * banner and getThemes(20), wraps each theme in a VideoEffectModel and always returns a result,
 * whose effect list is empty when no themes came back. onPostExecute, on the UI thread, reports
 * failure with code 1 when the list is empty. Otherwise it reports success, saves the effects to
 * the local cache and either adopts the list as engine.storeEffects or appends to it.
 */
package com.yixia.weibo.sdk;

import android.os.AsyncTask;

import com.yixia.weibo.sdk.api.ThemeApi;
import com.yixia.weibo.sdk.cache.LocalCache;
import com.yixia.weibo.sdk.model.DataResult;
import com.yixia.weibo.sdk.model.EffectResult;
import com.yixia.weibo.sdk.model.POThemeSingle;
import com.yixia.weibo.sdk.model.VideoEffectModel;

import java.util.ArrayList;
import java.util.List;

final class EffectLoadTask extends AsyncTask {
    final VideoProcessEngine engine;

    EffectLoadTask(VideoProcessEngine engine) {
        this.engine = engine;
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        EffectResult result = new EffectResult();
        result.set(ThemeApi.getBanner());
        DataResult themeResult = ThemeApi.getThemes(20);
        List<VideoEffectModel> effectModels = new ArrayList();
        // A null result, a null list or an empty list all skip the loop and leave effectModels
        // empty.
        if (!(themeResult == null || themeResult.result == null || themeResult.result.size() <= 0)) {
            for (int i = 0; i < themeResult.result.size(); i++) {
                effectModels.add(new VideoEffectModel((POThemeSingle) themeResult.result.get(i)));
            }
        }
        result.set(effectModels);
        return result;
    }

    @Override
    protected final void onPostExecute(Object o) {
        EffectResult effectResult = (EffectResult) o;
        // An empty list takes the failure branch, so nothing is cached or added to storeEffects.
        if (effectResult == null || effectResult.getEffects() == null || effectResult.getEffects().size() <= 0) {
            engine.storeCallback.onResult(effectResult, false, 1);
            return;
        }
        engine.storeCallback.onResult(effectResult, true, 0);
        LocalCache.saveEffects(engine.context, effectResult.getEffects());
        // When the engine holds no effects, the list returned by getEffects is stored as it is.
        if (engine.storeEffects == null || engine.storeEffects.size() <= 0) {
            engine.storeEffects = effectResult.getEffects();
            return;
        }
        // Effects are appended as they come, with no check against those already held.
        for (VideoEffectModel effectModel : effectResult.getEffects()) {
            engine.storeEffects.add(effectModel);
        }
    }
}

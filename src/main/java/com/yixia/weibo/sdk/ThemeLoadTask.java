/*
 * Loads store themes off the UI thread and merges them with the engine's installed theme effects.
 * doInBackground fetches the banner and getThemes(20), and returns null when no themes came back.
 * onPostExecute reports failure with code 1 on null. Otherwise it replaces each fetched effect
 * whose effectID matches an installed one with the installed model, reports success, caches the
 * effects, and sets or extends engine.storeEffects.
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

final class ThemeLoadTask extends AsyncTask {
    final VideoProcessEngine engine;

    ThemeLoadTask(VideoProcessEngine engine) {
        this.engine = engine;
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        EffectResult result = new EffectResult();
        result.set(ThemeApi.getBanner());
        DataResult themeResult = ThemeApi.getThemes(20);
        List<VideoEffectModel> effectModels = new ArrayList();
        // A null return makes onPostExecute report failure, and the banner fetched above is
        // dropped.
        if (themeResult == null || themeResult.result == null || themeResult.result.size() <= 0) {
            return null;
        }
        for (int i = 0; i < themeResult.result.size(); i++) {
            effectModels.add(new VideoEffectModel((POThemeSingle) themeResult.result.get(i)));
        }
        result.set(effectModels);
        return result;
    }

    @Override
    protected final void onPostExecute(Object o) {
        EffectResult effectResult = (EffectResult) o;
        if (effectResult == null) {
            engine.storeCallback.onResult(effectResult, false, 1);
        } else {
            // The effects are placed in a new list, so entries can be replaced by index before the
            // result is updated.
            List<VideoEffectModel> configEffects = new ArrayList();
            for (VideoEffectModel effectModel : effectResult.getEffects()) {
                configEffects.add(effectModel);
            }
            // Merging needs themeModel, its config and its effects all to be non-null. Otherwise
            // the fetched effects are reported unchanged.
            if (engine.themeModel != null && engine.themeModel.config != null && engine.themeModel.effects != null) {
                for (int i = 0; i < configEffects.size(); i++) {
                    VideoEffectModel configModel = configEffects.get(i);
                    for (VideoEffectModel installedModel : engine.themeModel.effects) {
                        // For example, if a fetched effect has effectID 7 and an installed effect
                        // also has effectID 7, the installed object takes that slot. When several
                        // installed effects share an ID, the last one wins.
                        if (configModel.effectID == installedModel.effectID) {
                            configEffects.set(i, installedModel);
                        }
                    }
                }
                effectResult.set(configEffects);
            }
            engine.storeCallback.onResult(effectResult, true, 0);
            LocalCache.saveEffects(engine.context, effectResult.getEffects());
            // When the engine holds no effects, the result list is stored as it is. Otherwise
            // every effect is appended, with no check for ones already held.
            if (engine.storeEffects == null || engine.storeEffects.size() <= 0) {
                engine.storeEffects = effectResult.getEffects();
            } else {
                engine.storeEffects.addAll(effectResult.getEffects());
            }
        }
    }
}

/*
 * Builds the music list off the UI thread in a fixed order: the no-music entry first, then local,
 * cached and recommended themes. Online music is added only when userLevel is 10001. onPostExecute
 * reports the list to onlineCallback as success, stores it as engine.musicModels and saves it to
 * the local cache.
 */
package com.yixia.weibo.sdk;

import android.os.AsyncTask;

import com.yixia.weibo.sdk.cache.LocalCache;
import com.yixia.weibo.sdk.model.VideoMusicModel;

import java.util.ArrayList;
import java.util.List;

final class ListLoadTask extends AsyncTask {
    final VideoProcessEngine engine;

    ListLoadTask(VideoProcessEngine engine) {
        this.engine = engine;
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        List<VideoMusicModel> rst = new ArrayList();
        // Adding this entry first keeps the no-music choice at index 0.
        rst.add(engine.noMusicModel());
        rst.addAll(engine.loadLocalThemes());
        rst.addAll(engine.loadCachedThemes());
        rst.addAll(engine.loadRecommendedThemes());
        if (VideoProcessEngine.userLevel == 10001) {
            rst.addAll(engine.loadOnlineMusicList());
        }
        return rst;
    }

    @Override
    protected final void onPostExecute(Object o) {
        List<VideoMusicModel> list = (List) o;
        if (list != null) {
            engine.onlineCallback.onResult(list, true, 0);
            engine.musicModels = list;
            LocalCache.saveMusic(engine.context, list);
            return;
        }
        engine.onlineCallback.onResult(list, false, 1);
    }
}

/*
 * Scans a music directory off the UI thread and gives the result to the engine. Only the first
 * parameter is used as the directory, and with no parameters the list stays empty. onPostExecute
 * stores the list as engine.extraList and passes it to downloadListener.onSuccess.
 */
package com.yixia.weibo.sdk;

import android.os.AsyncTask;

import com.yixia.weibo.sdk.model.VideoMusicModel;

import java.util.ArrayList;
import java.util.List;

final class MusicLoadTask extends AsyncTask {
    final VideoProcessEngine engine;

    MusicLoadTask(VideoProcessEngine engine) {
        this.engine = engine;
    }

    @Override
    protected final Object doInBackground(Object... objects) {
        String[] params = (String[]) objects;
        List<VideoMusicModel> mLoadedList = new ArrayList();
        if (params.length > 0) {
            mLoadedList.addAll(engine.loadMusicDir(params[0]));
        }
        return mLoadedList;
    }

    @Override
    protected final void onPostExecute(Object o) {
        ArrayList<VideoMusicModel> list = (ArrayList) o;
        if (list != null) {
            engine.extraList = list;
            engine.downloadListener.onSuccess(engine.extraList);
            return;
        }
        engine.downloadListener.onFailure();
    }
}

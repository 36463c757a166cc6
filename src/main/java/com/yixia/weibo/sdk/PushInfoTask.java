/*
 * Fetches push settings in the background using the first argument, then parses the JSON reply on
 * the UI thread. When status is 200, it copies type, retry, text, downloadApp, openApp and isShow
 * from "data" into PushManager's static fields. It shows the push only when isShow is true and
 * PushManager.isPushAllowed agrees.
 */
package com.yixia.weibo.sdk;

import android.os.AsyncTask;

import com.yixia.camera.demo.log.Logger;
import com.yixia.weibo.sdk.api.ThemeApi;

import org.json.JSONException;
import org.json.JSONObject;

final class PushInfoTask extends AsyncTask<String, Integer, String> {
    @Override
    protected final String doInBackground(String... params) {
        // Only params[0] is used, so execute needs at least one argument.
        return ThemeApi.requestPushConfig(params[0]);
    }

    @Override
    protected final void onPostExecute(String result) {
        String str = result;
        if (str != null) {
            Logger.info("pushInfo result: " + str);
            try {
                // A missing key or a wrong type throws JSONException, which is caught and printed.
                // Fields assigned before the failing key keep their new values.
                JSONObject jsonObject = new JSONObject(str);
                if (jsonObject.getInt("status") == 200) {
                    JSONObject jo = jsonObject.getJSONObject("data");
                    PushManager.pushType = jo.getInt("type");
                    PushManager.retryCount = jo.getInt("retry");
                    PushManager.pushText = jo.getString("text");
                    PushManager.downloadApp = jo.getString("downloadApp");
                    PushManager.openApp = jo.getString("openApp");
                    PushManager.isShow = jo.getBoolean("isShow");
                    if (PushManager.isShow && PushManager.isPushAllowed()) {
                        PushManager.showPush();
                        return;
                    }
                    return;
                }
                return;
            } catch (JSONException e) {
                e.printStackTrace();
                return;
            }
        }
        // Reached only when the request returned null.
        Logger.info("pushInfo result is null ");
    }

    @Override
    protected final void onPreExecute() {
    }
}

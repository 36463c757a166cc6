/*
 * Sends requests asynchronously and routes the outcome into the app's JsonCallback. A transport
 * failure calls onError then onAfter; a response is first parsed with parseNetworkResponse and
 * then passed to onResponse and onAfter. These calls run on the thread OkHttp uses for enqueued
 * calls. The two send helpers instead hand onError/onAfter or onResponse/onAfter to the Platform
 * executor captured at construction.
 */
package com.norridex.duke.duke_pictrue_library.selectvideoimage.emergency;

import com.norridex.duke.duke_common.api.JsonCallback;
import com.evnoto.util.ObjTool;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.utils.Platform;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtil {
    Platform mPlatform;
    private static OkHttpUtil instance;

    public OkHttpUtil() {
        mPlatform = Platform.get();
    }

    /**
     * Creates the shared instance on the first call, or whenever ObjTool.isNotNull rejects the
     * stored one, then returns it.
     */
    public static OkHttpUtil getInstance() {
        if (!ObjTool.isNotNull(instance)) {
            instance = new OkHttpUtil();
        }

        return instance;
    }

    public void enqueue(Request request, final JsonCallback callback) {
        // Each call builds a new OkHttpClient, so no client settings or connection pool carry over
        // between requests.
        new OkHttpClient()
                .newCall(request)
                .enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // Every callback here receives id 0.
                        callback.onError(call, e, 0);
                        callback.onAfter(0);
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // A parse exception is printed and passed to onError, then onAfter. An
                        // exception from the callback itself is only printed, so a response once
                        // delivered is not reported as an error too.
                        Object o;
                        try {
                            o = callback.parseNetworkResponse(response, 0);
                        } catch (Exception e) {
                            e.printStackTrace();
                            callback.onError(call, e, 0);
                            callback.onAfter(0);
                            return;
                        }
                        try {
                            callback.onResponse(o, 0);
                            callback.onAfter(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Ignores a null callback; otherwise it schedules onError and then onAfter with the given id
     * through mPlatform.
     */
    public void sendFailResultCallback(final Call call, final Exception e, final Callback callback, final int id) {
        if (callback == null) return;

        mPlatform.execute(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }

    /**
     * Same pattern as the failure helper, but delivers the object through onResponse before
     * onAfter.
     */
    public void sendSuccessResultCallback(final Object object, final Callback callback, final int id) {
        if (callback == null) return;
        mPlatform.execute(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(object, id);
                callback.onAfter(id);
            }
        });
    }

}

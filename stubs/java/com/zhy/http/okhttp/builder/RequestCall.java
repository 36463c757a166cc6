// Stand-in for okhttputils (com.zhy.http.okhttp): a built request, run with or without a callback.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.utils.Platform;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    private final OkHttpRequestBuilder builder;
    private long readTimeOut;
    private long writeTimeOut;
    private long connTimeOut;

    RequestCall(OkHttpRequestBuilder builder) {
        this.builder = builder;
    }

    public RequestCall readTimeOut(long millis) {
        readTimeOut = millis;
        return this;
    }

    public RequestCall writeTimeOut(long millis) {
        writeTimeOut = millis;
        return this;
    }

    public RequestCall connTimeOut(long millis) {
        connTimeOut = millis;
        return this;
    }

    private Call newCall(Request request) {
        OkHttpClient client = OkHttpUtils.getInstance().c();
        if (readTimeOut > 0 || writeTimeOut > 0 || connTimeOut > 0) {
            OkHttpClient.Builder timed = client.newBuilder();
            if (readTimeOut > 0) {
                timed.readTimeout(readTimeOut, TimeUnit.MILLISECONDS);
            }
            if (writeTimeOut > 0) {
                timed.writeTimeout(writeTimeOut, TimeUnit.MILLISECONDS);
            }
            if (connTimeOut > 0) {
                timed.connectTimeout(connTimeOut, TimeUnit.MILLISECONDS);
            }
            client = timed.build();
        }
        return client.newCall(request);
    }

    /** Runs the request on the calling thread. */
    public Response execute() throws IOException {
        return newCall(builder.createRequest()).execute();
    }

    /**
     * Runs the request in the background. onBefore, then onResponse with the parsed body or
     * onError (for a failure, a status outside 2xx or a parse error), then onAfter, all on the
     * main thread; a cancelled request calls nothing more.
     */
    @SuppressWarnings("unchecked")
    public void execute(final Callback callback) {
        final Platform platform = Platform.get();
        // Every callback gets id 0, whatever id the request was built with, unlike okhttputils,
        // which passes the request's id.
        final int id = 0;
        final Request request;
        try {
            request = builder.createRequest();
        } catch (RuntimeException e) {
            deliverError(platform, callback, null, e, id);
            return;
        }
        final Call call = newCall(request);
        if (callback != null) {
            platform.execute(new Runnable() {
                @Override
                public void run() {
                    callback.onBefore(request, id);
                }
            });
        }
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    deliverError(platform, callback, call, e, id);
                }
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        return;
                    }
                    if (!response.isSuccessful()) {
                        deliverError(platform, callback, call,
                                new IOException("request failed, response code is: " + response.code()), id);
                        return;
                    }
                    if (callback == null) {
                        return;
                    }
                    final Object result = callback.parseNetworkResponse(response, id);
                    platform.execute(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                            callback.onAfter(id);
                        }
                    });
                } catch (Exception e) {
                    deliverError(platform, callback, call, e, id);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private static void deliverError(Platform platform, final Callback callback, final Call call,
                                     final Exception e, final int id) {
        if (callback == null) {
            return;
        }
        platform.execute(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
                callback.onAfter(id);
            }
        });
    }
}

/*
 * Settings live in static fields that the a(...) setters change under the class lock, and the two
 * public upload methods each adapt their SDK listener to the private Listener before handing it to
 * upload(). upload() copies the settings under that same lock, lazily builds or reuses one shared
 * okhttp3 client, reports a missing endpoint or file as a failure without sending anything, and
 * enqueues the call. ProgressBody streams the file and reports progress along the way.
 */
package com.chinanetcenter.wcs.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.chinanetcenter.wcs.android.a.d;
import com.chinanetcenter.wcs.android.b.a_2;
import com.chinanetcenter.wcs.android.b.e;
import com.chinanetcenter.wcs.android.b_2;
import com.chinanetcenter.wcs.android.entity.g;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.BufferedSink;

/**
 * Stand-in for the WCS (Wangsu cloud storage) upload SDK's entry point, under the shrunk names
 * its callers use. An upload is one multipart POST (fields token, key, path, any extra
 * parameters, and the file as "file") to the endpoint set with a(String), over okhttp3.
 * Progress is reported each time another block of the set block size has been sent; the answer
 * must be JSON. Every callback runs on the main thread.
 */
public class b {
    private static final String TAG = "WcsUpload";
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");

    private static String uploadUrl;
    private static int timeoutSeconds = 30;
    private static int maxThreads = 1;
    private static int blockSizeKb = 512;
    private static c params;
    private static OkHttpClient client;

    /** Sets the upload endpoint. */
    public static synchronized void a(String url) {
        uploadUrl = url;
    }

    /** Applies the client settings. */
    public static synchronized void a(b_2 config) {
        timeoutSeconds = config.getTimeoutSeconds();
        client = null;
    }

    /** Sets the key and path sent with the uploads that follow. */
    public static synchronized void a(c uploadParams) {
        params = uploadParams;
    }

    /** Sets the concurrency (kept) and the block size in KB of block uploads. */
    public static synchronized void a(int threads, int blockSize) {
        maxThreads = threads;
        blockSizeKb = blockSize;
    }

    /** Plain upload of one file. */
    public static void a(Context context, String token, final File file, HashMap<String, String> extra,
                         final a_2 callback) {
        final d request = new d(file);
        upload(token, file, extra, new Listener() {
            @Override
            public void progress(long current, long total) {
                callback.a(request, current, total);
            }

            @Override
            public void success(int statusCode, JSONObject response) {
                callback.a(statusCode, response);
            }

            @Override
            public void failure(String message) {
                callback.a(new g(message));
            }
        });
    }

    /** Block (resumable) upload of one file; recordKey names the upload in the log. */
    public static void a(final String recordKey, Context context, String token, File file,
                         HashMap<String, String> extra, final e callback) {
        upload(token, file, extra, new Listener() {
            @Override
            public void progress(long current, long total) {
                callback.a(current, total);
            }

            @Override
            public void success(int statusCode, JSONObject response) {
                callback.a(response);
            }

            @Override
            public void failure(String message) {
                Log.w(TAG, recordKey + ": " + message);
                HashSet<String> errors = new HashSet<>();
                errors.add(message);
                callback.a(errors);
            }
        });
    }

    private interface Listener {
        void progress(long current, long total);

        void success(int statusCode, JSONObject response);

        void failure(String message);
    }

    private static void upload(String token, final File file, HashMap<String, String> extra,
                               final Listener listener) {
        String url;
        c current;
        long blockBytes;
        OkHttpClient http;
        synchronized (b.class) {
            url = uploadUrl;
            current = params;
            blockBytes = Math.max(1, blockSizeKb) * 1024L;
            http = httpClient();
        }
        if (url == null) {
            post(listener, "no upload endpoint set");
            return;
        }
        if (!file.isFile()) {
            post(listener, "no such file: " + file.getPath());
            return;
        }
        MultipartBody.Builder form = new MultipartBody.Builder().setType(MultipartBody.FORM);
        if (token != null) {
            form.addFormDataPart("token", token);
        }
        form.addFormDataPart("key", current != null && current.a != null ? current.a : file.getName());
        if (current != null && current.c != null) {
            form.addFormDataPart("path", current.c);
        }
        if (extra != null) {
            for (Map.Entry<String, String> entry : extra.entrySet()) {
                form.addFormDataPart(entry.getKey(), entry.getValue());
            }
        }
        form.addFormDataPart("file", file.getName(), new ProgressBody(file, blockBytes, listener));
        http.newCall(new Request.Builder().url(url).post(form.build()).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(listener, e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                String text = response.body() != null ? response.body().string() : "";
                response.close();
                if (!response.isSuccessful()) {
                    post(listener, "HTTP " + code + ": " + text);
                    return;
                }
                final JSONObject json;
                try {
                    json = new JSONObject(text);
                } catch (JSONException e) {
                    post(listener, "HTTP " + code + ", answer is not JSON: " + text);
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.success(code, json);
                    }
                });
            }
        });
    }

    private static OkHttpClient httpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .writeTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    private static void post(final Listener listener, final String message) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.failure(message);
            }
        });
    }

    /** The file's bytes, reporting progress after each block sent. */
    private static final class ProgressBody extends RequestBody {
        private final File file;
        private final long blockBytes;
        private final Listener listener;

        ProgressBody(File file, long blockBytes, Listener listener) {
            this.file = file;
            this.blockBytes = blockBytes;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return OCTET_STREAM;
        }

        @Override
        public long contentLength() {
            return file.length();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long total = file.length();
            long sent = 0;
            long nextReport = blockBytes;
            byte[] buffer = new byte[8192];
            InputStream in = new FileInputStream(file);
            try {
                int n;
                while ((n = in.read(buffer)) > 0) {
                    sink.write(buffer, 0, n);
                    sent += n;
                    if (sent >= nextReport || sent == total) {
                        sink.flush();
                        final long done = sent;
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                listener.progress(done, total);
                            }
                        });
                        nextReport = sent + blockBytes;
                    }
                }
            } finally {
                in.close();
            }
        }
    }
}

/*
 * Process-wide holder of one OkHttpClient and one Retrofit, built once when getInstance is first
 * called. create() hands out Retrofit service proxies, one per interface, cached under a lock.
 * Application interceptors run in the order added: headers first, then logging. The Stetho network
 * interceptor sees the final wire request. Connect and read time out after ten seconds.
 */
package com.dorrolor.manager.api;

import android.util.Log;

import com.norridex.android.common.model.user.UserInfo;
import com.norridex.android.common.util.SessionStore;
import com.norridex.duke.duke_common.base.ApiConfig;
import com.facebook.stetho.okhttp3.StethoInterceptor;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;

public class RetrofitManager {
    private static final int TIMEOUT_SECONDS = 10;
    /**
     * Maps each service interface to its proxy. It is created lazily and only touched while
     * holding the lock.
     */
    private HashMap<Class<?>, Object> serviceCache;
    private Retrofit retrofit;
    private OkHttpClient okHttpClient;
    private ReentrantLock lock;



    /**
     * The JVM initializes this class on first access, which makes creating the instance lazy and
     * thread-safe without synchronization.
     */
    private static class SingletonHolder {
        private static final RetrofitManager INSTANCE = new RetrofitManager();
    }


    public static RetrofitManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * The order matters: createRetrofit reads okHttpClient, and Retrofit.Builder.client rejects
     * null.
     */
    private RetrofitManager() {
        okHttpClient = createHttpClient();
        retrofit = createRetrofit();
        lock = new ReentrantLock();
    }

    /**
     * A check-then-put under the lock, so concurrent callers asking for the same interface get a
     * single shared proxy.
     */
    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        lock.lock();
        try {
            if (serviceCache == null) {
                serviceCache = new HashMap<>();
            }
            Object cachedService = serviceCache.get(service);
            if (cachedService != null) {
                return (T) cachedService;
            } else {
                T newService = retrofit.create(service);
                serviceCache.put(service, newService);
                return newService;
            }
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns the same client Retrofit uses, so other calls share its connection pool and
     * interceptors.
     */
    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }


    private OkHttpClient createHttpClient() {
        SslConfig.SslParams params = SslConfig.createSslParams(null, null, null);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder
                .addNetworkInterceptor(new StethoInterceptor())
                .addInterceptor(new HeaderInterceptor())
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .sslSocketFactory(params.sslSocketFactory, params.trustManager)
                .hostnameVerifier(new HostnameVerifier() {
                    // Defers to the platform's standard hostname check.
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                })
        ;

        HttpLoggingInterceptor interceptor =new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {

                // Logged at error level so the lines show under default log filters.
                Log.e("HttpLoggingInterceptor","message===="+message);
            }
        });
        // Request and response bodies carry credentials, so only the request line and status are logged
        interceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        builder .addInterceptor(interceptor);
        return builder.build();
    }

    private Retrofit createRetrofit() {
        return new Retrofit.Builder()
                .baseUrl(ApiUrls.getBaseUrl())
                .client(okHttpClient)
                .addConverterFactory(JsonConverterFactory.create())
                .build();
    }

    /**
     * Copies every header from ApiConfig.buildHeadersWithAuth onto each outgoing request.
     */
    private static class HeaderInterceptor implements Interceptor {
        /**
         * header() replaces any value the request already has under the same name instead of
         * adding a second one.
         */
        @Override
        public Response intercept(Interceptor.Chain chain) throws IOException {
            //获取时间戳
            long timestamp = System.currentTimeMillis() / 1000;
            //获取Auth
            UserInfo userInfo = SessionStore.getCurrentUser();
            String auth = "";
            if (userInfo != null) {
                auth = userInfo.getAuth();
            }

            //构建新的请求
            Request request = chain.request();
            Map<String, String> headers = ApiConfig.buildHeadersWithAuth();
            Request.Builder builder = request.newBuilder();
            for (String key : headers.keySet()) {
                builder.header(key, headers.get(key));
            }
            builder.method(request.method(),request.body());

            return chain.proceed(builder.build());
        }
    }


}

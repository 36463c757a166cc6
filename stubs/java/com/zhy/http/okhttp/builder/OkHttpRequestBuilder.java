// Stand-in for okhttputils (com.zhy.http.okhttp): what every request builder takes.
package com.zhy.http.okhttp.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Request;

@SuppressWarnings("unchecked")
public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder> {
    protected String url;
    protected Object tag;
    protected Map<String, String> headers;
    protected Map<String, String> params;

    public T url(String url) {
        this.url = url;
        return (T) this;
    }

    public T tag(Object tag) {
        this.tag = tag;
        return (T) this;
    }

    public T headers(Map<String, String> headers) {
        this.headers = headers;
        return (T) this;
    }

    public T addHeader(String key, String value) {
        if (headers == null) {
            headers = new LinkedHashMap<>();
        }
        headers.put(key, value);
        return (T) this;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }

    /** The okhttp request these settings describe. */
    abstract Request createRequest();

    Request.Builder requestBuilder(String requestUrl) {
        Headers.Builder headerBuilder = new Headers.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                // A header whose value is null is skipped here, while okhttputils adds every
                // entry, and okhttp3 throws on a null header value.
                if (header.getValue() != null) {
                    headerBuilder.add(header.getKey(), header.getValue());
                }
            }
        }
        return new Request.Builder().url(requestUrl).tag(tag).headers(headerBuilder.build());
    }
}

// Stand-in for okhttputils (com.zhy.http.okhttp): a GET with its params in the query.
package com.zhy.http.okhttp.builder;

import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {

    public GetBuilder params(Map<String, String> params) {
        this.params = params;
        return this;
    }

    public GetBuilder addParams(String key, String value) {
        if (params == null) {
            params = new LinkedHashMap<>();
        }
        params.put(key, value);
        return this;
    }

    @Override
    Request createRequest() {
        String requestUrl = url;
        HttpUrl httpUrl = url == null ? null : HttpUrl.parse(url);
        if (httpUrl != null && params != null) {
            HttpUrl.Builder urlBuilder = httpUrl.newBuilder();
            for (Map.Entry<String, String> param : params.entrySet()) {
                urlBuilder.addQueryParameter(param.getKey(), param.getValue());
            }
            requestUrl = urlBuilder.build().toString();
        }
        return requestBuilder(requestUrl).get().build();
    }
}

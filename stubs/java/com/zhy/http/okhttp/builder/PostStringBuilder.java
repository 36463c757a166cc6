// Stand-in for okhttputils (com.zhy.http.okhttp): a POST whose body is a string.
package com.zhy.http.okhttp.builder;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostStringBuilder extends OkHttpRequestBuilder<PostStringBuilder> {
    private static final MediaType TEXT_PLAIN = MediaType.parse("text/plain;charset=utf-8");
    private String content;
    private MediaType mediaType;

    public PostStringBuilder content(String content) {
        this.content = content;
        return this;
    }

    public PostStringBuilder mediaType(MediaType mediaType) {
        this.mediaType = mediaType;
        return this;
    }

    @Override
    Request createRequest() {
        // A null content is sent as an empty body here, while okhttputils rejects a null content
        // with an IllegalArgumentException.
        RequestBody body = RequestBody.create(mediaType == null ? TEXT_PLAIN : mediaType, content == null ? "" : content);
        return requestBuilder(url).post(body).build();
    }
}

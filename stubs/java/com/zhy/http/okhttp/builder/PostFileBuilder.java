// Stand-in for okhttputils (com.zhy.http.okhttp): a POST whose body is a file.
package com.zhy.http.okhttp.builder;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class PostFileBuilder extends OkHttpRequestBuilder<PostFileBuilder> {
    private static final MediaType OCTET_STREAM = MediaType.parse("application/octet-stream");
    private File file;

    /** The file sent as the body. */
    public PostFileBuilder a(File file) {
        this.file = file;
        return this;
    }

    @Override
    Request createRequest() {
        return requestBuilder(url).post(RequestBody.create(OCTET_STREAM, file)).build();
    }
}

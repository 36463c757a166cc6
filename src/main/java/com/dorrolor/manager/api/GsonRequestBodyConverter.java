/*
 * Retrofit converter that serializes a value to a JSON request body with the given Gson
 * TypeAdapter, writing UTF-8 through a Gson-configured JsonWriter.
 */
package com.dorrolor.manager.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import retrofit2.Converter;

final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE_JSON
            = MediaType.parse("application/json; charset=UTF-8");
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        Buffer buffer = new Buffer();
        Writer writer = new OutputStreamWriter(buffer.outputStream() , UTF8);

        // Creating the writer through Gson applies its settings, such as null handling and HTML
        // escaping.
        JsonWriter jsonWriter=gson.newJsonWriter(writer);
        adapter.write(jsonWriter, value);
        // Closing also flushes the OutputStreamWriter; without it, buffered characters would be
        // missing from the bytes read next.
        jsonWriter.close();
        return RequestBody.create(MEDIA_TYPE_JSON, buffer.readByteString());
    }
}

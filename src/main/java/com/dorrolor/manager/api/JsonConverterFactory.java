/*
 * Plugs Gson into Retrofit. For each declared body or return type it asks the shared Gson for a
 * TypeAdapter and wraps it in the request or response converter, so one Gson instance serves every
 * ApiService call.
 */
package com.dorrolor.manager.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit converters for ApiService: request values go out as JSON and replies are read with
 * GsonResponseBodyConverter, which also takes Base64-encoded bodies.
 */
public final class JsonConverterFactory extends Converter.Factory {

    /**
     * One Gson with default settings, shared by every converter this factory hands out.
     */
    private final Gson gson;

    private JsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * The only way to get a factory; each call makes a new Gson with default settings.
     */
    public static JsonConverterFactory create() {
        return new JsonConverterFactory(new Gson());
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The adapter is chosen from the full generic type, so a type such as List<NewsEntity> is
        // read element by element rather than as raw maps.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonResponseBodyConverter<>(gson, adapter);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new GsonRequestBodyConverter<>(gson, adapter);
    }
}

/*
 * Retrofit converter that reads the whole reply as text and passes it to the TypeAdapter, first
 * running Base64Util.decode on bodies that do not look like a JSON object.
 */
package com.dorrolor.manager.api;

import com.norridex.duke.duke_common.base.helper.Base64Util;
import com.norridex.duke.duke_common.base.helper.LogUtil2;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;
import retrofit2.Converter;

final class GsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final TypeAdapter<T> adapter;

    GsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter) {
        this.gson = gson;
        this.adapter = adapter;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() reads the entire body into memory and closes it.
        String str = value.string();
        LogUtil2.error(str);
        // The check is only on the first character: a top-level array or leading whitespace also
        // goes through decode.
        if (!str.startsWith("{")) {
            str = Base64Util.decode(str);
        }
        return adapter.fromJson(str);
    }
}

/*
 * Base OkHttpUtils callback that reads the response body, checks that it is a JSON object, then
 * parses it with fastjson into the type argument T. T is taken from the subclass's declaration, so
 * callers create a directly parameterized subclass such as new
 * ObjectCallbackLive<LoginResultBean>() { ... }. A body that is not a JSON object yields null
 * instead of an exception.
 */
package com.galnefen.connectevent.test.http;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ObjectCallbackLive<T> extends Callback<T> {

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // An OkHttp body can be consumed only once, so the string is read here and reused for the
        // check and the parse.
        String bodyStr = response.body().string();
        Log.e("response", "bodyStr==" + bodyStr);

        try {
            // validates that the body is a JSON object before parsing
            JSONObject jsonObject = new JSONObject(bodyStr);
            return JSON.parseObject(bodyStr, getSuperclassTypeParameter(getClass()));
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("ObjectCallback", "返回数据格式异常");
        }
        return null;
    }

    /**
     * Reads the first actual type argument from subclass's direct generic superclass. For new
     * ObjectCallbackLive<LiveListResult<LiveChannelBean>>(){} it returns that full parameterized
     * type. A subclass written without a type argument gets a plain Class here and triggers the
     * exception.
     */
    static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        Log.e("Type", "_" + superclass);
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return parameterized.getActualTypeArguments()[0];
    }
}

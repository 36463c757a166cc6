/*
 * Base OkHttpUtils callback that turns a response body into the subclass's type argument T using
 * fastjson. Both parseNetworkResponse overloads run the same pipeline. They strip a jsonp( … )
 * wrapper and Base64-decode any text that does not start with "{". They broadcast a repeat-login
 * intent when the result code is 1005 or 10003, then parse into the type found by
 * getSuperclassTypeParameter. onError does nothing unless a subclass overrides it.
 */
package com.norridex.duke.duke_common.api;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.parser.Feature;
import com.norridex.duke.duke_common.base.CommonApplication;
import com.norridex.duke.duke_common.base.helper.Base64Util;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Must be subclassed, often anonymously, with a concrete T such as SingleResult<ZanStruct>,
 * because T is read at runtime from the generic superclass.
 */
public abstract class JsonCallback<T> extends Callback<T> {

    public String typeCallback;

    /**
     * Empty by default, so network failures reach no one unless the subclass overrides this
     * method.
     */
    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        // The body can be read only once, so the text is kept and reused below.
        String json = response.body().string();
        String result = json;

        int beginIndex = json.indexOf("(");
        // Example: for jsonp({"a":1}); (15 characters), beginIndex is 5 and substring(6, 13)
        // yields {"a":1}. This assumes the wrapper ends in exactly two characters, such as ");".
        if (result.contains("jsonp(") && beginIndex != -1) {
            result = result.substring(beginIndex + 1, result.length() - 2);
        }
        // Any text not starting with "{" is treated as Base64, including JSON arrays and text with
        // leading whitespace.
        if (!result.startsWith("{")) {
            result = Base64Util.decode(result);
        }

        try {
            // org.json is used here only to look at the result code; the returned object is built
            // by fastjson below. An org.json parse error is not caught here and propagates to the
            // caller.
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject != null && jsonObject.has("result")) {
                int res = jsonObject.getInt("result");
                // For 1005 or 10003, the server message is broadcast under the repeat-login
                // action, but the response is still parsed and returned normally.
                if (res == 1005 || res == 10003) {
                    String message = jsonObject.getString("message");
                    Intent intent = new Intent("com.norridex.duke.userinfo.repeat.login");
                    intent.putExtra("msg", message);
                    CommonApplication.getAppContext().sendBroadcast(intent);
                }
            }
            // Feature.IgnoreNotMatch lets fastjson skip JSON fields that do not match T.
            return JSON.parseObject(result, getSuperclassTypeParameter(getClass()), Feature.IgnoreNotMatch);
        } catch (JSONException e) {
            e.printStackTrace();
            String subString = result.substring(Math.min(780, result.length()), Math.min(830, result.length()));
        }

        // Reached only when fastjson throws its JSONException, so the callback then receives null.
        return null;
    }

    /**
     * Same pipeline for text that has already been read. Any change to the steps above must be
     * mirrored here.
     */
    public T parseNetworkResponse(String originResult, int id) throws Exception {
        String json = originResult;
        String result = json;

        int beginIndex = json.indexOf("(");
        if (result.contains("jsonp(") && beginIndex != -1) {
            result = result.substring(beginIndex + 1, result.length() - 2);
        }
        if (!result.startsWith("{")) {
            result = Base64Util.decode(result);
        }

        try {
            JSONObject jsonObject = new JSONObject(result);
            if (jsonObject != null && jsonObject.has("result")) {
                int res = jsonObject.getInt("result");
                if (res == 1005 || res == 10003) {
                    String message = jsonObject.getString("message");
                    Intent intent = new Intent("com.norridex.duke.userinfo.repeat.login");
                    intent.putExtra("msg", message);
                    CommonApplication.getAppContext().sendBroadcast(intent);
                }
            }
            return JSON.parseObject(result, getSuperclassTypeParameter(getClass()), Feature.IgnoreNotMatch);
        } catch (JSONException e) {
            e.printStackTrace();
            String subString = result.substring(Math.min(780, result.length()), Math.min(830, result.length()));
        }

        return null;
    }

    //to get T type in JsonCallback<T>
    public static Type getSuperclassTypeParameter(Class<?> subclass) {
        // Only the immediate superclass is read, so T must be declared by the class that directly
        // extends JsonCallback. A raw subclass has a plain Class here and fails.
        Type superclass = subclass.getGenericSuperclass();
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameter = (ParameterizedType) superclass;
        // JsonCallback has one type parameter, so index 0 is T.
        return parameter.getActualTypeArguments()[0];
    }
}

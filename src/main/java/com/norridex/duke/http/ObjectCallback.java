/*
 * Base for the controllers' OkHttp callbacks. parseNetworkResponse reads the body as a string and
 * broadcasts a repeat-login intent carrying the server message when the result code is 1005 or
 * 10003. It then parses the whole body with fastjson into the type argument that the concrete
 * subclass gives ObjectCallback. A body that is not a JSON object gives null instead of an
 * exception.
 */
package com.norridex.duke.http;

import android.content.Intent;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.norridex.duke.base.CustomApplication;
import com.evnoto.util.LogUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class ObjectCallback<T> extends Callback<T> {

    @Override
    public T parseNetworkResponse(Response response, int id) throws Exception {
        String bodyStr=response.body().string();
        LogUtils.e("bodyStr=="+bodyStr);
        T o;
        try {
            JSONObject obj = new JSONObject(bodyStr);
            if ((obj!=null) && obj.has("result")) {
                int code = obj.getInt("result");
                // 这两个结果码时广播重复登录通知
                if ((code == 1005) || (code==10003)) {
                    // getString throws JSONException when "message" is absent, so such a reply
                    // skips parsing and yields null.
                    String msg = obj.getString("message");
                    Intent intent = new Intent("com.norridex.duke.userinfo.repeat.login");
                    intent.putExtra("msg", msg);
                    CustomApplication.getInstance().sendBroadcast(intent);
                }
            }
            Type entityClass = getSuperclassTypeParameter(getClass());
            o = JSON.parseObject(bodyStr,entityClass);
        } catch (JSONException e) {
            o=null;
            e.printStackTrace();
            Log.e("ObjectCallback","返回数据格式异常");
        }
        return o;
    }

    public static Type getSuperclassTypeParameter(Class<?> subclass) {
        Type superclass = subclass.getGenericSuperclass();
        Log.e("Type","_"+superclass);
        // A subclass declared without a type argument has a plain Class as its superclass and
        // fails here. For new ObjectCallback<SingleResult<ZanStruct>>(){}, index 0 gives
        // SingleResult<ZanStruct>. This RuntimeException is not caught by the JSONException
        // handler above.
        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superclass;
        return parameterized.getActualTypeArguments()[0];
    }
}

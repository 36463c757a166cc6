package com.jalrirex.protollib.util;

import com.google.gson.Gson;

/**
 * 统计日志扩展内容（extendinfo）的 JSON 转换。
 */
public class JSONHelper {

    private static final Gson gson = new Gson();

    /**
     * 对象转 JSON 字符串，null 转为 "null"。
     */
    public static String toJSON(Object obj) {
        return gson.toJson(obj);
    }
}

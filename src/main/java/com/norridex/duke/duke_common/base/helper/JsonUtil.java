/*
 * Builds a new default Gson instance on every call and writes the map out as a JSON string.
 */
package com.norridex.duke.duke_common.base.helper;

import com.google.gson.Gson;

import java.util.Map;

/**
 * JSON序列化（按字段，值为null的字段不写出）
 */
public class JsonUtil {

    public static String toJson(Map<String, Object> map) {
        return new Gson().toJson(map);
    }
}

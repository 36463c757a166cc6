package com.norridex.duke.duke_common.base.helper;

import com.alibaba.fastjson.JSON;

import java.util.Map;

/**
 * JSON序列化
 */
public class JsonUtil {

    public static String toJson(Map<String, Object> map) {
        return JSON.toJSONString(map);
    }
}

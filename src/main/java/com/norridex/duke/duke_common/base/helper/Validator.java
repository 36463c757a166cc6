/*
 * Null checks for objects, strings and lists; trim() makes a string of only spaces count as blank,
 * and a list needs at least one element.
 */
package com.norridex.duke.duke_common.base.helper;

import java.util.List;

/**
 * 空值校验
 */
public class Validator {

    public static boolean isNotNull(Object object) {
        return object != null;
    }

    /**
     * 非null且去掉首尾空白后不为空
     */
    public static boolean isNotBlank(String text) {
        return text != null && text.trim().length() > 0;
    }

    public static boolean isNotEmptyList(List<?> list) {
        return list != null && !list.isEmpty();
    }
}

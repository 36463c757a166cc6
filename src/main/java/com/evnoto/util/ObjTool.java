/*
 * Null-or-empty checks overloaded for strings, arrays, lists, maps and objects, each returning
 * false when the value is absent or has nothing in it. Java picks the overload by static type, so
 * a lone non-String argument goes to the Object version rather than the varargs one.
 */
package com.evnoto.util;

import java.util.List;
import java.util.Map;

public class ObjTool {

    /**
     * False for null, whitespace-only text, or the literal word "null" in any case, so " NULL "
     * counts as empty.
     */
    public static boolean isNotNull(String str) {
        boolean flag = true;
        if (null == str || "".equals(str.trim()) || str.trim().equalsIgnoreCase("null")) {
            flag = false;
        }
        return flag;
    }

    public static boolean isNotNull(String[] params) {
        boolean flag = true;
        if (null == params || params.length == 0) {
            flag = false;
        }
        return flag;
    }

    public static boolean isNotNull(List list) {
        boolean flag = true;
        if (null == list || list.size() == 0) {
            flag = false;
        }
        return flag;
    }

    public static boolean isNotNull(Map map) {
        boolean flag = true;
        if (null == map || map.size() == 0) {
            flag = false;
        }
        return flag;
    }

    /**
     * Only the first element is checked: isNotNull(null, "x") is false, while isNotNull("x", null)
     * is true.
     */
    public static boolean isNotNull(Object ... obj) {
        boolean flag = true;
        if (null == obj || obj.length == 0 || obj[0] == null) {
            flag = false;
        }
        return flag;
    }

    public static boolean isNotNull(Object obj) {
        boolean flag = true;
        if (null == obj) {
            flag = false;
        }
        return flag;
    }
}

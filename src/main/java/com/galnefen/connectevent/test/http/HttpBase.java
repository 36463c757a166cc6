/*
 * Holds a single public static, reassignable network-error message string.
 */
package com.galnefen.connectevent.test.http;

public class HttpBase {
    public static String NET_ERROR = "网络异常";
}

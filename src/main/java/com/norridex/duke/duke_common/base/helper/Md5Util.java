/*
 * md5 hands the text straight to MD5Tool. base64Encode encodes the UTF-8 bytes with Android's
 * Base64, so non-ASCII text encodes the same on every device.
 */
package com.norridex.duke.duke_common.base.helper;

import android.util.Base64;

import com.evnoto.security.MD5Tool;

import java.nio.charset.Charset;

/**
 * MD5摘要和Base64编码
 */
public class Md5Util {

    public static String md5(String text) {
        return MD5Tool.md5(text);
    }

    /**
     * Base64 of the UTF-8 text, without line breaks
     */
    public static String base64Encode(String text) {
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}

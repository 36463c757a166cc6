/*
 * Converts strings to and from Base64 with Android's Base64 class, trimming each result so the
 * trailing line break that Base64.DEFAULT adds is dropped.
 */
package com.evnoto.security;

import android.util.Base64;

/**
 *     BASE64
 */
public class BASE64Tool {

    /**
     * BASE64 解密
     */
    public static String decryptBASE64(String key) throws Exception {
        // Decoded bytes become text in the platform default charset, and trim also strips
        // whitespace at either end of the decoded text.
        return new String(Base64.decode(key, Base64.DEFAULT)).trim();

    }

    /**
     * BASE64 加密
     */
    public static String encryptBASE64(String key,int flag) throws Exception {
        return Base64.encodeToString(key.getBytes(),flag).trim();
    }
    public static String encryptBASE64(String key) throws Exception {
        return Base64.encodeToString(key.getBytes(), Base64.DEFAULT).trim();
    }

}

package com.norridex.duke.duke_common.base.helper;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Base64解码：response bodies the server sends encoded
 */
public class Base64Util {

    /**
     * Decodes Base64 text to a UTF-8 string; throws IllegalArgumentException for text that is not
     * Base64.
     */
    public static String decode(String text) {
        // The bytes are read as UTF-8 whatever the platform default is. For example, "aGk="
        // decodes to "hi".
        return new String(Base64.decode(text, Base64.DEFAULT), Charset.forName("UTF-8"));
    }
}

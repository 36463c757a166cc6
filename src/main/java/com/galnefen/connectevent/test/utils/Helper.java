package com.galnefen.connectevent.test.utils;

import com.galnefen.connectevent.test.TestApplication;

/**
 * Reads the live SDK's settings.
 */
public class Helper {

    /**
     * The setting kept under the key in TestApplication's properties, or null.
     */
    public static String getPro(String key) {
        // Returns null when the key is absent; there is no default value.
        return TestApplication.prop.getProperty(key);
    }
}

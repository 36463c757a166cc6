package com.galnefen.connectevent.test.utils;

import com.galnefen.connectevent.test.TestApplication;

/**
 * Reads the demo application's settings (TestApplication.prop).
 */
public class Helper {

    /** The setting's value, or null when it is not set. */
    public static String getPro(String key) {
        return TestApplication.prop == null ? null : TestApplication.prop.getProperty(key);
    }
}

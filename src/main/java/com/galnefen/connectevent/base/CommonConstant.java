package com.galnefen.connectevent.base;

/**
 * Constants shared by the SDK: LOG_ROOT names the folder of the SDK's files (the app's package).
 */
public class CommonConstant {
    /**
     * Empty until assigned, and mutable, so its value is whatever was set last.
     */
    public static String LOG_ROOT = "";
}

package com.norridex.duke;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.norridex.duke";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "duke";
    public static final int VERSION_CODE = 24;
    public static final String VERSION_NAME = "4.0.0";
}

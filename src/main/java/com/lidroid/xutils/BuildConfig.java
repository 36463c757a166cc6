package com.lidroid.xutils;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.lidroid.xutils";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 2606;
    public static final String VERSION_NAME = "2.6.6";
}

/*
 * Fixed build metadata for the order module, exposed as compile-time constants; DEBUG is false in
 * this release build.
 */
package com.norridex.duke.duke_order;

public final class AppConfig {
    public static final String APPLICATION_ID = "com.norridex.duke.duke_order";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 2;
    public static final String VERSION_NAME = "3.2.1";
    public static final boolean DEBUG = false;
}

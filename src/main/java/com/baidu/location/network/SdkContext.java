package com.baidu.location.network;

/**
 * Stand-in for the location SDK's process state: no positioning service runs here, so no
 * location callback is registered.
 */
public class SdkContext {
    /**
     * Always returns null, so callers must handle a missing location callback.
     */
    public static LocationCallback getLocationCallback() {
        return null;
    }
}

package com.tencent.smtt.export.external.interfaces;

/** Stand-in for the X5 kernel's answer to a page's geolocation request. */
public interface GeolocationPermissionsCallback {
    void invoke(String origin, boolean allow, boolean retain);
}

/*
 * Holds the relative endpoint paths that EmergencyApi appends to ApiConfig.CSTV_API_BASE_URL. Each
 * path starts with a slash and the shared /appapi/emerBcst prefix.
 */
package com.norridex.duke.emergency.api;

public class EmergencyApiPaths {
    public static final String LIST_PATH = "/appapi/emerBcst/getList";
    public static final String SAVE_PATH = "/appapi/emerBcst/save";
    public static final String PUB_OR_CLOSE_PATH = "/appapi/emerBcst/pubOrClose";
    public static final String DETAIL_PATH = "/appapi/emerBcst/detail";
    public static final String DEVICE_GROUP_LIST_PATH = "/appapi/emerBcst/deviceGroupList";

    public static final String DELETE_PATH = "/appapi/emerBcst/delete";
    public static final String APPS_PATH = "/appapi/emerBcst/apps";
}

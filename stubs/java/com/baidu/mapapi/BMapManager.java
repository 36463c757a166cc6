package com.baidu.mapapi;

import android.content.Context;

/** Stand-in for the Baidu map SDK's manager: it hands back the context the SDK was started with. */
public class BMapManager {
    static Context context;

    public static Context getContext() {
        return context;
    }
}

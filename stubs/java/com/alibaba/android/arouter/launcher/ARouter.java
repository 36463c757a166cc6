package com.alibaba.android.arouter.launcher;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;

/**
 * Stand-in for ARouter's entry point. init finds the routes from the @Route classes among the
 * app's own classes; build starts a navigation request for a path.
 */
public final class ARouter {
    private static final ARouter instance = new ARouter();

    private ARouter() {
    }

    public static void init(Application application) {
        LogisticsCenter.init(application);
    }

    public static ARouter getInstance() {
        // Works before init in this stub; ARouter's getInstance throws InitException then.
        return instance;
    }

    public Postcard build(String path) {
        return new Postcard(path);
    }
}

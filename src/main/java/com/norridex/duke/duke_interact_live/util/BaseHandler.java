package com.norridex.duke.duke_interact_live.util;

import android.os.Handler;
import android.os.Looper;

/**
 * The handler a screen gives LiveSDKBiz to hear the SDK's results (SDK_INIT, SDK_LOGIN, ...) on
 * the main thread; the screen overrides handleMessage.
 */
public class BaseHandler extends Handler {

    public BaseHandler() {
        // Bound to the main looper, so it may be created on any thread.
        super(Looper.getMainLooper());
    }
}

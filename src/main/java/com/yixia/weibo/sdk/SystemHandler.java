/*
 * On its looper, message 100 runs PushManager's scheduled task and message 101 kills the current
 * process. Other codes are ignored.
 */
package com.yixia.weibo.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

final class SystemHandler extends Handler {
    SystemHandler(Looper looper) {
        super(looper);
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                PushManager.runScheduledTask();
                return;
            case 101:
                Process.killProcess(Process.myPid());
                return;
            default:
                return;
        }
    }
}

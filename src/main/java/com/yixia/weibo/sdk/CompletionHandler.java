/*
 * Handles message 0 on its handler's thread by calling the owner's finish and then the owner's
 * listener.onFinish, in that order. Other codes are ignored.
 */
package com.yixia.weibo.sdk;

import android.os.Handler;
import android.os.Message;

final class CompletionHandler extends Handler {
    final ProcessController owner;

    private CompletionHandler(ProcessController owner) {
        this.owner = owner;
    }

    /**
     * The byte parameter is never read.
     */
    CompletionHandler(ProcessController owner, byte unused) {
        this(owner);
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                owner.finish();
                owner.listener.onFinish();
                break;
        }
    }
}

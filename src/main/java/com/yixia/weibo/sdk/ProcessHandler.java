/*
 * Polls native filter progress on the handler's thread. Message 100 starts polling by posting 101.
 * Each 101 reads FilterParserInfo(4) and reports it, then fails on -1, posts itself again after
 * 200 ms while below 100, or completes at 100 or more. Message 103 reports failure with -1.
 */
package com.yixia.weibo.sdk;

import android.os.Handler;
import android.os.Message;

import com.yixia.videoeditor.adapter.UtilityAdapter;

final class ProcessHandler extends Handler {
    final VideoProcessEngine engine;

    ProcessHandler(VideoProcessEngine engine) {
        this.engine = engine;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (msg.what) {
            case 100:
                sendEmptyMessage(101);
                break;
            case 101:
                int process = UtilityAdapter.FilterParserInfo(4);
                // onProgress receives every reading, including -1 before onFailed.
                engine.infoListener.onProgress(process);
                if (process == -1) {
                    engine.infoListener.onFailed(process);
                    break;
                } else {
                    // For example, 40 schedules another poll in 200 ms, and 100 stops polling and
                    // calls onComplete.
                    if (process < 100) {
                        sendEmptyMessageDelayed(101, 200);
                        break;
                    } else {
                        engine.infoListener.onComplete();
                    }
                    break;
                }
            case 103:
                engine.infoListener.onFailed(-1);
                break;
        }
        super.handleMessage(msg);
    }
}

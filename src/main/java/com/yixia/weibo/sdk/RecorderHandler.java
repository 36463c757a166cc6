/*
 * Writes recorded video and audio into the parts of the recorder's current MediaObject on the
 * given looper. In every message, arg1 selects the part. Message 1 writes a video frame arg2
 * times, message 2 writes one audio buffer, and message 3 stops the part. Each does nothing when
 * there is no media object or no part at that index.
 */
package com.yixia.weibo.sdk;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.yixia.weibo.sdk.model.MediaObject;
import com.yixia.weibo.sdk.util.ToastUtils;

import java.io.IOException;

final class RecorderHandler extends Handler {
    final MediaRecordController recorder;

    public RecorderHandler(MediaRecordController mediaRecorder, Looper looper) {
        super(looper);
        recorder = mediaRecorder;
    }

    @Override
    public final void handleMessage(Message msg) {
        int part = msg.arg1;
        switch (msg.what) {
            case 1:
                int size = msg.arg2;
                byte[] frame = (byte[]) msg.obj;
                if (recorder.mediaObject != null) {
                    MediaObject.MediaPart mediaPart = recorder.mediaObject.getPart(part);
                    // Video is written only while the part has an open video output.
                    if (mediaPart != null && mediaPart.mCurrentOutputVideo != null) {
                        // The same frame buffer is written size times, so arg2 = 3 writes it three
                        // times. The first IOException is logged and ends the loop.
                        for (int i = 0; i < size; i++) {
                            try {
                                mediaPart.writeVideoData(frame);
                            } catch (IOException e) {
                                ToastUtils.logError("MediaRecorder", "save_yuv", e);
                                break;
                            }
                        }
                        // When the part has stopped recording and a stop message is still queued,
                        // that message is replaced by one delayed 1000 ms, which puts the stop
                        // after the video data still being written.
                        if (!mediaPart.recording && hasMessages(3)) {
                            removeMessages(3);
                            sendMessageDelayed(obtainMessage(3, part, 0), 1000);
                        }
                    }
                }
                break;
            case 2:
                if (recorder.mediaObject != null) {
                    MediaObject.MediaPart mediaPart = recorder.mediaObject.getPart(part);
                    if (mediaPart != null) {
                        try {
                            mediaPart.writeAudioData((byte[]) msg.obj);
                        } catch (IOException e) {
                            ToastUtils.logError("MediaRecorder", "save_yuv", e);
                        }
                    }
                }
                break;
            case 3:
                if (recorder.mediaObject != null) {
                    MediaObject.MediaPart mediaPart = recorder.mediaObject.getPart(part);
                    if (mediaPart != null) {
                        mediaPart.stop();
                    }
                }
                break;
        }
        // Handler's default handleMessage does nothing here.
        super.handleMessage(msg);
    }
}

/*
 * Generates silent PCM audio on a background thread and pushes it through a SrcPin, so downstream
 * receivers keep getting audio frames when there is no real input. start creates a max-priority
 * thread bound to the current format. That thread announces the format, then wakes about every 20
 * ms and emits zero-filled frames covering the elapsed time, each stamped in milliseconds. stop
 * sets a volatile flag, interrupts the thread and joins it; release also disconnects the pin.
 * setFormat only affects threads started after it is called.
 */
package com.ksyun.media.streamer.capture;

import com.ksyun.media.streamer.framework.AVConst;
import com.ksyun.media.streamer.framework.AudioBufFormat;
import com.ksyun.media.streamer.framework.AudioBufFrame;
import com.ksyun.media.streamer.framework.SrcPin;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * 没有声音是需要一些静音的数据保持声音流的正常
 */
public class AudioDummyCapture {
    private static final String TAG = "AudioDummyCapture";
    private static final boolean DEBUG = false;
    private static final long FRAME_INTERVAL_MS = 20;

    private AudioBufFormat format = new AudioBufFormat(1,
            44100, 1);
    private SrcPin<AudioBufFrame> srcPin = new SrcPin<>();

    private Thread captureThread;
    private volatile boolean stopRequested;

    public AudioDummyCapture() {
    }

    public void setFormat(AudioBufFormat format) {
        this.format = format;
    }

    public SrcPin<AudioBufFrame> getSrcPin() {
        return srcPin;
    }

    public boolean isRecordingState() {
        // True from start until stop clears the field; this does not check whether the thread is
        // still alive.
        return  captureThread != null;
    }

    public void start() {
        // Calling start while a thread already exists does nothing.
        if (captureThread == null) {
            stopRequested = false;
            captureThread = new DummyCaptureThread(format);
            captureThread.setPriority(Thread.MAX_PRIORITY);
            captureThread.start();
        }
    }

    public void stop() {
        if (captureThread != null) {
            stopRequested = true;
            // The interrupt wakes a sleeping thread at once; the flag stops a thread that is
            // between sleeps.
            captureThread.interrupt();
            try {
                captureThread.join();
            } catch (InterruptedException e) {
                e.printStackTrace();
            } finally {
                // Cleared even if join is interrupted, so a later start creates a fresh thread.
                captureThread = null;
            }
        }
    }

    public void release() {
        stop();
        srcPin.disconnect(true);
    }

    /**
     * 模拟发送声音数据
     */
    private class DummyCaptureThread extends Thread {
        private AudioBufFormat format;

        DummyCaptureThread(AudioBufFormat format) {
            this.format = format;
        }

        @Override
        public void run() {
            long startTimeUs = System.nanoTime() / 1000;
            long lastTimeUs = startTimeUs;
            long currentTimeUs;
            long sleepTimeUs;
            // Holds two frame intervals of audio. Example at 44100 Hz with one channel: 20000 us
            // gives 882 samples, so the buffer fits 1764 samples.
            int maxBufferSize = bytesForDuration(FRAME_INTERVAL_MS * 1000) * 2;
            int bufferSize;
            ByteBuffer byteBuffer = ByteBuffer.allocateDirect(maxBufferSize);
            byteBuffer.order(ByteOrder.nativeOrder());
            // Downstream receives the format before the first frame.
            srcPin.onFormatChanged(format);
            sleepTimeUs = FRAME_INTERVAL_MS * 1000;
            while (!stopRequested) {
                try {
                    sleep(sleepTimeUs / 1000);
                } catch (InterruptedException e) {
                    break;
                }

                currentTimeUs = System.nanoTime() / 1000;
                // Sizing by the real elapsed time keeps output in step with the wall clock even
                // when sleep overruns.
                bufferSize = bytesForDuration(currentTimeUs - lastTimeUs);
                // Elapsed audio is split into chunks of at most maxBufferSize. Example at 44100 Hz
                // mono: 100 ms is 4410 samples, which with a 1764-sample cap becomes three frames.
                while (bufferSize > 0) {
                    int currentBufferSize = bufferSize;
                    if (currentBufferSize > maxBufferSize) {
                        currentBufferSize = maxBufferSize;
                    }
                    ((Buffer) byteBuffer).clear();
                    for (int i = 0; i < currentBufferSize; ++i) {
                        byteBuffer.put((byte)0);
                    }
                    ((Buffer) byteBuffer).flip();
                    AudioBufFrame out = new AudioBufFrame(format, byteBuffer, lastTimeUs / 1000);
                    srcPin.onFrameAvailable(out);
                    bufferSize -= maxBufferSize;
                    // 每块缓冲对应两个帧间隔
                    lastTimeUs += FRAME_INTERVAL_MS * 1000 * 2;
                }
                // Resyncs to the time measured before emitting, dropping whatever the inner loop
                // added.
                lastTimeUs = currentTimeUs;
                // The next wake targets 20 ms after currentTimeUs, less the time spent emitting,
                // plus 500 us; a negative result is clamped to 0.
                sleepTimeUs = (currentTimeUs + FRAME_INTERVAL_MS * 1000) - System.nanoTime() / 1000 + 500;
                if (sleepTimeUs < 0) {
                    sleepTimeUs = 0;
                }
            }
        }

        private int bytesForDuration(long us) {
            // The long arithmetic avoids overflow, and the divisions truncate any partial sample.
            long samples = us * format.sampleRate * format.channels / 1000 / 1000;
            return AVConst.getBytesPerSample(format.sampleFormat) * (int)samples;
        }
    }
}

package com.ksyun.media.streamer.framework;

import java.nio.ByteBuffer;

/**
 * Stand-in for the KSYun streamer framework's audio frame (the framework is not served): its
 * format, its samples and its time in milliseconds.
 */
public class AudioBufFrame {
    public AudioBufFormat format;
    public ByteBuffer buf;
    public long pts;

    public AudioBufFrame(AudioBufFormat format, ByteBuffer buf, long pts) {
        this.format = format;
        this.buf = buf;
        this.pts = pts;
    }
}

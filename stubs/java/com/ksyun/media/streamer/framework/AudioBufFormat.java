package com.ksyun.media.streamer.framework;

/**
 * Stand-in for the KSYun streamer framework's audio format (the framework is not served): sample
 * format (AVConst), sample rate and channels.
 */
public class AudioBufFormat {
    public int sampleFormat;
    public int sampleRate;
    public int channels;

    public AudioBufFormat(int sampleFormat, int sampleRate, int channels) {
        this.sampleFormat = sampleFormat;
        this.sampleRate = sampleRate;
        this.channels = channels;
    }
}

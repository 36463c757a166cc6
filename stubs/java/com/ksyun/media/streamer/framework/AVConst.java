package com.ksyun.media.streamer.framework;

/**
 * Stand-in for the KSYun streamer framework's constants (the framework is not served): the audio
 * sample formats, numbered as FFmpeg numbers them, and their sizes.
 */
public class AVConst {
    public static final int AV_SAMPLE_FMT_U8 = 0;
    public static final int AV_SAMPLE_FMT_S16 = 1;
    public static final int AV_SAMPLE_FMT_S32 = 2;
    public static final int AV_SAMPLE_FMT_FLT = 3;
    public static final int AV_SAMPLE_FMT_DBL = 4;

    /** Bytes of one sample of one channel in the given format. */
    public static int getBytesPerSample(int sampleFormat) {
        switch (sampleFormat) {
            case AV_SAMPLE_FMT_U8:
                return 1;
            case AV_SAMPLE_FMT_S16:
                return 2;
            case AV_SAMPLE_FMT_DBL:
                return 8;
            default:
                return 4;
        }
    }
}

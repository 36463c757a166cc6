package com.ksyun.media.streamer.capture.audio;

import java.nio.ByteBuffer;

/**
 * A source of recorded audio (an AudioRecord or the native recorder): start and stop it, read its
 * samples into bytes or 16-bit samples, and ask its state and sample rate.
 */
public interface AudioRecordSource {
    int start();

    int stop();

    int release2();

    int getState2();

    int getRecordingState2();

    /**
     * sizeInBytes counts bytes, while read2 counts its offset and size in 16-bit samples.
     */
    int read3(ByteBuffer audioBuffer, int sizeInBytes);

    int read2(short[] audioData, int offsetInShorts, int sizeInShorts);

    int getSampleRate();
}

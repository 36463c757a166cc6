package com.ksyun.media.streamer.capture.audio;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.nio.ByteBuffer;

/**
 * Stand-in for the native audio recorder behind KSYAudioRecordES (the KSYun streamer's native
 * library, which is not here), as a Robolectric shadow named in robolectric.properties. It opens
 * a device that records nothing: it keeps the state it is put in (initialised, recording,
 * released), and a read while recording gives 0 bytes (no microphone here), -1 in any other state.
 */
@Implements(KSYAudioRecordES.class)
public class ShadowKSYAudioRecordES {
    private int state;
    private int recordingState;

    @Implementation
    protected long openAudioDevice(int sampleRate, int channel, int format, int bufferSizeInBytes) {
        state = KSYAudioRecordES.STATE_INITIALIZED;
        recordingState = KSYAudioRecordES.STATE_INITIALIZED;
        return 1;
    }

    @Implementation
    protected int startRecording(long handle) {
        recordingState = KSYAudioRecordES.RECORD_STATE_RECORDING;
        return 0;
    }

    @Implementation
    protected int stopRecording(long handle) {
        recordingState = KSYAudioRecordES.STATE_INITIALIZED;
        return 0;
    }

    @Implementation
    protected int release(long handle) {
        state = KSYAudioRecordES.STATE_UNINITIALIZED;
        recordingState = KSYAudioRecordES.STATE_UNINITIALIZED;
        return 0;
    }

    @Implementation
    protected int getState(long handle) {
        return state;
    }

    @Implementation
    protected int getRecordingState(long handle) {
        return recordingState;
    }

    @Implementation
    protected int read(long handle, ByteBuffer audioBuffer, int sizeInBytes) {
        return recordingState == KSYAudioRecordES.RECORD_STATE_RECORDING ? 0 : -1;
    }
}

package com.ksyun.media.streamer.capture.audio;

import android.media.AudioFormat;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * AudioRecord的wrapper
 */
public class KSYAudioRecordES  implements  AudioRecordSource{
    private long handle;
    private int sampleRate;
    private ByteBuffer buffer;

    public static String TAG = "KSYAudioRecord";

    /**
     * indicates AudioRecord state is not successfully initialized.
     * same as AudioRecord.STATE_UNINITIALIZED
     */
    public static final int STATE_UNINITIALIZED = 0;

    /**
     * indicates AudioRecord state is ready to be used
     * same as AudioRecord.STATE_INITIALIZED
     */
    public static final int STATE_INITIALIZED   = 1;

    public static final int STATE_ERROR         = 2;

    /**
     * indicates the recording state
     */
    public static final int RECORD_STATE_RECORDING = 3;

    /**
     * Class constructor.
     * @param audioSource
     *   same as MediaRecorder.AudioSource or AudioRecord.audioSource
     * @param sampleRateInHz
     *   same as AudioRecord.sampleRateInHz
     * @param channelConfig
     *   same as AudioRecord.channelConfig
     * @param audioFormat
     *   same as AudioRecord.audioFormat
     * @param bufferSizeInBytes
     *   same as AudioRecord.bufferSizeInBytes
     */
    public KSYAudioRecordES(int audioSource, int sampleRateInHz,
                            int channelConfig, int audioFormat, int bufferSizeInBytes){
        int channel = 1;
        // CHANNEL_IN_STEREO is treated as stereo. Any other config opens the device with one
        // channel.
        if(channelConfig == AudioFormat.CHANNEL_IN_STEREO){
            channel = 2;
        }

        // This scratch buffer is sized once from bufferSizeInBytes and is only used by read2.
        if(buffer == null){
            buffer = ByteBuffer.allocateDirect(bufferSizeInBytes);
        }

        sampleRate = sampleRateInHz;

        handle = openAudioDevice(sampleRateInHz, channel, audioFormat, bufferSizeInBytes);

        // A state of 0 means the native open failed. The handle is released at once, and start and
        // stop then return -2 and -3.
        if(getState2() == STATE_UNINITIALIZED){
            Log.w(TAG, "init failed");
            release2();
        }
    }

    @Override
    public int start() {
        if (getState2() == STATE_UNINITIALIZED){
            return  -2;
        }
        return startRecording(handle);
    }

    @Override
    public int stop() {
        if (getState2() == STATE_UNINITIALIZED){
            return  -3;
        }

        return stopRecording(handle);
    }

    @Override
    public int release2(){
        return release(handle);
    }


    /**
     * Returns the state of the AudioRecord instance.
     */
    @Override
    public int getState2(){
        return getState(handle);
    }

    /**
     * Returns the recording state of the AudioRecord instance.
     */
    @Override
    public int getRecordingState2(){
        return getRecordingState(handle);
    }


    @Override
    public  int read3(ByteBuffer audioBuffer, int sizeInBytes){
        int count = read(handle, audioBuffer, sizeInBytes);
        if(count == -1){
            Log.d(TAG, "[read] you called the read in the wrong state");
        }
        return count;
    }

    @Override
    public int read2(short[] audioData, int offsetInShorts, int sizeInShorts){

        ((Buffer) buffer).clear();
        // Reads up to sizeInShorts samples, capped at a full buffer.
        int count = read(handle, buffer, Math.min(buffer.limit(), sizeInShorts * 2));
        if(count == -1){
            Log.d(TAG, "[read] you called the stop in the wrong state");
        }

        // Converts bytes to 16-bit samples. An odd trailing byte is dropped, and -1 becomes 0.
        count /= 2;

        // Samples are written starting at offsetInShorts.
        if(audioData != null && count > 0){

            for (int i = 0; i < count; i++){
                // Each sample is built little-endian, with the low byte first.
                audioData[offsetInShorts + i] = (short)(((int)buffer.get(i*2) & 0xff) | (((int)buffer.get(i*2 + 1) & 0xff) << 8));
            }
        }
         return count;
    }

    @Override
    public int getSampleRate(){
        return sampleRate;
    }

    private native  long  openAudioDevice(int sampleRate, int channel, int format, int bufferSizeInBytes);

    private native int  startRecording(long handle);

    private native int  stopRecording(long handle);

    private native int  release(long handle);

    private native int  getState(long handle);

    private native int  getRecordingState(long handle);

    private native int  read(long handle, ByteBuffer audioBuffer, int sizeInBytes);


}

package com.galnefen.connectevent.utils;

import android.media.AudioManager;

/**
 * Keeps the audio mode a call needs (MODE_IN_COMMUNICATION during a call, MODE_NORMAL otherwise)
 * and stops the call tones. One instance for the process; no tone is played by the app's code.
 */
public class CallAudioPlayer {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final CallAudioPlayer instance = new CallAudioPlayer();
    private int audioMode = AudioManager.MODE_NORMAL;

    public static CallAudioPlayer getInstance() {
        return instance;
    }

    /**
     * Only stores the mode; AudioManager is not called here.
     */
    public void setAudioMode(int mode) {
        audioMode = mode;
    }

    /** Stops the tone that is playing: none is started here. */
    public void stopPlay() {
    }
}

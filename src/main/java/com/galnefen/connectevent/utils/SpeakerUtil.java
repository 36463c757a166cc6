package com.galnefen.connectevent.utils;

import android.content.Context;
import android.media.AudioManager;

/**
 * Turns the loudspeaker on or off and tells whether it is on or whether a headset is plugged in.
 */
public class SpeakerUtil {

    public static void setSpeakerOnOrOff(Context context, boolean on) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Each helper fetches AudioManager again rather than keeping one.
        audioManager.setSpeakerphoneOn(on);
    }

    public static boolean isSpeakerOpened(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isSpeakerphoneOn();
    }

    public static boolean isHeadsetOn(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // Counts only wired headsets; a Bluetooth headset reads false.
        return audioManager.isWiredHeadsetOn();
    }
}

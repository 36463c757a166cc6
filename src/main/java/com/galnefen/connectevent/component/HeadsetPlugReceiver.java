package com.galnefen.connectevent.component;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

/**
 * Hears a wired headset plugged in or out during a call: with a headset the loudspeaker goes off,
 * without it on.
 */
public class HeadsetPlugReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The hasExtra check matters: without it, getIntExtra's default 0 would read as unplugged
        // and turn the loudspeaker on.
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) && intent.hasExtra("state")) {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // state 0 means unplugged, giving speaker on; any other value means plugged, giving
            // speaker off.
            audioManager.setSpeakerphoneOn(intent.getIntExtra("state", 0) == 0);
        }
    }
}

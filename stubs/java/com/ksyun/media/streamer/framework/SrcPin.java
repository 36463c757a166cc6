package com.ksyun.media.streamer.framework;

/**
 * Stand-in for the KSYun streamer framework's output pin (the framework is not served): a source
 * announces its format and hands on its frames through it to the pins connected to it. No encoder
 * or sink pin of the framework is here to connect, so the format and the frames go nowhere.
 */
public class SrcPin<T> {

    public void onFormatChanged(Object format) {
    }

    public void onFrameAvailable(T frame) {
    }

    public void disconnect(boolean recursive) {
    }
}

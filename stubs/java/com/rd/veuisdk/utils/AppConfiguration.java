package com.rd.veuisdk.utils;

/**
 * Stand-in for the RD video SDK's recorder settings (the SDK is not served): it keeps the
 * bitrate and size mode last saved, for this run of the app; 0 before any is saved.
 */
public class AppConfiguration {

    private static int recorderBitrate;
    private static int recorderSizeMode;

    public static int getRecorderBitrate() {
        return recorderBitrate;
    }

    public static int getRecorderSizeMode() {
        return recorderSizeMode;
    }

    public static void saveRecorderConfig(int bitrate, int sizeMode) {
        recorderBitrate = bitrate;
        recorderSizeMode = sizeMode;
    }
}

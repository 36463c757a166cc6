package com.rd.rd_sdk;

import com.rd.veuisdk.manager.VEOSDBuilder;

/**
 * The camera's text watermark, registered with SdkEntry.registerOSDBuilder; "" shows no text.
 */
public class CameraWatermarkBuilder extends VEOSDBuilder {

    /**
     * Static, so every builder shares one text and it stays set until replaced.
     */
    private static String text = "";

    public static void setText(String text) {
        CameraWatermarkBuilder.text = text;
    }
}

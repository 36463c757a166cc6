package com.rd.veuisdk;

import android.content.Context;

import com.rd.vecore.exception.InvalidArgumentException;
import com.rd.veuisdk.manager.VEOSDBuilder;

import java.util.ArrayList;

/**
 * Stand-in for the RD video SDK's entry point (the SDK is not served). It keeps what it is given
 * (the app key and the media folder) and answers with it; its camera, album and editor screens
 * are not here, so the launch calls open nothing, and the app-key check, which the SDK makes
 * with its maker's server, refuses.
 */
public class SdkEntry {

    /** The callback the app hands in with initialize; the stand-in never calls it back. */
    public interface SdkCallBack {
    }

    private static boolean initialized;
    private static String appKey;
    private static String customPath;
    private static SdkService sdkService;
    private static Class<? extends VEOSDBuilder> osdBuilder;

    /**
     * Keeps the folder and the key and returns true.
     */
    public static boolean initialize(Context context, String strCustomPath, String appKey, String appSecret,
                                     SdkCallBack callBack) {
        SdkEntry.customPath = strCustomPath;
        SdkEntry.appKey = appKey;
        sdkService = new SdkService();
        initialized = true;
        return true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /**
     * The app key is checked by the maker's server, which can't be had: always false.
     */
    public static boolean checkAppKey(Context context) {
        return false;
    }

    /**
     * The service initialize created, null before it.
     */
    public static SdkService getSdkService() {
        return sdkService;
    }

    public static void registerOSDBuilder(Class<? extends VEOSDBuilder> builder) {
        osdBuilder = builder;
    }

    /** The SDK's landscape camera: not here. */
    public static void landRecord(Context context, int requestCode) {
    }

    /** The SDK's camera: not here. */
    public static void record(Context context, int requestCode) {
    }

    /** The SDK's media picker: not here. */
    public static void selectMedia(Context context, int requestCode) {
    }

    /** The SDK's album: not here. */
    public static void openAlbum(Context context, int formatType, int requestCode) {
    }

    /** The SDK's editor: not here. */
    public static void editMedia(Context context, ArrayList<String> mediaPaths, int requestCode)
            throws InvalidArgumentException {
    }
}

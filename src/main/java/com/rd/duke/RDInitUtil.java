/*
 * Keeps one lazily created instance whose initializeSdk starts the video SDK. It finds an
 * app-specific external folder named "duke" and hands that path, the key and secret constants, and
 * a callback from SdkHandler to SdkEntry.initialize.
 */
package com.rd.duke;

import android.content.Context;

import com.rd.lib.utils.FileUtils;
import com.rd.rd_sdk.SdkHandler;
import com.rd.veuisdk.SdkEntry;

public class RDInitUtil {
    private static RDInitUtil instance;

    public final static String RD_APP_KEY = "YOUR_RD_APP_KEY";
    public final static String RD_APP_SECRET = "YOUR_RD_APP_SECRET";
    private static String mStrCustomPath;

    public static RDInitUtil getInstance() {
        if (instance == null) {
            instance = new RDInitUtil();
        }
        return instance;
    }

    private RDInitUtil() {
    }

    public void initializeSdk(Context context) {
        try {
            // If finding the folder throws, the trace is printed and mStrCustomPath keeps its
            // earlier value (null on a first call), which is still passed to the SDK.
            mStrCustomPath = FileUtils.getExternalFilesDirEx(context, "duke").getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        SdkEntry.initialize(context, mStrCustomPath, RD_APP_KEY, RD_APP_SECRET, new SdkHandler().getCallBack());
    }
}

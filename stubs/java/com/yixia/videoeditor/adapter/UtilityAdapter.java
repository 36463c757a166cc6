package com.yixia.videoeditor.adapter;

import android.content.Context;
import android.view.Surface;

/**
 * Stand-in for the yixia video SDK's native engine (ffmpeg and the filter renderer, native
 * libraries that are not served). Nothing runs here: FFmpegInit keeps the parameters, an ffmpeg
 * command reports failure (-1), the filter renderer reports -1 (failed) as its progress, and a
 * listener is kept but never called.
 */
public class UtilityAdapter {

    private static String initParams;
    private static boolean running;
    private static NativeNotifyListener listener;

    public static void FFmpegInit(Context context, String params) {
        initParams = params;
    }

    /**
     * ffmpeg is not here: -1, a failed run.
     */
    public static int FFmpegRun(String tag, String cmd) {
        return -1;
    }

    public static void FilterParserInit(String params, Surface surface) {
    }

    public static void FilterParserFree() {
    }

    /**
     * The renderer's progress: -1, failed, as nothing renders.
     */
    public static int FilterParserInfo(int type) {
        return -1;
    }

    public static void setRunning(boolean running) {
        UtilityAdapter.running = running;
    }

    public static void setNativeNotifyListener(NativeNotifyListener listener) {
        UtilityAdapter.listener = listener;
    }
}

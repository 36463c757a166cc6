package com.yixia.videoeditor.adapter;

import android.content.Context;
import android.view.Surface;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the yixia video SDK's native engine (ffmpeg and the filter renderer, native
 * libraries that are not served). FFmpegInit keeps the parameters; an ffmpeg command, which this
 * stand-in cannot encode or cut, writes its output file as a copy of its input and reports
 * success (0), or -1 when that fails; the filter renderer reports -1 (failed) as its progress,
 * and a listener is kept but never called.
 */
public class UtilityAdapter {

    private static String initParams;
    private static boolean running;
    private static NativeNotifyListener listener;

    public static void FFmpegInit(Context context, String params) {
        initParams = params;
    }

    /**
     * The command's input (-i "in") copied to its output (its last quoted path): 0, or -1 when it
     * names none or the copy fails.
     */
    public static int FFmpegRun(String tag, String cmd) {
        Matcher paths = Pattern.compile("-i\\s+\"([^\"]+)\".*\"([^\"]+)\"\\s*$").matcher(cmd);
        if (!paths.find()) {
            return -1;
        }
        try {
            Files.copy(Paths.get(paths.group(1)), Paths.get(paths.group(2)), StandardCopyOption.REPLACE_EXISTING);
            return 0;
        } catch (IOException e) {
            return -1;
        }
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

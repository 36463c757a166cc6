/*
 * Shared playback helpers: state codes, a remembered play position, URL matching, a pause
 * broadcast and mm:ss formatting. All state is static, so every instance shares it.
 */
package com.norridex.duke.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;

import com.evnoto.util.ObjTool;

import java.util.Locale;

public class PlayUtils {
    public static final int START = 1;//开始
    public static final int PAUSE = 2;//暂停
    public static final int PROGRESS_CHANGE = 3;//进度改变
    public static final int STOP = 4;//停止
    private static Canvas canvas;
    public static long playPosition=-1;//记录不同的播放器的上一次播放位置

    public Canvas getCanvas() {
        return canvas;
    }

    public void setCanvas(Canvas canvas) {
        // The instance setter writes the static field, so every PlayUtils sees the last canvas
        // set.
        PlayUtils.canvas = canvas;
    }

    /**
     * Compares only the text before the first "?key", so "a.mp3?key=1" and "a.mp3?key=2" match;
     * false if either is blank or lacks "?key".
     */
    public static boolean isEquauls(String url,String audiourl){
        boolean isSame = false;
        if (com.evnoto.util.ObjTool.isNotNull(url)&&com.evnoto.util.ObjTool.isNotNull(audiourl)) {
            if (url.indexOf("?key") != -1 && audiourl.indexOf("?key") != -1) {
                String baseUrl = url.substring(0, url.indexOf("?key"));
                String baseUrl1 = audiourl.substring(0, audiourl.indexOf("?key"));
                isSame = baseUrl.equals(baseUrl1);
            }
        }
        return isSame;
    }

    public static void sendAudioPauseBroadcast(final Context context){
        //发送暂停广播
        final Intent intentStart = new Intent();
        intentStart.setAction("com.norridex.cando.AUDIO_SERVICE_PAUSE");
        context.sendBroadcast(intentStart);
    }

    /**
     * Input is seconds, and the result is clamped to one hour.
     */
    public static String getStringTime(int cnt) {
        if (cnt >= 3600) {
            return "59:59";
        } else if (cnt <= 0) {
            return "00:00";
        }
        // hour is computed but unused; inputs here are below 3600, so it is always 0.
        int hour = cnt / 3600;
        int min = cnt % 3600 / 60;
        int second = cnt % 60;
        // For example, 125 gives 2 minutes and 5 seconds, shown as "02:05".
        return String.format(Locale.CHINA, "%02d:%02d", min, second);
    }
}

/*
 * Holds shared media helpers: playback state codes and a last-play timestamp, a static canvas
 * slot, a URL comparison that ignores the key query, a pause-audio broadcast and a seconds
 * formatter.
 */
package com.norridex.duke.duke_common.base.helper;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;

import com.evnoto.util.ObjTool;

import java.util.Locale;

/**
 * 多媒体公用方法类
 *
 */
public class MediaUtils {

    /** 播放中 */
    public static final int STATE_PLAYING = 1;
    /** 暂停 */
    public static final int STATE_PAUSED = 2;
    /** 停止 */
    public static final int STATE_STOPPED = 3;
    /** 缓冲中 */
    public static final int STATE_BUFFERING = 4;
    /** 上次播放的时间 */
    public static long lastPlayTime = -1;

    /**
     * Static, so the instance getter and setter below read and write one canvas shared by every
     * instance.
     */
    private static Canvas canvas;

    public Canvas getCanvas() {
        return canvas;
    }

    public void setCanvas(Canvas canvas) {
        this.canvas = canvas;
    }

    /**
     * 判断两个url是否一样，同一个url可能拼接了不同的key值，
     * 因此在判断url是否一致时，只需要考虑key之前的url一致即可
     *
     * @param url1
     * @param url2
     * @return
     */
    public static boolean isSameUrlIgnoringKey(String url1, String url2) {
        // Both URLs must contain "?key"; each is cut at its first "?key" and the prefixes are
        // compared. So "a/v.mp4?key=1" and "a/v.mp4?key=2" match, while two identical URLs without
        // "?key" give false.
        boolean isSameUrl = false;
        if (ObjTool.isNotNull(url1) && ObjTool.isNotNull(url2) && (url1.indexOf("?key") != -1) &&
                (url2.indexOf("?key") != -1)) {
            url1 = url1.substring(0, url1.indexOf("?key"));
            url2 = url2.substring(0, url2.indexOf("?key"));
            if (url1.equals(url2)) {
                isSameUrl = true;
            }
        }
        return isSameUrl;
    }

    /**
     * 发送暂停音频的广播
     *
     * @param context
     */
    public static void sendPauseAudioBroadcast(Context context) {
        Intent intent = new Intent();
        // Receivers registered for this action get an intent that carries no extras.
        intent.setAction("com.norridex.cando.AUDIO_SERVICE_PAUSE");
        context.sendBroadcast(intent);
    }

    /**
     * 格式化秒数
     *
     * @param second
     * @return
     */
    public static String formatSeconds(int second) {
        // Output is always mm:ss: an hour or more clamps to "59:59", zero or less gives "00:00",
        // and 125 seconds gives "02:05". The fixed locale keeps the text independent of the device
        // locale.
        if (second >= 3600) {
            return "59:59";
        } else if (second <= 0) {
            return "00:00";
        } else {
            int hour = second / 3600;
            int minute = (second % 3600) / 60;
            int sec = second % 60;

            return String.format(Locale.CHINA, "%02d:%02d", minute, sec);
        }
    }
}

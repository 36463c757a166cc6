/*
 * Hands out increasing ids stored in private shared preferences; on a fresh install the first call
 * returns 1 and the next returns 2.
 */
package com.norridex.duke.duke_edit_video;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 媒体对象的编号：每次取下一个，保存在本地，重启后接着编。
 */
public class MediaIdGenerator {
    private static final String PREFS = "duke_edit_video";
    private static final String KEY = "media_id";

    /**
     * Synchronized so that two callers in this process cannot read the same stored value and get
     * the same id.
     */
    public static synchronized int generateId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int id = prefs.getInt(KEY, 0) + 1;
        prefs.edit().putInt(KEY, id).apply();
        return id;
    }
}

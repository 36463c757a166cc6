/*
 * All three helpers open the default SharedPreferences of the given context, so values written
 * here are visible to any other code that uses that same file.
 */
package com.galnefen.connectevent.test.utils;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * The live SDK's preferences, kept in the app's default shared preferences.
 */
public class PreferenceUtils {

    public static void setPrefBoolean(Context context, String key, boolean value) {
        // apply updates memory at once and writes to disk in the background, so a later
        // getPrefString call sees the value even before it is saved.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }

    public static void setPrefString(Context context, String key, String value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(key, value).apply();
    }

    public static String getPrefString(Context context, String key, String defValue) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(key, defValue);
    }
}

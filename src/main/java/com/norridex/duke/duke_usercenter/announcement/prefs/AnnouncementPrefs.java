/*
 * Keeps one boolean refresh flag in a private SharedPreferences file of the application, with
 * static calls to set it, read it and wipe the file.
 */
package com.norridex.duke.duke_usercenter.announcement.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.norridex.duke.duke_common.base.CommonApplication;

public class AnnouncementPrefs {

    public static String PREF_NAME = "refrash";

    public static String KEY_REFRESH = "refrash_key";

    public static void setRefreshed(boolean isRefrash) {
        SharedPreferences preferences = CommonApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean(KEY_REFRESH, isRefrash);
        // commit writes synchronously on the calling thread, and its success result is ignored
        // here.
        editor.commit();
    }

    public static boolean isRefreshed() {
        SharedPreferences preferences = CommonApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        // Returns false when the flag was never written or the file has been cleared.
        return preferences.getBoolean(KEY_REFRESH, false);
    }

    public static void clearRefreshed() {
        SharedPreferences sharedPreferences = CommonApplication.getInstance().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        // Removes every key in this preferences file, not only the flag, so isRefreshed then
        // reports false.
        editor.clear();
        editor.commit();
    }

}

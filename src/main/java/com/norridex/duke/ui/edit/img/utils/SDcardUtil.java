/*
 * Reports whether external storage is mounted; image loading is skipped when it is not.
 */
package com.norridex.duke.ui.edit.img.utils;

import android.os.Environment;

public class SDcardUtil {
    public static boolean hasExternalStorage() {
        String state = Environment.getExternalStorageState();
        return state.equals(Environment.MEDIA_MOUNTED);
    }


}

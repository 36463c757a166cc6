package com.rd.lib.utils;

import android.content.Context;

import java.io.File;

/**
 * Stand-in for the RD video SDK's file helper (the SDK is not served).
 */
public class FileUtils {

    /**
     * The app's external files folder of that name, created if missing; the internal files
     * folder's when no external storage is mounted.
     */
    public static File getExternalFilesDirEx(Context context, String name) {
        File dir = context.getExternalFilesDir(name);
        if (dir == null) {
            dir = new File(context.getFilesDir(), name);
        }
        dir.mkdirs();
        return dir;
    }
}

/*
 * Sets up the dukeCompressor folders on external storage and copies content behind a Uri into its
 * Temp folder. copyUriToTempFile does not create Temp itself, so createAppDirs must run first.
 * Failures are only logged. The File is returned even if the copy stopped partway, and null is
 * returned if opening the Uri threw before the file was chosen.
 */
package com.norridex.duke.duke_edit_video.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtils {
    private static final String TAG = "FileUtils";

    public static void createAppDirs() {
        File mainDir = new File(Environment.getExternalStorageDirectory(), File.separator + "dukeCompressor");
        // mkdirs creates parents too and returns false without error when the folder exists, so
        // repeated calls do no harm.
        mainDir.mkdirs();
        File outputsDir = new File(Environment.getExternalStorageDirectory(), File.separator + "dukeCompressor/CompressedVideos/");
        outputsDir.mkdirs();
        File tempDir = new File(Environment.getExternalStorageDirectory(), File.separator + "dukeCompressor/Temp/");
        tempDir.mkdirs();
    }

    public static File copyUriToTempFile(String filename, Context context, Uri uri) {
        ContentResolver contentResolver = context.getContentResolver();
        InputStream inputStream = null;
        FileOutputStream fileOutputStream = null;
        File file = null;
        try {
            inputStream = contentResolver.openInputStream(uri);
            // 创建一个临时文件
            file = new File(Environment.getExternalStorageDirectory().getPath() + File.separator + "dukeCompressor/Temp/", filename);
            // false truncates an earlier file of the same name instead of appending to it.
            fileOutputStream = new FileOutputStream(file, false);
            byte[] b = new byte[1024];
            int read;
            while ((read = inputStream.read(b)) != -1) {
                // Only the bytes actually read are written, since the last chunk is usually
                // shorter than 1024.
                fileOutputStream.write(b, 0, read);
            }
            fileOutputStream.flush();
        } catch (IOException e) {
            Log.e(TAG, "", e);
        } finally {
            // Each stream has its own try, so a failure closing the input still lets the output
            // close.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    Log.e(TAG, "", e);
                }
            }
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    Log.e(TAG, "", e);
                }
            }
        }
        return file;
    }
}

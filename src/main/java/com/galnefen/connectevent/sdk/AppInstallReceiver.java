package com.galnefen.connectevent.sdk;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Copies the SDK's config, installed with the app in its assets, to the SDK's folder: reads the
 * asset and writes the file.
 */
public class AppInstallReceiver {

    /** The text of an asset, or "" when the app has none of that name. */
    public static String readAssets(Context context, String name) {
        // A missing asset throws IOException and gives "". An empty asset also gives "", so the
        // two cannot be told apart.
        try (InputStream in = context.getAssets().open(name)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        }
    }

    /**
     * FileOutputStream without append replaces any existing file. IOException, including one for a
     * missing parent folder, goes to the caller.
     */
    public static void writeFileSdcardFile(String path, String content) throws IOException {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(content.getBytes("UTF-8"));
        }
    }
}

package com.norridex.duke.duke_press;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.norridex.duke.duke_common.model.FileItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Compresses a picture for upload: scaled down to at most MAX_SIDE pixels on its longer side and
 * saved as JPEG in the app's cache folder. The original file is left as it is.
 */
public class ImageCompressor {
    private static final int MAX_SIDE = 1920;
    private static final int QUALITY = 80;
    private static ImageCompressor instance;

    private File folder;

    private ImageCompressor(Context context) {
        folder = new File(context.getCacheDir(), "compress");
    }

    public static synchronized ImageCompressor getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCompressor(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * Compresses the picture at the path and hands the result to the listener as a picture item
     * (filetype 1). A picture that can't be read is handed on as it is.
     */
    public ImageCompressor(String path, OnCompressListener listener) {
        folder = new File(new File(path).getParentFile(), "compress");
        String result = compress(path);
        File file = new File(result);
        FileItem item = new FileItem();
        item.setFiletype(1);
        item.setImagePath(result);
        item.setFilesize(file.length());
        listener.onCompressed(item);
    }

    /**
     * Returns the path of the compressed copy, or the given path when the picture can't be read
     * or written.
     */
    public String compress(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return path;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        int longer = Math.max(bounds.outWidth, bounds.outHeight);
        while (longer / options.inSampleSize > MAX_SIDE * 2) {
            options.inSampleSize = options.inSampleSize == 0 ? 2 : options.inSampleSize * 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (side > MAX_SIDE) {
            float scale = (float) MAX_SIDE / side;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
        }
        folder.mkdirs();
        File out = new File(folder, System.currentTimeMillis() + "_" + new File(path).getName() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } catch (IOException e) {
            return path;
        }
        return out.getAbsolutePath();
    }

    public interface OnCompressListener {
        void onCompressed(FileItem fileItem);
    }
}

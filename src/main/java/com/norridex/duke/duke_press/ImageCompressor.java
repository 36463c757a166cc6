/*
 * Shrinks an image in two stages, a power-of-two sample size while decoding and then an exact
 * scale, until its short edge is at most 1440 pixels, and writes the result as a JPEG file under
 * BitmapFileUtil.IMAGE_DIR. Every image that decodes is re-encoded, including one already under
 * the limit. The listener constructor wraps compress in a new thread and delivers a FileItem built
 * from its result, and getInstance shares one instance for direct calls.
 */
package com.norridex.duke.duke_press;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.norridex.android.common.util.BitmapFileUtil;
import com.norridex.duke.duke_common.model.FileItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩：短边大于1440像素的图片按比例缩到1440以内，存为JPEG副本，原图不动。
 * compress 同步返回副本路径（失败时返回原路径）；构造时带回调的用法在后台压缩，完成后在主线程回调。
 */
public class ImageCompressor {
    /** 压缩后短边的上限 */
    private static final int MAX_SHORT_EDGE = 1440;
    /**
     * JPEG quality on Bitmap.compress's 0 to 100 scale.
     */
    private static final int QUALITY = 85;
    /**
     * Created lazily by getInstance, whose synchronized lock keeps two concurrent first calls from
     * building two objects.
     */
    private static ImageCompressor instance;

    public interface OnCompressListener {
        void onCompressed(FileItem fileItem);
    }

    private ImageCompressor() {
    }

    /**
     * Work starts at once on a new thread and the object keeps no state. The listener must be
     * non-null, as the posted runnable calls it directly.
     */
    public ImageCompressor(final String path, final OnCompressListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File file = new File(compress(path));
                final FileItem item = new FileItem();
                item.setFiletype(1);
                item.setImagePath(file.getAbsolutePath());
                // If compress fell back to the source, the item describes the untouched original;
                // File.length gives 0 for a missing file.
                item.setFilesize(file.length());
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onCompressed(item);
                    }
                });
            }
        }).start();
    }

    public static synchronized ImageCompressor getInstance(Context context) {
        if (instance == null) {
            instance = new ImageCompressor();
        }
        return instance;
    }

    /**
     * 压缩一张图片，返回压缩副本的路径；读不出的图片原样返回其路径。
     */
    public String compress(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Bounds-only pass: it fills outWidth and outHeight without allocating pixels. On a decode
        // error both are -1, so the shortEdge <= 0 check catches unreadable files.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int shortEdge = Math.min(options.outWidth, options.outHeight);
        if (shortEdge <= 0) {
            return path;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // The sample size doubles only while the halved short edge still reaches 1440, so the
        // decoded bitmap never drops below the limit. Example: for a short edge of 4000, 4000/2 =
        // 2000 >= 1440 gives size 2, and 4000/4 = 1000 stops the loop; about 2000 pixels are
        // decoded, which the next step scales by 1440/2000 = 0.72.
        while (shortEdge / (options.inSampleSize * 2) >= MAX_SHORT_EDGE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        // Capped at 1 so an image at or under the limit is not enlarged; a short edge of 1000
        // keeps its size.
        float scale = Math.min(1f, MAX_SHORT_EDGE / (float) Math.min(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            // The unscaled bitmap is freed as soon as the scaled copy exists.
            bitmap.recycle();
            bitmap = scaled;
        }
        File dir = new File(BitmapFileUtil.IMAGE_DIR);
        dir.mkdirs();
        // The millisecond timestamp keeps repeated compressions of the same source from sharing a
        // name.
        File out = new File(dir, "compress_" + System.currentTimeMillis() + "_" + BitmapFileUtil.getFileName(path) + ".jpg");
        // try-with-resources closes the stream. If opening or writing fails, the original path is
        // returned, and finally frees the bitmap on both paths.
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, stream);
        } catch (IOException e) {
            return path;
        } finally {
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }
}

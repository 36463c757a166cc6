/*
 * Builds a video thumbnail with Android's ThumbnailUtils and scales and crops it to the requested
 * size.
 */
package com.norridex.duke.duke_pictrue_library.selectvideoimage.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

import com.evnoto.util.LogUtils;

/**
 * 创建视频缩略图
 */

public class ThumbnailHelper {
    public static Bitmap createThumbnail(String videoPath,
                                         int width, int height,
                                         int kind) {
        // This may return null when no frame can be read. The width and height are logged only
        // when a bitmap came back. extractThumbnail then center-crops to width x height and, with
        // OPTIONS_RECYCLE_INPUT, recycles the source bitmap when it creates a new one.
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if (bitmap != null) {
            LogUtils.e("w" + bitmap.getWidth());
            LogUtils.e("h" + bitmap.getHeight());
        }
        //调整大小
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }

    /**
     * Defaults to an 86 x 74 result taken from a full-screen-kind frame.
     */
    public static Bitmap createThumbnail(String path) {
        return createThumbnail(path, 86, 74,
                MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);
    }
}

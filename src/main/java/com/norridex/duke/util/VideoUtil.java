/*
 * Makes a fixed-size thumbnail from a video file and logs its steps.
 */
package com.norridex.duke.util;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

import com.evnoto.util.LogUtils;

/**
 * 视频工具类
 * <p/>
 */
public class VideoUtil {

    public static Bitmap getVideoThumbnail(String uri, int width, int height, int kind) {
        LogUtils.e("==getVideoThumbnail==");
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(uri, kind);
        if (null != bitmap) {
            LogUtils.e("w" + bitmap.getWidth());
            LogUtils.e("h" + bitmap.getHeight());
        }
        // Scales and crops to width by height and recycles the intermediate bitmap; a null first
        // result stays null.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        LogUtils.e("bitmap==" + bitmap);
        return bitmap;
    }

}

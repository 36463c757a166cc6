/*
 * A plain mutable holder; ThumbnailAdapter reads only its bitmap.
 */
package com.norridex.duke.duke_edit_video.model;

import android.graphics.Bitmap;

/**
 * 一张缩略图：取帧的时间（毫秒）和帧画面（取不到时为null）。
 */
public class VideoEditInfo {
    public long time;
    public Bitmap bitmap;
}

/*
 * Builds a square thumbnail for one video on a worker thread. The constructor fixes the side
 * length from the screen width. run stores the bitmap on the shared bean, then sends the handler
 * an empty message 2 so it can pick up the result.
 */
package com.norridex.duke.util.img;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.DisplayMetrics;

import com.norridex.duke.model.PictureBean;

public class CreateBitmapThumbnailThread extends Thread {
    private PictureBean bean;
    private Handler handler;
    private int width;
    public CreateBitmapThumbnailThread(Activity activity,PictureBean bean,Handler handler){
        super();
        this.bean = bean;
        this.handler = handler;

        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Half the screen width in pixels (for example, 1080 wide gives 540), used for both sides
        // of the thumbnail.
        width = dm.widthPixels / 2;
    }
    @Override
    public void run() {
        bean.setBitmap(getVideoThumbnail(bean.getPath()));
        handler.sendEmptyMessage(2);
    }

    private Bitmap getVideoThumbnail(String videoPath) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, MediaStore.Images.Thumbnails.FULL_SCREEN_KIND);

        // Scales and crops the full-screen frame to width by width; OPTIONS_RECYCLE_INPUT lets the
        // source frame be recycled once the smaller copy exists.
        bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, width, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        return bitmap;
    }
}

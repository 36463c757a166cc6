/*
 * Shared Universal Image Loader settings: the default image shows while loading, for an empty URI
 * and on failure, and images are disk-cached and decoded as RGB_565 at two bytes per pixel.
 */
package com.norridex.duke_article.util;

import android.graphics.Bitmap;

import com.norridex.duke_article.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class ImageOptions {
    public static DisplayImageOptions defaultOptions = new DisplayImageOptions.Builder().showStubImage(R.drawable.duke_common_default_img)
            .showImageForEmptyUri(R.drawable.duke_common_default_img)
            .showImageOnFail(R.drawable.duke_common_default_img)
            .cacheOnDisc().bitmapConfig(Bitmap.Config.RGB_565).build();


}

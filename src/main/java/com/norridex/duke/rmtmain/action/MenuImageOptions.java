/*
 * Holds one shared Universal Image Loader option set for menu images. The default drawable stands
 * in while loading, for an empty URI and on failure, with disk caching and RGB_565 decoding.
 */
package com.norridex.duke.rmtmain.action;

import android.graphics.Bitmap;

import com.norridex.duke.rmtmain.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class MenuImageOptions {
    public static DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .showStubImage(R.drawable.duke_common_default_img)
            .showImageForEmptyUri(R.drawable.duke_common_default_img)
            .showImageOnFail(R.drawable.duke_common_default_img)
            .cacheOnDisc()
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();
}

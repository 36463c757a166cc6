package com.norridex.duke.util;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 图像加载工具类
 * <p>
 */
public class CandoGlide {

    public static CandoGlide mCandoGlide;

    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static CandoGlide getInstance() {
        if (null == mCandoGlide) {
            mCandoGlide = new CandoGlide();
        }
        return mCandoGlide;
    }

    /**
     * Load a image to a imageview with holder image when source loading and error image when load failed ;
     *
     * @param context
     * @param image
     * @param url
     * @param defResId
     */
    public void loadImage(Context context, ImageView image, String url, int defResId) {
        // url must not be null, because endsWith runs outside the try. Any URL ending in "gif" or
        // "GIF" matches, with or without a dot. Mixed case such as ".Gif" takes the static branch.
        if (url.endsWith("gif") || url.endsWith("GIF")) {
            // Exceptions thrown while building the request are printed and swallowed, so the
            // ImageView is left as it was.
            try {
                // asGif forces decoding as an animated GIF. RESULT caches the transformed output
                // rather than the source.
                Glide.with(context).load(url)
                        .asGif()//设置Glide显示gif
                        .placeholder(defResId)
                        .error(defResId)
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // This branch sets no scaling, fade or disk cache strategy, so Glide's defaults apply.
            try {
                Glide.with(context).load(url)
                        .placeholder(defResId)
                        .error(defResId)
                        .into(image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Load a image to a imageview with holder image when source loading and error image when load failed ;
     *
     * @param context
     * @param image
     * @param url
     * @param defResId
     */
    public void loadImageFitCenter(Context context, ImageView image, String url, int defResId) {
        // Same suffix rule as loadImage: a dot before "gif" is not required.
        if (url.endsWith("gif") || url.endsWith("GIF")) {
            try {
                Glide.with(context).load(url)
                        .asGif()//设置Glide显示gif
                        .fitCenter()
                        .placeholder(defResId)
                        .error(defResId)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Glide.with(context).load(url)
                        .fitCenter()
                        .placeholder(defResId)
                        .error(defResId)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Load a image to a imageview with holder image when source loading and error image when load failed ;
     *
     * @param context
     * @param image
     * @param url
     * @param defResId
     */
    public void loadImageCenterCrop(Context context, ImageView image, String url, int defResId) {

        // Unlike the two methods above, this test requires the dot, so "a.gif" matches but "agif"
        // does not.
        if (url.endsWith(".gif") || url.endsWith(".GIF")) {
            try {
                Glide.with(context).load(url)
                        .asGif()//设置Glide显示gif
                        .centerCrop()
                        .placeholder(defResId)
                        .error(defResId)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                Glide.with(context).load(url)
                        .centerCrop()
                        .placeholder(defResId)
                        .error(defResId)
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.RESULT)
                        .into(image);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Load a image to a imageview with holder image when source loading and error image when load failed ;
     *
     * @param context
     * @param image
     * @param url
     * @param defResId
     */
    public void loadImageTransform(Context context, ImageView image, String url, int defResId) {
        // This method has no GIF branch, so every URL goes through the same path with the circular
        // GlideCircleTransform.
        try {
            Glide.with(context).load(url)
                    .centerCrop()
                    .placeholder(defResId)
                    .error(defResId)
                    .crossFade()
                    .transform(new GlideCircleTransform(context))
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Load a image to a imageview with holder image when source loading and error image when load failed ;
     *
     * @param context
     * @param image
     * @param url
     * @param transformation
     * @param defResId
     */
    public void loadImageTransform(Context context, ImageView image, String url, int defResId, BitmapTransformation transformation) {
        // The caller supplies the transformation and it is used as given. As above, there is no
        // GIF branch.
        try {
            Glide.with(context).load(url)
                    .centerCrop()
                    .placeholder(defResId)
                    .error(defResId)
                    .crossFade()
                    .transform(transformation)
                    .diskCacheStrategy(DiskCacheStrategy.RESULT)
                    .into(image);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

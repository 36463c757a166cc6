/*
 * Helpers that load an image URL into an ImageView with Glide. They set which drawable shows
 * during loading (placeholder), after a failure (error) and when the URL is null (fallback). Most
 * entry points go through GlideHelper.withView, which ties the request to the view's owning
 * Fragment or Activity. displayBitmap and displayCircle use the given context instead. The
 * five-argument loadImage variants differ only in disk-cache strategy and whether the memory cache
 * is skipped, and all funnel into loadImageInternal. Every request calls dontAnimate, so the image
 * replaces the placeholder without a crossfade.
 */
package com.norridex.duke.duke_common.base.helper;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dorrolor.manager.api.GlideHelper;
import com.dorrolor.manager.api.GlideRequest;

/**
 *显示图片
 */
public class ImageLoader2 {

    private static ImageLoader2 instance;

    /**
     * Created lazily; the synchronized method makes concurrent first calls share a single
     * instance.
     */
    public static synchronized ImageLoader2 getInstance() {
        if (instance == null) {
            instance = new ImageLoader2();
        }
        return instance;
    }

    /**
     * The resource shows while loading, after a failure and for a null URL.
     */
    public void display(Context context, ImageView imageView, String imgUrl, @DrawableRes int resId) {
        loadWithResources(imgUrl, imageView, resId);
    }

    /**
     * Like display, but decodes the image as a still bitmap (a GIF shows its first frame).
     */
    public void displayBitmap(Context context, ImageView imageView, String imgUrl, @DrawableRes int resId) {
        // Glide.with throws if the context is an Activity that has already been destroyed.
        Glide.with(context)
                .asBitmap()
                .load(imgUrl)
                .apply(new RequestOptions().placeholder(resId).error(resId).fallback(resId).dontAnimate())
                .into(imageView);
    }

    /**
     * Like display, cropped to a circle (avatars).
     */
    public void displayCircle(Context context, ImageView imageView, String imgUrl, @DrawableRes int resId) {
        Glide.with(context)
                .load(imgUrl)
                .apply(RequestOptions.circleCropTransform().placeholder(resId).error(resId).fallback(resId).dontAnimate())
                .into(imageView);
    }

    /**
     * Static twin of display, also with one resource in all three slots.
     */
    public static void displayImage(final String imgUrl, ImageView imageView, @DrawableRes int resId) {
        loadWithResources(imgUrl, imageView, resId);
    }

    /**
     * One resource as placeholder, error and fallback drawable.
     */
    public static void loadImage(final String imgUrl, ImageView imageView, @DrawableRes int resId) {
        // Expands to the five-argument form with the AUTOMATIC disk strategy, and the memory cache
        // stays in use.
        loadImage(imgUrl, imageView, resId, resId, resId);
    }


    /**
     * The color resource is resolved against the view's context, and one ColorDrawable fills all
     * three slots.
     */
    public static void loadWithColor(final String imgUrl,
                                     ImageView imageView,
                                     @ColorRes int colorId){
        Context context=imageView.getContext();
        ColorDrawable colorDrawable=new ColorDrawable(ContextCompat.getColor(context,colorId));
        GlideHelper.withView(imageView)
                .load(imgUrl)
                .fallback(colorDrawable)
                .placeholder(colorDrawable)
                .error(colorDrawable)
                .dontAnimate()
                .into(imageView);
    }

    public static void loadWithResources(final String imgUrl,
                                         ImageView imageView,
                                         @DrawableRes int resId){

        GlideHelper.withView(imageView)
                .load(imgUrl)
                .placeholder(resId)
                .error(resId)
                .fallback(resId)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * AUTOMATIC lets Glide choose between caching the source data and the decoded result according
     * to where the image comes from.
     */
    public static void loadImage(final String imgUrl,
                                 ImageView imageView,
                                 @DrawableRes int phResId,
                                 @DrawableRes int errResId,
                                 @DrawableRes int fbResId){
        loadImageInternal(imgUrl,
                imageView,
                phResId,
                errResId,
                fbResId,
                false,
                DiskCacheStrategy.AUTOMATIC);

    }

    /**
     * ALL writes both the original bytes and the decoded, transformed result to disk.
     */
    public static void loadImageAll(final String imgUrl,
                                 ImageView imageView,
                                 @DrawableRes int phResId,
                                 @DrawableRes int errResId,
                                 @DrawableRes int fbResId){
        loadImageInternal(imgUrl,
                imageView,
                phResId,
                errResId,
                fbResId,
                false,
                DiskCacheStrategy.ALL);

    }

    /**
     * NONE keeps nothing on disk, but the memory cache is still used because skipMemoryCache is
     * false.
     */
    public static void loadImageNone(final String imgUrl,
                                     ImageView imageView,
                                     @DrawableRes int phResId,
                                     @DrawableRes int errResId,
                                     @DrawableRes int fbResId){
        loadImageInternal(imgUrl,
                imageView,
                phResId,
                errResId,
                fbResId,
                false,
                DiskCacheStrategy.NONE);

    }

    /**
     * RESOURCE stores only the decoded, transformed result, so a different size or transform
     * fetches the source again.
     */
    public static void loadImageResource(final String imgUrl,
                                         ImageView imageView,
                                         @DrawableRes int phResId,
                                         @DrawableRes int errResId,
                                         @DrawableRes int fbResId){
        loadImageInternal(imgUrl,
                imageView,
                phResId,
                errResId,
                fbResId,
                false,
                DiskCacheStrategy.RESOURCE);

    }

    /**
     * Skips the memory cache and stores only the original bytes on disk, so each display decodes
     * again from disk.
     */
    public static void loadImageNoMemory(final String imgUrl,
                                     ImageView imageView,
                                     @DrawableRes int phResId,
                                     @DrawableRes int errResId,
                                     @DrawableRes int fbResId){
        loadImageInternal(imgUrl,
                imageView,
                phResId,
                errResId,
                fbResId,
                true,
                DiskCacheStrategy.DATA);

    }

    /**
     * Shared body of the five-argument variants; strategy and skipMemoryCache are the only
     * settings that differ between them.
     */
    private static void loadImageInternal(final String imgUrl,
                                          ImageView imageView,
                                          @DrawableRes int phResId,
                                          @DrawableRes int errResId,
                                          @DrawableRes int fbResId,
                                          boolean skipMemoryCache,
                                          DiskCacheStrategy strategy){
        GlideHelper.withView(imageView)
                .load(imgUrl)
                .diskCacheStrategy(strategy)
                .skipMemoryCache(skipMemoryCache)
                .placeholder(phResId)
                .error(errResId)
                .fallback(fbResId)
                .dontAnimate()
                .into(imageView);

    }

    /**
     * No fallback is set, so Glide shows the error drawable for a null URL as well.
     */
    public static void loadWithPlaceholder(final String imgUrl,
                                           ImageView imageView,
                                           @DrawableRes int errorResId) {
        GlideHelper.withView(imageView)
                .load(imgUrl)
                .placeholder(errorResId)
                .error(errorResId)
                .dontAnimate()
                .into(imageView);
    }

    /**
     * Only a null URL shows the color drawable; with no placeholder or error set, nothing is drawn
     * while loading or after a failure.
     */
    public static void loadWithFallbackColor(int fallbackColor,
                                             String imgUrl,
                                  ImageView imageView) {
        ColorDrawable colorDrawable = new ColorDrawable(-6710887);
        GlideHelper.withView(imageView)
                .load(imgUrl)
                .fallback(colorDrawable)
                .dontAnimate()
                .into(imageView);
    }


    /**
     * Returns an untyped request that has not started; the caller must add options and call into()
     * for anything to load.
     */
    public static GlideRequest buildRequest(final String imgUrl,
                                 ImageView imageView){
        return  GlideHelper.withView(imageView)
                .load(imgUrl);

    }
}

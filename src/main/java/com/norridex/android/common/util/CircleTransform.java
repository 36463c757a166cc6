/*
 * A Glide transformation that crops each bitmap to a circle through Glide's circleCrop, taking the
 * output bitmap from the given pool. Identity rests on one fixed string: every instance is equal
 * to every other, has the same hash code and writes the same bytes into the disk cache key, so
 * cached circles are shared across instances.
 */
package com.norridex.android.common.util;

import android.graphics.Bitmap;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide 变换：把图片裁成圆形（头像用）
 */
public class CircleTransform extends BitmapTransformation {

    private static final String ID = "com.norridex.android.common.util.CircleTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        return TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        // The class holds no state, so any two instances are interchangeable as cache keys.
        return o instanceof CircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
    }
}

/*
 * Converts dp, sp and dimension resources to pixels as floats, and reads the screen size, all from
 * the context's display metrics. dipToPx and dpToPx forward to dp2px and toPx forwards to
 * getDimension, so any change in behavior belongs in those targets.
 */
package com.norridex.duke.duke_common.base.helper;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * dp、sp与px的换算和屏幕尺寸
 */
public class DensityUtil {

    /**
     * dp转px
     */
    public static float dp2px(Context context, float dp) {
        // The result is not rounded: 10 dp at density 2.75 gives 27.5 px, and callers cast or
        // round as they need.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static float dipToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    public static float dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * sp转px
     */
    public static float spToPx(Context context, float sp) {
        // sp also applies the user's font scale, so 15 sp at density 2 and font scale 1.15 gives
        // 34.5 px.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /**
     * 尺寸资源的px值
     */
    public static float getDimension(Context context, int dimenId) {
        // Returns the resource's value already scaled to pixels, as a float.
        return context.getResources().getDimension(dimenId);
    }

    public static float toPx(Context context, int dimenId) {
        return getDimension(context, dimenId);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}

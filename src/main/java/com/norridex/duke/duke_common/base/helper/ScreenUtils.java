/*
 * Reads the screen size in pixels and converts between dp and px, rounding to whole numbers, all
 * from the context's display metrics. dpToPx forwards to dip2px, and px2dp and pxToDp forward to
 * px2dip.
 */
package com.norridex.duke.duke_common.base.helper;

import android.content.Context;

/**
 * 屏幕尺寸和dp与px的换算（四舍五入到整数）
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * dp转px
     */
    public static int dip2px(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds half up for positive values: 10 dp at density 2.75
        // is 27.5, which gives 28.
        return (int) (dp * scale + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dip2px(context, dp);
    }

    /**
     * px转dp
     */
    public static int px2dip(Context context, float px) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding in the other direction: 100 px at density 3 is 33.33, which gives 33.
        return (int) (px / scale + 0.5f);
    }

    public static int px2dp(Context context, float px) {
        return px2dip(context, px);
    }

    public static int pxToDp(Context context, float px) {
        return px2dip(context, px);
    }

    /**
     * 弹窗高度：给定高度，不超过屏幕高度
     */
    public static int fitPopupHeight(Context context, float height) {
        // Caps the requested height at the screen height, e.g. 3000 on a 2160 px screen gives
        // 2160; the cast comes after the min, so any fraction is dropped.
        return (int) Math.min(height, getScreenHeight(context));
    }
}

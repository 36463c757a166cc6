/*
 * Static entry points that take an image URL and a target ImageView, one of them also a
 * placeholder resource id.
 */
package com.dorrolor.manager.app;

import android.widget.ImageView;

public class ImageLoader2 {
    public static void load(String url, ImageView view) {
    }

    public static void loadWithPlaceholder(String url, ImageView view, int placeholder) {
    }
}

/*
 * One navigation request (path, extras, flags, destination) that navigation passes to
 * LogisticsCenter.
 */
package com.alibaba.android.arouter.facade;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.android.arouter.core.LogisticsCenter;

/**
 * Stand-in for ARouter's Postcard: one navigation request, a path with its extras and flags,
 * and the destination class once the route is resolved.
 */
public final class Postcard {
    private final String path;
    private final Bundle extras = new Bundle();
    private int flags;
    private Class<?> destination;

    public Postcard(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public Bundle getExtras() {
        return extras;
    }

    public int getFlags() {
        return flags;
    }

    public Class<?> getDestination() {
        return destination;
    }

    public void setDestination(Class<?> destination) {
        this.destination = destination;
    }

    /**
     * Merges into its own bundle, where ARouter replaces the bundle.
     */
    public Postcard with(Bundle bundle) {
        if (bundle != null) {
            extras.putAll(bundle);
        }
        return this;
    }

    public Postcard withFlags(int flags) {
        this.flags = flags;
        return this;
    }

    public Object navigation() {
        return navigation(null);
    }

    public Object navigation(Context context) {
        return LogisticsCenter.navigate(context, this, -1);
    }

    public Object navigation(Activity activity, int requestCode) {
        return LogisticsCenter.navigate(activity, this, requestCode);
    }
}

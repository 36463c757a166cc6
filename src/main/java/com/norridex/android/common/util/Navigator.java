/*
 * Builds and launches an Activity Intent through a fluent chain: builder wraps a Context, each put
 * call stores one value, and start or startForResult sets the target class and launches it. Each
 * put writes either to a separate Bundle or straight onto the Intent, depending on the mode flag
 * at the moment of that call, so the mode can change mid-chain. The Bundle is merged into the
 * Intent only at launch, and only if bundle mode is on at that point.
 */
package com.norridex.android.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import java.io.Serializable;

public class Navigator {

    /**
     * Marker extra that start sets to true; startForResult never sets it.
     */
    public static final String PAGE_EXTRA_KEY = "=*====page====*=";

    public static NavigateBuilder builder(Context context) {
        return new NavigateBuilder(context);
    }

    public static class NavigateBuilder {
        Context context;
        Intent intent;
        Bundle bundle;
        /**
         * Bundle mode is the default; values put while this is true stay in bundle until launch.
         */
        boolean useBundle = true;

        public NavigateBuilder(Context context) {
            this.context = context;
            intent = new Intent();
            bundle = new Bundle();
        }

        public NavigateBuilder useIntent() {
            useBundle = false;
            return this;
        }

        public NavigateBuilder useBundleParams() {
            useBundle = true;
            return this;
        }

        public NavigateBuilder putString(String key, String value) {
            if (useBundle)
                bundle.putString(key, value);
            else
                intent.putExtra(key, value);
            return this;
        }

        /**
         * Stores the constant's name() string, so the receiver reads it with getString and
         * converts it back with Enum.valueOf; a null value throws NullPointerException here.
         */
        public NavigateBuilder putEnum(String key, @NonNull Enum value) {
            if (useBundle)
                bundle.putString(key, value.name());
            else
                intent.putExtra(key, value.name());
            return this;
        }

        public NavigateBuilder putInt(String key, int value) {
            if (useBundle)
                bundle.putInt(key, value);
            else
                intent.putExtra(key, value);
            return this;
        }

        public NavigateBuilder putSerializable(String key, Serializable value) {
            if (useBundle)
                bundle.putSerializable(key, value);
            else
                intent.putExtra(key, value);
            return this;
        }

        public NavigateBuilder putBoolean(String key, boolean value) {
            if (useBundle)
                bundle.putBoolean(key, value);
            else
                intent.putExtra(key, value);
            return this;
        }

        public NavigateBuilder putFloat(String key, float value) {
            if (useBundle)
                bundle.putFloat(key, value);
            else
                intent.putExtra(key, value);
            return this;
        }

        public NavigateBuilder putLong(String key, long value) {
            if (useBundle)
                bundle.putLong(key, value);
            else
                intent.putExtra(key, value);
            return this;
        }

        public void start(Class<?> cls) {
            intent.putExtra(PAGE_EXTRA_KEY, true);
            // If useIntent was called after some bundle puts, those values are dropped; e.g.
            // putInt("a", 1).useIntent().start(X) sends no "a".
            if (useBundle)
                intent.putExtras(bundle);
            // With a null context nothing launches and the call returns silently.
            if (context != null) {
                intent.setClass(context, cls);
                context.startActivity(intent);
            }
        }

        public void startForResult(Class<?> cls, int requestCode) {
            if (useBundle)
                intent.putExtras(bundle);
            if (context != null) {
                intent.setClass(context, cls);
                // Only an Activity can receive a result, so any other Context, such as an
                // application context, makes this call do nothing.
                if (context instanceof Activity) {
                    ((Activity) context).startActivityForResult(intent, requestCode);
                }
            }
        }

    }
}

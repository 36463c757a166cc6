/*
 * Declares a single no-argument hook to be called when some work completes.
 */
package com.norridex.android.common.util;

/**
 * 完成回调
 */
public interface Callback {
     void onComplete();
}

package com.tencent.smtt.sdk;

/** Stand-in for the X5 SDK's value callback: the system WebView's callback under the X5 name. */
public interface ValueCallback<T> extends android.webkit.ValueCallback<T> {
}

package com.tencent.smtt.sdk;

/**
 * Stand-in for the X5 SDK's settings: the X5 WebView here is the system WebView, so its settings
 * are the system WebSettings; this class only carries their constants and LayoutAlgorithm under
 * the X5 name.
 */
public abstract class WebSettings extends android.webkit.WebSettings {
}

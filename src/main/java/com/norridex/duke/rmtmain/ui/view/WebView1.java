/*
 * A WebView subclass with no added behavior. Each constructor passes its arguments to WebView's,
 * and layout inflation uses the Context-and-AttributeSet one.
 */
package com.norridex.duke.rmtmain.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * The web view of WebViewActivity's layout.
 */
public class WebView1 extends WebView {

    public WebView1(Context context) {
        super(context);
    }

    public WebView1(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WebView1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

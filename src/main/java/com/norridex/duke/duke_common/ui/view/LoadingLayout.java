/*
 * Draws a white overlay built in code: a centred vertical column with a spinner, an optional image
 * and a line of text. Every public state method goes through the private show, which chooses which
 * children appear, sets the text and decides whether a tap retries, then makes the overlay
 * visible. Only showLoading(false) hides it again. The overlay starts hidden, so the screen shows
 * its content until one of these methods is called.
 */
package com.norridex.duke.duke_common.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Overlay over a screen's content: shows loading, empty, error or a message, and is hidden once
 * the content is loaded. Tapping the error state calls the RetryListener.
 */
public class LoadingLayout extends FrameLayout {

    private ProgressBar progressBar;
    private ImageView emptyImage;
    private TextView messageText;
    private RetryListener retryListener;
    /**
     * Set on each show call; only showError turns it on, so taps in the other states do nothing.
     */
    private boolean retryEnabled;

    public LoadingLayout(Context context) {
        super(context);
        initView(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        emptyImage = new ImageView(context);
        messageText = new TextView(context);
        messageText.setGravity(Gravity.CENTER);
        // The 20 pixels of top padding keep the text clear of the spinner or image above it.
        messageText.setPadding(0, 20, 0, 0);
        content.addView(progressBar);
        content.addView(emptyImage);
        content.addView(messageText);
        addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // The overlay takes the taps while it shows, so the content below is not touched.
        setBackgroundColor(Color.WHITE);
        setClickable(true);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (retryEnabled && retryListener != null) {
                    retryListener.onRetry();
                }
            }
        });
        setVisibility(GONE);
    }

    public void setRetryListener(RetryListener listener) {
        this.retryListener = listener;
    }

    /**
     * true shows the loading state, false hides the overlay.
     */
    public void showLoading(boolean loading) {
        if (!loading) {
            setVisibility(GONE);
            return;
        }
        show(true, 0, "加载中...", false);
    }

    /**
     * Same as showLoading under another name.
     */
    public void setLoading(boolean loading) {
        showLoading(loading);
    }

    public void showEmpty(String text) {
        show(false, 0, text, false);
    }

    public void showEmpty(int imageRes) {
        // Shows the given image with the default no-data text; passing 0 shows the text alone,
        // because show hides the image for 0.
        show(false, imageRes, "暂无数据", false);
    }

    /**
     * 加载失败，点击重试
     */
    public void showError(String text) {
        // The retry hint goes on its own line, so callers pass only the failure reason.
        show(false, 0, text + "\n点击重试", true);
    }

    public void showMessage(String text) {
        show(false, 0, text, false);
    }

    /**
     * Example: showError("timeout") arrives here as loading=false, imageRes=0 and retry=true. The
     * spinner and image are hidden, the text shows the reason and the hint, and a tap calls
     * onRetry. A later showLoading(true) turns retry off again.
     */
    private void show(boolean loading, int imageRes, String text, boolean retry) {
        retryEnabled = retry;
        progressBar.setVisibility(loading ? VISIBLE : GONE);
        emptyImage.setVisibility(imageRes != 0 ? VISIBLE : GONE);
        if (imageRes != 0) {
            emptyImage.setImageResource(imageRes);
        }
        messageText.setText(text);
        setVisibility(VISIBLE);
    }

    public interface RetryListener {
        void onRetry();
    }
}

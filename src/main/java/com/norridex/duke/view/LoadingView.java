/*
 * Overlay that switches between a spinner, an error message and hidden. start shows the spinner,
 * both error methods show the message, and stop hides the whole view. The isError flag set by
 * these decides whether a click reaches the reload listener, so clicks while loading do nothing.
 */
package com.norridex.duke.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.norridex.duke.R;
import com.evnoto.util.LogUtils;

public class LoadingView extends LinearLayout {

    public static final int LOADING_ERROR_CODE = 0;

    public static final int LOADING_SUCCESS_CODE = 1;

    private View mView;

    private boolean isError = false;
    private TextView mTextView;
    private ProgressBar mProgressBar;

    public LoadingView(Context context) {
        super(context);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public void init(Context mContext) {
        // Inflating with this as the root attaches the layout to this view and returns this view,
        // so the click listener below covers the whole overlay.
        mView = LayoutInflater.from(mContext).inflate(R.layout.view_loading, this);
        mProgressBar = (ProgressBar) mView.findViewById(R.id.view_loading_progressbar);

        mTextView = (TextView) mView.findViewById(R.id.error_reminder);
        mView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is a no-op unless an error is showing and a listener has been set.
                if (isError && mLinstener != null) {
                    mLinstener.onClickReload();
                }
            }

        });
    }

    public void start() {
        this.setVisibility(VISIBLE);
        isError = false;
        mProgressBar.setVisibility(VISIBLE);
        mTextView.setVisibility(GONE);
    }

    public void error() {
        this.setVisibility(VISIBLE);
        isError = true;
        mProgressBar.setVisibility(GONE);
        mTextView.setVisibility(VISIBLE);
    }

    /**
     * Same as error(), but also replaces the message; error() keeps whichever text was set last.
     */
    public void error(String text) {
        this.setVisibility(VISIBLE);
        isError = true;
        mProgressBar.setVisibility(GONE);
        mTextView.setVisibility(VISIBLE);
        mTextView.setText(text);
    }

    /**
     * Only hides the view and leaves isError unchanged; a hidden view takes no clicks anyway.
     */
    public void stop() {
        this.setVisibility(GONE);
        LogUtils.e("GONE");
    }

    private OnClickReloadListener mLinstener;

    public void setOnClickReloadListener(OnClickReloadListener mLinstener) {
        this.mLinstener = mLinstener;
    }

    public interface OnClickReloadListener {
        void onClickReload();
    }

}

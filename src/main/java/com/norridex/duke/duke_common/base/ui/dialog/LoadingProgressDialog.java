/*
 * Shows a centered progress dialog with an animated image and an optional message, and it is not
 * cancelled by outside touches. The image's background animation starts when the window's focus
 * changes.
 */
package com.norridex.duke.duke_common.base.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.norridex.duke.duke_common.R;

/**
 * 加载进度弹窗
 */
public class LoadingProgressDialog extends Dialog {
    private TextView messageView;
    private ImageView loadingImage;

    public LoadingProgressDialog(Context context) {
        super(context, R.style.CustomProgressDialog);
        initView(context);

    }

    public LoadingProgressDialog(Context context, int theme) {
        super(context, theme);
        initView(context);
    }

    private void initView(Context context) {
        // The message and image views are looked up on the inflated view, which is then set as the
        // content view.
        View view = LayoutInflater.from(context).inflate(R.layout.duke_common_dialog_customprogress, null);
        messageView = (TextView) view.findViewById(R.id.id_tv_loadingmsg);
        loadingImage = (ImageView) view.findViewById(R.id.loadingImageView);
        this.setContentView(view);
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
        this.setCanceledOnTouchOutside(false);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The layout must give loadingImage an AnimationDrawable background, or this cast fails.
        // This runs on both focus gain and loss, and start has no effect while the animation is
        // already running.
        AnimationDrawable animationDrawable = (AnimationDrawable) loadingImage.getBackground();
        animationDrawable.start();
    }

    /**
     * Updates the message in place, before or after the dialog is shown.
     */
    public void setMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
        }
    }
}

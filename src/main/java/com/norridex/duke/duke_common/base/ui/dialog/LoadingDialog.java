/*
 * Shows a small centered loading box as a DialogFragment, with an optional hint line. The view is
 * inflated once and reused each time the fragment builds its view. The message is kept in a field,
 * so a value set before the view exists is applied in onCreateView. Window size, dim level and
 * background are applied in onStart, once the dialog window exists.
 */
package com.norridex.duke.duke_common.base.ui.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norridex.duke.duke_common.R;
import com.norridex.duke.duke_common.base.helper.DensityUtil;

/**
 * 加载进度条弹窗
 */
public class LoadingDialog extends DialogFragment {

    /**
     * Width and height in dp, converted to pixels with DensityUtil before being applied to the
     * window.
     */
    private static final int DIALOG_SIZE = 100;    // 加载弹窗宽高

    private String tag;
    private String message;
    private View rootView;
    private TextView messageView;

    public LoadingDialog() {
        // The fully qualified class name, returned by getDialogTag for callers to use as the
        // fragment tag.
        tag = getClass().getName();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);
        // Keeps the first inflated view across view recreations. A reused view that is still
        // attached to an old container is detached below, since a view can have only one parent.
        if (null == rootView) {
            rootView = inflater.inflate(R.layout.dialog_loading, container, false);
        }
        messageView = (TextView)rootView.findViewById(R.id.dialog_loading_hint);
        // Applies any message stored before the view existed.
        setMessage(message);
        if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        applyWindowParams(getDialog().getWindow());
    }

    public String getDialogTag() {
        return tag;
    }

    /**
     * 设置窗口大小和位置
     */
    private void applyWindowParams(Window window) {
        // Skipped when the fragment has no context.
        if (getContext() != null) {
            int size = (int) DensityUtil.dp2px(getContext(), DIALOG_SIZE);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.height = size;
            params.width = size;
            window.setAttributes(params);
            window.setDimAmount(0.5F);
            window.setBackgroundDrawable(ContextCompat.getDrawable(getContext(), R.drawable.bg_loading_dialog));
        }
    }

    /**
     * 设置文字
     */
    public void setMessage(String message) {
        this.message = message;
        if (null == messageView) {
            return;
        }
        // A null or empty message hides the hint line. The isShown and text checks avoid needless
        // text and visibility updates.
        if (TextUtils.isEmpty(message)) {
            messageView.setText("");
            if (messageView.isShown())
                messageView.setVisibility(View.GONE);
        } else {
            if (!message.equals(messageView.getText().toString()))
                messageView.setText(message);
            if (!messageView.isShown())
                messageView.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("unused")
    public void show(@NonNull FragmentManager manager, String tag, String message) {
        if (isAdded()) {
            // commitNow removes the fragment synchronously, so the show below does not meet a
            // fragment that is still added.
            manager.beginTransaction().remove(this).commitNow();
        }
        super.show(manager, tag);
        // show commits asynchronously, so the view may not exist yet. In that case the message is
        // only stored here and is applied in onCreateView.
        setMessage(message);
    }

}

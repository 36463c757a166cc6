/*
 * A two-button confirmation dialog with a message and a title that is hidden when blank. Every
 * constructor runs init, which drops the title bar, clears the window background, inflates the
 * layout and binds the views. showMessage shows the dialog and sets its width to three quarters of
 * the screen. Button taps go to ConfirmListener together with the dialog; the dialog never
 * dismisses itself.
 */
package com.dorrolor.manager.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.norridex.duke.duke_common.base.helper.DensityUtil;
import com.norridex.duke.duke_common.base.helper.Validator;
import com.dorrolor.manager.R;

public class ConfirmDialog extends Dialog {

    private TextView titleView;
    private TextView messageView;
    private Window window;
    private ConfirmListener listener;

    public ConfirmDialog(@NonNull Context context) {
        super(context);
        init();
    }

    public ConfirmDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    protected ConfirmDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init();
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    private void init() {
        window = getWindow();
        // Must come before setContentView, because requesting a window feature after content has
        // been added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Lets only the layout's own background show instead of the default dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(R.layout.dialog_confirm);
        bindViews();
    }

    private void bindViews() {
        findViewById(R.id.dialog_confirm_button_left).setOnClickListener(clickListener);
        findViewById(R.id.dialog_confirm_button_right).setOnClickListener(clickListener);
        titleView = (TextView) findViewById(R.id.dialog_confirm_title);
        messageView = (TextView) findViewById(R.id.dialog_confirm_message);
    }

    public void showMessage(String title, String msg) {
        // The title is set only when this call opens the dialog; if it is already showing, only
        // the message is replaced.
        if (!isShowing()) {
            super.show();
            if (!Validator.isNotBlank(title)) {
                titleView.setVisibility(View.GONE);
            } else {
                titleView.setVisibility(View.VISIBLE);
                titleView.setText(title);
            }
        }
        messageView.setText(msg);

        WindowManager.LayoutParams params = window.getAttributes();
        // Multiplying before dividing keeps integer precision: a 1080-pixel-wide screen gives 1080
        // * 3 / 4 = 810.
        params.width = DensityUtil.getScreenWidth(getContext()) * 3 / 4;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no listener set, taps on either button do nothing.
            if (v.getId() == R.id.dialog_confirm_button_left) {
                if (listener != null)
                    listener.onLeftClick(ConfirmDialog.this);
            } else if (v.getId() == R.id.dialog_confirm_button_right) {
                if (listener != null)
                    listener.onRightClick(ConfirmDialog.this);
            }
        }
    };

    public interface ConfirmListener {
        void onLeftClick(DialogInterface dialog);

        void onRightClick(DialogInterface dialog);
    }
}

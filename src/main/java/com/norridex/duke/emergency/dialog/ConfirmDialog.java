/*
 * Shows a confirmation dialog with a title, a message, and confirm and cancel buttons, sized to
 * four fifths of the screen width and as tall as its content. The constructor stores the texts and
 * the listener. onCreate inflates the layout, sizes the window and calls initView, which binds the
 * two buttons to onClick. Either button dismisses the dialog and then reports the choice through
 * ConfirmListener.
 */
package com.norridex.duke.emergency.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.norridex.duke.duke_common.base.helper.DensityUtil;
import com.norridex.duke.emergency.R;
import com.evnoto.util.ObjTool;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    Context context;
    private String title;
    private String message;
    private ConfirmListener listener;

    private TextView okButton;
    private TextView cancelButton;
    private TextView messageView;
    private TextView titleView;

    public ConfirmDialog(Context context, String title, String message, ConfirmListener listener) {
        super(context, R.style.dialog);
        this.context = context;
        this.title = title;
        this.message = message;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.emergency_dialog_confirm);

        // On a 720-pixel-wide screen this is 720 * 4 / 5 = 576 pixels; integer division drops any
        // fraction.
        int width = DensityUtil.getScreenWidth(context) * 4 / 5;
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        layoutParams.width = width;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(layoutParams);

        initView();
    }

    public interface ConfirmListener {
        void onCancel();
        void onConfirm();
    }

    public void initView() {
        titleView = (TextView) findViewById(R.id.tv_title);
        messageView = (TextView) findViewById(R.id.tv_message);
        okButton = (TextView) findViewById(R.id.button_ok);
        cancelButton = (TextView) findViewById(R.id.button_cancel);

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        // Texts that ObjTool rejects are skipped, so the layout's own text stays visible.
        if (ObjTool.isNotNull(title)) {
            titleView.setText(title);
        }

        if (ObjTool.isNotNull(message)) {
            messageView.setText(message);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both branches dismiss before calling back; with a null listener a click only closes the
        // dialog.
        if (id == R.id.button_ok) {
            dismiss();
            if (ObjTool.isNotNull(listener)) {
                listener.onConfirm();
            }
        } else if (id == R.id.button_cancel) {
            dismiss();
            if (ObjTool.isNotNull(listener)) {
                listener.onCancel();
            }
        }
    }
}

/*
 * Shows a hint dialog with a title, a message and an OK button whose texts are passed to the
 * constructor, and forwards button clicks to HintDialogListener. The constructor stores the texts,
 * sets the layout and then fills the views, in that order.
 */
package com.norridex.duke.duke_common.base.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norridex.duke.duke_common.R;

/**
 * 提示对话框
 */
public class HintDialog extends Dialog implements View.OnClickListener {
    private TextView titleView, buttonOk, buttonCancel, messageView;
    private String title, okText, cancelText, message;
    Context context;
    private HintDialogListener listener;

    public interface HintDialogListener {
        void onConfirm();

        void onCancel();
    }

    /**
     * All texts are stored before setContentView and initViews, which read them.
     */
    public HintDialog(Context context, int theme_dailog, HintDialogListener listener, String title, String message, String button_ok_value, String button_cancel_value) {
        super(context, theme_dailog);
        this.context = context;
        this.okText = button_ok_value;
        this.cancelText = button_cancel_value;
        this.title = title;
        this.listener = listener;
        this.message = message;
        // The layout must be set before initViews, because findViewById searches the content view.
        setContentView(R.layout.duke_common_dialog_hint);
        initViews();
    }

    public void initViews() {
        titleView = (TextView) findViewById(R.id.title);
        buttonOk = (TextView) findViewById(R.id.button_ok);
        buttonCancel = (TextView) findViewById(R.id.button_cancle);
        buttonOk.setOnClickListener(this);
        buttonCancel.setOnClickListener(this);
        messageView = (TextView) findViewById(R.id.message);
        messageView.setVisibility(View.GONE);

        titleView.setText(title == null ? "" : title);
        buttonOk.setText(okText);
        buttonCancel.setText(cancelText);
        // The cancel button always ends hidden, and the message view, hidden above, ends visible
        // with empty text when message is null or empty.
        buttonCancel.setVisibility(View.GONE);
        messageView.setVisibility(View.VISIBLE);
        messageView.setText(TextUtils.isEmpty(message) ? "" : message);
    }

    @Override
    public void onClick(View view) {
        // Neither branch dismisses the dialog; the listener decides whether to close it.
        int id = view.getId();
        if (id == R.id.button_cancle) {
            listener.onCancel();
        } else if (id == R.id.button_ok) {
            listener.onConfirm();
        }
    }

    /**
     * A String argument selects this overload over Dialog's setTitle(CharSequence), so the text
     * goes to the layout's own title view. Null becomes an empty title.
     */
    public void setTitle(String title) {
        titleView.setText(title == null ? "" : title);
    }
}

/*
 * Dialog with a title, a multi-line text box preset to given content, an OK text and a cancel
 * icon. Constructors only store values; onCreate inflates the layout and initViews applies them,
 * so the getters return views only after creation. Both controls call one OnEditClickListener with
 * the clicked view, and callers read the edited text through getEditText.
 */
package com.norridex.duke_article.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norridex.duke_article.R;
import com.evnoto.util.ObjTool;

public class EditDialog extends Dialog implements View.OnClickListener {

    //对话框对应的控件
    private EditText editText;
    private TextView okView;
    private ImageView cancelView;
    Context context;
    private TextView titleView;
    private String title;
    private String content;
    /**
     * 0 keeps the layout's gravity for the text box; any other value is applied in initViews.
     */
    private int gravity = 0;

    public EditDialog(Context context) {
        super(context);
        this.context = context;
    }

    public EditDialog(Context context, int theme, OnEditClickListener listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }

    public EditDialog(Context context, int theme, OnEditClickListener listener, String tilte, String content) {
        super(context, theme);
        this.context = context;
        this.content = content;
        this.title = tilte;
        this.listener = listener;
    }

    public EditDialog(Context context, int theme, OnEditClickListener listener, String tilte, String content, int gravity) {
        super(context, theme);
        this.context = context;
        this.content = content;
        this.title = tilte;
        this.listener = listener;
        this.gravity = gravity;
    }

    public void setListener(OnEditClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_article_dialog_edit_layout);
        initViews();
    }

    public void initViews() {
        editText = findViewById(R.id.et_server);
        titleView = findViewById(R.id.title);
        okView = findViewById(R.id.button_ok);
        cancelView = findViewById(R.id.img_cancel);
        okView.setOnClickListener(this);
        cancelView.setOnClickListener(this);
        // Multi-line text class, no single-line mode and no horizontal scrolling together let long
        // content wrap over several lines.
        editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        editText.setSingleLine(false);
        editText.setHorizontallyScrolling(false);
        // The title is replaced only when ObjTool reports it non-null; content is written into the
        // box whenever the box was found.
        if (ObjTool.isNotNull(title)) {
            titleView.setText(title);
        }
        if (ObjTool.isNotNull(editText)) {
            editText.setText(content);
        }
        if (gravity != 0) {
            editText.setGravity(gravity);
        }
    }

    /**
     * Must be set, by constructor or setListener, before OK or cancel is tapped, since onClick
     * calls it without a null check.
     */
    private OnEditClickListener listener;

    public interface OnEditClickListener {
        public void onClick5(View v);
    }

    ;

    public interface OnDialogClickListener {
        public void onClick4(View v);
    };

    @Override
    public void onClick(View v) {
        this.listener.onClick5(v);
    }

    public TextView getOkView() {
        return okView;
    }

    /**
     * Returned as View because the cancel control is an image.
     */
    public View getCancelView() {
        return cancelView;
    }

    public EditText getEditText() {
        return editText;
    }
}

/*
 * Confirmation dialog showing a title, a message and, when requested, a leader-review checkbox.
 * Constructors only store values; onCreate inflates the layout and initViews applies them, so the
 * getters and isLeaderChecked work only after the dialog is created. Both buttons go to one
 * OnConfirmClickListener, which tells them apart by the clicked view.
 */
package com.norridex.duke_article.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norridex.duke_article.R;
import com.evnoto.util.ObjTool;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    //对话框对应的控件
    private TextView serverView;
    private Button cancelButton, okButton;
    Context context;
    private TextView titleView;
    private String title;
    private String content;
    /**
     * 0 keeps the layout's own gravity for the message; any other value is applied in initViews.
     */
    private int gravity = 0;
    private LinearLayout leaderLayout;
    private CheckBox leaderCheckBox;
    /**
     * Fixed at construction; decides whether the checkbox row is shown.
     */
    private boolean needLeaderCheck;

    /**
     * Leaves the listener null, so setListener must be called before a button is tapped.
     */
    public ConfirmDialog(Context context) {
        super(context);
        this.context = context;
    }

    public ConfirmDialog(Context context, int theme, OnConfirmClickListener listener) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }

    public ConfirmDialog(Context context, int theme, OnConfirmClickListener listener, String tilte, String content) {
        super(context, theme);
        this.context = context;
        this.content = content;
        this.title = tilte;
        this.listener = listener;
    }

    public ConfirmDialog(Context context, int theme, OnConfirmClickListener listener, String tilte, String content, int gravity) {
        super(context, theme);
        this.context = context;
        this.content = content;
        this.title = tilte;
        this.listener = listener;
        this.gravity = gravity;
    }

    public ConfirmDialog(Context context, int theme, OnConfirmClickListener listener, String tilte, String content, boolean needLeaderCheck) {
        super(context, theme);
        this.context = context;
        this.content = content;
        this.title = tilte;
        this.listener = listener;
        this.needLeaderCheck = needLeaderCheck;
    }

    public ConfirmDialog(Context context, int theme, OnConfirmClickListener listener, boolean needLeaderCheck) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
        this.needLeaderCheck = needLeaderCheck;

    }

    public void setListener(OnConfirmClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duke_article_dialog_layout_common);
        initViews();
    }

    public void initViews() {
        serverView = findViewById(R.id.et_server);
        titleView = findViewById(R.id.title);
        leaderLayout = findViewById(R.id.need_leader_shenhe_layout);
        leaderCheckBox = findViewById(R.id.leader_checkbox);
        okButton = findViewById(R.id.button_ok);
        cancelButton = findViewById(R.id.button_cacel);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        if (needLeaderCheck) {
            leaderLayout.setVisibility(View.VISIBLE);
        } else {
            leaderLayout.setVisibility(View.GONE);
        }
        // The title is replaced only when ObjTool reports it non-null, otherwise the layout's
        // title stays; the message view gets content whenever the view was found.
        if (ObjTool.isNotNull(title)) {
            titleView.setText(title);
        }
        if (ObjTool.isNotNull(serverView)) {
            serverView.setText(content);
        }
        if (gravity != 0) {
            serverView.setGravity(gravity);
        }
    }

    /**
     * Set through the constructors or setListener; onClick calls it without a null check.
     */
    private OnConfirmClickListener listener;

    public interface OnConfirmClickListener {
        public void onClick3(View v);
    }

    ;

    public interface OnDialogClickListener {
        public void onClick2(View v);
    };

    /**
     * The same callback serves OK and cancel; compare v with getOkButton or getCancelButton to
     * tell them apart.
     */
    @Override
    public void onClick(View v) {
        this.listener.onClick3(v);
    }

    public Button getOkButton() {
        return okButton;
    }

    public TextView getCancelButton() {
        return cancelButton;
    }

    public TextView getServerView() {
        return serverView;
    }

    /**
     * Reads the checkbox whether or not its row is shown; valid only after creation.
     */
    public boolean isLeaderChecked(){
        return leaderCheckBox.isChecked();
    }
}

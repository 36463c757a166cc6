/*
 * A dialog for entering free text that shows a title, a multi-line input field seeded with
 * optional text, a confirm TextView and a cancel ImageView. Clicks on both controls go to one
 * listener supplied by the caller. The constructors only store the title, initial text, gravity
 * and listener, and init applies them after onCreate has set the edit layout. getMessage returns
 * null until the dialog is created. After the confirm click, the caller reads the typed text
 * through it.
 */
package com.norridex.duke.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.norridex.duke.R;
import com.evnoto.util.ObjTool;

public class EditDialog extends Dialog implements View.OnClickListener {
    private TextView ok_button ;
    private String messageStr,titleStr;

    private  ImageView  cancle_button;
    //提示内容
    private EditText message;
    private TextView title;
    private MySWOnclickListener listener;
    private int loca = 0;

    Context context;

    public EditDialog(Context context) {
        super(context);
        this.context = context;

    }

    public EditDialog(Context context, int theme, EditDialog.MySWOnclickListener listener ) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }

    public EditDialog(Context context, int theme, EditDialog.MySWOnclickListener listener, String titleStr, String messageStr ){
        super(context, theme);
        this.context = context;
        this.messageStr = messageStr;
        this.titleStr = titleStr;
        this.listener = listener;
    }

    public EditDialog(Context context, int theme, EditDialog.MySWOnclickListener listener, String titleStr, String messageStr, int loca) {
        super(context, theme);
        this.context = context;
        this.messageStr = messageStr;
        this.titleStr = titleStr;
        this.listener = listener;
        this.loca = loca;
    }

    public void SetListener(EditDialog.MySWOnclickListener listener) {
        this.listener = listener;
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_layout);
        init();
    }

    /**
     * 初始化界面控件
     */
    public void init() {
        message = (EditText) findViewById(R.id.et_server);
        title = (TextView) findViewById(R.id.title);
        ok_button = (TextView) findViewById(R.id.button_ok);
        cancle_button = (ImageView) findViewById(R.id.img_cancel);

        //为按钮绑定点击事件监听器
        ok_button.setOnClickListener(this);
        cancle_button.setOnClickListener(this);

        // Plain text with the multi-line flag, together with setSingleLine(false) and horizontal
        // scrolling turned off, makes long input wrap onto new lines instead of scrolling
        // sideways.
        message.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        message.setSingleLine(false);
        message.setHorizontallyScrolling(false);

        if(ObjTool.isNotNull(titleStr)){
            title.setText(titleStr);
        }

        if(ObjTool.isNotNull(message)){
            message.setText(messageStr);
        }

        // A non-zero gravity, for example Gravity.TOP | Gravity.START, replaces the layout's
        // alignment of the input text. 0 keeps the alignment from the layout.
        if(loca !=0){
            message.setGravity(loca);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks on the confirm text and the cancel image both land here and are passed on with
        // the clicked view unchanged.
        listener.onClick(v);
    }

    public TextView getOk_button() {
        return ok_button;
    }

    /**
     * Typed as View because the cancel control is an ImageView, not a text widget.
     */
    public View getCancle_button() {
        return cancle_button;
    }

    public EditText getMessage() {
        return message;
    }


    public interface MySWOnclickListener {
        void onClick(View view);
    }

    public interface ListenerThree {
        void onClick(View view);

    }
}

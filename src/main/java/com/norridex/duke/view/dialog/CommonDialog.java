/*
 * A two-button prompt dialog that inflates a fixed layout, fills in an optional title and message,
 * and passes clicks on both buttons to one listener supplied by the caller. The constructors only
 * store the text, listener and gravity, and init applies them after onCreate has set the layout.
 * The widget fields and getters therefore stay null until the dialog is created, which happens on
 * its first show. The listener tells the buttons apart by the view it receives, for example by
 * comparing it with getOk_button().
 */
package com.norridex.duke.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norridex.duke.R;
import com.evnoto.util.ObjTool;

public class CommonDialog extends Dialog implements View.OnClickListener {
    private Button ok_button;
    private String messageStr,titleStr;

    private  Button cancle_button;
    //提示内容
    private TextView message, title;
    private MySWOnclickListener listener;
    /**
     * Gravity flags for the message text, such as Gravity.CENTER. 0 means keep the alignment from
     * the layout, so init applies the value only when it is non-zero.
     */
    private int loca = 0;

    Context context;

    public CommonDialog(Context context) {
        super(context);
        this.context = context;

    }

    public CommonDialog(Context context, int theme, MySWOnclickListener listener ) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }

    public CommonDialog(Context context, int theme, MySWOnclickListener listener,String titleStr,String messageStr ){
        super(context, theme);
        this.context = context;
        this.messageStr = messageStr;
        this.titleStr = titleStr;
        this.listener = listener;
    }

    public CommonDialog(Context context, int theme, MySWOnclickListener listener,String titleStr,String messageStr,int loca) {
        super(context, theme);
        this.context = context;
        this.messageStr = messageStr;
        this.titleStr = titleStr;
        this.listener = listener;
        this.loca = loca;
    }

    /**
     * onClick reads this field on every click, so the listener can be replaced at any time, even
     * while the dialog is showing.
     */
    public void SetListener(MySWOnclickListener listener) {
        this.listener = listener;
    }


    /**
     * The layout must be set before init, because init looks up all four views in it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_layout_common);
        init();
    }

    /**
     * 初始化界面控件
     */
    public void init() {
        message = (TextView) findViewById(R.id.et_server);
        title = (TextView) findViewById(R.id.title);
        ok_button = (Button) findViewById(R.id.button_ok);
        cancle_button = (Button) findViewById(R.id.button_cacel);

        //为按钮绑定点击事件监听器
        ok_button.setOnClickListener(this);
        cancle_button.setOnClickListener(this);

        if(ObjTool.isNotNull(titleStr)){
            title.setText(titleStr);
        }

        if(ObjTool.isNotNull(message)){
            message.setText(messageStr);
        }

        if(loca !=0){
            message.setGravity(loca);
        }


    }

    @Override
    public void onClick(View v) {
        listener.onClick(v);
    }

    public Button getOk_button() {
        return ok_button;
    }

    /**
     * Returns the cancel Button under the type of its superclass, TextView.
     */
    public TextView getCancle_button() {
        return cancle_button;
    }

    public TextView getMessage() {
        return message;
    }


    public interface MySWOnclickListener {
        public void onClick(View view);


    }

    public interface ListenerThree {
        public void onClick(View view);

    }
}

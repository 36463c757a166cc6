/*
 * A two-button confirmation dialog built on the exchange-sure-submit layout, showing a title and a
 * message and passing both button clicks to one listener. The constructors store the text, gravity
 * and listener, and init applies them after onCreate has set the layout. Unlike the other dialogs
 * here, init sets the title and message without checking them first. A constructor that takes no
 * strings therefore leaves both views showing empty text instead of the layout's own text.
 */
package com.norridex.duke.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.norridex.duke.R;

public class SureSubmitDialog extends Dialog implements View.OnClickListener {
    private Button ok_button;
    private String messageStr,titleStr;

    private  Button cancle_button;
    //提示内容
    private TextView message, title;
    private MySWOnclickListener listener;
    private int loca = 0;

    Context context;

    public SureSubmitDialog(Context context) {
        super(context);
        this.context = context;

    }

    public SureSubmitDialog(Context context, int theme, MySWOnclickListener listener ) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }

    public SureSubmitDialog(Context context, int theme, MySWOnclickListener listener, String titleStr, String messageStr ){
        super(context, theme);
        this.context = context;
        this.messageStr = messageStr;
        this.titleStr = titleStr;
        this.listener = listener;
    }

    public SureSubmitDialog(Context context, int theme, MySWOnclickListener listener, String titleStr, String messageStr, int loca) {
        super(context, theme);
        this.context = context;
        this.messageStr = messageStr;
        this.titleStr = titleStr;
        this.listener = listener;
        this.loca = loca;
    }

    public void SetListener(MySWOnclickListener listener) {
        this.listener = listener;
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_exchange_sure_submit);
        init();
    }

    /**
     * 初始化界面控件
     */
    public void init() {
        message = (TextView) findViewById(R.id.message);
        title = (TextView) findViewById(R.id.title);
        ok_button = (Button) findViewById(R.id.button_ok);
        cancle_button = (Button) findViewById(R.id.button_cancle);

        //为按钮绑定点击事件监听器
        ok_button.setOnClickListener(this);
        cancle_button.setOnClickListener(this);

        title.setText(titleStr);
        message.setText(messageStr);

        // Gravity is applied only when non-zero, for example Gravity.CENTER for a short message. 0
        // keeps the layout's alignment.
        if(loca !=0){
            message.setGravity(loca);
        }
    }

    @Override
    public void onClick(View v) {
        // The listener receives the clicked Button. It tells confirm from cancel by comparing that
        // view with getOk_button() or getCancle_button().
        listener.onClick(v);
    }

    public Button getOk_button() {
        return ok_button;
    }

    /**
     * Only the stored reference changes. The click binding made in init stays on the original
     * button.
     */
    public void setOk_button(Button ok_button) {
        this.ok_button = ok_button;
    }

    public Button getCancle_button() {
        return cancle_button;
    }

    public void setCancle_button(Button cancle_button) {
        this.cancle_button = cancle_button;
    }


    public interface MySWOnclickListener {
        public void onClick(View view);


    }

    public interface ListenerThree {
        public void onClick(View view);

    }
}

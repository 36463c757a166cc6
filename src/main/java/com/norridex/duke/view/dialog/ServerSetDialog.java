/*
 * A dialog with one editable field, a title, a confirm Button and a second clickable TextView.
 * Clicks on both clickable views go to one listener supplied by the caller. The constructors only
 * store the title, initial field text, gravity and listener, and init applies them after onCreate
 * has set the server-setting layout. The setters replace the stored widget references. Click
 * binding happens only in init, so a widget passed to a setter is not wired to this dialog's
 * onClick.
 */
package com.norridex.duke.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norridex.duke.R;
import com.evnoto.util.ObjTool;

public class ServerSetDialog extends Dialog implements View.OnClickListener {
    private Button ok_button;
    private String messageStr,titleStr;

    /**
     * This field holds the TextView with id tv_server_what. Its clicks reach the listener in the
     * same way as the confirm button's.
     */
    private TextView cancle_button;
    //提示内容
    private EditText message;
    private TextView title;
    private MySWOnclickListener listener;
    private int loca = 0;

    Context context;

    public ServerSetDialog(Context context) {
        super(context);
        this.context = context;

    }

    public ServerSetDialog(Context context, int theme, MySWOnclickListener listener ) {
        super(context, theme);
        this.context = context;
        this.listener = listener;
    }

    public ServerSetDialog(Context context, int theme, MySWOnclickListener listener, String titleStr, String messageStr ){
        super(context, theme);
        this.context = context;
        this.messageStr = messageStr;
        this.titleStr = titleStr;
        this.listener = listener;
    }

    public ServerSetDialog(Context context, int theme, MySWOnclickListener listener, String titleStr, String messageStr, int loca) {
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


    /**
     * The layout must be set before init, because init finds the field, title and both clickable
     * views in it.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_server_set);
        init();
    }

    /**
     * 初始化界面控件
     */
    public void init() {
        message = (EditText) findViewById(R.id.et_server);
        title = (TextView) findViewById(R.id.title);
        ok_button = (Button) findViewById(R.id.button_ok);
        // The second clickable view is the tv_server_what text. The listener receives this view
        // for the non-confirm click.
        cancle_button = (TextView) findViewById(R.id.tv_server_what);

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
     * Only the stored reference changes. The click listener bound in init stays on the button that
     * init found.
     */
    public void setOk_button(Button ok_button) {
        this.ok_button = ok_button;
    }

    public TextView getCancle_button() {
        return cancle_button;
    }

    public void setCancle_button(TextView cancle_button) {
        this.cancle_button = cancle_button;
    }

    /**
     * Callers read the entered value from this field after the confirm click, for example with
     * getMessage().getText().toString().
     */
    public EditText getMessage() {
        return message;
    }

    public void setMessage(EditText message) {
        this.message = message;
    }


    public interface MySWOnclickListener {
        void onClick(View view);
    }

    public interface ListenerThree {
        void onClick(View view);

    }
}

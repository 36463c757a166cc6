/*
 * Builds a confirm dialog from one layout in one of three shapes, chosen by which constructor is
 * used: a single OK button, OK plus cancel, or OK plus cancel with a message line. Each
 * constructor stores the texts and listener, sets the content view and then calls setupViews with
 * 0, 1 or 2, which finds the views and applies the texts. Button taps go to onClick, which reports
 * them to the ButtonClickListener. The dialog does not dismiss itself, so the listener has to.
 */
package com.norridex.duke.duke_common.base.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.norridex.duke.duke_common.R;

public class SureSubmitDialog extends Dialog implements View.OnClickListener{
    private TextView titleView;
    private  TextView buttonOk;
    private TextView buttonCancel;
    private TextView messageView;
    private String titleText;
    private String okText;
    private String cancelText;
    private String message;
    private ButtonClickListener listener;
    Context context;
    /**
     * The type picks the shape. 0 hides the cancel button, 2 shows the message view, and any other
     * value, such as 1, keeps both buttons with the message hidden. It must run after
     * setContentView, since every view is looked up in the content view.
     */
    public  void setupViews(int type) {
        titleView = (TextView)findViewById(R.id.title);
        buttonOk = (TextView)findViewById(R.id.button_ok);
        buttonCancel = (TextView)findViewById(R.id.button_cancle);
        buttonOk.setOnClickListener(this);
        buttonCancel.setOnClickListener(this);
        messageView = findViewById(R.id.message);
        messageView.setVisibility(View.GONE);
        titleView.setText(titleText==null ? "" : titleText);
        buttonOk.setText(okText);
        buttonCancel.setText(cancelText);
        if(type == 0){
            buttonCancel.setVisibility(View.GONE);
        }else if (type == 2){
            messageView.setVisibility(View.VISIBLE);
            // A null or empty message is shown as an empty string.
            messageView.setText(TextUtils.isEmpty(message) ? "":message);
        }
    }


    public SureSubmitDialog(Context context, int themeResId, ButtonClickListener listener, String title, String okText) {
        super(context, themeResId);
        this.context = context;
        this.okText = okText;
        this.titleText = title;
        this.listener = listener;
        this.setContentView(R.layout.duke_common_dialog_sure_submit_new);
        setupViews(0);
    }

    public SureSubmitDialog(Context context, int themeResId, ButtonClickListener listener, String title, String okText, String cancelText) {
        super(context, themeResId);
        this.context = context;
        this.okText = okText;
        this.cancelText = cancelText;
        this.titleText = title;
        this.listener = listener;
        this.setContentView(R.layout.duke_common_dialog_sure_submit_new);
        setupViews(1);
    }
    public SureSubmitDialog(Context context, int themeResId, ButtonClickListener listener, String title,String message, String okText, String cancelText) {
        super(context, themeResId);
        this.context = context;
        this.okText = okText;
        this.cancelText = cancelText;
        this.titleText = title;
        this.listener = listener;
        this.message = message;
        this.setContentView(R.layout.duke_common_dialog_sure_submit_new);
        setupViews(2);
    }



    /**
     * Only works after a constructor has run setupViews, which assigns titleView. A null title
     * clears the text.
     */
    public void setTitleText(String titleText){
        titleView.setText(titleText==null ? "" : titleText);
    }

    public interface ButtonClickListener{
        public void onClickButton1();
        public void onClickButton2();
    }


    /**
     * The cancel button maps to onClickButton2 and the OK button to onClickButton1. Taps from any
     * other view are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_cancle) {
            listener.onClickButton2();
        } else if (id == R.id.button_ok) {
            listener.onClickButton1();
        }
    }
}

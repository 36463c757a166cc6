/*
 * Collects free text from an EditText in a bottom sheet that slides up with the AnimBottom style
 * and hands it to a ContentSendListener. The constructor inflates and wires the layout, sets the
 * window to full width and content height, installs the outside-tap and back-key dismissal, and
 * toggles the soft keyboard. Send passes the text to the listener when ObjTool.isNotNull accepts
 * it, and disables itself. Callers decide when to re-enable it with setSendEnabled, and can
 * relabel the sheet with setActionTitle.
 */
package com.norridex.duke.duke_common.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norridex.duke.duke_common.R;
import com.evnoto.util.AppTool;
import com.evnoto.util.ObjTool;

/**
 * 原因弹层
 */
public class ReasonPopupWindow extends PopupWindow {
    private EditText editText;
    private TextView cancelButton;
    private TextView sendButton;
    private View rootView;
    private TextView titleView;

    private Activity activity;

    private ContentSendListener listener;

    public ReasonPopupWindow(Activity activity, ContentSendListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;
        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.duke_common_pop_reason, null);


        editText = (EditText) rootView
                .findViewById(R.id.v_b_edittext);

        cancelButton = (TextView) rootView
                .findViewById(R.id.cancel);
        sendButton = (TextView) rootView
                .findViewById(R.id.send);

        titleView = (TextView) rootView
                .findViewById(R.id.pinglun);

        sendButton.setOnClickListener(clickListener);
        cancelButton.setOnClickListener(clickListener);

        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimBottom);
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#b0000000")));


        // On ACTION_UP, a touch above the top edge of the pop_layout panel dismisses the sheet.
        // Every touch on the root is consumed.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int top = rootView.findViewById(R.id.pop_layout).getTop();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < top) {
                        dismiss();
                    }
                }
                return true;
            }
        });


        // Back while the EditText has focus dismisses the window. Returning false lets the event
        // continue to other handlers.
        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dismiss();
                }
                return false;
            }
        });

        /// 弹出键盘
        InputMethodManager imm = (InputMethodManager) activity.
                getSystemService(Activity.INPUT_METHOD_SERVICE);
        // Toggles rather than shows the soft keyboard, so the result depends on whether the
        // keyboard is already open when the window is built.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            //发送评论
            if (id == R.id.send) {
                submit();
            // 取消
            } else if (id == R.id.cancel) {
                dismiss();
            }
        }
    };

    /**
     * The only way in this class to re-enable send after submit has disabled it.
     */
    public void setSendEnabled(boolean enabled) {
        sendButton.setEnabled(enabled);
    }

    /**
     * 弹层标题，如“退稿”
     */
    public void setActionTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 处理评论提交
     */
    private void submit() {
        // The text is sent as typed, without trimming.
        String content = editText.getText().toString();

        if (ObjTool.isNotNull(content)) {
            // Disabled before the callback so repeated taps cannot send twice while the listener
            // works. Nothing in this class turns it back on.
            setSendEnabled(false);
            if (listener != null) {
                listener.sendContent(content);
            }
        } else {
            // Text rejected by ObjTool.isNotNull only shows a toast. The window stays open and
            // send stays enabled.
            AppTool.tsMsg(activity, "请先输入内容..");
        }

    }

    ////////////////公共类型///////////////////

    public interface ContentSendListener {
        /**
         * Receives the raw text from submit. The window is not dismissed for it, so the listener
         * must close it if needed.
         */
        void sendContent(String str);
    }

}

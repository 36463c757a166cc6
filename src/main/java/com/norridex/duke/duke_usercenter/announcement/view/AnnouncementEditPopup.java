/*
 * A full-screen popup for editing one text value. It shows a title, prefills an input field and
 * hands the typed text to a send listener. It is dismissed by tapping outside the inner panel,
 * pressing back in the input, or pressing the cancel button. Send disables its button before
 * calling the listener, and nothing in this class enables it again, so the owner calls
 * setSendEnabled to allow another send.
 */
package com.norridex.duke.duke_usercenter.announcement.view;

import android.app.Activity;
import android.content.Context;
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

import com.norridex.duke.duke_usercenter.R;
import com.evnoto.util.ObjTool;

public class AnnouncementEditPopup extends PopupWindow {

    private Activity activity;

    private View contentView;

    private EditText inputView;

    private TextView titleView;

    private TextView sendView;

    private TextView cancelView;

    public interface OnSendListener {
        void onSend(String input);
    }

    private OnSendListener listener;

    public AnnouncementEditPopup(Activity activity, String title, String hint, OnSendListener listener) {
        super(activity);
        this.activity = activity;
        this.listener = listener;

        LayoutInflater inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(
                R.layout.duke_usercenter_popup_edit_anno, null);

        titleView = contentView.findViewById(R.id.title_tv);
        titleView.setText(title);

        inputView = contentView.findViewById(R.id.v_b_edittext);
        inputView.setText(hint);
        // Moves the cursor to the end of the prefilled text, so typing appends to it.
        if (ObjTool.isNotNull(hint)) inputView.setSelection(hint.length());
        cancelView = contentView.findViewById(R.id.cancel);
        sendView = contentView.findViewById(R.id.send);
        sendView.setOnClickListener(clickListener);
        cancelView.setOnClickListener(clickListener);
        this.setContentView(contentView);
        // 设置弹出窗体的宽和高
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体可获得焦点
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // Treats a finger lifted outside pop_layout's bounds as a tap on the dimmed backdrop.
        // Example: with the panel spanning y 400 to 900, lifting at y 200 dismisses, and lifting
        // at y 600 does not. The listener consumes every touch either way.
        contentView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int height = contentView.findViewById(R.id.pop_layout).getTop();
                int heightBottom = contentView.findViewById(R.id.pop_layout).getBottom();
                int heightLeft = contentView.findViewById(R.id.pop_layout).getLeft();
                int heightRight = contentView.findViewById(R.id.pop_layout).getRight();
                int y = (int) event.getY();
                int x = (int) event.getX();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y < height || y > heightBottom || x < heightLeft || x > heightRight) {
                        dismiss();
                    }
                }
                return true;
            }
        });

        // 监听返回按钮
        inputView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back dismisses the popup, but the method returns false, so the key event still
                // passes on to other handlers.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        dismiss();
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Toggles the soft keyboard's visibility while the popup is being built.
        inputManager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Shared by the send and cancel buttons, which are told apart by view id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.send) {
                submit();
            } else if (id == R.id.cancel) {
                dismiss();
            }
        }
    };

    public void setSendEnabled(boolean isEnabled) {
        sendView.setEnabled(isEnabled);
    }

    private void submit() {
        String input = inputView.getText().toString();
        // Only input that passes the ObjTool.isNotNull check is sent. The button is disabled
        // first, so repeated taps while the listener runs do not send again.
        if (ObjTool.isNotNull(input)) {
            setSendEnabled(false);
            if (listener != null) listener.onSend(input);
        }
    }
}

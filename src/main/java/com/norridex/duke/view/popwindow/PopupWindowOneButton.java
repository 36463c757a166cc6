/*
 * Shows a full-screen prompt with a title, optional body text, one button and a close icon over a
 * semi-transparent dark background. Construction inflates popup_one_button, looks up the views and
 * wires the clicks, and the texts come either from the four-argument constructor or from an
 * initData overload. A touch interceptor stores the raw screen position of each press in x and y.
 * Both click handlers dismiss the window first and then pass those coordinates to the listener, so
 * the listener learns where the tap went down.
 */
package com.norridex.duke.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Spanned;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.norridex.duke.R;
import com.evnoto.util.ObjTool;

/**
 * @Desc 一个按钮的提示
 */
public class PopupWindowOneButton extends PopupWindow {


    private ImageView fork = null;

    private TextView title = null;

    private TextView content = null;

    private Button botton_ok = null;

    private View mPaneView;

    private Activity context;

    /**
     * Last ACTION_DOWN position in raw screen pixels, written by the touch interceptor; they stay
     * 0.0 until the first press.
     */
    private float x;
    private float y;

    /**
     * Must be non-null: both click handlers call it directly after dismissing the window.
     */
    private PopupWindowListener listener = null;

    /**
     * Leaves the title, body and button texts as the layout defines them until initData is called.
     */
    public PopupWindowOneButton(Activity context, PopupWindowListener l) {
        super(context);
        this.context = context;
        this.listener = l;
        //初始化
        init();
    }

    /**
     * Unlike initData, this sets the body text without checking it, so an empty contentStr leaves
     * the body view visible.
     */
    public PopupWindowOneButton(Activity context, String titleStr, String contentStr, String leftButStr, PopupWindowListener l) {
        super(context);
        this.context = context;
        this.listener = l;
        //初始化
        init();

        // These views are only assigned inside init, so the texts can only be set after init
        // returns.
        title.setText(titleStr);
        content.setText(contentStr);
        botton_ok.setText(leftButStr);
    }

    /**
     * @desc 初始化数据
     */
    public void initData(String titleStr, String contentStr, String leftButStr) {
        title.setText(titleStr);

        // When ObjTool.isNotNull rejects contentStr, the body is hidden with GONE so it takes no
        // space. Nothing in this class makes it visible again, so a later call that passes text
        // still leaves it hidden.
        if (ObjTool.isNotNull(contentStr)) {
            content.setText(contentStr);
        } else {
            content.setVisibility(View.GONE);
        }

        botton_ok.setText(leftButStr);
    }

    /**
     * @desc 初始化数据
     */
    public void initData(Spanned titleStr, String contentStr, String leftButStr) {
        title.setText(titleStr);

        if (ObjTool.isNotNull(contentStr)) {
            content.setText(contentStr);
        } else {
            content.setVisibility(View.GONE);
        }

        botton_ok.setText(leftButStr);
    }

    /**
     * @desc 初始化
     */
    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mPaneView = inflater.inflate(R.layout.popup_one_button, null);

        fork = (ImageView) mPaneView.findViewById(R.id.fork);
        title = (TextView) mPaneView.findViewById(R.id.title);
        content = (TextView) mPaneView.findViewById(R.id.content);
        botton_ok = (Button) mPaneView.findViewById(R.id.botton_ok);

        fork.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
                // Receives the coordinates of the press that caused this click, because the
                // interceptor sees ACTION_DOWN before the click is delivered.
                listener.forkListener(x, y);
            }
        });

        botton_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
                // The third argument is always null from this button.
                listener.leftButListener(x, y, null);
            }
        });

        // 设置弹出窗体的View
        this.setContentView(mPaneView);
        // 设置弹出窗体的宽
        this.setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体不获取焦点
        this.setFocusable(false);

        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(dw);

        // 记录按下时的坐标
        this.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.e(event.getRawX() + ":" + event.getRawY(), "PopupWindowTvFm");
                        x = event.getRawX();
                        y = event.getRawY();
                        break;
                }
                // Returning false lets each event go on to normal dispatch, so the close icon and
                // the button still get their clicks.
                return false;
            }
        });
    }

}

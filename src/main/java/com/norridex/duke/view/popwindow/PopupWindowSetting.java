/*
 * A video settings popup with four resolution radio buttons and two orientation buttons. The
 * constructor stores the current resolution index (0 to 3, matching radiobutton1 to radiobutton4)
 * and the orientation flag. Init uses the flag to choose the layout, checks the matching buttons,
 * and wires cancel to dismiss. OK reads the checked buttons back into those fields and passes them
 * to leftButListener. A touch interceptor keeps the last press position in x and y.
 */
package com.norridex.duke.view.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.norridex.duke.R;

/**
 * 视频库：视频设置窗口
 */
public class PopupWindowSetting extends PopupWindow {


    private RadioButton resolution360button;
    private RadioButton resolution480button;
    private RadioButton resolution540button;
    private RadioButton resolution720button;

    private RadioButton landscapeButton;
    private RadioButton portraitButton;

    private ImageView botton_ok;
    private ImageView botton_cancle;

    private View mPaneView;

    private Activity context;

    private float x;
    private float y;

    private PopupWindowSettingListener listener = null;

    /**
     * An index from 0 to 3 into the four resolution buttons; any other value leaves all four
     * unchecked when the window opens.
     */
    private int videoResolution = 0;
    private boolean landscape = true;



    public PopupWindowSetting(Activity context, PopupWindowSettingListener l, int videoResolution, boolean landscape) {
        super(context);
        this.context = context;
        this.listener = l;
        this.videoResolution = videoResolution;
        this.landscape = landscape;
        //初始化
        init();
    }



    private void init() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // The layout is picked once, by the landscape flag given to the constructor: true inflates
        // popup_setting_vertical, false inflates videolib_popup_setting.
        if (landscape) {
            mPaneView = inflater.inflate(R.layout.popup_setting_vertical, null);
        } else {
            mPaneView = inflater.inflate(R.layout.videolib_popup_setting, null);
        }

        // Both layouts must define every one of these ids, because the views are used without null
        // checks.
        resolution360button = (RadioButton) mPaneView.findViewById(R.id.radiobutton1);
        resolution480button = (RadioButton) mPaneView.findViewById(R.id.radiobutton2);
        resolution540button = (RadioButton) mPaneView.findViewById(R.id.radiobutton3);
        resolution720button = (RadioButton) mPaneView.findViewById(R.id.radiobutton4);

        landscapeButton = (RadioButton) mPaneView.findViewById(R.id.orientationbutton1);
        portraitButton = (RadioButton) mPaneView.findViewById(R.id.orientationbutton2);

        botton_ok = (ImageView) mPaneView.findViewById(R.id.botton_ok);
        botton_cancle = (ImageView) mPaneView.findViewById(R.id.botton_cancle);

        //重置状态
        if (videoResolution == 0) {
            resolution360button.setChecked(true);
        } else if (videoResolution == 1) {
            resolution480button.setChecked(true);
        } else if (videoResolution == 2) {
            resolution540button.setChecked(true);
        } else if (videoResolution == 3) {
            resolution720button.setChecked(true);
        }
        if (landscape) {
            landscapeButton.setChecked(true);
        } else {
            portraitButton.setChecked(true);
        }
        botton_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dismiss();
            }
        });

        botton_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();

                // If no resolution button is checked, videoResolution keeps its earlier value. For
                // example, a window built with 5 that has nothing checked reports 5 when OK is
                // pressed.
                if (resolution360button.isChecked()) {
                    videoResolution = 0;
                } else if (resolution480button.isChecked()) {
                    videoResolution = 1;
                } else if (resolution540button.isChecked()) {
                    videoResolution = 2;
                } else if (resolution720button.isChecked()) {
                    videoResolution = 3;
                }

                // landscape becomes false whenever the landscape button is not checked, including
                // when neither orientation button is.
                if (landscapeButton.isChecked()) {
                    landscape = true;
                } else {
                    landscape = false;
                }

                // The listener must be non-null, and it receives the values only after the window
                // has been dismissed.
                listener.leftButListener( videoResolution, landscape);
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
                // Returning false lets touches reach the radio buttons and the OK and cancel
                // images; the interceptor only records the position.
                return false;
            }
        });
    }


    /**
     * Callback for the chosen settings, taking the resolution index and the orientation flag.
     */
    public interface PopupWindowSettingListener{

        void leftButListener(int videoResolution, boolean landscape);

        void rightButListener(int videoResolution, boolean landscape);

    }

}

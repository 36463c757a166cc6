/*
 * Shows text on a custom background, reusing one Toast and its TextView across calls so a new
 * message replaces the current one instead of queuing behind it. Each call reschedules a hide task
 * on the handler, so the toast is cancelled one second after the latest call, whatever duration is
 * requested.
 */
package com.norridex.duke.view;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.norridex.duke.R;

/**
 * 描述:(自定义toast)
 */
public class CustomToast {
    private TextView mTextView;
    private Toast mToast;
    private Handler mHandler = new Handler();

    private Runnable r = new Runnable() {

        @Override
        public void run() {
            mToast.cancel();

        }
    };

    /**
     * 自定义toast方法
     */
    public void makeText(Context mContext, String text, int duration) {
        // Drops the previous hide task so a quick second call is not cut short by the first call's
        // timer.
        mHandler.removeCallbacks(r);
        if (mToast != null) {

            mTextView.setText(text);
            mToast.setDuration(duration);
        } else {
            // Created only on first use, on the application context; imageToast must run before
            // show because it supplies both the view and mTextView that later calls reuse.
            mToast = new Toast(mContext.getApplicationContext());
            imageToast(mContext.getApplicationContext(), text);
            mToast.setDuration(duration);
        }
        mHandler.postDelayed(r, 1000);
        mToast.show();
    }

    /**
     * 自定义toast方法
     */
    public void makeText(Context mContext, int resId, int duration) {
        // Resolves the string resource and delegates, so both overloads share the reuse and timing
        // rules.
        makeText(mContext.getApplicationContext(), mContext.getResources().getString(resId), duration);
    }

    /**
     * 最简单要显示的toast
     */
    private void imageToast(Context context, String msg) {
        mTextView = new TextView(context);

        LinearLayout mLinearLayout = new LinearLayout(context);
        mLinearLayout.setBackgroundResource(R.drawable.toast);

        mTextView.setText(msg);
        mTextView.setTextColor(Color.WHITE);
        mTextView.setGravity(Gravity.CENTER);
        mTextView.setTextSize(16);
        mTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);

        // 将TextView加入LinearLayout
        mLinearLayout.addView(mTextView);
        // 设置Toast View
        mToast.setView(mLinearLayout);
    }
}

/*
 * An ImageView that draws three rings in one color, with the image painted over them. show() makes
 * it visible and animates its scale from 1 down to 0.75 over 500 ms. It then hides the view after
 * VISIBLE_TIME seconds through a posted runnable. Calling show again cancels the pending hide, so
 * the timer starts over.
 */
package com.rd.duke;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.rd.veuisdk.R;

public class RingView extends ImageView {
    private final Paint paint;
    private int ringcolor = 0xffff0000;
    private int with;
    private int VISIBLE_TIME = 2;
    public volatile boolean stop = false;
    /**
     * handleMessage does nothing; the handler is used only to post and cancel the hide runnable.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

        }
    };
    private Runnable runnable = new Runnable() {

        @Override
        public void run() {
            setVisibility(GONE);
        }
    };
    private final Context context;

    public RingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setColor(int color) {
        ringcolor = color;
    }

    public void show() {

        if (getVisibility() == View.GONE)
            setVisibility(View.VISIBLE);
        // Removing the pending hide before posting a new one means repeated calls extend the
        // visible time instead of stacking hides.
        handler.removeCallbacks(runnable);
        // Snaps the scale back to 1 at once so every call replays the shrink from full size.
        animate().scaleX(1).scaleY(1).setDuration(0).start();
        animate().scaleX(0.75f).scaleY(.75f).setDuration(500).start();
        handler.postDelayed(runnable, VISIBLE_TIME * 1000);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Uses the width for both center coordinates. Example with width 100 and dp2 = 4 px: cx
        // 50, inner ring radius 46, thick band radius 49, outer ring radius 50.
        int cx = getWidth() / 2;
        int with = getResources().getDimensionPixelOffset(R.dimen.dp2);
        int cx1 = cx - getResources().getDimensionPixelOffset(R.dimen.dp2);
        paint.setColor(ringcolor);
        paint.setStrokeWidth(2);
        canvas.drawCircle(cx, cx, cx1, paint);

        paint.setColor(ringcolor);
        paint.setStrokeWidth(with);
        canvas.drawCircle(cx, cx, cx1 + 1 + with / 2, paint);

        paint.setStrokeWidth(2);
        paint.setColor(ringcolor);
        canvas.drawCircle(cx, cx, cx1 + with, paint);
        super.onDraw(canvas);
    }

    /**
     * Converts dip to pixels, rounding to the nearest pixel; 10 dip at density 1.5 gives 15.5,
     * which becomes 15.
     */
    public static int dip2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }
}

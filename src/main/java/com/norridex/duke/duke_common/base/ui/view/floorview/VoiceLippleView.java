/*
 * Draws two filled circles of the same colour at the view centre that grow from minRadius towards
 * maxRadius and fade as they grow. startAnimation runs a background loop that changes the radii
 * and paint alpha, then posts to a handler so invalidate runs on the thread that built the view.
 * The second circle starts moving only once the first nears maxRadius, so the two rings are
 * staggered. stopAnimation ends the loop, hides both circles and resets them.
 */
package com.norridex.duke.duke_common.base.ui.view.floorview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.norridex.android.common.util.ThreadPoolUtil;
import com.norridex.duke.duke_common.R;

public class VoiceLippleView extends View {
    protected Paint paint, secondPaint;
    protected int centerX, centerY, viewWidth, viewHeight;
    protected int rippleOffset;
    protected int rippleRadius;
    protected int maxRadius;
    private boolean running;
    protected int minRadius;
    protected int secondRadius;
    protected int fadeThreshold;
    private boolean secondFading;

    public VoiceLippleView(Context context) {
        this(context, null);
    }

    public VoiceLippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }


    private void initPaints() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.parseColor("#53cbfd"));
        rippleRadius = getContext().getResources().getDimensionPixelOffset(R.dimen.dp45);
        // Both radii cycle between minRadius (dp45) and twice that value.
        maxRadius = rippleRadius * 2;
        minRadius = rippleRadius;
        rippleOffset = getContext().getResources().getDimensionPixelOffset(R.dimen.dp75);
        // When the first circle is within this distance of maxRadius, the second circle starts
        // growing.
        fadeThreshold = getContext().getResources().getDimensionPixelOffset(R.dimen.dp25);

        secondRadius = rippleRadius;
        secondPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        secondPaint.setColor(Color.parseColor("#53cbfd"));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawCircle(centerX, centerY, rippleRadius, paint);
        canvas.drawCircle(centerX, centerY, secondRadius, secondPaint);
    }

    public void startAnimation() {
        running = true;
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                // Every 15 ms the radius grows by 2 until it comes within 3 of maxRadius, then
                // jumps back to minRadius. For example, with min 90 and max 180, radius 135 gives
                // alpha 255 − 45 / (90 / 255) = 127.
                while (running) {
                    try {
                        if (rippleRadius < maxRadius - 3) {
                            rippleRadius += 2;
                            // Alpha is 255 minus the radius past minRadius in alpha steps, so it
                            // is 255 at minRadius and falls towards 0 near maxRadius.
                            paint.setAlpha((int) (255 - (rippleRadius - minRadius) / ((maxRadius - minRadius) / 255f)));
                        } else {
                            rippleRadius = minRadius;
                        }
                        updateSecondRipple(rippleRadius);
                        invalidateHandler.obtainMessage().sendToTarget();
                        Thread.sleep(15);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    /**
     * 处理第二波纹
     */
    private void updateSecondRipple(int rippleRadius) {
        // Once set, secondFading stays true until stopAnimation, so the second circle keeps
        // cycling on its own.
        if (rippleRadius > maxRadius - fadeThreshold) {
            secondFading = true;
        }
        if (secondFading) {
            if (secondRadius < maxRadius - 3) {
                secondRadius += 2;
                secondPaint.setAlpha((int) (255 - (secondRadius - minRadius) / ((maxRadius - minRadius) / 255f)));
            } else {
                secondRadius = minRadius;
            }
        }
    }

    public void stopAnimation() {
        running = false;
        // Alpha 0 hides both circles until the loop sets alpha again.
        paint.setAlpha(0);
        rippleRadius = minRadius;
        secondPaint.setAlpha(0);
        secondRadius = minRadius;
        secondFading = false;
        invalidateHandler.obtainMessage().sendToTarget();
    }

    /**
     * A Handler built without a Looper uses the constructing thread, so invalidate runs there and
     * not on the pool thread.
     */
    private Handler invalidateHandler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
        invalidate();
    };
};

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
    }
}

/*
 * Draws two filled circles with a shared center that grow and fade, forming a ripple. start() runs
 * a loop on a pooled thread. Every 15 ms it enlarges the first circle by 2 px and wraps it back to
 * its base size as it nears twice that size. The loop also drives the second circle, which begins
 * moving only once the first comes within threshold of the maximum. Each step posts a message to a
 * Handler that invalidates the view, so drawing happens on the thread that created the view.
 * stop() ends the loop and resets both circles to their minimum size with zero alpha.
 */
package com.norridex.duke.duke_common.ui.view.floorview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.norridex.android.common.util.ThreadPoolUtil;
import com.norridex.duke.duke_common.R;

public class VoiceLippleView extends View {
    /**
     * Set in onSizeChanged and zero until the first layout.
     */
    protected int viewHeight;
    protected int viewWidth;

    protected int centerY;
    protected int centerX;
    // 第一波
    protected int radius;
    /**
     * maxRadius is twice the dp45 base and minRadius equals it; the size cycles between these two.
     */
    protected int maxRadius;
    protected int minRadius;
    protected int extraRadius;

    protected Paint paint;

    //第二波
    protected Paint paint2;
    protected int radius2;

    //触发第二波阈值
    protected int threshold;

    private boolean running;
    private boolean secondStarted;// 是否已触发第二波


    public VoiceLippleView(Context context) {
        this(context, null);
    }

    public VoiceLippleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLippleView(Context context, AttributeSet attrs,
                           int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Both paints share one color; only their alpha changes over time.
        paint.setColor(Color.parseColor("#53cbfd"));
        radius = getContext().getResources().getDimensionPixelOffset(R.dimen.dp45);
        maxRadius = radius * 2;
        minRadius = radius;
        extraRadius = getContext().getResources().getDimensionPixelOffset(R.dimen.dp75);
        threshold = getContext().getResources().getDimensionPixelOffset(R.dimen.dp25);

        // The second ripple starts at the base size.
        radius2 = radius;
        paint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint2.setColor(Color.parseColor("#53cbfd"));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(centerX, centerY,
                radius, paint);

        // Drawn after the first circle, on the same center.
        canvas.drawCircle(centerX, centerY,
                radius2, paint2);

    }

    public void start() {
        // Set before the task is submitted, so the loop condition already holds when the task
        // runs.
        running = true;
        ThreadPoolUtil.execute(new Runnable() {
            @Override
            public void run() {
                while (running) {
                    try {
                        // If dp45 is 90 px, max is 180: the radius steps 92, 94, … 178, then
                        // resets to 90. The cycle is 45 steps, about 675 ms at 15 ms each.
                        if (radius < maxRadius - 3) {
                            radius += 2;

                            // Alpha fades with the radius: the divisor is (max-min)/255, so alpha
                            // = 255 - (radius-min)*255/(max-min). At radius == minRadius this is
                            // 255, and it falls towards 0 as the radius nears maxRadius.
                            paint.setAlpha((int) (255f - (((radius - minRadius) * 1f) / ((maxRadius - minRadius) / 255f))));
                        } else {
                            // Alpha keeps its last low value here. The next step sets it back near
                            // 255, e.g. 249 at radius 92.
                            radius = minRadius;
                        }
                        updateSecondRipple(radius);
                        // The loop runs off the UI thread, so it asks the handler to redraw rather
                        // than calling invalidate directly.
                        handler.obtainMessage().sendToTarget();
                        Thread.sleep(15);
                    } catch (InterruptedException e) {
                        // An interrupt is only printed. The loop continues while running stays
                        // true.
                        e.printStackTrace();
                    }
                }
            }

        });
    }

    private void updateSecondRipple(int radius) {
        // With max 180 and threshold 50, the second ripple starts when the first passes 130.
        // secondStarted then stays true until stop, so both ripples cycle out of phase.
        if (radius > maxRadius - threshold) {
            secondStarted = true;
        }
        if (secondStarted) {
            // Same growth, wrap and alpha rule as the first ripple.
            if (radius2 < maxRadius - 3) {
                radius2 += 2;

                paint2.setAlpha((int) (255f - (((radius2 - minRadius) * 1f) / ((maxRadius - minRadius) / 255f))));
            } else {
                radius2 = minRadius;
            }
        }
    }

    public void stop() {
        // The loop exits after its current step. Zero alpha hides both circles, and secondStarted
        // is cleared so the next start waits for the threshold again.
        running = false;
        paint.setAlpha(0);
        radius = minRadius;

        paint2.setAlpha(0);
        radius2 = minRadius;
        secondStarted = false;

        // Posts one last redraw so the hidden state is shown.
        handler.obtainMessage().sendToTarget();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Integer halves of the measured size, e.g. 301 px wide gives centerX 150.
        centerX = viewWidth / 2;
        centerY = viewHeight / 2;
    }

    /**
     * Bound to the looper of the thread that constructed the view. The message content is ignored,
     * and each message only triggers a redraw.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            VoiceLippleView.this.invalidate();
        }
    };
}

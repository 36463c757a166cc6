/*
 * Draws two filled circles at the view's centre that grow and fade, forming a repeating ripple.
 * startWave starts a background loop that every 15 ms grows the first circle by 2 px and fades it
 * by radius. Once the first circle nears its maximum, the loop lets the second circle start
 * trailing it. Each pass then posts a message so that mHandler invalidates the view on the UI
 * thread, where onDraw paints both circles. stopWave ends the loop through the flag, hides both
 * circles and resets their radii.
 */
package com.norridex.duke.view.floorview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.norridex.duke.R;

/**
 * Content:水波纹动画
 */

public class VoiceLippleView extends View {

    protected Paint mPaint;
    protected Paint mPaint2;
    protected int radius;//第一圈波纹半径
    protected int radius2;//第二圈波纹半径
    protected int maxRadius;//波纹半径最大值
    protected int radiusSolid;//波纹初始半径
    protected int offset;//用以控制第二圈波纹的出现
    protected int startNextWave;
    protected int mWidth;
    protected int mHeight;
    protected int x;//圆心x 坐标点
    protected int y;//圆心y坐标点

    public VoiceLippleView(Context context) {
        this(context, null);
    }

    public VoiceLippleView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public VoiceLippleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#53cbfd"));

        // The start radius is the dp45 dimension in pixels, and the maximum is twice that. The
        // second ring starts from the same base radius.
        radius = getContext().getResources().getDimensionPixelOffset(R.dimen.dp45);
        maxRadius = radius * 2;
        radiusSolid = radius;
        startNextWave = getContext().getResources().getDimensionPixelOffset(R.dimen.dp75);
        // At a density of 2, dp45 gives 90 px, so maxRadius is 180 and offset is 50. The second
        // ring is enabled once the first passes 130 px.
        offset = getContext().getResources().getDimensionPixelOffset(R.dimen.dp25);
        radius2 = radius;

        mPaint2 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint2.setColor(Color.parseColor("#53cbfd"));
    }

    /**
     * Moves invalidate onto the thread that created the view, because the wave loop runs on
     * another thread.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            invalidate();
        }
    };

    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawCircle(x, y, radius, mPaint);
        canvas.drawCircle(x, y, radius2, mPaint2);
    }

    /**
     * Loop condition for the background wave thread. stopWave clears it, and the loop exits after
     * its current pass.
     */
    private boolean flag;

    public void startWave() {
        flag = true;
        AppOperator.runOnThread(new Runnable() {
            @Override
            public void run() {
                while (flag) {

                    try {
                        // Alpha fades with radius: with radiusSolid 90 and maxRadius 180, a radius
                        // of 136 gives 255-(136-90)/(90/255), about 125, and about 0 at the largest
                        // sizes.
                        if (radius < maxRadius - 3) {
                            // radius climbs in steps of 2 from radiusSolid and resets once it
                            // reaches maxRadius - 3 or more. With 90 and 180, it climbs to 178 and
                            // then snaps back to 90.
                            radius += 2;
                            mPaint.setAlpha((int) (255 - (radius - radiusSolid) / ((maxRadius - radiusSolid) / 255.0f)));
                        } else {
                            radius = radiusSolid;
                        }

                        startTwoWave(radius);
                        mHandler.obtainMessage().sendToTarget();
                        // The 15 ms sleep sets both the growth rate and the redraw rate. An
                        // interrupt is only printed, and the loop keeps going while flag is set.
                        Thread.sleep(15);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    private boolean isShowTwoWave;

    /**
     * isShowTwoWave stays true once set, until stopWave clears it. The second ring then cycles on
     * its own, with its phase shifted from the first ring's, even after the first ring resets.
     */
    private void startTwoWave(int radius) {
        if (radius > maxRadius - offset) {
            isShowTwoWave = true;
        }
        if (isShowTwoWave) {
            if (radius2 < maxRadius - 3) {
                radius2 += 2;
                mPaint2.setAlpha((int) (255 - (radius2 - radiusSolid) / ((maxRadius - radiusSolid) / 255.0f)));
            } else {
                radius2 = radiusSolid;
            }
        }
    }

    /**
     * Sets both alphas to 0 and sends one last message so the cleared state is drawn. On restart,
     * the loop's setAlpha calls bring each ring back.
     */
    public void stopWave() {
        flag = false;
        mPaint.setAlpha(0);
        radius = radiusSolid;

        mPaint2.setAlpha(0);
        radius2 = radiusSolid;
        isShowTwoWave = false;
        mHandler.obtainMessage().sendToTarget();
    }

    /**
     * The centre is recalculated from the measured size on every size change. Before the first
     * layout, x and y are 0.
     */
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mHeight = getMeasuredHeight();
        mWidth = getMeasuredWidth();
        x = mWidth / 2;
        y = mHeight / 2;
    }
}

/*
 * Lets a RelativeLayout child be moved vertically by touch and animated between three top-margin
 * positions. goToTop, goToMiddle and goToBottom record the status and animate the layout params'
 * topMargin toward topHeight, middleHeight or bottomHeight through animateMarginTop, which depends
 * on the parent laying the view out again after each frame. dispatchTouchEvent sees gestures
 * before the children do. A press near the top edge is consumed, and the moves that follow drag
 * the view with moveBy; an upward move past a threshold triggers goToTop. The view must carry
 * MarginLayoutParams before setMiddleHeight or any goTo method runs.
 */
package com.norridex.duke.duke_common.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class MyRelativeLayout extends RelativeLayout {
    public static final int STATUS_TOP = 1;
    public static final int STATUS_MIDDLE = 2;
    public static final int STATUS_BOTTOM = 3;
    private Scroller scroller;
    public MyRelativeLayout(Context context) {
        super(context);
        if (scroller==null){
            scroller=new Scroller(context);
        }
    }
    public MyRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (scroller==null){
            scroller=new Scroller(context);
        }
    }
    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (scroller==null){
            scroller=new Scroller(context);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MyRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (scroller==null){
            scroller=new Scroller(context);
        }
    }
    /**
     * Set by the goTo methods before their animation starts, so getStatus reports the target
     * position even while the margin is still moving.
     */
    int status = STATUS_MIDDLE;

    public int getStatus() {
        return status;
    }

    int middleHeight;//中间时topMargin的值
    int bottomHeight;//底部时topMargin的值
    int topHeight;//顶部时时topMargin的值
    ViewGroup parentLayout;//父控件

    /**
     * Applies at once: goToMiddle animates from the current topMargin to the new value, so the
     * view must already have non-null MarginLayoutParams here.
     */
    public void setMiddleHeight(int middleHeight) {
        this.middleHeight = middleHeight;
        this.goToMiddle();
    }

    /**
     * Only stored; the view moves there on the next goToTop call.
     */
    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

    /**
     * Only stored; it is used on the next goToBottom call.
     */
    public void setBottomHeight(int bottomHeight) {
        this.bottomHeight = bottomHeight;
    }

    /**
     * True from a press in the top strip until the next up or other non-move event; while it is
     * set, moves drag the view instead of reaching the children.
     */
    boolean touchInTop = false;
    private float downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // A press within the top 100 pixels of this view is consumed, so the children
                // never receive this gesture's down event.
                if (downY < 100) {
                    touchInTop = true;
                    return true;
                }
                break;
            // ACTION_UP falls through into default, which clears touchInTop again; both end with
            // normal dispatch.
            case MotionEvent.ACTION_UP:
                touchInTop = false;
                ev.getX();
            default:
                touchInTop = false;
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (ev.getY() - downY);
                // Any move more than 30 pixels above the press point calls goToTop, whether or not
                // the press was in the top strip, and each such move event starts another 300 ms
                // animation.
                if (dy < -30) {
                    this.goToTop();
                }
                if (touchInTop) {
                    // The event is in this view's coordinates and moveBy lays the view out at
                    // once, so dy from the press point is the step since the previous move.
                    moveBy(dy);
                    return true;
                }
                break;
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Shifts the current bounds directly without touching the layout params, so the next layout
     * pass, for example one requested by an animation frame, puts the view back at its topMargin.
     * Example: top 200 and bottom 800 with dy 15 become 215 and 815.
     */
    public void moveBy(int dy) {
        Log.i("hh1", "dy" + dy);
        int left = getLeft();
        int right = getRight();
        int top = getTop();
        int bottom = getBottom();
        layout(left, top + dy, right, bottom + dy);
    }

    public void goToTop() {
        Log.i("hh1", "goToTop");
        this.status = STATUS_TOP;
        animateMarginTop(((MarginLayoutParams) getLayoutParams()).topMargin, topHeight);
    }

    public void goToMiddle() {
        this.status = STATUS_MIDDLE;
        Log.i("hh1", "goToMiddle");
        animateMarginTop(((MarginLayoutParams) getLayoutParams()).topMargin, middleHeight);
    }

    public void goToBottom() {
        this.status = STATUS_BOTTOM;
        Log.i("hh1", "goToBottom");
        animateMarginTop(((MarginLayoutParams) getLayoutParams()).topMargin, bottomHeight);
    }

    /**
     * Runs a single 300 ms pass after a 10 ms delay, writing each animated value into topMargin
     * and requesting a layout so the parent repositions the view. Animators are neither kept nor
     * cancelled, so two quick calls both write the margin until each finishes.
     */
    public void animateMarginTop(int from, int value) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(from, value);
        valueAnimator.setDuration(300);
        valueAnimator.setStartDelay(10);
        valueAnimator.setRepeatCount(0);
        valueAnimator.setRepeatMode(ValueAnimator.RESTART);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int i = (Integer) animation.getAnimatedValue();
                android.util.Log.d("1111", "onAnimationUpdate: "+i);
                ((MarginLayoutParams) getLayoutParams()).topMargin = i;
                MyRelativeLayout.this.requestLayout();
            }
        });
        valueAnimator.start();
    }

}

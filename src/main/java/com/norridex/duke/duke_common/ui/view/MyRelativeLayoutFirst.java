/*
 * Implements a panel whose vertical position is its top margin, dragged by touch between topHeight
 * and bottomHeight and snapped to either end on release. dispatchTouchEvent decides, before
 * children see the events, whether a vertical gesture drags the panel. If it does, moves go to
 * dragBy, which clamps the margin, and a release goes to goToTop or goToBottom, which animate
 * through animateMarginTop. Status changes made here go through setStatus, which informs the
 * registered StatusChangeListener. Callers must enable dragging with setCanScroll, can suspend it
 * with setParentCanMoveDown, and the layout params must be MarginLayoutParams.
 */
package com.norridex.duke.duke_common.ui.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;

public class MyRelativeLayoutFirst extends RelativeLayout {
    public static final int STATUS_TOP = 1;
    public static final int STATUS_MIDDLE = 2;
    public static final int STATUS_BOTTOM = 3;
    public static final boolean SCROLL_ENABLED = true;
    private Scroller scroller;
    /**
     * Optional; while it is null, status changes are only stored.
     */
    StatusChangeListener statusChangeListener;
    public MyRelativeLayoutFirst(Context context) {
        super(context);
        if (scroller==null){
            scroller=new Scroller(context);
        }
    }
    public MyRelativeLayoutFirst(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (scroller==null){
            scroller=new Scroller(context);
        }
    }
    public MyRelativeLayoutFirst(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (scroller==null){
            scroller=new Scroller(context);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public MyRelativeLayoutFirst(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (scroller==null){
            scroller=new Scroller(context);
        }
    }
    int status = STATUS_MIDDLE;

    public StatusChangeListener getStatusChangeListener() {
        return statusChangeListener;
    }

    public void setStatusChangeListener(StatusChangeListener statusChangeListener) {
        this.statusChangeListener = statusChangeListener;
    }

    /**
     * Off by default, so dispatchTouchEvent hands every event straight to the normal dispatch
     * until a caller enables it.
     */
    boolean canScroll = false;

    public void setCanScroll(boolean canScroll) {
        this.canScroll = canScroll;
    }

    /**
     * Stores the live topMargin into currentTopMargin as a side effect. Returns true when the
     * panel sits above bottomHeight, e.g. a margin of -40 against bottomHeight 0.
     */
    public boolean isAboveBottom() {
        currentTopMargin = ((MarginLayoutParams) getLayoutParams()).topMargin;
        return currentTopMargin < bottomHeight;
    }

    public void setParent(ViewGroup parentView) {
        this.parentView = parentView;
    }

    /**
     * Notifies the listener on every call, including when the status is unchanged. The goTo
     * methods call it before their animation starts, so listeners see the target status rather
     * than the arrival.
     */
    public void setStatus(int status) {
        this.status = status;
        if (statusChangeListener != null) {
            statusChangeListener.onStatusChanged(status);
        }
    }

    public int getStatus() {
        return status;
    }

    /**
     * With these defaults topHeight equals bottomHeight, so the drag-start checks in
     * dispatchTouchEvent can never hold; the two bounds must be set apart before dragging works.
     */
    int middleHeight = -75;//中间时topMargin的值
    int bottomHeight = 0;//底部时topMargin的值
    int topHeight = 0;//顶部时topMargin的值

    ViewGroup parentView;//父控件

    public void setMiddleHeight(int middleHeight) {
        this.middleHeight = middleHeight;
        this.goToMiddle();
    }

    public void setTopHeight(int topHeight) {
        this.topHeight = topHeight;
    }

    public void setBottomHeight(int bottomHeight) {
        this.bottomHeight = bottomHeight;
    }

    /**
     * True from the move that starts a drag until the release, cancel or clamp that ends it.
     */
    boolean isDragging = false;
    private float downY;
    private float downX;
    /**
     * Set from outside; while it is true, dispatchTouchEvent drops any drag in progress and passes
     * every event through untouched.
     */
    boolean parentCanMoveDown = false;
    int currentTopMargin;

    public boolean getParentCanMoveDown() {
        return parentCanMoveDown;
    }

    public void setParentCanMoveDown(boolean parentCanMoveDown) {
        this.parentCanMoveDown = parentCanMoveDown;
    }

    /**
     * Reports whether view can still scroll toward its top. For an AbsListView it checks whether
     * the first item is off screen or the first child's top lies above the top padding; an empty
     * list returns false. Other views use the platform vertical-scroll check, and on older
     * releases a positive scrollY also counts.
     */
    public static boolean canScrollUp(View view) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            if (view instanceof AbsListView) {
                final AbsListView absListView = (AbsListView) view;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView
                        .getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            } else {
                return ViewCompat.canScrollVertically(view, -1)
                        || view.getScrollY() > 0;
            }
        } else {
            if (!(view instanceof AbsListView)) {
                return view.canScrollVertically(-1);
            } else {
                final AbsListView absListView = (AbsListView) view;
                return absListView.getChildCount() > 0
                        && (absListView.getFirstVisiblePosition() > 0 || absListView
                        .getChildAt(0)
                        .getTop() < absListView.getPaddingTop());
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (!canScroll) return super.dispatchTouchEvent(ev);
        int action = ev.getAction();
        boolean parentCanMoveDown = getParentCanMoveDown();
        logMessage("hh12", "getParentCanMoveDown    " + parentCanMoveDown);
        if (parentCanMoveDown) {
            isDragging = false;
            return super.dispatchTouchEvent(ev);
        }

        // Read fresh on every event so the range checks below see the margin left by earlier drags
        // and animations.
        currentTopMargin = ((MarginLayoutParams) getLayoutParams()).topMargin;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Only the press point is stored; dy and the horizontal comparison in later moves
                // are measured from it.
                downY = ev.getY();
                downX = ev.getX();
                logMessage("hh12", ev.getX() + "ACTION_DOWN  " + currentTopMargin + "   " + isDragging);
                break;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    // Snaps to the nearer bound by comparing with the integer midpoint. Example:
                    // topHeight -600 and bottomHeight 0 give -300; a margin of -200 goes to the
                    // bottom, while -400 or exactly -300 goes to the top.
                    if ((topHeight + bottomHeight) / 2 < currentTopMargin) {
                        goToBottom();
                    } else {
                        goToTop();
                    }
                    isDragging = false;
                    return true;
                }
            // ACTION_UP without a drag falls through to here. A cancel or other action during a
            // drag is consumed and leaves the margin where it is, without snapping.
            default:
                if (isDragging) {
                    isDragging = false;
                    return true;
                }
                isDragging = false;
                break;

            case MotionEvent.ACTION_MOVE:
                int dy = (int) (ev.getY() - downY);
                // A drag starts only when the vertical distance beats the horizontal one and the
                // panel has room that way: downward needs the margin in [topHeight, bottomHeight),
                // upward needs it in (topHeight, bottomHeight].
                if (!isDragging) {
                    if (dy > 0 && Math.abs(dy) > Math.abs(ev.getX() - downX) && currentTopMargin>=topHeight&&currentTopMargin<bottomHeight) {
                        isDragging = true;
                        // Stops ancestors from intercepting the rest of this gesture once the drag
                        // owns it.
                        requestDisallowInterceptTouchEvent(true);
                    }
                    if (dy < 0 && Math.abs(dy) > Math.abs(ev.getX() - downX) && currentTopMargin<=bottomHeight&&currentTopMargin>topHeight) {
                        isDragging = true;
                        requestDisallowInterceptTouchEvent(true);
                    }
                }
                logMessage("hh12", ev.getX() + "ACTION_MOVE  " + dy + "   " + currentTopMargin + "   " + isDragging);
                if (isDragging) {
                    // The event is in this view's coordinates, which follow the new margin once it
                    // is laid out, so dy from the press point is the step still to be made.
                    dragBy(dy);
                    return true;
                }
                break;


        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Moves the laid-out bounds only; topMargin is unchanged, so the next layout pass restores the
     * position the margin defines.
     */
    public void moveBy(int dy) {
        logMessage("hh1", "dy" + dy);
        int left = getLeft();
        int right = getRight();
        int top = getTop();
        int bottom = getBottom();
        layout(left, top + dy, right, bottom + dy);
    }

    /**
     * Adds dy to the current margin and clamps the result to [topHeight, bottomHeight]; reaching a
     * bound ends the drag and reports STATUS_BOTTOM or STATUS_TOP. Example: bottomHeight 0, margin
     * -10 and dy 25 give 15, clamped to 0 with STATUS_BOTTOM; after that a new drag can start only
     * upward.
     */
    public void dragBy(int dy) {
        logMessage("hh1m", "dy" + dy);
        int i = ((MarginLayoutParams) getLayoutParams()).topMargin+dy;
        if (i>bottomHeight){
            i=bottomHeight;
            isDragging = false;
            setStatus(STATUS_BOTTOM);
        }else if (i<topHeight){
            i=topHeight;
            isDragging = false;
            setStatus(STATUS_TOP);
        }
        ((MarginLayoutParams) getLayoutParams()).topMargin = i;
        // Writing the params field alone does not move the view; the layout request makes the
        // parent apply it.
        requestLayout();
    }

    public void goToTop() {
        logMessage("hh1", "goToTop");
        setStatus(STATUS_TOP);
        animateMarginTop(((MarginLayoutParams) getLayoutParams()).topMargin, topHeight);
    }

    public void goToMiddle() {
        setStatus(STATUS_MIDDLE);
        logMessage("hh1", "goToMiddle");
        animateMarginTop(((MarginLayoutParams) getLayoutParams()).topMargin, middleHeight);
    }
    public void goToBottom() {
        setStatus(STATUS_BOTTOM);
        logMessage("hh1", "goToBottom");
        animateMarginTop(((MarginLayoutParams) getLayoutParams()).topMargin, bottomHeight);
    }


    /**
     * Runs a single 300 ms pass after a 10 ms delay and writes each value into topMargin followed
     * by a layout request. Animators are not cancelled, so overlapping calls both write the margin
     * until each ends.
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
                ((MarginLayoutParams) getLayoutParams()).topMargin = i;
                MyRelativeLayoutFirst.this.requestLayout();
            }
        });
        valueAnimator.start();
    }

    public void logMessage(String tag, String msg) {
        Log.i("tag", "tag");
    }

    /**
     * Receives whatever value setStatus is given; within this class that is always one of the
     * STATUS_ constants.
     */
    public interface StatusChangeListener {
        public void onStatusChanged(int status);
    }
}

package com.norridex.duke.rmtmain.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;

import com.norridex.duke.rmtmain.R;

/**
 * Stretches the header by moving the AppBarLayout's bottom past its resting position while a
 * nested scroll pulls down. As the content scrolls, it also fades the toolbar and shrinks and
 * raises the name view.
 */
public class AppBarLayoutOverScrollViewBehavior extends AppBarLayout.Behavior {

    /**
     * The default overscroll view ratio in its height.
     */
    private float overScrollRatio = 2.0f / 3;

    /**
     * The overscrolled distance.
     */
    private float overScrollDistance;

    /**
     * The header view scale, while being overscrolled.
     */
    private float overScrollScale;

    /**
     * The actual over scrollable view that should be stretch out.
     */
    private View overScrollView;

    /**
     * The expected height of the AppBarLayout. This value helps us
     * to configure the AppBarLayout when it is being overScrolled.
     */
    private int expandedHeight;

    /**
     * The actual target height of the overScrolled views that should
     * be applied in the future.
     */
    private int overScrollViewHeight;

    /**
     * The bottom of this AppBarLayout while it is being stretched.
     */
    private int targetBottom;

    /**
     * Indicates if we should start an animation when user release the scroll.
     * This typically happen when user fling the view.
     */
    private boolean animateOnRelease;

    /**
     * The point to stop the overScrolling animation
     */
    private int collapseThreshold;

    /**
     * Set once the collapse to the resting bottom has been posted on the first layout pass.
     */
    private boolean initialized;
    /**
     * Looked up once by id on the first layout pass. updateTransition needs both views to be
     * present.
     */
    private View toolbarView;
    private View nameView;

    public AppBarLayoutOverScrollViewBehavior() {

    }

    /**
     * CoordinatorLayout calls this constructor when the behavior is named in a layout attribute.
     */
    public AppBarLayoutOverScrollViewBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout parent, AppBarLayout child,
                                       View directTargetChild, View target, int nestedScrollAxes, int type) {

        // Flag the scroll should be animated to original position later;
        // a fast fling clears this flag again.
        animateOnRelease = true;

        return super.onStartNestedScroll(parent, child, directTargetChild, target, nestedScrollAxes, type);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout parent, AppBarLayout child, View target,
                                  int dx, int dy, int[] consumed, int type) {

        // Stretch when pulling down (dy <= 0) with the bottom at or past collapseThreshold. Also
        // stretch when pushing up while the bottom is still beyond it, so the stretch shrinks
        // before normal collapsing resumes. Nothing stretches while overScrollView is null.
        if (overScrollView != null && ((dy <= 0 && child.getBottom() >= collapseThreshold)
                || (dy > 0 && child.getBottom() > collapseThreshold))) {
            stretchHeader(child, target, dy);
        } else {
            // Runs before super consumes the scroll, so the transition reads the position from
            // before this step.
            updateTransition(child, dy);
            super.onNestedPreScroll(parent, child, target, dx, dy, consumed, type);
        }
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout parent, AppBarLayout child, View target,
                                    float velocityX, float velocityY) {
        return handleNestedPreFling(parent, child, target, velocityX, velocityY);
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, AppBarLayout abl, int layoutDirection) {
        // Let the parent lays it's child first.
        boolean handled = super.onLayoutChild(parent, abl, layoutDirection);

        if (toolbarView == null) {
            toolbarView = parent.findViewById(R.id.toolbar);
        }
        if (nameView == null) {
            nameView = parent.findViewById(R.id.name);
        }

        // Initialize the default parameters for us to handle the over scroll.
        initOverScroll(abl);

        return handled;
    }

    /**
     * Only an upward fling faster than 100 clears animateOnRelease; slower or downward flings
     * leave it set.
     */
    public boolean handleNestedPreFling(CoordinatorLayout parent, AppBarLayout child, View target,
                                        float velocityX, float velocityY) {
        // Note: velocity Y is a value denoting the rate which user scroll the view.
        // The higher this value, it means the user had previously scrolled the view
        // faster before releasing, and eventually force that motion to continue.
        //
        // Negative velocity Y means that user scroll down the view. (usually scroll
        // from non-header view to the header view.
        //
        // Positive velocity Y means that user scroll up the view (usually scroll from
        // hader view to the non-header view.)
        if (velocityY > 100.0f){
            animateOnRelease = false;
        }
        return super.onNestedPreFling(parent,child,target,velocityX,velocityY);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout parent, AppBarLayout abl,
                                   View target, int type) {

        recoverOverScroll(abl);
        super.onStopNestedScroll(parent, abl, target, type);
    }

    private void initOverScroll(final AppBarLayout layout) {
        // For a STRETCH effect to work properly, we need to disable ClipChildren
        // so the viewgroup will be able to draw its child outside ifs boundaries.
        layout.setClipChildren(false);

        // Runs after super.onLayoutChild, so measured heights are current, and it repeats on every
        // layout pass. Example: expandedHeight 600, overScrollViewHeight 300 and ratio 2/3 give
        // collapseThreshold 600 - 200 = 400.
        expandedHeight = layout.getMeasuredHeight();
        overScrollViewHeight = overScrollView != null ? overScrollView.getMeasuredHeight() : 0;
        collapseThreshold = (expandedHeight - (int) (overScrollViewHeight * overScrollRatio));
        // Later layout passes only refresh the values above.
        if (initialized) {
            return;
        }
        initialized = true;
        // One second after the first layout pass, the bottom animates over 200 ms from
        // expandedHeight down to expandedHeight - overScrollViewHeight * ratio, which is
        // collapseThreshold apart from int truncation.
        layout.postDelayed(new Runnable() {
            @Override
            public void run() {
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(200);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        layout.setBottom((int) (expandedHeight -  value* overScrollViewHeight * overScrollRatio));
                    }
                });
                valueAnimator.start();
            }
        },1000);
    }

    private void stretchHeader(final AppBarLayout layout, View nestedScrollView, int dy) {
        // calculate the stretched height ratio.
        overScrollDistance += -dy;
        // Distance is capped at collapseThreshold, so the scale stays between 1 and 2. Example:
        // threshold 400 and dy -100 from 0 give distance 100, scale 1.25 and targetBottom 400 +
        // (int)(200 * 0.25) = 450. Upward scrolls can push the distance negative, but the scale
        // floors at 1 and the bottom floors at collapseThreshold.
        overScrollDistance = Math.min(overScrollDistance, collapseThreshold);
        overScrollScale = Math.max(1.0f,overScrollDistance/ collapseThreshold +1.0f);
        targetBottom = collapseThreshold + (int) (overScrollViewHeight * overScrollRatio * (overScrollScale - 1.0f));

        // perform the stretch by moving the layout's bottom to a greater value.
        layout.setBottom(targetBottom);

        // Reset the nested scroll view's scroll position to 0.
        nestedScrollView.setScrollY(0);
    }
    private void updateTransition(View nestedScrollView, int dy) {
        // Example: y -200 and threshold 400 give ratio 0.5, so the toolbar alpha is 0.5. The name
        // scale is max(0.8, 0.5) = 0.8; it reaches its 0.8 floor once the ratio passes 0.2.
        float ratio = Math.abs(nestedScrollView.getY() / collapseThreshold);
        if (ratio >= 1.0f){
            ratio = 1.0f;
        }
        toolbarView.setAlpha(ratio);
        nameView.setScaleX(Math.max(0.8f,1-ratio));
        nameView.setScaleY(Math.max(0.8f,1-ratio));
        // At ratio 1 the name view's top lines up with the toolbar's top.
        int translationY = nameView.getTop() - toolbarView.getTop();
        nameView.setTranslationY(-translationY * ratio);
    }

    /**
     * Acts only when overScrollDistance is zero or positive. It resets the distance, then returns
     * the bottom to collapseThreshold, animated over 200 ms when animateOnRelease is set and at
     * once otherwise.
     */
    private void recoverOverScroll(final AppBarLayout layout) {
        if (overScrollDistance >= 0.0f) {
            overScrollDistance = 0.0f;

            if (animateOnRelease) {
                ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(200);
                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float value = (float) animation.getAnimatedValue();
                        // The gap is measured again from the current bottom on each frame, so each
                        // frame removes a fraction of what is left rather than a fixed amount.
                        int diff = layout.getBottom() - collapseThreshold;
                        layout.setBottom((int) (layout.getBottom() - value *diff));
                        layout.setScrollY(0);
                    }
                });
                valueAnimator.start();
            } else {
                // Snap back to the resting bottom without animation.
                layout.setBottom(collapseThreshold);
                layout.setScrollY(0);
            }
        }
    }
}

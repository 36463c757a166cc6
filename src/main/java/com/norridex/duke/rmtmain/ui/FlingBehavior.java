/*
 * Tracks the direction of the latest nested drag and uses it to adjust app bar flings. Each
 * pre-scroll records whether dy was positive, so it must run before the fling it should affect. On
 * a fling, the sign of velocityY is replaced by that stored direction. When the result is
 * negative, a RecyclerView is located (the target itself or one nested inside it). The fling is
 * then marked consumed only if that list's first visible item sits past a fixed adapter position,
 * and everything is handed to the stock AppBarLayout behavior.
 */
package com.norridex.duke.rmtmain.ui;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.evnoto.util.LogUtils;

public final class FlingBehavior extends android.support.design.widget.AppBarLayout.Behavior {

    /**
     * True when the last nested pre-scroll had dy > 0; written in handleNestedPreScroll and read
     * in handleNestedFling.
     */
    private boolean scrollingDown;
    private static final int FLING_POSITION_THRESHOLD = 3;

    @Override
    public boolean onNestedFling(final CoordinatorLayout coordinatorLayout, final AppBarLayout child,
                                 final View target, final float velocityX, final float velocityY, final boolean consumed) {
        return handleNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(final CoordinatorLayout coordinatorLayout, final AppBarLayout child, final View target, final int dx, final int dy, final int[] consumed) {
        handleNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    }


    public FlingBehavior() {
    }

    public FlingBehavior(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean handleNestedFling(final CoordinatorLayout coordinatorLayout, final AppBarLayout child, final View target,
                                     final float velocityX, final float velocityY, boolean consumed) {
        LogUtils.e("onNestedFling: velocityY : " + velocityY + " | isPositive : " + scrollingDown);
        // The sign follows scrollingDown. With velocityY = 500 and scrollingDown false the result
        // is -500; with -500 and scrollingDown true it is 500; zero stays zero.
        float velocityY2 = (velocityY > 0 && !scrollingDown) || (velocityY < 0 && scrollingDown) ? velocityY * -1 : velocityY;
        View view = target;
        // A non-list target is searched for a nested RecyclerView, but only for negative flings,
        // the only case that inspects list position.
        if (!(target instanceof RecyclerView) && velocityY2 < 0) {
            final RecyclerView recyclerView = findRecyclerView((ViewGroup) target);
            if (recyclerView != null) {
                view = recyclerView;
            }
        }
        if (view instanceof RecyclerView && velocityY2 < 0) {
            // Consume the fling only when the first visible item lies past the threshold position
            final RecyclerView recyclerView = (RecyclerView) view;
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(recyclerView.getChildAt(0));
            LogUtils.e("childAdapterPosition : " + childAdapterPosition);
            // With the first visible child at adapter position 5 the fling counts as consumed (5 >
            // 3); at position 2 or -1 it does not, and the incoming consumed value is overwritten
            // either way.
            consumed = childAdapterPosition > FLING_POSITION_THRESHOLD;
        }
        return super.onNestedFling(coordinatorLayout, child, view, velocityX, velocityY2, consumed);
    }

    public void handleNestedPreScroll(final CoordinatorLayout coordinatorLayout, final AppBarLayout child, final View target, final int dx, final int dy, final int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // Recorded after super so the stored direction always reflects this latest event; dy = 0
        // counts as not scrolling down.
        scrollingDown = dy > 0;
    }

    @Nullable
    private RecyclerView findRecyclerView(final ViewGroup viewGroup) {
        // Depth-first search. The first child that is a ViewGroup ends the loop: its subtree's
        // result, possibly null, is returned and later siblings are not examined.
        for (int i = 0; i < viewGroup.getChildCount(); i++) {
            final View childAt = viewGroup.getChildAt(i);
            if (childAt instanceof RecyclerView) {
                return (RecyclerView) childAt;
            } else if (childAt instanceof ViewGroup) {
                return findRecyclerView((ViewGroup) childAt);
            }
        }
        return null;
    }

}

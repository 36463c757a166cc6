/*
 * Tracks vertical nested-scroll gestures for a CoordinatorLayout child and passes them to
 * subclasses along with a direction. Two independent accumulators run side by side: one sums the
 * unconsumed distance from onNestedScroll, and the other sums the raw dy from onNestedPreScroll.
 * Each one resets to zero and changes its direction when an incoming delta's sign opposes its
 * running total. Flings overwrite the pre-scroll direction from the sign of the vertical velocity.
 * Subclasses receive all of this through three abstract hooks, and the remaining overrides only
 * delegate to the base behavior.
 */
package com.norridex.duke.duke_common.ui.view;

import android.content.Context;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.WindowInsetsCompat;
import android.util.AttributeSet;
import android.view.View;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class VerticalScrollingBehavior<V extends View> extends CoordinatorLayout.Behavior<V> {

  private int scrollDistance = 0;
  private int preScrollDistance = 0;
  /**
   * Stays SCROLL_NONE until the first reversal. Starting from 0, a first positive delta only grows
   * the total and never sets a direction.
   */
  private int scrollDirection = ScrollDirection.SCROLL_NONE;
  private int preScrollDirection = ScrollDirection.SCROLL_NONE;

  /**
   * Source retention means the annotation only marks ints at compile time. UP is 1 and DOWN is -1,
   * matching the sign of the dy that selects them.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface ScrollDirection {
    int SCROLL_NONE = 0;
    int SCROLL_DIRECTION_UP = 1;
    int SCROLL_DIRECTION_DOWN = -1;
  }

  public VerticalScrollingBehavior() {
  }

  public VerticalScrollingBehavior(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @ScrollDirection public int getScrollDirection() {
    return scrollDirection;
  }

  @ScrollDirection public int getPreScrollDirection(){
    return preScrollDirection;
  }


  @Override
  public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
    // Only gestures with the vertical axis bit are accepted. Horizontal-only scrolls therefore
    // never reach the callbacks below.
    return (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0;
  }

  @Override public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, V child, View directTargetChild, View target, int nestedScrollAxes) {
    super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, nestedScrollAxes);
  }

  @Override public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target) {
    super.onStopNestedScroll(coordinatorLayout, child, target);
  }

  @Override
  public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed, int dyConsumed,
      int dxUnconsumed, int dyUnconsumed) {
    super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed);

    // Example: unconsumed deltas of -10 and -5 leave the total at -15. If +8 then arrives, the
    // total is negative and the delta positive, so the total resets to 0, the direction becomes
    // UP, and the total ends at 8. A zero delta changes nothing but the sum.
    if (dyUnconsumed > 0 && scrollDistance < 0) {
      scrollDistance = 0;
      scrollDirection = ScrollDirection.SCROLL_DIRECTION_UP;
    } else if (dyUnconsumed < 0 && scrollDistance > 0) {
      scrollDistance = 0;
      scrollDirection = ScrollDirection.SCROLL_DIRECTION_DOWN;
    }
    scrollDistance += dyUnconsumed;
    // The subclass receives this event's consumed dy, not the unconsumed one, together with the
    // running unconsumed total.
    onVerticalScrolled(coordinatorLayout, child, scrollDirection, dyConsumed, scrollDistance);
  }

  @Override public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed) {
    super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
    // Uses the same reset rule as onNestedScroll, but applied to the raw dy before the target
    // consumes it. It keeps its own total so the two trackers do not interfere.
    if (dy > 0 && preScrollDistance < 0) {
      preScrollDistance = 0;
      preScrollDirection = ScrollDirection.SCROLL_DIRECTION_UP;
    } else if (dy < 0 && preScrollDistance > 0) {
      preScrollDistance = 0;
      preScrollDirection = ScrollDirection.SCROLL_DIRECTION_DOWN;
    }
    preScrollDistance += dy;

    // The consumed array is passed straight through, so a subclass can write into it to claim part
    // of dx or dy.
    onVerticalPreScroll(coordinatorLayout, child, target, dx, dy, consumed, preScrollDirection);
  }

  @Override public boolean onNestedFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY,
      boolean consumed) {
    super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    // A velocityY of 0 counts as DOWN. Only the direction is updated here, so preScrollDistance
    // keeps its old total for the next pre-scroll reset check.
    preScrollDirection = velocityY > 0 ? ScrollDirection.SCROLL_DIRECTION_UP : ScrollDirection.SCROLL_DIRECTION_DOWN;
    // The subclass's result is what gets returned, and the base call's result is discarded.
    return onVerticalFling(coordinatorLayout, child, target, velocityX, velocityY, preScrollDirection);
  }

  @Override public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY) {
    return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
  }

  @Override public WindowInsetsCompat onApplyWindowInsets(CoordinatorLayout coordinatorLayout, V child, WindowInsetsCompat insets) {
    return super.onApplyWindowInsets(coordinatorLayout, child, insets);
  }

  @Override public Parcelable onSaveInstanceState(CoordinatorLayout parent, V child) {
    return super.onSaveInstanceState(parent, child);
  }

  /**
   * direction can still be SCROLL_NONE here if no reversal has happened yet.
   */
  public abstract void onVerticalScrolled(CoordinatorLayout coordinatorLayout, V child, @ScrollDirection int direction, int dyConsumed,
      int scrollDistance);

  public abstract void onVerticalPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx, int dy, int[] consumed,
      @ScrollDirection int scrollDirection);

  /**
   * Called when scroll event with velocities (flings) are detected.
   *
   * @param coordinatorLayout the parent
   * @param child the child that nested scrolling
   * @param target the target view that initiated the nested scrolling
   * @param velocityX the horizontal velocity
   * @param velocityY the vertical velocity
   * @param scrollDirection direction of scrolling
   * @return true to consume the event, false to ignore it
   */
  protected abstract boolean onVerticalFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX, float velocityY,
      @ScrollDirection int scrollDirection);
}

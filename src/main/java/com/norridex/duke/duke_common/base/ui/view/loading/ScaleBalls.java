/*
 * Lays out a row of five ScaleBall dots and animates them in a loop while attached. Two reusable
 * AnimatorSets take turns: one shrinks a dot from 1.5x to 1x, the other grows a dot from 1x to
 * 1.5x, and the end of each starts the other on the next dot. The chain starts in
 * onAttachedToWindow and is stopped in onDetachedFromWindow by setting the detached flag before
 * cancelling. Layout packs the dots left to right with their margins and centres the row
 * horizontally.
 */
package com.norridex.duke.duke_common.base.ui.view.loading;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import com.norridex.duke.duke_common.base.helper.DensityUtil;
import com.norridex.duke.duke_common.base.helper.LogUtil2;

import java.util.ArrayList;
import java.util.List;

public class ScaleBalls extends ViewGroup {

  private static final int DEFAULT_BALL_COUNT = 5;

  private int ballSpacing = 0;
  private int ballCount = DEFAULT_BALL_COUNT;

  private int contentWidth;
  private boolean detached = false;
  /**
   * Index of the child each set targets next; each advances by one per cycle and wraps to 0 after
   * the last child.
   */
  private int upIndex = -1;
  private int downIndex = -1;

  private List<AnimatorSet> animatorSets;
  private AnimatorSet scaleUpSet;
  private AnimatorSet scaleDownSet;


  public ScaleBalls(Context context) {
    this(context, null);
  }

  public ScaleBalls(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScaleBalls(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    initView();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP) public ScaleBalls(Context context, AttributeSet attrs, int defStyleAttr,
      int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);

    initView();
  }

  /**
   * Pause and resume need API 19; they do nothing if the sets have not been created yet by
   * attaching.
   */
  @TargetApi(Build.VERSION_CODES.KITKAT) public void pauseAnimation() {
    if (null != scaleUpSet) {
      scaleUpSet.pause();
    }

    if (null != scaleDownSet) {
      scaleDownSet.pause();
    }
  }

  @TargetApi(Build.VERSION_CODES.KITKAT) public void resumeAnimation() {
    if (null != scaleUpSet) {
      scaleUpSet.resume();
    }

    if (null != scaleDownSet) {
      scaleDownSet.resume();
    }
  }

  /**
   * The sets are built once and then reused on later attaches; the indices are reset each time so
   * the loop always restarts from the first two dots.
   */
  @Override protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    detached = false;
    if (scaleUpSet == null) {
      scaleUpSet = createScaleUpAnimator();
    }
    if (scaleDownSet == null) {
      scaleDownSet = createScaleDownAnimator();
    }
    downIndex = 0;
    upIndex = 1;
    // Needs at least two children; addBalls adds five.
    scaleDownSet.setTarget(getChildAt(downIndex));
    scaleDownSet.start();
    scaleUpSet.setTarget(getChildAt(upIndex));
    // Starts the growing dot 15 ms after the shrinking one. The delay stays on the set, so the end
    // listeners reset it to 0.
    scaleUpSet.setStartDelay(15);
    scaleUpSet.start();
  }

  @Override protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Must come before cancel: cancelling fires onAnimationEnd, and the detached check there stops
    // the chain from restarting itself.
    detached = true;
    scaleDownSet.cancel();
    scaleUpSet.cancel();
  }

  /**
   * Measures visible children as one horizontal row; the width that includes padding is stored in
   * contentWidth so onLayout can centre the row.
   */
  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    contentWidth = 0;
    int contentHeight = 0;

    int cnt = getChildCount();

    for (int i = 0; i < cnt; ++i) {
      View child = getChildAt(i);
      LayoutParams params = (LayoutParams) child.getLayoutParams();

      if (child.getVisibility() != GONE) {
        // Passing the width used so far limits each later child to the space left over in the row.
        measureChildWithMargins(child, widthMeasureSpec, contentWidth, heightMeasureSpec, 0);
        // Since all terms are non-negative, this is just a running sum: with 12 px balls and 10 px
        // margins, each visible ball adds 32, giving 160 for five.
        contentWidth = Math.max(contentWidth,
            contentWidth + child.getMeasuredWidth() + params.leftMargin + params.rightMargin);
        // Height is the tallest child plus its vertical margins; with the figures above that is
        // 32.
        contentHeight = Math.max(contentHeight,
            child.getMeasuredHeight() + params.topMargin + params.bottomMargin);
      }
    }

    contentWidth += getPaddingLeft() + getPaddingRight();
    contentHeight += getPaddingTop() + getPaddingBottom();

    int measuredHeight = resolveSizeAndState(contentHeight, heightMeasureSpec, 0);

    int measuredWidth = resolveSizeAndState(contentWidth, widthMeasureSpec, 0);

    setMeasuredDimension(measuredWidth, measuredHeight);
  }

  @Override protected void dispatchDraw(Canvas canvas) {
    super.dispatchDraw(canvas);
  }

  @Override
  protected void onLayout(boolean changed, int l, int t, int r, int b) {
    int cnt = getChildCount();
    int contentWidth = this.contentWidth;
    // Any extra measured width is split in half to centre the row. Example: measured 200 and
    // content 180 give left = 10 + paddingLeft. A negative excess is clamped to 0.
    int excessWidth = getMeasuredWidth() - contentWidth;

    int left = excessWidth / 2;
    left = left < 0 ? 0 : left;
    left += getPaddingLeft();
    int right;
    int top;
    int bottom;
    int paddingTop = getPaddingTop();

    for (int i = 0; i < cnt; ++i) {
      View child = getChildAt(i);
      // The cast relies on each child carrying ScaleBalls.LayoutParams, as addBalls supplies.
      LayoutParams params = (LayoutParams) child.getLayoutParams();

      int childMeasuredWidth = child.getMeasuredWidth();
      int childMeasuredHeight = child.getMeasuredHeight();

      left += params.leftMargin;
      right = left + childMeasuredWidth;

      // Children are aligned to the top padding plus their top margin and are not centred
      // vertically.
      top = paddingTop + params.topMargin;
      bottom = top + childMeasuredHeight;

      child.layout(left, top, right, bottom);

      left = right + params.rightMargin;
    }
  }

  private void initView() {
    Context context = getContext();

    ballSpacing = (int) DensityUtil.dpToPx(context, 5);
    animatorSets = new ArrayList<>();
    // Horizontal padding equals the margin, so the outer edges and the gaps between dots all come
    // to twice ballSpacing.
    setPadding(ballSpacing, 0, ballSpacing, 0);
    addBalls(ballCount);
  }

  /**
   * add balls to Layout
   *
   * @param ballCount ball count
   */
  private void addBalls(int ballCount) {
    LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    // One LayoutParams object is shared by all the balls, so changing its margins changes every
    // ball at once.
    params.setMargins(ballSpacing, ballSpacing, ballSpacing, ballSpacing);
    for (int i = 0; i < ballCount; i++) {
      ScaleBall ball = new ScaleBall(getContext());
      addView(ball, params);
    }
  }

  private AnimatorSet createScaleUpAnimator() {
    AnimatorSet scaleSet = new AnimatorSet();
    ObjectAnimator animatorX, animatorY;
    // A null target here is filled in later by AnimatorSet.setTarget, which passes the target on
    // to both child animators.
    animatorX = ObjectAnimator.ofFloat(null, "scaleX", 1f, 1.5f);
    animatorY = ObjectAnimator.ofFloat(null, "scaleY", 1f, 1.5f);
    scaleSet.playTogether(animatorX, animatorY);
    scaleSet.setInterpolator(new DecelerateInterpolator());
    // Each half-step takes 30 ms, and the decelerate interpolator slows the change near its end.
    scaleSet.setDuration(30);
    scaleSet.addListener(new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator animation) {
      }

      @Override public void onAnimationEnd(Animator animation) {
        // After a cancel the end callback still runs; this check keeps the loop from starting
        // again once the view is detached.
        if (!detached) {
          // Moves downIndex one dot ahead before targeting it. With five dots the order after the
          // first run is 1, 2, 3, 4, 0.
          scaleDownSet.setTarget(getChildAt(++downIndex >= getChildCount() ? (downIndex = 0) : downIndex));
          scaleDownSet.setStartDelay(0);
          scaleDownSet.start();
        }
      }

      @Override public void onAnimationCancel(Animator animation) {
        LogUtil2.error("FFFFFF");
      }

      @Override public void onAnimationRepeat(Animator animation) {
      }
    });
    return scaleSet;
  }

  private AnimatorSet createScaleDownAnimator() {
    AnimatorSet scaleSet = new AnimatorSet();
    ObjectAnimator animatorX, animatorY;
    animatorX = ObjectAnimator.ofFloat(null, "scaleX", 1.5f, 1f);
    animatorY = ObjectAnimator.ofFloat(null, "scaleY", 1.5f, 1f);
    scaleSet.playTogether(animatorX, animatorY);
    scaleSet.setInterpolator(new DecelerateInterpolator());
    scaleSet.setDuration(30);
    scaleSet.addListener(new Animator.AnimatorListener() {
      @Override public void onAnimationStart(Animator animation) {
      }

      @Override public void onAnimationEnd(Animator animation) {
        if (!detached) {
          scaleUpSet.setTarget(getChildAt(++upIndex >= getChildCount() ? (upIndex = 0) : upIndex));
          // Clears the 15 ms start delay left from onAttachedToWindow, so only the first growing
          // step is delayed.
          scaleUpSet.setStartDelay(0);
          scaleUpSet.start();
        }
      }

      @Override public void onAnimationCancel(Animator animation) {
        LogUtil2.error("GGGGGBBBBBBBBBBBBb");
      }

      @Override public void onAnimationRepeat(Animator animation) {

      }
    });
    return scaleSet;
  }

  /**
   * A margin-aware LayoutParams type that the child casts in onMeasure and onLayout depend on.
   */
  public static class LayoutParams extends ViewGroup.MarginLayoutParams {

    public LayoutParams(Context c, AttributeSet attrs) {
      super(c, attrs);
    }

    public LayoutParams(int width, int height) {
      super(width, height);
    }

    public LayoutParams(ViewGroup.MarginLayoutParams source) {
      super(source);
    }

    public LayoutParams(ViewGroup.LayoutParams source) {
      super(source);
    }
  }
}

/*
 * Draws one filled, anti-aliased circle centred in the view, used as a single dot by the loading
 * layout. The radius is fixed at construction, and the colour can be changed later through
 * setColor. When not given an exact size, the view asks for the circle's diameter plus padding.
 */
package com.norridex.duke.duke_common.base.ui.view.loading;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.norridex.duke.duke_common.base.helper.DensityUtil;

public class ScaleBall extends View {
  private static final int DEFAULT_RADIUS_DP = 3;
  private static final int DEFAULT_COLOR = 0xff999999;

  private int radius;

  private Paint paint;
  private int color = DEFAULT_COLOR;

  public ScaleBall(Context context) {
    this(context, null);
  }

  public ScaleBall(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ScaleBall(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init();
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public ScaleBall(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    init();
  }

  /**
   * Works only after construction, because init must have created paint; invalidate makes the new
   * colour appear on the next draw.
   */
  public void setColor(int color) {
    this.color = color;
    paint.setColor(color);
    invalidate();
  }

  /**
   * init
   */
  private void init() {
    Context context = getContext();
    // The int cast drops any fractional pixel from the converted radius.
    radius = (int) DensityUtil.dpToPx(context, DEFAULT_RADIUS_DP);
    paint = new Paint();
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(color);
    paint.setAntiAlias(true);
  }

  @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int realWidth = measureSize(widthMeasureSpec, true);
    int realHeight = measureSize(heightMeasureSpec, false);

    /**
     *  set measured
     */
    setMeasuredDimension(realWidth, realHeight);
  }

  /**
   * Centres on the full view size, ignoring padding, and draws with the fixed radius even if the
   * view is smaller than the circle.
   */
  @Override protected void onDraw(Canvas canvas) {
    int measuredWidth = getWidth();
    int measuredHeight = getHeight();
    int centerX = measuredWidth / 2;
    int centerY = measuredHeight / 2;

    canvas.drawCircle(centerX, centerY, radius, paint);
  }

  /**
   * EXACTLY takes the spec size as is; otherwise the request is diameter plus padding on that
   * axis, capped by the spec under AT_MOST. Example: radius 6 and padding 0 give 12, and an
   * AT_MOST spec of 10 gives 10.
   */
  private int measureSize(int measureSpec, boolean isWidthSize) {
    int result;
    int specMode = MeasureSpec.getMode(measureSpec);
    int specSize = MeasureSpec.getSize(measureSpec);

    if (specMode == MeasureSpec.EXACTLY) {
      result = specSize;
    } else {
      result = 2 * radius;
      if (isWidthSize) {
        result += getPaddingLeft() + getPaddingRight();
      } else {
        result += getPaddingTop() + getPaddingBottom();
      }

      if (specMode == MeasureSpec.AT_MOST) {
        result = Math.min(result, specSize);
      }
    }

    return result;
  }
}

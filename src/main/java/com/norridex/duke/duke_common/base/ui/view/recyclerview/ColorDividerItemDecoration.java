/*
 * Draws solid-colour dividers between RecyclerView items and reserves the space for them. Each
 * constructor checks the orientation, converts the divider thickness from dp to pixels, and sets
 * up a filled, anti-aliased Paint. getItemOffsets then adds that many pixels below each item
 * (vertical) or to its right (horizontal), and onDraw paints a rectangle exactly inside that gap.
 */
package com.norridex.duke.duke_common.base.ui.view.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

public class ColorDividerItemDecoration extends RecyclerView.ItemDecoration {


    private int orientation = LinearLayout.VERTICAL;
    /**
     * Holds dp until a constructor runs and pixels afterwards. The (int) cast truncates: 1dp at
     * density 3.0 gives 3px, and at density 1.5 it gives 1px.
     */
    private int dividerSize = 1;
    private Paint paint;

    /**
     * Uses a blue divider and the 1dp default thickness.
     */
    public ColorDividerItemDecoration(Context context, int orientation) {
        this.orientation = orientation;

        // Only VERTICAL or HORIZONTAL is accepted. The field is already assigned, but the throw
        // stops construction.
        if (orientation != LinearLayout.VERTICAL && orientation != LinearLayout.HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的参数");
        }

        // Converts the field's default of 1, not a caller value.
        this.dividerSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, this.dividerSize,
                context.getResources().getDisplayMetrics()
        );

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLUE);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Uses the caller's colour with the 1dp default thickness.
     */
    public ColorDividerItemDecoration(Context context, int orientation, int dividerColor) {
        this.orientation = orientation;

        if (orientation != LinearLayout.VERTICAL && orientation != LinearLayout.HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的参数");
        }

        this.dividerSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, this.dividerSize,
                context.getResources().getDisplayMetrics()
        );

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Both colour and thickness come from the caller; dividerSize is in dp. Example: 2 at density
     * 2.0 gives 4px.
     */
    public ColorDividerItemDecoration(Context context, int orientation, int dividerColor, int dividerSize) {
        this.orientation = orientation;

        if (orientation != LinearLayout.VERTICAL && orientation != LinearLayout.HORIZONTAL) {
            throw new IllegalArgumentException("请传入正确的参数");
        }

        // The parameter shadows the field, so the caller's value, not the default 1, is converted.
        this.dividerSize = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, dividerSize,
                context.getResources().getDisplayMetrics()
        );

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(dividerColor);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Any value other than VERTICAL is drawn horizontally, but the constructors admit only the
        // two valid values.
        if (orientation == LinearLayout.VERTICAL) {
            drawVertical(c, parent);
        } else {
            drawHorizontal(c, parent);
        }
    }


    /**
     * Each divider spans the parent's width inside its padding and starts at the child's bottom
     * plus its bottom margin, which is the gap getItemOffsets reserved.
     */
    private void drawVertical(Canvas c, RecyclerView parent) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            c.drawRect(left, top, right, bottom, paint);
        }
    }


    /**
     * Each divider spans the parent's height inside its padding and starts at the child's right
     * edge plus its right margin.
     */
    private void drawHorizontal(Canvas c, RecyclerView parent) {
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + dividerSize;
            c.drawRect(left, top, right, bottom, paint);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item reserves the gap, including the last one, so a divider is also drawn after
        // the final item.
        if (orientation == LinearLayout.VERTICAL) {
            outRect.set(0, 0, 0, dividerSize);
        } else {
            outRect.set(0, 0, dividerSize, 0);
        }
    }
}

/*
 * Draws the theme's android.R.attr.listDivider drawable between RecyclerView items. The drawable
 * is read once in the constructor. getItemOffsets reserves its intrinsic height below each item
 * (vertical) or its intrinsic width to the right (horizontal). onDraw sets the drawable's bounds
 * into that gap for each visible child and draws it. setOrientation can switch direction later and
 * validates the value.
 */
package com.norridex.duke.duke_common.base.ui.view.recyclerview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private Drawable divider;
    private Context context;
    public static final int HORIZONTAL = LinearLayout.HORIZONTAL;
    public static final int VERTICAL = LinearLayout.VERTICAL;
    /**
     * Holds a single attribute, so the drawable is read at index 0.
     */
    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };
    private int orientation;

    public DividerItemDecoration(Context context, int orientation) {
        this.context = context;
        // The TypedArray is recycled right after the drawable is taken out, as the platform
        // requires.
        final TypedArray ta = context.obtainStyledAttributes(ATTRS);
        this.divider = ta.getDrawable(0);
        ta.recycle();
        // Goes through setOrientation so construction and later changes share the same validation.
        setOrientation(orientation);
    }

    /**
     * @param orientation If VERTICAL, it will decorate the divider in the vertical orientation.
     *                    If HORIZONTAL, it will decorate the divider in the horizontal orientation.
     */
    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == VERTICAL) {
            drawVertical(c, parent, state);
        } else {
            drawHorizontal(c, parent, state);
        }
    }

    /**
     * Public, so a caller can draw the dividers itself. The strip's thickness is the drawable's
     * intrinsic height; a 2px drawable gives a 2px strip below each child.
     */
    public void drawVertical(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawHorizontal(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int top = parent.getPaddingTop();
        // Uses the laid-out height rather than the measured height used by
        // ColorDividerItemDecoration.
        final int bottom = parent.getHeight() - parent.getPaddingBottom();

        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if (orientation == VERTICAL) {
            // The reserved gap matches the drawable's intrinsic size, so onDraw fills exactly this
            // space.
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}

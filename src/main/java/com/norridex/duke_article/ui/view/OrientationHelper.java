package com.norridex.duke_article.ui.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Helper class that can be used to calculate offsets and decor lengths regarding a specific
 * orientation. Default implementations of these helpers are {@link #createHorizontal} and
 * {@link #createVertical}. There is also {@link #create} method if orientation needs to be
 * configurable.
 */
public abstract class OrientationHelper {
    /**
     * These values equal RecyclerView's HORIZONTAL and VERTICAL constants, so a
     * LinearLayoutManager orientation can be passed straight to create.
     */
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    protected final RecyclerView.LayoutManager layoutManager;
    /**
     * Marks that recordTotal has not run yet.
     */
    private static final int UNSET = Integer.MIN_VALUE;
    private int lastTotal = UNSET;
    /**
     * Shared scratch rectangle for getViewStart and getViewEnd. Each call overwrites it, so read
     * the result before calling again, and do not use one helper from two threads at once.
     */
    final Rect tmpRect = new Rect();

    /**
     * Private, so the only instances are the anonymous subclasses from createHorizontal and
     * createVertical.
     */
    private OrientationHelper(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Records the current total space so that {@link #getTotalChange()} can report the
     * difference later.
     */
    public void recordTotal() {
        // Takes a snapshot now, and getTotalChange measures against it until the next call.
        lastTotal  = getTotalSpace();
    }

    /**
     * Returns the layout space change between the previous and the current layout.
     *
     * @see #recordTotal()
     * @return The difference between the current total size and previous layout's total size.
     */
    public int getTotalChange() {
        // Returns 0 before the first recordTotal. Example: a recorded 1000 and a padded width of
        // 1048 now give 48.
        return (UNSET == lastTotal) ? 0 : (getTotalSpace() - lastTotal);
    }

    /**
     * Creates an OrientationHelper for the provided LayoutManager.
     *
     * @param layoutManager The LayoutManager to attach to.
     * @param orientation   The orientation which should be used by the OrientationHelper.
     * @return A new OrientationHelper
     */
    public static OrientationHelper create(RecyclerView.LayoutManager layoutManager, int orientation) {
        // Any orientation other than 0 or 1 falls through to the exception.
        switch (orientation) {
            case HORIZONTAL:
                return createHorizontal(layoutManager);
            case VERTICAL:
                return createVertical(layoutManager);
        }
        throw new IllegalArgumentException("invalid orientation");
    }

    /**
     * Creates a horizontal OrientationHelper for the provided layout manager.
     *
     * @param layoutManager The LayoutManager to attach to.
     * @return A new OrientationHelper
     */
    public static OrientationHelper createHorizontal(RecyclerView.LayoutManager layoutManager) {
        return new OrientationHelper(layoutManager) {

            @Override
            public int getEndAfterPadding() {
                // End edge inside the right padding. Example: width 1080 with right padding 16
                // gives 1064.
                return layoutManager.getWidth() - layoutManager.getPaddingRight();
            }

            @Override
            public int getContainerSize() {
                // Full width including padding, unlike getTotalSpace.
                return layoutManager.getWidth();
            }

            @Override
            public void offsetChildren(int amount) {
                layoutManager.offsetChildrenHorizontal(amount);
            }

            @Override
            public int getStartAfterPadding() {
                return layoutManager.getPaddingLeft();
            }

            @Override
            public int getDecoratedMeasurement(View view) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
                        .getLayoutParams();
                // The decorated width already includes item decoration insets, and margins are
                // added on top. Example: width 100, decoration 2 on each side and margins 3 on
                // each side give 110.
                return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin
                        + params.rightMargin;
            }

            @Override
            public int getDecoratedMeasurementInOther(View view) {
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
                        .getLayoutParams();
                return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin
                        + params.bottomMargin;
            }

            @Override
            public int getDecoratedEnd(View view) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
                        .getLayoutParams();
                // The margin is added after the decorated right edge, because margins sit outside
                // the decoration.
                return layoutManager.getDecoratedRight(view) + params.rightMargin;
            }

            @Override
            public int getDecoratedStart(View view) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
                        .getLayoutParams();
                return layoutManager.getDecoratedLeft(view) - params.leftMargin;
            }

            @Override
            public int getViewEnd(View view) {
                // The bounding box includes decoration insets and the view's transform, such as
                // translation or scale, but not margins. It can therefore differ from
                // getDecoratedStart and getDecoratedEnd.
                layoutManager.getTransformedBoundingBox(view, true, tmpRect);
                return tmpRect.right;
            }

            @Override
            public int getViewStart(View view) {
                layoutManager.getTransformedBoundingBox(view, true, tmpRect);
                return tmpRect.left;
            }

            @Override
            public int getTotalSpace() {
                // Example: width 1080 with paddings 16 and 24 gives 1040, the same as
                // getEndAfterPadding minus getStartAfterPadding.
                return layoutManager.getWidth() - layoutManager.getPaddingLeft()
                        - layoutManager.getPaddingRight();
            }

            @Override
            public void offsetChild(View view, int offset) {
                // Moves this single view directly, unlike offsetChildren, which goes through the
                // layout manager.
                view.offsetLeftAndRight(offset);
            }

            @Override
            public int getEndPadding() {
                return layoutManager.getPaddingRight();
            }

            @Override
            public int getMode() {
                // A View.MeasureSpec mode: EXACTLY, AT_MOST or UNSPECIFIED.
                return layoutManager.getWidthMode();
            }

            @Override
            public int getModeInOther() {
                return layoutManager.getHeightMode();
            }
        };
    }

    /**
     * Creates a vertical OrientationHelper for the provided layout manager.
     *
     * @param layoutManager The LayoutManager to attach to.
     * @return A new OrientationHelper
     */
    public static OrientationHelper createVertical(RecyclerView.LayoutManager layoutManager) {
        // Mirror of the horizontal helper, with top and bottom in place of left and right. Width
        // and height swap between getDecoratedMeasurement and getDecoratedMeasurementInOther.
        return new OrientationHelper(layoutManager) {

            @Override
            public int getEndAfterPadding() {
                // Example: height 1920 with bottom padding 20 gives 1900.
                return layoutManager.getHeight() - layoutManager.getPaddingBottom();
            }

            @Override
            public int getContainerSize() {
                return layoutManager.getHeight();
            }

            @Override
            public void offsetChildren(int amount) {
                layoutManager.offsetChildrenVertical(amount);
            }

            @Override
            public int getStartAfterPadding() {
                return layoutManager.getPaddingTop();
            }

            @Override
            public int getDecoratedMeasurement(View view) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
                        .getLayoutParams();
                // The decorated height includes decoration insets, and top and bottom margins are
                // added on top.
                return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin
                        + params.bottomMargin;
            }

            @Override
            public int getDecoratedMeasurementInOther(View view) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
                        .getLayoutParams();
                return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin
                        + params.rightMargin;
            }

            @Override
            public int getDecoratedEnd(View view) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
                        .getLayoutParams();
                // The bottom margin is added after the decorated bottom, so the end lies past the
                // decoration.
                return layoutManager.getDecoratedBottom(view) + params.bottomMargin;
            }

            @Override
            public int getDecoratedStart(View view) {
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view
                        .getLayoutParams();
                return layoutManager.getDecoratedTop(view) - params.topMargin;
            }

            @Override
            public int getViewEnd(View view) {
                // Same box as in the horizontal helper, read on the vertical axis. tmpRect is
                // overwritten here too.
                layoutManager.getTransformedBoundingBox(view, true, tmpRect);
                return tmpRect.bottom;
            }

            @Override
            public int getViewStart(View view) {
                layoutManager.getTransformedBoundingBox(view, true, tmpRect);
                return tmpRect.top;
            }

            @Override
            public int getTotalSpace() {
                // Example: height 1920 with top and bottom paddings of 20 gives 1880.
                return layoutManager.getHeight() - layoutManager.getPaddingTop()
                        - layoutManager.getPaddingBottom();
            }

            @Override
            public void offsetChild(View view, int offset) {
                view.offsetTopAndBottom(offset);
            }

            @Override
            public int getEndPadding() {
                return layoutManager.getPaddingBottom();
            }

            @Override
            public int getMode() {
                return layoutManager.getHeightMode();
            }

            @Override
            public int getModeInOther() {
                // Mode of the perpendicular axis, which is the width for the vertical helper.
                return layoutManager.getWidthMode();
            }
        };
    }

    /**
     * Returns the start of the view including its decoration and margin.
     * <p>
     * For example, for the horizontal helper, if a View's left is at pixel 20, has 2px left
     * decoration and 3px left margin, returned value will be 15px.
     *
     * @param view The view element to check
     * @return The first pixel of the element
     * @see #getDecoratedEnd(View)
     */
    public abstract int getDecoratedStart(View view);

    /**
     * Returns the end of the view including its decoration and margin.
     * <p>
     * For example, for the horizontal helper, if a View's right is at pixel 200, has 2px right
     * decoration and 3px right margin, returned value will be 205.
     *
     * @param view The view element to check
     * @return The last pixel of the element
     * @see #getDecoratedStart(View)
     */
    public abstract int getDecoratedEnd(View view);

    /**
     * Returns the space occupied by this View in the current orientation including decorations and
     * margins.
     *
     * @param view The view element to check
     * @return Total space occupied by this view
     * @see #getDecoratedMeasurementInOther(View)
     */
    public abstract int getDecoratedMeasurement(View view);

    /**
     * Returns the space occupied by this View in the perpendicular orientation including decorations
     * and margins.
     *
     * @param view The view element to check
     * @return Total space occupied by this view in the perpendicular orientation to current one
     * @see #getDecoratedMeasurement(View)
     */
    public abstract int getDecoratedMeasurementInOther(View view);

    /**
     * Returns the start position of the layout after the start padding is added.
     *
     * @return The very first pixel we can draw.
     */
    public abstract int getStartAfterPadding();

    /**
     * Returns the end position of the layout after the end padding is removed.
     *
     * @return The end boundary for this layout.
     */
    public abstract int getEndAfterPadding();

    /**
     * Offsets all children's positions by the given amount.
     *
     * @param amount Value to add to each child's layout parameters
     */
    public abstract void offsetChildren(int amount);

    /**
     * Returns the total space to layout. This number is the difference between
     * {@link #getEndAfterPadding()} and {@link #getStartAfterPadding()}.
     *
     * @return Total space to layout children
     */
    public abstract int getTotalSpace();

    /**
     * Offsets the child in this orientation.
     *
     * @param view   View to offset
     * @param offset offset amount
     */
    public abstract void offsetChild(View view, int offset);

    /**
     * Returns the padding at the end of the layout. For horizontal helper, this is the right
     * padding and for vertical helper, this is the bottom padding. This method does not check
     * whether the layout is RTL or not.
     *
     * @return The padding at the end of the layout.
     */
    public abstract int getEndPadding();

    /**
     * Returns the MeasureSpec mode for the current orientation from the LayoutManager.
     *
     * @return The current measure spec mode.
     * @see View.MeasureSpec
     * @see RecyclerView.LayoutManager#getWidthMode()
     * @see RecyclerView.LayoutManager#getHeightMode()
     */
    public abstract int getMode();

    /**
     * Returns the MeasureSpec mode for the perpendicular orientation from the LayoutManager.
     *
     * @return The current measure spec mode.
     * @see View.MeasureSpec
     * @see RecyclerView.LayoutManager#getWidthMode()
     * @see RecyclerView.LayoutManager#getHeightMode()
     */
    public abstract int getModeInOther();

    /**
     * Returns the end edge of the view's transformed bounding box in this orientation.
     */
    public abstract int getViewEnd(View view);

    /**
     * Returns the start edge of the view's transformed bounding box in this orientation.
     */
    public abstract int getViewStart(View view);

    /**
     * Returns the full size of the LayoutManager in this orientation, padding included.
     */
    public abstract int getContainerSize();
}

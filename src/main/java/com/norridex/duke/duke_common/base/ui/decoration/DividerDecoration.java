/*
 * Spaces RecyclerView items and, when given a visible drawable, paints that drawable in the gap
 * under each item. getItemOffsets sizes the gaps by layout manager: grid cells split the
 * horizontal space evenly, horizontal lists get a right gap and vertical lists a bottom gap.
 * onDraw paints only below children, whatever the layout. DividerBuilder fills the three fields
 * through package-private setters.
 */
package com.norridex.duke.duke_common.base.ui.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private int dividerSize; // 分隔距离
    private int edgeCount; // 网格开头（或横向列表末尾）不加间距的条目数
    private Drawable divider;// 分隔线

    void setDividerSize(int dividerSize) {
        this.dividerSize = dividerSize;
    }

    void setEdgeCount(int edgeCount) {
        this.edgeCount = edgeCount;
    }

    void setDivider(Drawable divider) {
        this.divider = divider;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (isDividerEmpty()) {
            return;
        }

        // A dividerSize of 0 makes top equal bottom, so the check below skips every child.
        // Otherwise the drawable spans the child's width and fills its bottom offset in a vertical
        // list.
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft();
            final int right = child.getRight();
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + dividerSize;
            if (left == right || top == bottom) { // 没有宽高的
                continue;
            }

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Layout managers that are neither grid nor linear get no offsets.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) layoutManager;
            applyGridOffsets(outRect, view, parent, state);
        } else if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            if (manager.getOrientation() == LinearLayoutManager.HORIZONTAL) {
                // The last edgeCount + 1 items get no right gap. With 5 items and edgeCount 0,
                // positions 0 to 3 get one; with edgeCount 1, positions 0 to 2 do.
                if (parent.getChildAdapterPosition(view) < parent.getAdapter().getItemCount() - edgeCount - 1) {
                    outRect.set(0, 0, dividerSize, 0);
                }
            } else {
                outRect.set(0, 0, 0, dividerSize);
            }
        }

    }


    /**
     * A null divider counts as empty, and so does a ColorDrawable whose top 8 bits, the alpha
     * byte, are 0. Only onDraw uses this, so offsets still apply when nothing is drawn.
     */
    private boolean isDividerEmpty() {
        return (divider == null
                || (divider instanceof ColorDrawable && (((ColorDrawable) divider).getColor() >> 24) == 0));
    }

    private void applyGridOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int childPosition = parent.getChildAdapterPosition(view);
        GridLayoutManager lm = (GridLayoutManager) parent.getLayoutManager();
        GridLayoutManager.SpanSizeLookup sizeLookup = lm.getSpanSizeLookup();

        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        final int cols = lm.getSpanCount();
        final int col = lp.getSpanIndex();
        final int span = sizeLookup.getSpanSize(childPosition);

        // Each cell gives up about dividerSize * (cols - 1) / cols in total, so cells stay equal
        // in width. With 3 columns, size 30 and span 1, columns 0, 1 and 2 get left/right of 0/20,
        // 10/10 and 20/0, and each adjacent pair adds up to 30.
        int left = Math.round(dividerSize * col / (float) cols);// 左边留多少距离
        int right = (int) Math.ceil((cols - col - span) * dividerSize / (float) cols); // 右边留多少距离

        // When edgeCount equals the column count and items span 1, the items skipped here form
        // exactly the first row.
        if (childPosition < edgeCount) {// 顶部直接去掉
            outRect.set(left, 0, right, 0);
        } else {
            outRect.set(left, dividerSize, right, 0);
        }
    }


    public static class DividerBuilder {
        private int dividerSize;
        private int edgeCount;
        private Drawable divider;

        public DividerBuilder() {
        }

        public DividerBuilder setDividerSize(int dividerSize) {
            this.dividerSize = dividerSize;
            return this;
        }

        public DividerBuilder setEdgeCount(int edgeCount) {
            this.edgeCount = edgeCount;
            return this;
        }

        public DividerBuilder setDivider(Drawable divider) {
            this.divider = divider;
            return this;
        }

        /**
         * Fields never set stay 0 and null, which gives no offsets and draws nothing.
         */
        public DividerDecoration build() {
            DividerDecoration decoration = new DividerDecoration();
            decoration.setDividerSize(this.dividerSize);
            decoration.setEdgeCount(this.edgeCount);
            decoration.setDivider(this.divider);
            return decoration;
        }

    }

}

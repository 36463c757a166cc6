/*
 * Makes a RecyclerView snap page by page, where each page holds row times column items. Both
 * values default to 1, and the setters chain.
 */
package com.norridex.duke_article.ui.view;

import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;

/**
 * 列表按页滑动：每页 row 行 column 列，停下时对齐到页首。
 */
public class GridPagerSnapHelper extends PagerSnapHelper {
    private int row = 1;
    private int column = 1;

    public GridPagerSnapHelper setRow(int row) {
        this.row = row;
        return this;
    }

    public GridPagerSnapHelper setColumn(int column) {
        this.column = column;
        return this;
    }

    public void attach(RecyclerView recyclerView) {
        attachToRecyclerView(recyclerView);
    }

    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        int position = super.findTargetSnapPosition(layoutManager, velocityX, velocityY);
        int page = row * column;
        // Rounds the snap target down to the first item of its page. Example: row 2 and column 3
        // give page 6, so position 14 becomes 12. NO_POSITION passes through unchanged, and row
        // and column must both be non-zero.
        return position == RecyclerView.NO_POSITION ? position : position / page * page;
    }
}

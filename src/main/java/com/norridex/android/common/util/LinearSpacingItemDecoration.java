/*
 * Adds a fixed gap between neighbouring items along the scroll axis of a RecyclerView laid out by
 * a LinearLayoutManager. Every item after the first gets spacing before it, and with includeEdge
 * the last item also gets spacing after it. Other layout managers get no offsets.
 */
package com.norridex.android.common.util;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 设置item间距
 */

public class LinearSpacingItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * 间距
     */
    private int spacing;
    /**
     * 默认左右和底部是否需要间距
     */
    private boolean includeEdge;

    public LinearSpacingItemDecoration(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    /**
     * includeEdge keeps its default of false here, so the last item gets no trailing gap.
     */
    public LinearSpacingItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position

        if (parent.getLayoutManager() instanceof LinearLayoutManager) {
            if (((LinearLayoutManager) parent.getLayoutManager()).getOrientation() == LinearLayoutManager.HORIZONTAL) {

                // With 3 items and spacing 8, item 0 gets left 0, items 1 and 2 get left 8, and
                // item 2 also gets right 8 when includeEdge is set.
                if (position != 0) {
                    outRect.left = spacing;
                }
                if (position == state.getItemCount() - 1 && includeEdge) {
                    outRect.right = spacing;
                }
            } else {

                if (position != 0) {
                    outRect.top = spacing;
                }
                if (position == state.getItemCount() - 1 && includeEdge) {
                    outRect.bottom = spacing;
                }
            }
        }


    }
}

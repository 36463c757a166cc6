/*
 * Adds the outer margins of a horizontal list: only the first item gets a left offset and only the
 * item at count - 1 gets a right one.
 */
package com.norridex.duke.duke_edit_video;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 缩略图条的留白：第一张左边留 left，最后一张（共 count 张）右边留 right。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private final int left;
    private final int right;
    private final int count;

    public SpaceItemDecoration(int left, int right, int count) {
        this.left = left;
        this.right = right;
        this.count = count;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.left = position == 0 ? left : 0;
        // count is fixed when the decoration is built, so the right margin follows that number,
        // not the adapter's current size.
        outRect.right = position == count - 1 ? right : 0;
    }
}

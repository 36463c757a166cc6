/*
 * Adds the same margin, read from the dp5 dimension resource in pixels, on all four sides of every
 * RecyclerView item.
 */
package com.norridex.duke.duke_common.base.ui.view.recyclerview;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.norridex.duke.duke_common.R;

public class MarginItemDecoration extends RecyclerView.ItemDecoration{


    private int margin;

    public MarginItemDecoration(Context context) {
        //通过context获取到Resource对象，然后获取自己设置的dimension
        margin = context.getResources().getDimensionPixelSize(R.dimen.dp5);

    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Neighbouring items each contribute a margin, so the space between them is twice the
        // margin.
        outRect.set(margin, margin, margin, margin);
    }
}

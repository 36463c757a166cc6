/*
 * Renders each list row as a text cell labelled with its 1-based position and tinted with one of
 * three translucent colors in turn, so the row's look depends only on its position, not on its
 * string.
 */
package com.norridex.duke.rmtmain.ui;

import android.content.Context;
import android.graphics.Color;

import com.norridex.duke.rmtmain.R;
import com.othershe.baseadapter.a.b;
import com.othershe.baseadapter.BaseViewHolder;

import java.util.List;

public class ColorAdapter extends b<String> {

    private int[] colors;

    public ColorAdapter(Context context, List<String> data, boolean isHasLoadMore) {
        super(context, data, isHasLoadMore);
        colors = new int[]{Color.parseColor("#33FF0000"), Color.parseColor("#3300FF00"), Color.parseColor("#330000FF")};
    }

    @Override
    protected void a(BaseViewHolder holder, String mData, int position) {
        // position % 3 cycles the tints: rows 0, 3 and 6 get the red tint, rows 1 and 4 the green,
        // rows 2 and 5 the blue.
        holder.setBackgroundColor(R.id.item_tv, colors[position % 3]);
        holder.setText(R.id.item_tv, "item" + (position + 1));
    }

    @Override
    protected int a() {
        return R.layout.item_layout;
    }

}

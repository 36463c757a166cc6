/*
 * Measures every row at its natural height and clips only when the parent imposes a bound, so the
 * list can sit inside a scrolling parent.
 */
package com.norridex.duke.duke_common.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView as tall as its items, up to the height its parent allows; it scrolls only beyond that.
 */
public class DynamicHeightListView extends ListView {

    public DynamicHeightListView(Context context) {
        super(context);
    }

    public DynamicHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicHeightListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int limit = MeasureSpec.getSize(heightMeasureSpec);
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its top two
        // bits store the mode; AT_MOST with this size makes ListView measure all rows.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
        // Under UNSPECIFIED, as inside a ScrollView, the full height is kept; otherwise it is cut
        // to the limit, e.g. 900 px of rows under a 600 px limit measure 600 and the list scrolls.
        if (mode != MeasureSpec.UNSPECIFIED && getMeasuredHeight() > limit) {
            setMeasuredDimension(getMeasuredWidth(), limit);
        }
    }
}

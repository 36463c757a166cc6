/*
 * A ScrollView whose touch interception logs each event through LogUtil2 and then leaves the
 * decision to ScrollView's default behaviour. Every constructor ends in one that reads the scaled
 * touch slop into a field.
 */
package com.norridex.duke.duke_common.base.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.PointF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

import com.norridex.duke.duke_common.base.helper.LogUtil2;

public class NoHorizontalScrollView extends ScrollView {

    private PointF lastPoint = new PointF();
    private float touchSlop;

    public NoHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchSlop();
    }

    /**
     * Uses the four-argument ScrollView constructor, which the platform provides only from
     * Lollipop on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NoHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initTouchSlop();
    }

    public NoHorizontalScrollView(Context context) {
        this(context, null);
    }

    public NoHorizontalScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * ViewConfiguration scales the slop for the device's display density.
     */
    private void initTouchSlop() {
        ViewConfiguration config = ViewConfiguration.get(getContext());
        touchSlop = config.getScaledTouchSlop();
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        LogUtil2.error("FfFFFFFFFFFFFFFF");
        return super.onInterceptTouchEvent(ev);
    }
}

/*
 * Clips its children to a rounded rectangle with the dp8 dimension as both corner radii, sized to
 * the layout's measured width and height. Each constructor switches the view to a software layer
 * so that clipPath works on Android versions whose hardware renderer does not support it.
 */
package com.norridex.duke.duke_pictrue_library.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.annotation.AttrRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.norridex.duke.duke_pictrue_library.R;

/**
 * 圆角布局
 */

public class FilletFrameLayout extends RelativeLayout {
    /**
     * Kept so that dispatchDraw can read the corner dimension.
     */
    Context context;
    public FilletFrameLayout(@NonNull Context context) {
        super(context);
        this.context=context;
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public FilletFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public FilletFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context=context;
        this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    /**
     * The clip is applied in dispatchDraw, so it affects only the children; the layout's own
     * background, drawn before this method runs, is not rounded.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {

        Path path = new Path();
        path.addRoundRect(new RectF(0,0,getMeasuredWidth(),getMeasuredHeight()), context.getResources().getDimension(R.dimen.dp8), context.getResources().getDimension(R.dimen.dp8), Path.Direction.CW);
        // Adds anti-aliasing and bitmap filtering to the paints used for the drawing that follows.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,Paint.ANTI_ALIAS_FLAG|Paint.FILTER_BITMAP_FLAG));
        canvas.clipPath(path);

        super.dispatchDraw(canvas);
    }
}

/*
 * Clips the image drawing to a rounded rectangle with the dp10 corner radius. The view size is
 * read after each layout, and the clip is skipped when either side is 20 px or less.
 */
package com.norridex.duke.emergency.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;

import com.norridex.duke.emergency.R;

public class RoundImageView extends AppCompatImageView {

    float viewWidth;
    float viewHeight;
    float round = 0;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Canvas.clipPath is not supported with hardware acceleration before API 18, so older
        // devices draw this view in software.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(View.LAYER_TYPE_SOFTWARE,null);
        }

        round = getResources().getDimension(R.dimen.dp10);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Cached for onDraw's size check; before the first layout both are 0, so no clip is
        // applied.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //宽高都大于20时才裁剪圆角
        if (viewWidth > 20 && viewHeight > 20 ) {
            Path path = new Path();
            // The clip rectangle uses the measured size, while the check above uses the cached
            // layout size.
            RectF rect = new RectF(0, 0, this.getMeasuredWidth(), this.getMeasuredHeight());
            path.addRoundRect(rect, round, round, Path.Direction.CW);
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }

}

/*
 * Draws an image inside text, widening it to the fixed dp43 width when that width is more than 10
 * pixels wider than the image, and keeping its aspect ratio. getSize reserves line space from the
 * scaled bounds, and draw centres the image vertically in the line.
 */
package com.norridex.duke.duke_common.base.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.norridex.duke.duke_common.R;

public class ResizedImageSpan extends ImageSpan {
    Context context;

    public ResizedImageSpan(Context context, int resourceId) {

        super(context, resourceId);
        this.context = context;
    }

    @Override
    public Drawable getDrawable() {
        Drawable d = super.getDrawable();
        // Scaling happens only when the target is more than 10 px wider than the minimum width.
        // Otherwise the bounds set by the ImageSpan are kept.
        if (context.getResources().getDimension(R.dimen.dp43) - d.getMinimumWidth() > 10) {
            // Height keeps the aspect ratio as target × minHeight / minWidth. For example, a 129
            // px target and a 60×40 image give 129 × 40 / 60 = 86.
            int height = (int) (context.getResources().getDimension(R.dimen.dp43) * d.getMinimumHeight() / d.getMinimumWidth());
            d.setBounds(0, 0, (int) context.getResources().getDimension(R.dimen.dp43), height);
        }
        return d;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // The reserved line height equals the drawable height: it extends half the drawable
            // plus a quarter font above the baseline and the rest below it. For example, drHeight
            // 80 and fontHeight 40 give top 30 and bottom 50, so ascent is −50 and descent is 30.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fm.ascent = -bottom;
            fm.top = -bottom;
            fm.bottom = top;
            fm.descent = top;
        }
        // Bounds start at x = 0, so the right edge is the span width.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        canvas.save();

        int transY = 0;
        // 获得将要显示的文本高度-图片高度除2 = y的坐标
        transY = ((bottom - top) - d.getBounds().bottom) / 2 + top;

        // For example, top 0, bottom 100 and a drawable 80 tall give transY (100 − 80) / 2 + 0 =
        // 10.
        canvas.translate(x, transY);
        d.draw(canvas);
        canvas.restore();
    }
}

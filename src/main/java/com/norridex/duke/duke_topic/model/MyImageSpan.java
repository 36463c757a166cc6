/*
 * An ImageSpan that scales its drawable up to a fixed dp18 width while keeping its aspect ratio.
 * It reports line metrics that lift the image above the baseline and draws it vertically centered
 * in the line. getSize and draw each call getDrawable again, so the bounds are worked out on every
 * measure and draw.
 */
package com.norridex.duke.duke_topic.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import com.norridex.duke.duke_topic.R;

public class MyImageSpan extends ImageSpan {
    Context myContext;

    public MyImageSpan(Context context, int resourceId) {
        super(context, resourceId);
        this.myContext = context;
    }

    @Override
    public Drawable getDrawable() {
        Drawable d = super.getDrawable();
        float newWidth = myContext.getResources().getDimension(R.dimen.dp18);
        int width = d.getMinimumWidth();

        // Scales only when the target is more than 5px wider than the intrinsic width. Otherwise
        // the bounds set by ImageSpan are kept. For example, a 30x20 drawable with a target of 54
        // becomes 54x36.
        if (newWidth - width > 5) {
            int newHeight = (int) (d.getMinimumHeight() * newWidth / width);
            d.setBounds(0, 0, (int) newWidth, newHeight);
        }

        return d;
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable drawable = getDrawable();
        Rect rect = drawable.getBounds();
        if (fm != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // Shifts the image up by a quarter of the font height. For example, a font height of
            // 40 and an image height of 36 give ascent -28 and descent 8.
            int centerY = fontHeight / 4;
            int top = drHeight / 2 + centerY; //上半部分

            int bottom = drHeight / 2 - centerY; //下半部分

            fm.ascent = -top;
            fm.top = -top;
            fm.descent = bottom;
            fm.bottom = bottom;
        }
        // The span advance is the drawable's right bound, which is its width when the bounds start
        // at 0.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();

        // Centers the image between the line's top and bottom. For example, top 0, bottom 50 and
        // an image bottom of 36 give an offset of 7. save and restore keep the translate from
        // affecting later drawing.
        int height = (bottom - top - drawable.getBounds().bottom) / 2 + top;
        canvas.translate(x, height);
        drawable.draw(canvas);
        canvas.restore();
    }
}

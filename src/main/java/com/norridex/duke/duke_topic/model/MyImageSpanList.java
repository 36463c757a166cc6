/*
 * An ImageSpan that scales its drawable up to a width given at construction while keeping its
 * aspect ratio. getSize reports line metrics that lift the image above the baseline, and draw
 * paints it vertically centered in the line. Both of these call getDrawable again, so the bounds
 * are reset on every measure and draw. The scaling uses integer math, so the height is truncated.
 */
package com.norridex.duke.duke_topic.model;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class MyImageSpanList extends ImageSpan {
    Context myContext;
    /**
     * The target width in pixels, the same unit as the drawable bounds it is compared with.
     */
    int width;

    public MyImageSpanList(Context context, int resourceId, int width) {
        super(context, resourceId);
        this.myContext = context;
        this.width = width;
    }

    @Override
    public Drawable getDrawable() {
        Drawable d = super.getDrawable();
        int newWidth = width;
        // This local hides the field. From here on, width means the intrinsic width, and newWidth
        // holds the target.
        int width = d.getMinimumWidth();

        // Scales only when more than 5px wider than a non-zero intrinsic width; a zero intrinsic
        // width is left unscaled. Example: 20x10 intrinsic to width 40 gives 40x20.
        if (width > 0 && newWidth - width > 5) {
            // Integer division truncates the height. For example, 15x7 scaled to 40 gives 280 / 15
            // = 18.
            int newHeight = d.getMinimumHeight() * newWidth / width;
            d.setBounds(0, 0, newWidth, newHeight);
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

            // Moves the image up by a quarter of the font height. For example, a font height of 40
            // and an image height of 20 give ascent -20 and descent 0.
            int centerY = fontHeight / 4;
            int top = drHeight / 2 + centerY; //上半部分

            int bottom = drHeight / 2 - centerY; //下半部分

            fm.ascent = -top;
            fm.top = -top;
            fm.descent = bottom;
            fm.bottom = bottom;
        }
        // Returns the right bound as the horizontal advance. That is the scaled width when scaling
        // happened, otherwise the bounds ImageSpan set.
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        Drawable drawable = getDrawable();
        canvas.save();

        // Centers the image between the line's top and bottom. For example, top 0, bottom 30 and
        // an image bottom of 20 give an offset of 5. save and restore keep the translate from
        // affecting later drawing.
        int height = (bottom - top - drawable.getBounds().bottom) / 2 + top;
        canvas.translate(x, height);
        drawable.draw(canvas);
        canvas.restore();
    }
}

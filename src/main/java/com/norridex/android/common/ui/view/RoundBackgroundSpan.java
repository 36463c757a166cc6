/*
 * Replacement span that reserves room for the text plus side padding, then draws a rounded outline
 * in bgColor with the text in textColor on top. getSize fixes the width and stores the measured
 * text width that draw later reuses.
 */
package com.norridex.android.common.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.text.style.ReplacementSpan;

/**
 * Draws the spanned text in its own colour inside a rounded border in the background colour, as
 * TagSpan does.
 */
public class RoundBackgroundSpan extends ReplacementSpan {

    private int textColor;
    private int bgColor;
    private int radius; // 圆角, 也是文字左右留白
    /**
     * Written by getSize and read by draw, so draw uses the width of the text most recently
     * measured.
     */
    private int textWidth;

    public RoundBackgroundSpan(int textColor, int bgColor, int radius) {
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.radius = radius;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        textWidth = (int) paint.measureText(text, start, end);
        // The reserved width is the text plus one radius on each side; 40 px of text with radius 8
        // returns 56.
        return textWidth + 2 * radius;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // The paint's colour, stroke width and style are saved because the same Paint goes on to
        // draw the rest of the line.
        int color = paint.getColor();
        float strokeWidth = paint.getStrokeWidth();
        Paint.Style style = paint.getStyle();
        paint.setColor(bgColor); //边框颜色
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setAntiAlias(true);
        // Inset 1 px on the left and right so the 2 px stroke stays inside the reserved width; the
        // top and bottom follow the font's ascent and descent around the baseline y.
        RectF rectF = new RectF(x + 1, y + paint.ascent(), x + textWidth + 2 * radius - 1, y + paint.descent());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        paint.setColor(textColor); //文字颜色
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        // The text starts one radius in from x, matching the padding reserved in getSize.
        canvas.drawText(text, start, end, x + radius, y, paint);
        paint.setStyle(style);
        paint.setColor(color);
    }
}

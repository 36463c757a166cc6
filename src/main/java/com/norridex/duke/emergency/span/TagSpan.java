package com.norridex.duke.emergency.span;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.NonNull;
import android.text.style.ReplacementSpan;

/**
 * 绘制标签类型的span
 */
public class TagSpan extends ReplacementSpan {

    private int bgColor;
    private int textColor;
    private int cornerRadius; // 圆角
    private int textWidth; //文字宽度
    private int textSize; //文字大小


    public TagSpan(int bgColor, int textColor, int cornerRadiusPx) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.cornerRadius = cornerRadiusPx;
    }

    public void setTextSize(int spSize) {
        this.textSize = spSize;
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Caches the text width for draw(), so getSize must run before draw for the same text.
        textWidth = (int) paint.measureText(text, start, end); //整个span需要的宽度
        // The extra pixels leave room for the rounded corners on both sides, the stroke and the inset.
        // For example, 60 px of text with no corner radius reserves 70 px.
        int realWidth = textWidth + 2 * cornerRadius + 10;
        return realWidth; //这个范围就是标签显示的区域，比文字宽，可以包含边框
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        // The Paint is shared with the rest of the text, so its color, size and stroke width are
        // saved here and restored after drawing.
        int color = paint.getColor();
        float txtSize = paint.getTextSize();
        float strokeWidth = paint.getStrokeWidth();
        paint.setColor(bgColor); //边框颜色
        paint.setStyle(Paint.Style.STROKE); //边框
        paint.setStrokeWidth(3); //边框宽度
        paint.setAntiAlias(true);// 设置画笔无锯齿
        float bgTop = y + paint.ascent(); // ascent是负值
        float bgBottom = y + paint.descent();
        // The border starts 2.5 px in and ends one corner radius past the text, which stays inside
        // the width reserved by getSize.
        RectF rectF = new RectF(x+2.5f, bgTop, (x + textWidth + 2 * cornerRadius), bgBottom);//背景的位置
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);  //圆角背景绘制
        // A textSize of 0 means unset; the paint's current size is kept.
        if (textSize > 0) {
            paint.setTextSize(textSize);//文字大小
        }
        paint.setColor(textColor);//文字颜色
        paint.setStyle(Paint.Style.FILL); //文字
        paint.setStrokeWidth(strokeWidth); //恢复原来的画笔宽度
        // The text is offset by the corner radius so it clears the rounded corner.
        canvas.drawText(text, start, end, x+cornerRadius, y, paint); //文字绘制
        paint.setTextSize(txtSize);//重置文字大小画笔
        paint.setColor(color);//重置画笔颜色
    }

}

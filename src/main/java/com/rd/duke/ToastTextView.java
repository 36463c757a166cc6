/*
 * A View that draws one line of text rotated 90 degrees so it reads downward. It sizes itself to
 * fit: the width is one glyph plus padding, and the height is the text's measured length plus
 * padding. setText measures and draws again, while setTextColor only redraws.
 */
package com.rd.duke;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ToastTextView extends View {
    private Paint paint;
    /**
     * Starts empty so measuring and drawing work before any setText call.
     */
    private String text = "";
    private int textColor = Color.WHITE;

    public ToastTextView(Context context) {
        super(context);
        init();
    }

    public ToastTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ToastTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public void setTextColor(int color) {
        textColor = color;
        paint.setColor(textColor);
        invalidate();
    }

    private void init() {
        paint = new Paint();
        // Text size is 15 dp, converted to pixels for the current density.
        paint.setTextSize(dp2px(15));
        paint.setColor(textColor);
    }

    /**
     * Stores the text and asks for a new measure and draw, as the height follows the text length.
     */
    public void setText(String text) {
        this.text = text;
        requestLayout();
        invalidate();
    }

    private int dp2px(int dp) {
        return (int) (getContext().getResources().getDisplayMetrics().density * dp + 0.5f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Shifts the origin by 6 dp and 3 dp, then rotates clockwise so the baseline runs down the
        // view.
        canvas.translate(dp2px(6), dp2px(3));
        canvas.rotate(90);
        canvas.drawText(text, 0, 0, paint);
        canvas.save();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the measure specs. For example, at density 2 text measuring 90 px gets a height
        // of 90 + 16 = 106 px.
        int dpTextWidth = (int) paint.measureText("我") + dp2px(8);
        int dpTextHeight = (int) paint.measureText(text) + dp2px(8);
        setMeasuredDimension(dpTextWidth, dpTextHeight);
    }
}

/*
 * Draws a seek bar for choosing a text size, with four size labels painted near its top edge and a
 * thin line under the standard track and thumb. Progress selects a label index. setTextSize maps a
 * pixel size back to that index, and getSizeValue and getSizePx give the dp and pixel size for an
 * index. onMeasure adds height for the labels, and onDraw paints the line and labels before the
 * base class draws the bar itself.
 */
package com.norridex.duke.duke_common.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.norridex.duke.duke_common.R;

public class RaeSeekBar extends AppCompatSeekBar {

    private int thumbWidth;
    private int thumbHeight;
    private String[] sizeLabels = {"小", "标准", "大", "超大"};
    /**
     * Sizes in dp, paired by index with sizeLabels; progress i stands for sizeValues[i].
     */
    private int[] sizeValues = {15, 18, 21, 24};
    private final Paint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private float labelSize = 18f;
    private float labelGap = 40f;
    private int tickHeight = 0;


    //临时使用的变量
    private final Rect tickRect = new Rect();

    //构造函数
    public RaeSeekBar(Context context) {
        super(context);
        initSeekBar();
    }

    public RaeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initSeekBar();
    }

    public RaeSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSeekBar();
    }

    /**
     * Converts labelSize, labelGap and tickHeight from dp to pixels in place, so it must run only
     * once per instance, as each constructor does. The thumb's bounds are fixed to the
     * R.dimen.dp10 size.
     */
    protected void initSeekBar() {

        //属性值单位处理
        labelSize = dpToPx(labelSize);
        labelGap = dpToPx(labelGap);
        tickHeight = dpToPx(tickHeight);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(ContextCompat.getColor(getContext(),R.color.color_eeeeee));
        Drawable thumb = getResources().getDrawable(R.drawable.seekbar_xuanzhezihao);
        thumb.setBounds(0,0, getResources().getDimensionPixelSize(R.dimen.dp10),getResources().getDimensionPixelSize(R.dimen.dp10));
        setThumb(thumb);
    }

    @Override
    protected void onDraw(Canvas canvas) {


        int max = getMax();
        int width = canvas.getWidth();
        int h2 = canvas.getHeight() / 2;
        textPaint.setColor(0xffeeeeee);
        tickRect.left = getPaddingLeft();
        tickRect.right = width - getPaddingRight();
        tickRect.top = h2 - dpToPx(1);
        tickRect.bottom = tickRect.top + dpToPx(1.5f);
        canvas.drawRect(tickRect, textPaint);
        int realWidth = tickRect.right - tickRect.left;

        textPaint.setColor(0xff666666);

        // Progress wraps modulo four, so with a max above 3 the highlight repeats on later labels.
        int p = getProgress() % sizeValues.length;
        for (int i = 0; i <= max; i++) {
            // getMax() must be above zero. Labels are centred on this x because the paint is
            // centre-aligned. Example: width 400 with 20 padding on each side and max 3 gives 20,
            // 140, 260 and 380, and the raw pixel shifts below move the ends to 25 and 365.
            int left = getPaddingLeft() + realWidth * i / max;
            tickRect.top = h2 - tickHeight / 2;
            tickRect.bottom = h2 + tickHeight / 2;
            tickRect.left = left;
            tickRect.right = left + dpToPx(1.5f);
            if(i==0){
                left+=5;
            }
            if (i==max){
                left-=15;
            }
            if (i==p){
                textPaint.setColor(0xff0089f8);
            }else{
                textPaint.setColor(0xff666666);
            }
            String text = sizeLabels[i % sizeLabels.length];
            // getTextBounds overwrites tickRect with the label's bounds, replacing the tick
            // rectangle computed above.
            textPaint.getTextBounds(text, 0, text.length(), tickRect);
            // Every label uses the standard size sizeValues[1] in dp, and its baseline sits that
            // same distance below the top.
            textPaint.setTextSize(dpToPx(sizeValues[1]));
            canvas.drawText(text, left, dpToPx(sizeValues[1]), textPaint);
        }
        // Called last so the track and thumb paint over the line and labels.
        super.onDraw(canvas);

    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.thumbWidth = this.getThumb().getIntrinsicWidth();
        this.thumbHeight = this.getThumb().getIntrinsicHeight();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = this.getMeasuredWidth();
        // Adds room for the largest size plus labelGap; at density 2 that is 48 + 80 = 128 px on
        // top of the base height.
        int height = (int) (this.getMeasuredHeight() + dpToPx(sizeValues[sizeValues.length - 1]) + labelGap);
        this.setMeasuredDimension(
                View.MeasureSpec.makeMeasureSpec(width, widthMode),
                View.MeasureSpec.makeMeasureSpec(height, heightMode));
    }
    protected int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * The index wraps modulo four, so index 5 gives 18; a negative index throws, since Java's
     * remainder keeps the sign.
     */
    public int getSizeValue(int index){
        return sizeValues[index%sizeValues.length];
    }
    public int getSizePx(int index){
        return dpToPx(getSizeValue(index));
    }
    /**
     * Selects the first index whose size in pixels equals textSize exactly, and leaves progress
     * unchanged when none matches. At density 2, 42 selects index 2; dpToPx truncates, so at
     * density 1.5 size 15 maps to 22, not 22.5.
     */
    public void setTextSize(int textSize){
        for (int i = 0; i < sizeValues.length; i++) {
            if (dpToPx(sizeValues[i])==textSize){
                setProgress(i);
                break;
            }
        }
    }
}

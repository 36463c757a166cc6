/*
 * An ImageView that can force its height to keep a width-to-height ratio, read from the
 * customWidth and customHeight attributes or set through the setters. Whenever both ratio values
 * are non-zero, onMeasure replaces the height spec with an exact height derived from the width
 * spec. Otherwise it measures normally.
 */
package com.norridex.duke.duke_common.base.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.norridex.duke.duke_common.R;

public class CustomScaleImageView extends ImageView {

    private int scaleWidth  = 0;
    private int scaleHeight = 0;

    public CustomScaleImageView(Context context) {
        super(context);
        applyAttributes(null, 0);
    }

    public CustomScaleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyAttributes(attrs, 0);
    }

    public CustomScaleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs, defStyleAttr);
    }

    /**
     * An attribute absent from the XML leaves its field at 0, which disables the ratio. The
     * TypedArray is recycled once both values are read.
     */
    private void applyAttributes(AttributeSet attrs, int defStyleAttr) {
        final TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CustomScaleImageView, defStyleAttr, 0);

        if (a.hasValue(R.styleable.CustomScaleImageView_customWidth)) {
            scaleWidth = a.getInteger(R.styleable.CustomScaleImageView_customWidth, 0);
        }

        if (a.hasValue(R.styleable.CustomScaleImageView_customHeight)) {
            scaleHeight = a.getInteger(R.styleable.CustomScaleImageView_customHeight, 0);
        }

        a.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int finalHeightSpec = heightMeasureSpec;

        if (scaleHeight != 0 && scaleWidth != 0) {

            int width = getMeasuredWidth(widthMeasureSpec);

            // Integer division truncates, so customWidth 16, customHeight 9 and a width of 1080
            // give 9 * 1080 / 16 = 607.
            int height = scaleHeight * width / scaleWidth;

            finalHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);

        }

        super.onMeasure(widthMeasureSpec, finalHeightSpec);
    }

    private int getMeasuredWidth(int widthMeasureSpec) {

        return MeasureSpec.getSize(widthMeasureSpec);

    }

    /**
     * Neither setter requests a new layout, so a change takes effect at the next measure pass.
     */
    public void setScaleWidth(int scaleWidth) {
        this.scaleWidth = scaleWidth;
    }

    public void setScaleHeight(int scaleHeight) {
        this.scaleHeight = scaleHeight;
    }
}

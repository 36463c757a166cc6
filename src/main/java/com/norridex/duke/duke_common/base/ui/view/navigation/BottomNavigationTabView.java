package com.norridex.duke.duke_common.base.ui.view.navigation;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.norridex.duke.duke_common.base.helper.DensityUtil;

/**
 * A tab drawn directly on the canvas: an icon with a text below it.
 *
 * @see BottomNavigationGroup
 */

public class BottomNavigationTabView extends View {
    private static final int DEFAULT_TEXT_SIZE = 12;

    private Drawable drawable;//icon
    private BottomNavigationGroup.TabTransform transform;
    /**
     * measure size cache
     */
    private int measuredWidth, measuredHeight;

    private String text;

    /**
     * Configured drawable size; values <= 0 fall back to the intrinsic size.
     */
    private int drawableWidth, drawableHeight;
    private int textSize;

    /**
     * up spacing between drawable and text size .
     */
    private int spacing;
    private int textColor;
    private ColorStateList textColors;
    private Paint.FontMetrics fontMetrics;
    private Paint textPaint;


    public BottomNavigationTabView(Context context) {
        this(context, null);
    }

    public BottomNavigationTabView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigationTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Spacing is in raw pixels, not dp.
        spacing = 8;
        drawableWidth = drawableHeight = 0;
        // This is the default label until setText replaces it.
        text = "首页";
        initPaint();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public BottomNavigationTabView(Context context, @Nullable AttributeSet attrs, int defStyleAttr,
                                   int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        spacing = 8;
        drawableWidth = drawableHeight = 0;
        text = "首页";
        initPaint();
    }


    /**
     * set text
     *
     * @param text text
     */
    public void setText(String text) {
        this.text = text;
        requestLayout();
        invalidate();
    }

    /**
     * size of text
     *
     * @param size size
     */
    public void setTextSize(int size) {
        this.textSize = size;
        requestLayout();
        invalidate();
    }

    /**
     * set icon
     *
     * @param drawableRes Resources
     */
    public void setDrawable(@DrawableRes int drawableRes) {
        setDrawable(ContextCompat.getDrawable(getContext(), drawableRes));
        requestLayout();
    }

    /**
     * set icon
     *
     * @param drawable Drawable
     */
    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
        // The new drawable immediately takes the view's current state, for example selected. A
        // null drawable throws here.
        this.drawable.setState(getDrawableState());
        requestLayout();
    }

    /**
     * spacing between icon and text
     *
     * @param px px
     */
    public void setSpace(int px) {
        this.spacing = px;
        requestLayout();
    }

    /**
     * color state list for texts
     *
     * @param textColors color state list
     */
    public void setTextColor(ColorStateList textColors) {
        this.textColors = textColors;
        // Color 0, which is transparent, is used when the list has no entry for the current state.
        // A null list throws here.
        this.textColor = textColors.getColorForState(getDrawableState(), 0);
    }

    /**
     * size of icon.
     *
     * @param width  if <= 0 will use it`s intrinsic width.
     * @param height if <= 0 will use it`s intrinsic height.
     */
    public void setDrawableBoundSize(int width, int height) {
        this.drawableWidth = width;
        this.drawableHeight = height;
    }

    public void setTransform(BottomNavigationGroup.TabTransform transform) {
        this.transform = transform;
    }

    @Override
    public void setSelected(boolean selected) {
        // The transform runs on every call, even when the value does not change, so scaling stays
        // consistent after a state restore.
        super.setSelected(selected);
        if (transform != null)
            transform.applyTransform(this, selected);
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        // This keeps the text color and the icon in step with selection and press state. It relies
        // on textColors and drawable being non-null.
        textColor = textColors.getColorForState(getDrawableState(), 0);
        drawable.setState(getDrawableState());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size must be applied to the paint before measuring, because both text width and font
        // metrics depend on it.
        textPaint.setTextSize(textSize);
        setMeasuredDimension(
                measureWidth(widthMeasureSpec),
                measureHeight(heightMeasureSpec));
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        textPaint.setColor(textColor);
        Drawable icon = drawable.getCurrent();

        //Draw at the correct vertical coordinates from bottom to top,which is highly dependent on font-metrics
        //we need to remove the height space from this view beyond the descent and padding below the baseline.
        float offset = (int) (getHeight() - getDrawableActualHeight() - (fontMetrics.descent - fontMetrics.ascent) - spacing);
        //deal with the bottom padding on the baseline
        offset += (fontMetrics.descent);
        int left = (getWidth() - getDrawableActualWidth()) / 2;
        int right = (getWidth() + getDrawableActualWidth()) / 2;
        // For example, height 100, icon 48, ascent -22, descent 6, spacing 8 gives
        // 100-48-28-8+6=22, so top is 11 and bottom is 59.
        int top = (int) Math.ceil(offset / 2f);
        int bottom = top + getDrawableActualHeight();
        icon.setBounds(left, top, right, bottom);//set position
        icon.draw(canvas);//draw on the canvas

        if (text != null && text.length() != 0) {
            //layout the text just below the Drawable horizontally aligned and center.
            textPaint.setTextAlign(Paint.Align.CENTER);
            int x;
            float y;

            //deal with padding-top on the baseline
            y = bottom - fontMetrics.ascent + spacing;
            // With center alignment, x is the horizontal middle of the text, not its left edge.
            x = getWidth()/2;

            canvas.drawText(text, 0, text.length(), x, y, textPaint);
        }
    }

    @Nullable
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        State cache = new State(superState);
        cache.selected = isSelected();
        return cache;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state came from onSaveInstanceState in this class.
        State cache = (State) state;
        super.onRestoreInstanceState(cache.getSuperState());
        // The selection is restored through the override, so the transform is applied again. The
        // group's lastSelectedPos is not updated.
        setSelected(cache.selected);
    }

    /**
     * state of view. Indicate the state of selected.
     */
    private static class State extends BaseSavedState implements Parcelable {
        boolean selected;

        private State(Parcelable superState) {
            super(superState);
        }

        private State(Parcel source) {
            super(source);
            // This must read the flag in the same order writeToParcel writes it, which is after
            // the super state.
            selected = source.readByte() != 0;
        }

        @Override
        public int describeContents() {
            return super.describeContents();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeByte((byte) (selected ? 1 : 0));
        }

        public static final Creator<State> CREATOR = new Creator<State>() {
            @Override
            public State createFromParcel(Parcel in) {
                return new State(in);
            }

            @Override
            public State[] newArray(int size) {
                return new State[size];
            }
        };
    }

    private void initPaint() {
        fontMetrics = new Paint.FontMetrics();
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textSize = (int) DensityUtil.spToPx(getContext(), DEFAULT_TEXT_SIZE);//默认的字体大小
        // A transparent single-color list keeps drawableStateChanged and onDraw from touching a
        // null list before setTextColor is called.
        textColors = ColorStateList.valueOf(0);
    }

    /**
     * measure the width of the view
     *
     * @param spec spec
     * @return measuredWidth
     */
    private int measureWidth(int spec) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        int icon, text;
        icon = drawable == null ? 0 : getDrawableActualWidth();//compute the width of icon.

        if (this.text == null || this.text.length() == 0) {
            text = 0;
        } else {
            //width of the text
            text = (int) textPaint.measureText(this.text);
        }

        // The content width is the wider of the label and the icon. Padding is not added.
        measuredWidth = Math.max(text, icon);

        if (mode == MeasureSpec.EXACTLY) {
            // In the group, tabs have a weighted width of 0, so the parent usually supplies the
            // width here.
            return size;
        } else if (mode == MeasureSpec.AT_MOST) {
            return Math.min(size, measuredWidth);
        } else {
            return measuredWidth;
        }
    }

    /**
     * measure the height of the view
     *
     * @param spec spec
     * @return measuredHeight
     */
    private int measureHeight(int spec) {
        int mode = MeasureSpec.getMode(spec);
        int size = MeasureSpec.getSize(spec);
        int icon, text, space;

        icon = drawable == null ? 0 : getDrawableActualHeight();
        if (this.text == null || this.text.length() == 0) {
            text = 0;
        } else {
            // This also fills the fontMetrics used later by onDraw. An empty label leaves the
            // metrics from the last measure, or all zero if it was never filled.
            textPaint.getFontMetrics(fontMetrics);//get the bounds of the font drawn
            text = (int) Math.ceil(fontMetrics.bottom - fontMetrics.top);
        }

        //up spacing between drawable and text size.
        space = (int) (spacing - getTextOffset() + fontMetrics.descent);
        if (space < 0) {
            //avoid negative numbers, it would result in the overlap between the drawable and text.
            space = 0;
        }

        measuredHeight = icon + text + space;
        if (mode == MeasureSpec.EXACTLY) {
            return size;
        } else if (mode == MeasureSpec.AT_MOST) {
            return Math.min(size, measuredHeight);
        } else {
            return measuredHeight;
        }
    }

    /**
     * The actual width of icon which is affected by {@link #drawableWidth}.
     *
     * @return icon`s actual width.
     */
    private int getDrawableActualWidth() {
        if (drawable == null) {
            return 0;
        } else if (drawableWidth <= 0) {
            // getCurrent is used so a StateListDrawable is sized by the image for its current
            // state.
            return drawable.getCurrent().getIntrinsicWidth();
        } else {
            return drawableWidth;
        }
    }

    /**
     * The actual height of icon which is affected by {@link #drawableHeight}.
     *
     * @return icon`s actual height.
     */
    private int getDrawableActualHeight() {
        if (drawable == null) {
            return 0;
        } else if (drawableHeight <= 0) {
            return drawable.getCurrent().getIntrinsicHeight();
        } else {
            return drawableHeight;
        }
    }

    /**
     * the offset between the top of text and the baseline
     *
     * @return float
     */
    private float getTextOffset() {
        // This is the line height from top to bottom plus the ascent, which is negative. The
        // result is the space above the ascent inside the full line box.
        return fontMetrics.bottom - fontMetrics.top + fontMetrics.ascent;
    }
}

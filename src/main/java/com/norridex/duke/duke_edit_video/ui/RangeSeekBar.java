/*
 * Maps a millisecond range onto the view's width, leaving one handle width free at each side, and
 * lets touches move one of two handles. On touch down the nearer handle is picked. Each move
 * clamps that handle to the absolute range and keeps minCutTime between the handles. Up or cancel
 * reports the final range and releases the handle. onDraw repaints from the selected values every
 * time.
 */
package com.norridex.duke.duke_edit_video.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * 剪辑页的区间选择条：在 [absoluteMin, absoluteMax]（毫秒）上拖动左右两个滑块选出一段，
 * 两滑块之间至少相隔 min_cut_time。拖动时（或松手时）回调选中的区间。
 */
public class RangeSeekBar extends View {
    /** 滑块宽度，也是缩略图条两端的留白（dp） */
    public static final int SEEK_PADDING_DP = 15;
    /** 滑块（缩略图）高度（dp） */
    public static final int THUMB_HEIGHT_DP = 50;

    public enum Thumb {
        MIN, MAX
    }

    public interface OnRangeChangeListener {
        void onRangeChanged(RangeSeekBar rangeSeekBar, long leftProgress, long rightProgress, int action,
                            boolean isMin_to_max, Thumb pressedThumb);
    }

    private final long absoluteMin;
    private final long absoluteMax;
    private long selectedMin;
    private long selectedMax;
    /**
     * Zero until setMin_cut_time is called, which lets the two handles meet.
     */
    private long minCutTime;
    private boolean notifyWhileDragging;
    private Thumb pressedThumb;
    private OnRangeChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float thumbWidth;

    public RangeSeekBar(Context context, long absoluteMin, long absoluteMax) {
        super(context);
        this.absoluteMin = absoluteMin;
        this.absoluteMax = absoluteMax;
        this.selectedMin = absoluteMin;
        this.selectedMax = absoluteMax;
        // 15dp converted to pixels, for example 45px at density 3.
        thumbWidth = SEEK_PADDING_DP * context.getResources().getDisplayMetrics().density;
    }

    public long getSelectedMinValue() {
        return selectedMin;
    }

    public long getSelectedMaxValue() {
        return selectedMax;
    }

    public void setSelectedMinValue(long value) {
        // These setters clamp only to the absolute range and to the other handle, not to
        // minCutTime.
        selectedMin = Math.max(absoluteMin, Math.min(value, selectedMax));
        invalidate();
    }

    public void setSelectedMaxValue(long value) {
        selectedMax = Math.min(absoluteMax, Math.max(value, selectedMin));
        invalidate();
    }

    public double getAbsoluteMaxValuePrim() {
        return absoluteMax;
    }

    public void setMin_cut_time(long minCutTime) {
        this.minCutTime = minCutTime;
    }

    public void setNotifyWhileDragging(boolean notify) {
        this.notifyWhileDragging = notify;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeChangeListener listener) {
        this.listener = listener;
    }

    private float valueToX(long value) {
        // A linear map from value to pixel. With a width of 1090px, a handle width of 45, a range
        // of 0 to 10000 and a value of 5000, the result is 45 + 5000*1000/10000 = 545. max(1, ...)
        // keeps an empty range from dividing by zero.
        return thumbWidth + (value - absoluteMin) * (getWidth() - 2 * thumbWidth) / Math.max(1, absoluteMax - absoluteMin);
    }

    /**
     * The inverse of valueToX, with the ratio clamped to 0..1 so that touches in the side margins
     * give the ends of the range.
     */
    private long xToValue(float x) {
        float range = Math.max(1, getWidth() - 2 * thumbWidth);
        float ratio = Math.max(0, Math.min(1, (x - thumbWidth) / range));
        return absoluteMin + (long) (ratio * (absoluteMax - absoluteMin));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // On a tie, such as both handles at the same pixel, MIN is chosen.
                pressedThumb = Math.abs(x - valueToX(selectedMin)) <= Math.abs(x - valueToX(selectedMax)) ? Thumb.MIN : Thumb.MAX;
                notifyRange(MotionEvent.ACTION_DOWN);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedThumb == Thumb.MIN) {
                    // The left handle stays at least minCutTime below the right one; for example,
                    // with selectedMax at 8000 and minCutTime at 3000 it stops at 5000.
                    selectedMin = Math.max(absoluteMin, Math.min(xToValue(x), selectedMax - minCutTime));
                } else if (pressedThumb == Thumb.MAX) {
                    selectedMax = Math.min(absoluteMax, Math.max(xToValue(x), selectedMin + minCutTime));
                }
                invalidate();
                // Without notifyWhileDragging, listeners hear only the touch down and the release.
                if (notifyWhileDragging) {
                    notifyRange(MotionEvent.ACTION_MOVE);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A cancel is reported as ACTION_UP, so listeners treat it like a release.
                notifyRange(MotionEvent.ACTION_UP);
                // Cleared after notifying, because notifyRange skips calls when no handle is
                // pressed.
                pressedThumb = null;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void notifyRange(int action) {
        if (listener != null && pressedThumb != null) {
            listener.onRangeChanged(this, selectedMin, selectedMax, action,
                    selectedMin == absoluteMin && selectedMax == absoluteMax, pressedThumb);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = valueToX(selectedMin);
        float right = valueToX(selectedMax);
        // 选区外的部分压暗，两端画滑块，选区上下画边框
        paint.setColor(0x99000000);
        // The dimmed areas start outside the handles, which sit just beyond the selected range on
        // each side.
        canvas.drawRect(0, 0, left - thumbWidth, getHeight(), paint);
        canvas.drawRect(right + thumbWidth, 0, getWidth(), getHeight(), paint);
        paint.setColor(Color.WHITE);
        canvas.drawRect(left - thumbWidth, 0, left, getHeight(), paint);
        canvas.drawRect(right, 0, right + thumbWidth, getHeight(), paint);
        // The top and bottom frame lines are a fifth of the handle width thick.
        float border = thumbWidth / 5;
        canvas.drawRect(left, 0, right, border, paint);
        canvas.drawRect(left, getHeight() - border, right, getHeight(), paint);
    }
}

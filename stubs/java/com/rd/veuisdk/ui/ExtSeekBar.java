package com.rd.veuisdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Stand-in for the RD video SDK's seek bar (the SDK is not served): a plain SeekBar that keeps
 * the value its progress 0 stands for.
 */
public class ExtSeekBar extends SeekBar {

    private int minValue;

    public ExtSeekBar(Context context) {
        super(context);
    }

    public ExtSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }
}

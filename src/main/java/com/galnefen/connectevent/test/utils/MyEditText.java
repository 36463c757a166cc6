package com.galnefen.connectevent.test.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The live SDK test screen's result box: an EditText that each call's result is appended to.
 */
public class MyEditText extends EditText {

    /**
     * Only the Context-plus-AttributeSet constructor exists, the one layout inflation uses.
     */
    public MyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

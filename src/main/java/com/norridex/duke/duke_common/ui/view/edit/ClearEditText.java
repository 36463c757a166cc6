/*
 * Shows a clear icon at the right end of the field while the field has focus and holds text, and
 * empties the field when that icon is tapped. The view registers itself as its own touch, focus
 * and text listener. So the public touch and focus setters only store the caller's listener, and
 * this view's own handlers forward to it. Focus changes and text edits each recompute whether the
 * icon shows. A tap on the icon passes the current text to an optional TextClearListener before
 * erasing it.
 */
package com.norridex.duke.duke_common.ui.view.edit;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.norridex.duke.duke_common.R;

public class ClearEditText extends AppCompatEditText implements TextWatcher, View.OnFocusChangeListener, View.OnTouchListener {

    /**
     * Used when the layout gives no iconClear attribute.
     */
    private static final int clearIconRes = R.drawable.duke_common_delete_barcode;

    private Drawable clearIcon;

    private OnFocusChangeListener focusListener;

    private OnTouchListener touchListener;

    TextClearListener textClearListener;
    public ClearEditText(Context context) {
        super(context);
        init(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.ClearEditText);

        // attrs is null when the view is built from code, and getResourceId then falls back to
        // clearIconRes.
        int clearIconResId = t.getResourceId(R.styleable.ClearEditText_iconClear, clearIconRes);

        clearIcon = ContextCompat.getDrawable(context, clearIconResId);

        // setCompoundDrawables draws with the drawable's own bounds, unlike the
        // WithIntrinsicBounds variant, so a 20dp square is set here first.
        clearIcon.setBounds(0, 0, getResources().getDimensionPixelOffset(R.dimen.dp20),
                getResources().getDimensionPixelOffset(R.dimen.dp20));

        // Starts hidden, so the icon appears only after the field gains focus with text in it.
        setClearIconVisible(false);
        // Calls super because this class overrides these setters to store the caller's listener,
        // and going through them would never install this view as the real listener.
        super.setOnTouchListener(this);
        super.setOnFocusChangeListener(this);
        addTextChangedListener(this);

    }

    @Override
    public void setOnFocusChangeListener(OnFocusChangeListener l) {
        // Stored for forwarding, so the view's own focus handling keeps running.
        focusListener = l;
    }
    public void setTextClearListener(TextClearListener l) {
        textClearListener = l;
    }

    @Override
    public void setOnTouchListener(OnTouchListener l) {
        touchListener = l;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // On gaining focus the icon follows whether there is text; on losing focus it is always
        // hidden.
        if (hasFocus) {
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }

        if (focusListener != null) {
            focusListener.onFocusChange(v, hasFocus);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        final int x = (int) event.getX();

        // The hit test uses x only. For example, with width 300, right padding 10 and an icon 40
        // wide, a touch counts as a tap on the icon when x > 250. isVisible reads the flag set in
        // setClearIconVisible.
        if (clearIcon.isVisible() && x > getWidth() - getPaddingRight() - clearIcon.getIntrinsicWidth()) {

            // Only the up event clears. Down and move events in the icon area are also consumed,
            // so the caller's listener never sees them.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (null != textClearListener) {
                    // The listener receives the text before it is erased.
                    textClearListener.onTextCleared(getText().toString());
                }
                this.setError(null);
                // setText triggers onTextChanged, which hides the icon while the field is focused.
                setText("");
            }
            return true;
        }

        // Outside the icon, the touch goes to the caller's listener. Returning false lets
        // EditText's normal touch handling run.
        return touchListener != null && touchListener.onTouch(v, event);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

        // Only updates while focused, so a programmatic setText on an unfocused field leaves the
        // icon hidden.
        if (isFocused()) {
            setClearIconVisible(s.length() > 0);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    private void setClearIconVisible(boolean isVisible) {

        // The visible flag stored here is what onTouch checks.
        clearIcon.setVisible(isVisible, false);

        Drawable[] cd = getCompoundDrawables();
        // Keeps the left, top and bottom drawables and swaps only the right slot.
        setCompoundDrawables(cd[0], cd[1], isVisible ? clearIcon : null, cd[3]);
    }
}

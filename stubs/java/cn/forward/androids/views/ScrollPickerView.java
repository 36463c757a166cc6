// Stand-in for forward's ScrollPickerView: a wheel of items scrolled to pick one, here on the
// framework's NumberPicker; the OnSelectedListener is told the position picked.
package cn.forward.androids.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Unlike the library's class, a View that draws its own wheel, this stub reuses the framework's
 * NumberPicker widget.
 */
public class ScrollPickerView extends NumberPicker {

    public interface OnSelectedListener {
        void onSelected(ScrollPickerView scrollPickerView, int position);
    }

    private OnSelectedListener onSelectedListener;

    public ScrollPickerView(Context context) {
        this(context, null);
    }

    public ScrollPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (onSelectedListener != null) {
                    onSelectedListener.onSelected(ScrollPickerView.this, newVal);
                }
            }
        });
    }

    public void setOnSelectedListener(OnSelectedListener listener) {
        this.onSelectedListener = listener;
    }

    public void setSelectedPosition(int position) {
        setValue(position);
    }
}

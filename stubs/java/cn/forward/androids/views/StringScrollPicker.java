// Stand-in for forward's StringScrollPicker: a ScrollPickerView showing strings.
package cn.forward.androids.views;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

public class StringScrollPicker extends ScrollPickerView {

    public StringScrollPicker(Context context) {
        super(context);
    }

    public StringScrollPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(List<? extends CharSequence> data) {
        String[] labels = new String[data.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(data.get(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, labels.length - 1));
        setDisplayedValues(labels.length > 0 ? labels : null);
        setWrapSelectorWheel(false);
    }
}

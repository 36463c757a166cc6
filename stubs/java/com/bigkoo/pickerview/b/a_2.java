// Stand-in for Android-PickerView's dismiss listener (its name as the callers give it): told,
// with the picker, when a picker closes.
package com.bigkoo.pickerview.b;

public interface a_2 {
    void a(Object o);
}

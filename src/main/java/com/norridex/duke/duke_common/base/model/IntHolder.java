/*
 * Mutable box around one int, letting a value be updated through a shared reference.
 */
package com.norridex.duke.duke_common.base.model;

public class IntHolder {
    private int value;

    public IntHolder(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}

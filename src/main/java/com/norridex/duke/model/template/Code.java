/*
 * Result status codes, each constant carrying a fixed integer value.
 */
package com.norridex.duke.model.template;

public enum Code {

    SUCCESS(1), ERROR(0), NO_DATA(2), EX_PARAM(3);
    private int code;

    private Code(int code){
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

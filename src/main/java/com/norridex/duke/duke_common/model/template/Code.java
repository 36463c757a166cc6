/*
 * Four status constants, each with an int code; ordinal() does not match the codes, so read
 * getCode.
 */
package com.norridex.duke.duke_common.model.template;

public enum Code {
    SUCCESS(1),//成功
    ERROR(0),//出错
    NO_DATA(2),//没有数据
    EX_PARAM(3);//异常参数
    private int code;

    Code(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

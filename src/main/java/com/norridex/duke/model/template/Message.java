/*
 * User-facing message texts, with one constant named after each Code value.
 */
package com.norridex.duke.model.template;

/**
 * 消息文本，可用于异常处理
 * 
 */
public class Message {

    public static final String SUCCESS = "成功！";
    public static final String ERROR = "服务器出现，请稍后再试！";
    public static final String NO_DATA = "没有数据！";
    public static final String EX_PARAM = "参数异常！";
}

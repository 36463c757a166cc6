/*
 * Fixed message strings named the same as Code's four constants.
 */
package com.norridex.duke.duke_common.model.template;

public class Message {

    public static final String SUCCESS = "成功！";
    public static final String ERROR = "服务器出现，请稍后再试！";
    public static final String EX_PARAM = "参数异常！";
    public static final String NO_DATA = "没有数据！";
}

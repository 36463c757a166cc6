/*
 * Base response envelope with result, code and message, extended by MultiResult and MultiResult2.
 * Both ints start at -10, which getResult treats as "result never set".
 */
package com.norridex.duke.duke_common.model.template;

import com.evnoto.util.StringTool;

import java.io.Serializable;

/**
 * 层级结构：Result ---> MultiResult ---> ListResult 或 SingleResult
 */
public class Result implements Serializable {

    /**结果，1：成功,其他字符异常或错误*/

    private int result = -10;
    private int code = -10;
    private String message;

    public int getResult() {
        // When result was never set, it is derived from code: code 0 gives 1, and any other code,
        // including the default -10, gives 0. For example, setCode(0) alone makes this return 1,
        // and setResult(5) makes it return 5 whatever code holds.
        if (result== -10) {
            if (code==0){
                return 1;
            }else{
                return 0;
            }

        }else {
        return result;

        }

    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMessage() {
        return StringTool.getNoNullString(message);
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "Result{" +
                "result=" + result +
                ", code=" + code +
                ", message='" + message + '\'' +
                '}';
    }
}

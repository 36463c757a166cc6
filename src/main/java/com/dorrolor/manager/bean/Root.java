package com.dorrolor.manager.bean;

/**
 * Reply of the manager API read through ApiService: code 0 is success, message says why not,
 * data carries the payload.
 */
public class Root<T> {
    /**
     * Check code before using data. Any nonzero code is a failure, and its reason is in message.
     */
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

}

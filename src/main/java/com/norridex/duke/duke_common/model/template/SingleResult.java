/*
 * Adds a single payload of type T to Result. data is null until set, and toString shows only that
 * payload.
 */
package com.norridex.duke.duke_common.model.template;

/**
 * 层级结构：Result ---> SingleResult
 */
public class SingleResult<T> extends Result {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "SingleResult [data=" + data + "]";
    }
}

/*
 * Adds a ListResult<T> data field to Result's result, code and message; toString prints only data
 * and not the inherited fields.
 */
package com.norridex.duke.duke_common.model.template;

/**
 * 层级结构：Result ---> MultiResult ---> ListResult
 */
public class MultiResult<T> extends Result {

    private ListResult<T> data;

    public ListResult<T> getData() {
        return data;
    }

    public void setData(ListResult<T> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MultiResult [data=" + data + "]";
    }


}

/*
 * Result subtype whose data holds a ListResult page; toString prints only data.
 */
package com.norridex.duke.model.template;

/**
 * 列表结果返回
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

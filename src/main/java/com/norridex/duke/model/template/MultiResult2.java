/*
 * Result subtype whose data holds a ListResult2 page; toString prints data under the label
 * MultiResult.
 */
package com.norridex.duke.model.template;

/**
 * 列表结果返回
 */
public class MultiResult2<T> extends Result {

    private ListResult2<T> data;

    public ListResult2<T> getData() {
        return data;
    }

    public void setData(ListResult2<T> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "MultiResult [data=" + data + "]";
    }


}

/*
 * Same shape as MultiResult but holding ListResult2<T>; toString prints only data and uses the
 * label "MultiResult".
 */
package com.norridex.duke.duke_common.model.template;

/**
 * 层级结构：Result ---> MultiResult2 ---> ListResult2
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

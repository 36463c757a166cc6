/*
 * Adds a list payload of type T to Result. data is null until set, and toString shows only that
 * list, not any fields from Result.
 */
package com.norridex.duke.duke_common.model.template;

import java.util.List;

/**
 * 层级结构：Result ---> ListResult1；data is a plain list
 */
public class ListResult1<T> extends Result {

    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "ListResult1 [data=" + data + "]";
    }
}

/*
 * Adds to Result a list of items of type T and a Paging object. The two are set independently, so
 * the size of data says nothing about the page count.
 */
package com.norridex.duke.duke_common.model.template;

import java.util.List;

/**
 * 层级结构：Result ---> ListResultPaging；data is a plain list, paging tells the page count
 */
public class ListResultPaging<T> extends Result {

    private List<T> data;
    /**
     * Null until set, so check it before calling getTotalPages.
     */
    private Paging paging;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    public Paging getPaging() {
        return paging;
    }

    public void setPaging(Paging paging) {
        this.paging = paging;
    }

    @Override
    public String toString() {
        return "ListResultPaging [data=" + data + ", paging=" + paging + "]";
    }
}

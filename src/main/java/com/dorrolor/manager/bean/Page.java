package com.dorrolor.manager.bean;

import java.util.List;

/**
 * One page of a list reply: the rows, the page number they belong to and the total row count.
 */
public class Page<T> {
    private List<T> list;
    private int pageNo;
    /**
     * This is the total number of rows over all pages, not the size of list. RecentOrderFragment
     * derives the page count from it.
     */
    private int count;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

}

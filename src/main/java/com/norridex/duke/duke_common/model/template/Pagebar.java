/*
 * Holds three paging figures as ints, each 0 until set. Nothing ties nowpage, pages and total to
 * each other or checks their range.
 */
package com.norridex.duke.duke_common.model.template;

import java.io.Serializable;

/**
 * 分页信息：当前页、总页数和总条数
 */
public class Pagebar implements Serializable {

    private int nowpage;
    private int pages;
    /**
     * Stored as sent; no page count is computed from it here.
     */
    private int total;

    public int getNowpage() {
        return nowpage;
    }

    public void setNowpage(int nowpage) {
        this.nowpage = nowpage;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public String toString() {
        return "Pagebar{" +
                "nowpage=" + nowpage +
                ", pages=" + pages +
                ", total=" + total +
                '}';
    }
}

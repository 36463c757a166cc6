/*
 * Holds only the total page count, as an int that is 0 until set.
 */
package com.norridex.duke.duke_common.model.template;

import java.io.Serializable;

/**
 * 翻页参数：总页数
 */
public class Paging implements Serializable {

    private int totalPages;

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    @Override
    public String toString() {
        return "Paging{totalPages=" + totalPages + '}';
    }
}

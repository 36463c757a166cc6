package com.galnefen.connectevent.test.http.model;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a live-server list: its rows and the number of rows in all.
 */
public class PageResult<T> implements Serializable {
    /**
     * total counts rows across all pages, not rows.size(), e.g. total 57 with 10 rows on this
     * page.
     */
    private int total;
    private List<T> rows;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<T> getRows() {
        return rows;
    }

    public void setRows(List<T> rows) {
        this.rows = rows;
    }
}

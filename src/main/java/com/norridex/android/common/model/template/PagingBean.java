/*
 * Serializable holder of paging state: the current page number and whether another page follows,
 * which default to 0 and false until set.
 */
package com.norridex.android.common.model.template;

import java.io.Serializable;

/**
 * 翻页参数：当前页和是否有下一页
 */
public class PagingBean implements Serializable {
    /**
     * Fixed version id, so stored copies stay readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;

    private int page;
    private boolean hasNextPage;

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    @Override
    public String toString() {
        return "PagingBean{" +
                "page=" + page +
                ", hasNextPage=" + hasNextPage +
                '}';
    }
}

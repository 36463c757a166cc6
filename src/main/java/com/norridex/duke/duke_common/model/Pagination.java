/*
 * Carries a single flag telling whether a paged list has another page after the current one.
 */
package com.norridex.duke.duke_common.model;

import java.io.Serializable;

/**
 * 是否有下一页
 */
public class Pagination implements Serializable {
    private boolean hasNextPage;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}

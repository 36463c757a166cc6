/*
 * Holds one page of articles together with the total page count.
 */
package com.norridex.duke.duke_common.model.article;

import com.norridex.duke.duke_common.model.base.BaseEntity;
import java.util.List;

/**
 * 稿件列表的一页：稿件和总页数
 */
public class ArticleEntity extends BaseEntity {

    private List<AticleBean> list;
    // 总页数
    private int pages;

    /**
     * Returns the stored list itself, or null when never set.
     */
    public List<AticleBean> getList() {
        return list;
    }

    public void setList(List<AticleBean> list) {
        this.list = list;
    }

    /**
     * Returns 0 when never set, the same as a response that reports no pages.
     */
    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    @Override
    public String toString() {
        return "ArticleEntity{" +
                "list=" + list +
                ", pages=" + pages +
                '}';
    }
}

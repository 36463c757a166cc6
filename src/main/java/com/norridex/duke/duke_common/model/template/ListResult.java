/*
 * Generic page of results: a list of T, a Pagebar and an unread count, with plain accessors and a
 * toString over all three. MultiResult holds one of these as its data, below the Result fields.
 */
package com.norridex.duke.duke_common.model.template;

import java.util.List;

/**
 * 层级结构：Result ---> MultiResult ---> ListResult
 */
public class ListResult<T> {

    private List<T> lists;
    private Pagebar pagebar;
    /**
     * A plain int, so it reads 0 when the source never set it.
     */
    private int unreadnum;

    public List<T> getLists() {
        return lists;
    }

    public void setLists(List<T> lists) {
        this.lists = lists;
    }

    public Pagebar getPagebar() {
        return pagebar;
    }

    public void setPagebar(Pagebar pagebar) {
        this.pagebar = pagebar;
    }

    public int getUnreadnum() {
        return unreadnum;
    }

    public void setUnreadnum(int unreadnum) {
        this.unreadnum = unreadnum;
    }

    @Override
    public String toString() {
        return "ListResult{" +
                "lists=" + lists +
                ", pagebar=" + pagebar +
                ", unreadnum=" + unreadnum +
                '}';
    }
}

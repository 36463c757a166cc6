/*
 * Generic list payload holding one page of items, its paging info and an unread count. Callers
 * fill each part through the setters, and toString prints all three parts for logging.
 */
package com.norridex.duke.model.template;

import java.util.List;

/**
 * 封装成列表返回
 * 
 */
public class ListResult<T> {

    private List<T> lists;
    // 分页信息
    private Pagebar pagebar;
    /**
     * Stays 0 until setUnreadnum is called.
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

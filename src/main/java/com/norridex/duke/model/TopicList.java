/*
 * One page of TopicBean entries, returned with a Pagebar and a notreceivenum counter, all held in
 * plain fields behind accessors.
 */
package com.norridex.duke.model;

import com.norridex.duke.model.template.Pagebar;

import java.util.List;

public class TopicList extends BaseEntity {
    private List<TopicBean> lists;
    /**
     * A primitive long, so it reads 0 rather than null when it was never set.
     */
    private long notreceivenum;
    private Pagebar pagebar;

    public List<TopicBean> getLists() {
        return lists;
    }

    public void setLists(List<TopicBean> lists) {
        this.lists = lists;
    }

    public long getNotreceivenum() {
        return notreceivenum;
    }

    public void setNotreceivenum(long notreceivenum) {
        this.notreceivenum = notreceivenum;
    }

    public Pagebar getPagebar() {
        return pagebar;
    }

    public void setPagebar(Pagebar pagebar) {
        this.pagebar = pagebar;
    }

}

/*
 * One page of topics as a BaseEntity: a TopicBean list, a Pagebar and a notreceivenum count, with
 * plain accessors that store and return the same references.
 */
package com.norridex.duke.duke_common.model.topic;

import com.norridex.duke.duke_common.model.base.BaseEntity;
import com.norridex.duke.duke_common.model.template.Pagebar;

import java.util.List;

public class TopicList extends BaseEntity {
    private List<TopicBean> lists;
    /**
     * A long, so it reads 0 when never set; the list and pagebar read null in that case.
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

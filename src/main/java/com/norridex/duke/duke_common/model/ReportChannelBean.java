/*
 * Describes one reporting channel as a node in a tree. parentId points up to the parent by id, and
 * reportChannelBeans holds child nodes of this same type. Nothing links parentId to the list.
 */
package com.norridex.duke.duke_common.model;

import com.norridex.duke.duke_common.model.base.BaseEntity;

import java.util.List;

/**
 * 报送栏目；haveChild is "1" when the channel has sub-channels, which are loaded on demand into
 * reportChannelBeans.
 */
public class ReportChannelBean extends BaseEntity {

    private String id;
    private String name;
    private String parentId;
    /**
     * Held as text, so test it as "1".equals(haveChild), which also gives false when it is null.
     */
    private String haveChild;
    /**
     * Null until set, which differs from an empty list, so check for null before iterating.
     */
    private List<ReportChannelBean> reportChannelBeans;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getHaveChild() {
        return haveChild;
    }

    public void setHaveChild(String haveChild) {
        this.haveChild = haveChild;
    }

    public List<ReportChannelBean> getReportChannelBeans() {
        return reportChannelBeans;
    }

    public void setReportChannelBeans(List<ReportChannelBean> reportChannelBeans) {
        this.reportChannelBeans = reportChannelBeans;
    }
}

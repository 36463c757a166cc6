/*
 * Pairs a hot area's id with its Chinese name, both strings stored exactly as set.
 */
package com.norridex.duke.duke_common.model.topic;

import com.norridex.duke.duke_common.model.base.BaseEntity;

/**
 * 热点地区
 */
public class HotAreaBean extends BaseEntity {

    /**
     * Kept as text, so compare ids with equals rather than as numbers.
     */
    private String id;
    // 中文名称
    private String zh_name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getZh_name() {
        return zh_name;
    }

    public void setZh_name(String zh_name) {
        this.zh_name = zh_name;
    }

    @Override
    public String toString() {
        return "HotAreaBean{" +
                "id=" + id +
                ", zh_name=" + zh_name +
                '}';
    }
}

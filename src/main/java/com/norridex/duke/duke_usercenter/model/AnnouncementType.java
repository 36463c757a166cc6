/*
 * Holds one category's id and name as two strings, each stored as given with no check and null
 * until set.
 */
package com.norridex.duke.duke_usercenter.model;

import com.norridex.duke.duke_common.model.base.BaseEntity;

/**
 * 通告分类：发布通告时先选择的类型
 */
public class AnnouncementType extends BaseEntity {

    private String cate_id;
    private String cate_name;

    public String getCate_id() {
        return cate_id;
    }

    public void setCate_id(String cate_id) {
        this.cate_id = cate_id;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }
}

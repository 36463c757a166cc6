/*
 * Holds one announcement's detail as plain fields, each with a getter and setter: ids, title,
 * cate_name, date, assigned_name, two status strings, two permission flags, and a list of
 * ContentBean items. Each ContentBean holds its own id, name, value, edit flag and update time and
 * name. Setters store values as given with no check, and dates stay text with no parsing here.
 */
package com.norridex.duke.duke_usercenter.model;

import com.norridex.duke.duke_common.model.base.BaseEntity;

import java.util.List;

/**
 * 通告详情：标题、分类、日期、发布人和各项内容；allow_pub和allow_cancel决定能否发布和删除，
 * priv_status不为"1"时为当前用户未读
 */
public class AnnouncementDetails extends BaseEntity {

    private String id;
    private String title;
    private String cate_name;
    private String date;
    private String assigned_name;
    /**
     * status and priv_status are strings, so comparisons against codes must use string equality,
     * not numbers.
     */
    private String status;
    private String priv_id;
    private String priv_status;
    /**
     * Both flags are false until set.
     */
    private boolean allow_pub;
    private boolean allow_cancel;
    /**
     * Null until set. setContent stores the given list itself and getContent returns that same
     * object, so changes made through either are shared.
     */
    private List<ContentBean> content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCate_name() {
        return cate_name;
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getAssigned_name() {
        return assigned_name;
    }

    public void setAssigned_name(String assigned_name) {
        this.assigned_name = assigned_name;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPriv_id() {
        return priv_id;
    }

    public void setPriv_id(String priv_id) {
        this.priv_id = priv_id;
    }

    public String getPriv_status() {
        return priv_status;
    }

    public void setPriv_status(String priv_status) {
        this.priv_status = priv_status;
    }

    public boolean isAllow_pub() {
        return allow_pub;
    }

    public void setAllow_pub(boolean allow_pub) {
        this.allow_pub = allow_pub;
    }

    public boolean isAllow_cancel() {
        return allow_cancel;
    }

    public void setAllow_cancel(boolean allow_cancel) {
        this.allow_cancel = allow_cancel;
    }

    public List<ContentBean> getContent() {
        return content;
    }

    public void setContent(List<ContentBean> content) {
        this.content = content;
    }

    /**
     * 通告的一项内容；allow_edit为真且通告状态为"-2"（待填写）时可编辑
     */
    public static class ContentBean extends BaseEntity {
        /**
         * Every field but allow_edit is a string and starts as null.
         */
        private String id;
        private String name;
        private String value;
        /**
         * False unless set.
         */
        private boolean allow_edit;
        /**
         * Kept as received text; nothing here parses or checks it.
         */
        private String update_time;
        private String update_name;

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

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }

        public boolean isAllow_edit() {
            return allow_edit;
        }

        public void setAllow_edit(boolean allow_edit) {
            this.allow_edit = allow_edit;
        }

        public String getUpdate_time() {
            return update_time;
        }

        public void setUpdate_time(String update_time) {
            this.update_time = update_time;
        }

        public String getUpdate_name() {
            return update_name;
        }

        public void setUpdate_name(String update_name) {
            this.update_name = update_name;
        }
    }
}

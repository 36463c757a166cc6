/*
 * Holds one record's summary fields as strings: channel, role and user ids, a title, names, a
 * status, and raw plus text forms of the create, read and cancel times. Setters store values
 * unchanged. Getters pass them through StringTool.getNoNullString, except the one for
 * notice_status, which returns its field directly. toString prints raw field values rather than
 * getter results.
 */
package com.norridex.duke.duke_usercenter.model;

import com.norridex.duke.duke_common.model.base.BaseEntity;
import com.evnoto.util.StringTool;

/**
 * Inherits from BaseEntity and adds only the fields, accessors and toString below.
 */
public class GonggaoListBean extends BaseEntity {

    /**
     * Fixed version id used by Java serialization, if the base class makes instances serializable;
     * changing it would stop earlier stored forms from matching.
     */
    private static final long serialVersionUID = 8321479884503061562L;

    private String notice_id;
    private String channel_id;
    private String role_id;
    private String user_id;
    private String status;
    /**
     * Raw create time, kept apart from create_time_text; each is set on its own and neither is
     * derived from the other here.
     */
    private String create_time;
    private String read_time;
    private String cancel_time;
    private String title;
    private String channel_name;
    private String role_name;
    private String create_name;
    private String create_time_text;
    /**
     * Only the text form of the update time exists in this class; there is no raw update_time
     * field.
     */
    private String update_time_text;
    private String cancel_time_text;
    private String read_time_text;
    private String cate_name;

    /**
     * Declared apart from the other fields, and its accessors work differently from theirs.
     */
    private String notice_status;

    /**
     * Returns the field as stored, without the StringTool pass the other getters apply, so a
     * caller can receive null here.
     */
    public String getNotice_status() {
        return notice_status;
    }

    public void setNotice_status(String notice_status) {
        this.notice_status = notice_status;
    }

    public String getNotice_id() {
        // Same pattern for each remaining getter: the field goes through
        // StringTool.getNoNullString, so the value may differ from the raw one that toString
        // prints.
        return StringTool.getNoNullString(notice_id);
    }

    public void setNotice_id(String notice_id) {
        // Setters store the argument unchanged, null included.
        this.notice_id = notice_id;
    }

    public String getChannel_id() {
        return StringTool.getNoNullString(channel_id);
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getRole_id() {
        return StringTool.getNoNullString(role_id);
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getUser_id() {
        return StringTool.getNoNullString(user_id);
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getStatus() {
        return StringTool.getNoNullString(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreate_time() {
        return StringTool.getNoNullString(create_time);
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getRead_time() {
        return StringTool.getNoNullString(read_time);
    }

    public void setRead_time(String read_time) {
        this.read_time = read_time;
    }

    public String getCancel_time() {
        return StringTool.getNoNullString(cancel_time);
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public String getTitle() {
        return StringTool.getNoNullString(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChannel_name() {
        return StringTool.getNoNullString(channel_name);
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getRole_name() {
        return StringTool.getNoNullString(role_name);
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getCreate_name() {
        return StringTool.getNoNullString(create_name);
    }

    public void setCreate_name(String create_name) {
        this.create_name = create_name;
    }

    public String getCreate_time_text() {
        return StringTool.getNoNullString(create_time_text);
    }

    public void setCreate_time_text(String create_time_text) {
        this.create_time_text = create_time_text;
    }

    public String getUpdate_time_text() {
        return StringTool.getNoNullString(update_time_text);
    }

    public void setUpdate_time_text(String update_time_text) {
        this.update_time_text = update_time_text;
    }

    public String getCancel_time_text() {
        return StringTool.getNoNullString(cancel_time_text);
    }

    public void setCancel_time_text(String cancel_time_text) {
        this.cancel_time_text = cancel_time_text;
    }

    public String getRead_time_text() {
        return StringTool.getNoNullString(read_time_text);
    }

    public void setRead_time_text(String read_time_text) {
        this.read_time_text = read_time_text;
    }

    public String getCate_name() {
        return StringTool.getNoNullString(cate_name);
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    @Override
    public String toString() {
        // Uses raw fields, so an unset one prints as null. Its output covers notice_id through
        // cate_name; notice_status is not part of it.
        return "GonggaoListBean{" +
                "notice_id='" + notice_id + '\'' +
                ", channel_id='" + channel_id + '\'' +
                ", role_id='" + role_id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", status='" + status + '\'' +
                ", create_time='" + create_time + '\'' +
                ", read_time='" + read_time + '\'' +
                ", cancel_time='" + cancel_time + '\'' +
                ", title='" + title + '\'' +
                ", channel_name='" + channel_name + '\'' +
                ", role_name='" + role_name + '\'' +
                ", create_name='" + create_name + '\'' +
                ", create_time_text='" + create_time_text + '\'' +
                ", update_time_text='" + update_time_text + '\'' +
                ", cancel_time_text='" + cancel_time_text + '\'' +
                ", read_time_text='" + read_time_text + '\'' +
                ", cate_name='" + cate_name + '\'' +
                '}';
    }

}

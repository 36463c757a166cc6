/*
 * Detail record for an announcement, held as flat string fields: identity and status, title and
 * body, channel and role limits, creator and updater, assignment and closing data, counts and
 * pre-formatted time texts. Three string lists sit alongside the channel, role and channel-role
 * string fields. Every accessor only stores or returns its field, with no parsing, validation or
 * copying, so numbers and times stay strings and callers must convert them. toString joins every
 * field, including the full body, into one line for logging.
 */
package com.norridex.duke.model;

import java.util.List;

/**
 * Description: 公告详情数据实体
 */
public class GonggaoDetailBean extends BaseEntity {

    /**
     * 反序列id
     */
    private static final long serialVersionUID = 8321479884503061562L;

    /**
     * No field is given a default, so every getter returns null for a record whose source left
     * that value out.
     */
    private String priv_id;             // 主键
    private String priv_status;         // 当前状态
    private String title;           // 新闻标题
    private String content;         // 新闻内容
    private String channel_id;      // 限制频道
    private String role_id;         // 限制角色
    private String create_uid;      // 编辑用户id
    /**
     * The raw time fields and their _text counterparts are set independently, and nothing here
     * derives one from the other, so setting create_time leaves create_time_text unchanged.
     */
    private String create_time;     // 创建时间
    private String create_name;     // 编辑用户名
    private String update_uid;      // 更新用户id
    private String update_time;     // 更新时间
    private String assigned_uid;    // 转发对象
    private String status;          // 关闭状态
    private String cancel_time;     // 关闭时间
    /**
     * assigned_num and read_num hold counts as strings, so any arithmetic on them needs a parse,
     * and a parse fails on null or non-numeric text.
     */
    private String assigned_num;    // 指派人数
    private String read_num;        // 已读人数
    private String c_r_id;          // 频道角色关系
    private String assigned_name;   // 指派人用户名
    private String create_time_text;    // 创建时间格式化文本
    private String update_time_text;    // 更新时间格式化文本
    private String cancel_time_text;    // 关闭时间格式化文本
    /**
     * The list fields keep whatever List the setter receives, by reference, so changes made
     * through a getter's result show up in this bean. They are null when unset, which is different
     * from an empty list. They are also not kept in step with channel_id, role_id or c_r_id.
     */
    private List<String> channel_id_arr;    // 限制频道数组
    private List<String> role_id_arr;       // 限制角色数组
    private List<String> c_r_id_arr;        // 频道角色关系数组


    public String getPriv_id() {
        return priv_id;
    }

    public void setPriv_id(String priv_id) {
        this.priv_id = priv_id;
    }

    /**
     * priv_status and status are separate fields, each set and read on its own.
     */
    public String getPriv_status() {
        return priv_status;
    }

    public void setPriv_status(String priv_status) {
        this.priv_status = priv_status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public String getCreate_uid() {
        return create_uid;
    }

    public void setCreate_uid(String create_uid) {
        this.create_uid = create_uid;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_name() {
        return create_name;
    }

    public void setCreate_name(String create_name) {
        this.create_name = create_name;
    }

    public String getUpdate_uid() {
        return update_uid;
    }

    public void setUpdate_uid(String update_uid) {
        this.update_uid = update_uid;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getAssigned_uid() {
        return assigned_uid;
    }

    public void setAssigned_uid(String assigned_uid) {
        this.assigned_uid = assigned_uid;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCancel_time() {
        return cancel_time;
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public String getAssigned_num() {
        return assigned_num;
    }

    public void setAssigned_num(String assigned_num) {
        this.assigned_num = assigned_num;
    }

    public String getRead_num() {
        return read_num;
    }

    public void setRead_num(String read_num) {
        this.read_num = read_num;
    }

    public String getC_r_id() {
        return c_r_id;
    }

    public void setC_r_id(String c_r_id) {
        this.c_r_id = c_r_id;
    }

    public String getAssigned_name() {
        return assigned_name;
    }

    public void setAssigned_name(String assigned_name) {
        this.assigned_name = assigned_name;
    }

    public String getCreate_time_text() {
        return create_time_text;
    }

    public void setCreate_time_text(String create_time_text) {
        this.create_time_text = create_time_text;
    }

    public String getUpdate_time_text() {
        return update_time_text;
    }

    public void setUpdate_time_text(String update_time_text) {
        this.update_time_text = update_time_text;
    }

    public String getCancel_time_text() {
        return cancel_time_text;
    }

    public void setCancel_time_text(String cancel_time_text) {
        this.cancel_time_text = cancel_time_text;
    }

    public List<String> getChannel_id_arr() {
        return channel_id_arr;
    }

    public void setChannel_id_arr(List<String> channel_id_arr) {
        this.channel_id_arr = channel_id_arr;
    }

    public List<String> getRole_id_arr() {
        return role_id_arr;
    }

    public void setRole_id_arr(List<String> role_id_arr) {
        this.role_id_arr = role_id_arr;
    }

    public List<String> getC_r_id_arr() {
        return c_r_id_arr;
    }

    public void setC_r_id_arr(List<String> c_r_id_arr) {
        this.c_r_id_arr = c_r_id_arr;
    }

    @Override
    public String toString() {
        // The body is printed whole, so a long announcement gives a long log line. Lists print
        // through List.toString, for example [a, b], and null fields print as null.
        return "GonggaoDetailBean{" +
                "priv_id='" + priv_id + '\'' +
                ", priv_status='" + priv_status + '\'' +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", channel_id='" + channel_id + '\'' +
                ", role_id='" + role_id + '\'' +
                ", create_uid='" + create_uid + '\'' +
                ", create_time='" + create_time + '\'' +
                ", create_name='" + create_name + '\'' +
                ", update_uid='" + update_uid + '\'' +
                ", update_time='" + update_time + '\'' +
                ", assigned_uid='" + assigned_uid + '\'' +
                ", status='" + status + '\'' +
                ", cancel_time='" + cancel_time + '\'' +
                ", assigned_num='" + assigned_num + '\'' +
                ", read_num='" + read_num + '\'' +
                ", c_r_id='" + c_r_id + '\'' +
                ", assigned_name='" + assigned_name + '\'' +
                ", create_time_text='" + create_time_text + '\'' +
                ", update_time_text='" + update_time_text + '\'' +
                ", cancel_time_text='" + cancel_time_text + '\'' +
                ", channel_id_arr=" + channel_id_arr +
                ", role_id_arr=" + role_id_arr +
                ", c_r_id_arr=" + c_r_id_arr +
                '}';
    }
}

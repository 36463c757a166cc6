/*
 * Carries the detail of one record: ids, names, text, status, times and counts, all kept as
 * strings, plus three string lists. Each String getter passes its field through
 * StringTool.getNoNullString before returning it. The three list getters and toString hand back
 * the stored values unchanged. Setters store whatever they receive, with no checks or conversion,
 * so any parsing of ids, counts or times is left to callers. Accessor names repeat the underscored
 * field names exactly, as in getC_r_id.
 */
package com.norridex.duke.duke_usercenter.model;

import com.norridex.duke.duke_common.model.base.BaseEntity;
import com.evnoto.util.StringTool;

import java.util.List;

/**
 * Inherits from BaseEntity; the members added here are the fields below, their accessors and
 * toString.
 */
public class GonggaoDetailBean extends BaseEntity {

    /**
     * Kept fixed so that, if instances are serialized through the base class, Java can still match
     * stored forms to this class; changing it would make earlier stored forms unreadable.
     */
    private static final long serialVersionUID = 8321479884503061562L;

    private String assigned_name;
    /**
     * Held as text like every scalar field here; nothing rejects a non-numeric value, and any
     * arithmetic needs the caller to parse it first.
     */
    private String assigned_num;
    private String assigned_uid;
    private String c_r_id;
    /**
     * List form kept beside the single string c_r_id; the two have separate setters, and nothing
     * in this class keeps them in agreement.
     */
    private List<String> c_r_id_arr;
    /**
     * The raw time and its _text form are separate fields set on their own; this class never
     * derives one from the other.
     */
    private String cancel_time;
    private String cancel_time_text;
    private String cate_name;
    private String channel_id;
    /**
     * Like c_r_id_arr, this list is independent of channel_id and is set separately.
     */
    private List<String> channel_id_arr;
    private String content;
    private String create_name;
    private String create_time;
    private String create_uid;
    private String priv_id;
    private String priv_status;
    private String read_num;
    private String role_id;
    /**
     * Independent of role_id in the same way; updating one leaves the other as it was.
     */
    private List<String> role_id_arr;
    private String status;
    private String title;
    private String update_time;
    private String update_time_text;
    private String update_uid;

    private String create_time_text;    //公告创建时间

    public String getPriv_id() {
        // Every String getter follows this pattern, so the value a caller gets may differ from
        // what toString prints for the same field when it was never set.
        return StringTool.getNoNullString(priv_id);
    }

    public void setPriv_id(String priv_id) {
        // Setters store the argument as given, including null; nothing is trimmed or validated.
        this.priv_id = priv_id;
    }

    public String getPriv_status() {
        return StringTool.getNoNullString(priv_status);
    }

    public void setPriv_status(String priv_status) {
        this.priv_status = priv_status;
    }

    public String getTitle() {
        return StringTool.getNoNullString(title);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return StringTool.getNoNullString(content);
    }

    public void setContent(String content) {
        this.content = content;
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

    public String getCreate_uid() {
        return StringTool.getNoNullString(create_uid);
    }

    public void setCreate_uid(String create_uid) {
        this.create_uid = create_uid;
    }

    public String getCreate_time() {
        return StringTool.getNoNullString(create_time);
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getCreate_name() {
        return StringTool.getNoNullString(create_name);
    }

    public void setCreate_name(String create_name) {
        this.create_name = create_name;
    }

    public String getUpdate_uid() {
        return StringTool.getNoNullString(update_uid);
    }

    public void setUpdate_uid(String update_uid) {
        this.update_uid = update_uid;
    }

    public String getUpdate_time() {
        return StringTool.getNoNullString(update_time);
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getAssigned_uid() {
        return StringTool.getNoNullString(assigned_uid);
    }

    public void setAssigned_uid(String assigned_uid) {
        this.assigned_uid = assigned_uid;
    }

    public String getStatus() {
        return StringTool.getNoNullString(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCancel_time() {
        return StringTool.getNoNullString(cancel_time);
    }

    public void setCancel_time(String cancel_time) {
        this.cancel_time = cancel_time;
    }

    public String getAssigned_num() {
        return StringTool.getNoNullString(assigned_num);
    }

    public void setAssigned_num(String assigned_num) {
        this.assigned_num = assigned_num;
    }

    public String getRead_num() {
        return StringTool.getNoNullString(read_num);
    }

    public void setRead_num(String read_num) {
        this.read_num = read_num;
    }

    public String getC_r_id() {
        return StringTool.getNoNullString(c_r_id);
    }

    public void setC_r_id(String c_r_id) {
        this.c_r_id = c_r_id;
    }

    public String getAssigned_name() {
        return StringTool.getNoNullString(assigned_name);
    }

    public void setAssigned_name(String assigned_name) {
        this.assigned_name = assigned_name;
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

    /**
     * Returns the stored list reference itself, not a copy and without the StringTool handling the
     * String getters use. Callers can therefore get null, and any change they make to the list is
     * seen by this bean.
     */
    public List<String> getChannel_id_arr() {
        return channel_id_arr;
    }

    /**
     * Keeps the caller's list object, so later changes the caller makes to that list also show
     * here.
     */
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

    public String getCate_name() {
        return StringTool.getNoNullString(cate_name);
    }

    public void setCate_name(String cate_name) {
        this.cate_name = cate_name;
    }

    @Override
    public String toString() {
        // Built from raw fields, not getters: strings are wrapped in single quotes and print as
        // null when unset, while the three lists are rendered by their own toString without
        // quotes.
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
                ", cate_name='" + cate_name + '\'' +
                '}';
    }

}

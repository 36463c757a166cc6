/*
 * Serializable bean holding the logged-in user's account data: ids, login name, real name,
 * password, contact fields, login and operation keys, agreement flag, captcha image, and push
 * alias and tags. Every field is a String except push_tags, and every accessor only reads or
 * writes its field with no checks, so nulls pass through unchanged. The accessor names keep the
 * field spellings, underscores included, such as getUser_id and get_password, so callers and any
 * mapping by name must use those exact forms.
 */
package com.norridex.android.common.model.user;

import java.io.Serializable;
import java.util.List;

/**
 * 登录用户信息，SessionStore 序列化保存
 */
public class UserInfo implements Serializable {
    /**
     * Fixed version id; serialized copies stay readable only while the field set stays compatible
     * with the stored form.
     */
    private static final long serialVersionUID = 1L;

    /** 账号id，注销登录时上传 */
    private String id;
    /** 用户user_id */
    private String user_id;
    /** 登录账号 */
    private String username;
    /** 真实姓名 */
    private String real_name;
    /** 登录密码 */
    private String _password;
    /**
     * Mobile, avatar and channel name are stored as given, with no format checks.
     */
    private String mobile;
    private String avatar;
    private String channel_name;
    /** 登录key */
    private String auth;
    /** 操作认证号 */
    private String opAuth;
    /** 用户协议查看标识 */
    private String uuid;
    /** 是否已同意用户协议，"1"为已同意 */
    private String read;
    /** 验证码图片，BASE64 */
    private String imageCode;
    /** 推送别名 */
    private String push_alias;
    /** 推送标签 */
    private List<String> push_tags;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getReal_name() {
        return real_name;
    }

    public void setReal_name(String real_name) {
        this.real_name = real_name;
    }

    public String get_password() {
        return _password;
    }

    public void set_password(String _password) {
        this._password = _password;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getAuth() {
        return auth;
    }

    public void setAuth(String auth) {
        this.auth = auth;
    }

    public String getOpAuth() {
        return opAuth;
    }

    public void setOpAuth(String opAuth) {
        this.opAuth = opAuth;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRead() {
        return read;
    }

    /**
     * The value is kept as text; no value is checked or converted here, so "1" and any other
     * string are stored alike.
     */
    public void setRead(String read) {
        this.read = read;
    }

    public String getImageCode() {
        return imageCode;
    }

    public void setImageCode(String imageCode) {
        this.imageCode = imageCode;
    }

    public String getPush_alias() {
        return push_alias;
    }

    public void setPush_alias(String push_alias) {
        this.push_alias = push_alias;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it show up in this object.
     */
    public List<String> getPush_tags() {
        return push_tags;
    }

    /**
     * Keeps the caller's list reference, not a copy.
     */
    public void setPush_tags(List<String> push_tags) {
        this.push_tags = push_tags;
    }
}

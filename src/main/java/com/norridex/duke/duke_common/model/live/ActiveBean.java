/*
 * Holds the interactive-live part of a live account: an on/off state, the live id, platform host,
 * login name and password, room id and comment settings. Each field is set and read as given, and
 * nothing is validated. The class implements Serializable directly instead of extending
 * BaseEntity.
 */
package com.norridex.duke.duke_common.model.live;

import java.io.Serializable;

/**
 * 直播账号的互动直播部分：是否开通、直播平台的地址、账号、房间和评论信息
 */
public class ActiveBean implements Serializable {

    // 是否可用
    private boolean state;
    private String liveid;
    // 直播平台接口地址
    private String hy_api_host;
    private String username;
    /**
     * Stored and returned as plain text, with no encoding applied here.
     */
    private String password;
    private String roomid;
    private LiveCommentBean comment;

    /**
     * False unless set, so a new bean reads as not available.
     */
    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    public String getLiveid() {
        return liveid;
    }

    public void setLiveid(String liveid) {
        this.liveid = liveid;
    }

    public String getHy_api_host() {
        return hy_api_host;
    }

    public void setHy_api_host(String hy_api_host) {
        this.hy_api_host = hy_api_host;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRoomid() {
        return roomid;
    }

    public void setRoomid(String roomid) {
        this.roomid = roomid;
    }

    public LiveCommentBean getComment() {
        return comment;
    }

    public void setComment(LiveCommentBean comment) {
        this.comment = comment;
    }

    /**
     * Prints only state, so the live id, host, login, password, room and comment never appear in
     * this output.
     */
    @Override
    public String toString() {
        return "ActiveBean{" +
                "state=" + state +
                '}';
    }
}

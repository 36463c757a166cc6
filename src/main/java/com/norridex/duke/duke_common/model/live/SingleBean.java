/*
 * Holds the single-stream live part of a live account: an on/off state, push and play addresses,
 * and comment settings. Fields are stored exactly as set, with nothing validated.
 */
package com.norridex.duke.duke_common.model.live;

import java.io.Serializable;

/**
 * 直播账号的单路直播部分：是否开通、推流和播放地址及评论信息
 */
public class SingleBean implements Serializable {

    // 是否可用
    private boolean state;
    // 推流地址
    private String push_url;
    // 播放地址
    private String play_url;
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

    public String getPush_url() {
        return push_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public LiveCommentBean getComment() {
        return comment;
    }

    public void setComment(LiveCommentBean comment) {
        this.comment = comment;
    }

    /**
     * Unlike ActiveBean's toString, this one prints every field, including both addresses.
     */
    @Override
    public String toString() {
        return "SingleBean{" +
                "state=" + state +
                ", push_url=" + push_url +
                ", play_url=" + play_url +
                ", comment=" + comment +
                '}';
    }
}

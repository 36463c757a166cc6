/*
 * Holds one live item's push address, Android play address and comment settings. It implements
 * Serializable directly instead of extending BaseEntity, and every field is stored exactly as set.
 */
package com.norridex.duke.duke_common.model.live;

import java.io.Serializable;

/**
 * 直播内容详情：推流地址、安卓播放地址和评论信息
 */
public class LiveBean implements Serializable {

    // 推流地址
    private String push_url;
    // 安卓播放地址
    private String play_url_android;
    /**
     * May be null; toString then prints null, and otherwise calls the comment object's own
     * toString.
     */
    private LiveCommentBean comment;

    public String getPush_url() {
        return push_url;
    }

    public void setPush_url(String push_url) {
        this.push_url = push_url;
    }

    public String getPlay_url_android() {
        return play_url_android;
    }

    public void setPlay_url_android(String play_url_android) {
        this.play_url_android = play_url_android;
    }

    public LiveCommentBean getComment() {
        return comment;
    }

    public void setComment(LiveCommentBean comment) {
        this.comment = comment;
    }

    @Override
    public String toString() {
        return "LiveBean{" +
                "push_url=" + push_url +
                ", play_url_android=" + play_url_android +
                ", comment=" + comment +
                '}';
    }
}

/*
 * A serializable record of one video playback: video id, title and category, playback start and
 * end, total length and buffering time, plus the previous page and click position. The seven
 * playback fields can be set through the full constructor, while ppage and fromlocal are set only
 * with setters. Every value stays a String, and nothing here derives watch time or checks that end
 * follows start. toString reports all nine fields.
 */
package com.jalrirex.protollib.model;

import java.io.Serializable;

/**
 * 视频播放
 */

public class VideoPlay implements Serializable {

    /**
     * Fixed at 1L; changing it breaks reading of previously serialized VideoPlay data.
     */
    private static final long serialVersionUID = 1L;
    private String video_id; // 播放视频id
    private String video_title; // 视频标题
    private String cat_id; // 视频所属栏目
    private String start_time; // 播放开始时间
    private String end_time; // 播放结束时间
    private String video_length; // 视频总时长
    private String loading_length; // 缓冲时间

    /**
     * Neither constructor sets these two fields, so they remain null until their setters run.
     */
    private String ppage; //上一个页面
    private String fromlocal; //点击位置

    public VideoPlay() {
        super();
    }

    /**
     * Assigns the seven playback fields in declaration order. All are Strings, so transposed
     * arguments such as video_length and loading_length compile without error.
     */
    public VideoPlay(String video_id, String video_title, String cat_id,
                     String start_time, String end_time, String video_length,
                     String loading_length) {
        super();
        this.video_id = video_id;
        this.video_title = video_title;
        this.cat_id = cat_id;
        this.start_time = start_time;
        this.end_time = end_time;
        this.video_length = video_length;
        this.loading_length = loading_length;
    }

    public String getVideo_length() {
        return video_length;
    }

    public void setVideo_length(String video_length) {
        this.video_length = video_length;
    }

    public String getLoading_length() {
        return loading_length;
    }

    public void setLoading_length(String loading_length) {
        this.loading_length = loading_length;
    }

    public String getVideo_id() {
        return video_id;
    }

    public void setVideo_id(String video_id) {
        this.video_id = video_id;
    }

    public String getVideo_title() {
        return video_title;
    }

    public void setVideo_title(String video_title) {
        this.video_title = video_title;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getPpage() {
        return ppage;
    }

    public void setPpage(String ppage) {
        this.ppage = ppage;
    }

    public String getFromlocal() {
        return fromlocal;
    }

    public void setFromlocal(String fromlocal) {
        this.fromlocal = fromlocal;
    }

    @Override
    public String toString() {
        // Includes ppage and fromlocal after the playback fields, and prints null for any field
        // that was never set.
        return "VideoPlay [video_id=" + video_id + ", video_title="
                + video_title + ", cat_id=" + cat_id + ", start_time="
                + start_time + ", end_time=" + end_time + ", video_length="
                + video_length + ", loading_length=" + loading_length
                + ", ppage=" + ppage + ", fromlocal=" + fromlocal + "]";
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }


}

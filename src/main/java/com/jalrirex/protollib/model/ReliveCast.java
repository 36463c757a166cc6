/*
 * A serializable record of one replayed broadcast: channel, air date and time, program title,
 * playback start and end, total length and buffering time, plus the previous page and click
 * position. The seven broadcast fields can be set through the full constructor, while ppage and
 * fromlocal are set only with setters. All values stay Strings with no parsing, so this class
 * computes no duration, for example from start_time and end_time. toString reports all nine
 * fields.
 */
package com.jalrirex.protollib.model;

import java.io.Serializable;

/**
 * 回看节目
 *
 */
public class ReliveCast implements Serializable {

	/**
	 * Fixed at 1L; changing it invalidates previously serialized ReliveCast data.
	 */
	private static final long serialVersionUID = 1L;
	private String cast_channel; // 频道
	private String cast_datetime; // 播放时间
	private String cast_title; // 节目名称
	private String start_time; // 开始播放时间
	private String end_time; // 结束播放时间
	private String video_length; // 视频总时长
	private String loading_length; // 缓冲时间
	
	/**
	 * ppage and fromlocal are absent from both constructors, so they stay null until setPpage or
	 * setFromlocal is called.
	 */
	private String ppage; //上一个页面
	private String fromlocal; //点击位置

	public ReliveCast() {
		super();
	}

	public String getCast_channel() {
		return cast_channel;
	}

	public void setCast_channel(String cast_channel) {
		this.cast_channel = cast_channel;
	}

	public String getCast_datetime() {
		return cast_datetime;
	}

	public void setCast_datetime(String cast_datetime) {
		this.cast_datetime = cast_datetime;
	}

	public String getCast_title() {
		return cast_title;
	}

	public void setCast_title(String cast_title) {
		this.cast_title = cast_title;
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

	/**
	 * Sets only the seven broadcast fields, in declaration order. All of them are Strings, so
	 * swapped arguments such as start_time and end_time are not caught at compile time.
	 */
	public ReliveCast(String cast_channel, String cast_datetime,
			String cast_title, String start_time, String end_time,
			String video_length, String loading_length) {
		super();
		this.cast_channel = cast_channel;
		this.cast_datetime = cast_datetime;
		this.cast_title = cast_title;
		this.start_time = start_time;
		this.end_time = end_time;
		this.video_length = video_length;
		this.loading_length = loading_length;
	}

	@Override
	public String toString() {
		// Includes ppage and fromlocal, which show as null when no setter has been called.
		return "ReliveCast [cast_channel=" + cast_channel + ", cast_datetime="
				+ cast_datetime + ", cast_title=" + cast_title
				+ ", start_time=" + start_time + ", end_time=" + end_time
				+ ", video_length=" + video_length + ", loading_length="
				+ loading_length + ", ppage=" + ppage + ", fromlocal="
				+ fromlocal + "]";
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}

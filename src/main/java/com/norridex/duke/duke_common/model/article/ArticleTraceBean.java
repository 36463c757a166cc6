/*
 * Holds one recorded operation on an article: the article and its author, who acted and when, the
 * message, attached data and a snapshot. It is Serializable so a record can be passed around
 * whole. Most getters pass the raw field through StringTool.getNoNullString, but the four app_
 * fields and update_time come back exactly as stored. toString reads the raw fields, so an unset
 * one appears there as the text null, and it leaves out the app_ fields and update_time.
 */
package com.norridex.duke.duke_common.model.article;

import com.evnoto.util.StringTool;

import java.io.Serializable;

public class ArticleTraceBean implements Serializable{

	/**
	 * Set explicitly so the stream identifier stays the same when the class body is edited, rather
	 * than being computed from it.
	 */
	private static final long serialVersionUID = 1L;
	private String id;// ID
	private String user_id;// 稿件作者id
	private String article_id;// 稿件id
	private String operation;// 操作状态
	private String data;// 每个操作附属的数据
	private String message;// 操作消息，用来描述操作的详细信息
	private String time;// 操作时间
	private String status;// 操作类型
	private String operating_user_id;// 操作人用户ID
	private String operating_real_name;// 操作人真实姓名
	private String avatar;// 用户头像
	private String snapshot;// 稿件的快照
	private String trace_id;//操作要改变的状态的id

	/**
	 * These four fields, and update_time below, have plain getters unlike the fields above, so
	 * callers get null back when nothing was set and must check for it.
	 */
	private String app_user_name;
	private String app_site_name;
	private String app_status_name;
	private String update_time;

	public String getApp_status_name() {
		return app_status_name;
	}

	public void setApp_status_name(String app_status_name) {
		this.app_status_name = app_status_name;
	}

	public String getApp_user_name() {
		return app_user_name;
	}

	public void setApp_user_name(String app_user_name) {
		this.app_user_name = app_user_name;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public String getApp_site_name() {
		return app_site_name;
	}

	public void setApp_site_name(String app_site_name) {
		this.app_site_name = app_site_name;
	}

	public String getId() {
		// Only reads go through getNoNullString; the setter stores whatever it receives, null
		// included, so the stored value and the value read back can differ.
		return StringTool.getNoNullString(id);
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUser_id() {
		return StringTool.getNoNullString(user_id);
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getArticle_id() {
		return StringTool.getNoNullString(article_id);
	}

	public void setArticle_id(String article_id) {
		this.article_id = article_id;
	}

	public String getOperation() {
		return StringTool.getNoNullString(operation);
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getData() {
		return StringTool.getNoNullString(data);
	}

	public void setData(String data) {
		this.data = data;
	}

	public String getMessage() {
		return StringTool.getNoNullString(message);
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getTime() {
		return StringTool.getNoNullString(time);
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getStatus() {
		return StringTool.getNoNullString(status);
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getOperating_user_id() {
		return StringTool.getNoNullString(operating_user_id);
	}

	public void setOperating_user_id(String operating_user_id) {
		this.operating_user_id = operating_user_id;
	}

	public String getOperating_real_name() {
		return StringTool.getNoNullString(operating_real_name);
	}

	public void setOperating_real_name(String operating_real_name) {
		this.operating_real_name = operating_real_name;
	}
	public String getAvatar() {
		return StringTool.getNoNullString(avatar);
	}

	public void setAvatar(String avatar) {
		this.avatar = avatar;
	}

	public String getSnapshot() {
		return StringTool.getNoNullString(snapshot);
	}

	public void setSnapshot(String snapshot) {
		this.snapshot = snapshot;
	}

	public String getTrace_id() {
		return StringTool.getNoNullString(trace_id);
	}

	public void setTrace_id(String trace_id) {
		this.trace_id = trace_id;
	}

	@Override
	public String toString() {
		// Concatenates fields directly instead of calling the getters, so this output can differ
		// from what the getters return for the same bean.
		return "ArticleTraceBean [id=" + id + ", user_id=" + user_id
				+ ", article_id=" + article_id + ", operation=" + operation
				+ ", data=" + data + ", message=" + message + ", time=" + time
				+ ", status=" + status + ", operating_user_id="
				+ operating_user_id + ", operating_real_name="
				+ operating_real_name + ", avatar=" + avatar + ", snapshot="
				+ snapshot + ", trace_id=" + trace_id + "]";
	}

}

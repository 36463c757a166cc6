/*
 * Data holder that fastjson fills from a JPush notification's JSON extras. MyReceiver reads
 * push_type from it to choose a target screen, and the id fields to tell that screen what to open.
 * Being Serializable lets it travel in an Intent or a Bundle.
 */
package com.norridex.duke.rmtmain.push;

import java.io.Serializable;

/**
 * 推送实体
 */

public class PushBean implements Serializable{
    /**
     * Route key: listed values pick their own screens, and any other non-empty value leads to
     * article detail.
     */
    private String push_type;
    /**
     * Holds the article id for NEWS and article pushes and the order record id for ORDER pushes.
     */
    private String article_id;
    private String topic_id;
    private String task_id;
    private String notice_id;
    /**
     * Read only for NEWS pushes, where it is passed on as cid.
     */
    private String categoryId;
    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getPush_type() {
        return push_type;
    }

    public void setPush_type(String push_type) {
        this.push_type = push_type;
    }

    public String getArticle_id() {
        return article_id;
    }

    public void setArticle_id(String article_id) {
        this.article_id = article_id;
    }

    public String getTopic_id() {
        return topic_id;
    }

    public void setTopic_id(String topic_id) {
        this.topic_id = topic_id;
    }

    public String getTask_id() {
        return task_id;
    }

    public void setTask_id(String task_id) {
        this.task_id = task_id;
    }

    public String getNotice_id() {
        return notice_id;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    @Override
    public String toString() {
        return "PushBean{" +
                "push_type='" + push_type + '\'' +
                ", article_id='" + article_id + '\'' +
                ", topic_id='" + topic_id + '\'' +
                ", task_id='" + task_id + '\'' +
                ", notice_id='" + notice_id + '\'' +
                '}';
    }
}

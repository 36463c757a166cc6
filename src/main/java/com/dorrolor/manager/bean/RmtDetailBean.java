/*
 * Serializable holder for one news item's detail. Every field, the date included, is a string with
 * a plain getter and setter and no checks.
 */
package com.dorrolor.manager.bean;

import java.io.Serializable;

/**
 * The detail of a news item as ContentDetailActivity shows it: title, the line under it and the
 * HTML body.
 */
public class RmtDetailBean implements Serializable {
    private String id;
    private String title;
    private String createName;
    private String categoryName;
    /**
     * A string, unlike the long date of Order, so it is shown as received with no formatting here.
     */
    private String updateDate;
    /**
     * Holds HTML markup, so it needs a view that renders HTML. Set as plain text on a TextView,
     * the tags would show.
     */
    private String content;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

}

/*
 * Holds one news item as the content lists receive it. It carries the fields used for display
 * (title, pictures, category, author) and those used for review (status and the last verification
 * flag). Dates come in two forms: publishDate is a Date and updateDate is kept as text.
 */
package com.dorrolor.manager.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * A news item of the content lists. newstype "3" is a video (videocover is its picture); status
 * is the review stage (0 draft again, 9 adopted, 10 returned ...).
 */
public class NewsEntity implements Serializable {
    private String id;
    private String title;
    private String image;
    /**
     * Smaller picture next to image; which one a list shows is left to its adapter.
     */
    private String thumb;
    private String videocover;
    /**
     * Kept as text, so "3" is matched as a string.
     */
    private String newstype;
    /**
     * An int code for the review stage; it defaults to 0 when the reply omits it.
     */
    private int status;
    private String categoryId;
    private String categoryName;
    /**
     * Author name as text, beside the fuller createUserData record.
     */
    private String createName;
    private SimpleUser createUserData;
    /**
     * Identifies shared content; it is null when the item is not shared.
     */
    private String sharedcontentid;
    /**
     * Unlike updateDate, this field is a Date, so the reply's format must be one the JSON reader
     * can turn into a date.
     */
    private Date publishDate;
    private String updateDate;
    /**
     * Kept as the text received and not interpreted here.
     */
    private String lastverifyflag;
    /**
     * Full body text; list replies may leave it empty.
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

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getVideocover() {
        return videocover;
    }

    public void setVideocover(String videocover) {
        this.videocover = videocover;
    }

    public String getNewstype() {
        return newstype;
    }

    public void setNewstype(String newstype) {
        this.newstype = newstype;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCreateName() {
        return createName;
    }

    public void setCreateName(String createName) {
        this.createName = createName;
    }

    public SimpleUser getCreateUserData() {
        return createUserData;
    }

    public void setCreateUserData(SimpleUser createUserData) {
        this.createUserData = createUserData;
    }

    public String getSharedcontentid() {
        return sharedcontentid;
    }

    public void setSharedcontentid(String sharedcontentid) {
        this.sharedcontentid = sharedcontentid;
    }

    public Date getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(Date publishDate) {
        this.publishDate = publishDate;
    }

    public String getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(String updateDate) {
        this.updateDate = updateDate;
    }

    public String getLastverifyflag() {
        return lastverifyflag;
    }

    public void setLastverifyflag(String lastverifyflag) {
        this.lastverifyflag = lastverifyflag;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

/*
 * Serializable data holder for one instruction or notice. Every field has a plain getter and
 * setter with no checks or defaults, so null and any string pass through unchanged. Because it is
 * Serializable, an Order can be put into a Bundle or Intent as a Serializable extra.
 */
package com.dorrolor.manager.bean;

import java.io.Serializable;
import java.util.List;

/**
 * An instruction or notice (type 1 publicity, 2 interview, 3 meeting, else commendation) with its
 * receivers, read counts and attached files (comma-separated URLs). readFlag "1" means read.
 */
public class Order implements Serializable {
    private String id;
    private String type;
    private String title;
    private String content;
    /**
     * Kept as a number, unlike the string updateDate of RmtDetailBean, so any display has to
     * format it.
     */
    private long updateDate;
    private String files;
    private String readFlag;
    /**
     * Both counts are kept as strings, not ints, so they must be parsed before any arithmetic or
     * comparison.
     */
    private String readNum;
    private String unReadNum;
    private SimpleUser createUserData;
    /**
     * Each receiver's SimpleUser status carries that receiver's own read state. That state is
     * separate from this item's readFlag.
     */
    private List<SimpleUser> receieve;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(long updateDate) {
        this.updateDate = updateDate;
    }

    public String getFiles() {
        return files;
    }

    public void setFiles(String files) {
        this.files = files;
    }

    public String getReadFlag() {
        return readFlag;
    }

    public void setReadFlag(String readFlag) {
        this.readFlag = readFlag;
    }

    public String getReadNum() {
        return readNum;
    }

    public void setReadNum(String readNum) {
        this.readNum = readNum;
    }

    public String getUnReadNum() {
        return unReadNum;
    }

    public void setUnReadNum(String unReadNum) {
        this.unReadNum = unReadNum;
    }

    public SimpleUser getCreateUserData() {
        return createUserData;
    }

    public void setCreateUserData(SimpleUser createUserData) {
        this.createUserData = createUserData;
    }

    public List<SimpleUser> getReceieve() {
        return receieve;
    }

    public void setReceieve(List<SimpleUser> receieve) {
        this.receieve = receieve;
    }

}

/*
 * Holds one material waiting for review, with its kind, name, account, thumbnail and creator.
 */
package com.dorrolor.manager.bean;

import java.io.Serializable;

/**
 * A media item (material) waiting for review. type: 0 and 4 picture, 2 video, 3 audio, 5 and 6
 * several pictures, else text.
 */
public class MaterialEntity implements Serializable {
    private String id;
    /**
     * Kept as text, so the kinds in the class comment are matched as strings such as "2", not as
     * numbers.
     */
    private String type;
    private String mediaName;
    private String accountId;
    /**
     * Picture shown in the review list.
     */
    private String thumburl;
    /**
     * Creator's details; this is null when the reply omits them.
     */
    private SimpleUser createUserData;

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

    public String getMediaName() {
        return mediaName;
    }

    public void setMediaName(String mediaName) {
        this.mediaName = mediaName;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getThumburl() {
        return thumburl;
    }

    public void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }

    public SimpleUser getCreateUserData() {
        return createUserData;
    }

    public void setCreateUserData(SimpleUser createUserData) {
        this.createUserData = createUserData;
    }

}

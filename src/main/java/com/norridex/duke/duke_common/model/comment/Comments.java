/*
 * Serializable value holder for one comment: a numeric parent id, text, author name, date string,
 * string comment id and floor number. It is filled either through the six-argument constructor or
 * through the no-argument constructor plus setters, and toString prints all six fields.
 */
package com.norridex.duke.duke_common.model.comment;

import java.io.Serializable;

public class Comments implements Serializable {

    private long parentId;
    private String content;
    private String userName;
    private String date;
    private String commentId;

    /**
     * Sentinel -1, also returned by getNullParent; nothing in this class compares parentId with
     * it, so what it marks is up to callers.
     */
    public static final long NULL_PARENT = -1;

    public Comments() {}

    /**
     * Sets all six fields at once, including floorNum, which is declared further down the class;
     * field order in the source does not matter for assignment.
     */
    public Comments(long parentId, String content, String userName, String date, String commentId,int floorNum) {
        this.parentId = parentId;
        this.content = content;
        this.userName = userName;
        this.date = date;
        this.commentId = commentId;
        this.floorNum=floorNum;
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setParentId(long parentId) {
        this.parentId = parentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public long getParentId() {
        return parentId;
    }

    public String getContent() {
        return content;
    }

    public String getUserName() {
        return userName;
    }

    public String getDate() {
        return date;
    }

    /**楼层号从1开始，一直递增*/
    private int floorNum;

    public void setFloorNum(int floorNum) {
        this.floorNum = floorNum;
    }

    public int getFloorNum() {
        return floorNum;
    }


    @Override
    public String toString() {
        return "Comments{" +
                "parentId=" + parentId +
                ", content='" + content + '\'' +
                ", userName='" + userName + '\'' +
                ", date='" + date + '\'' +
                ", commentId='" + commentId + '\'' +
                ", floorNum=" + floorNum +
                '}';
    }

    public static long getNullParent() {
        return NULL_PARENT;
    }
}

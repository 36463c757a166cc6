/*
 * Serializable statistics row with two shapes. One shape is a per-office line with offId, offName,
 * the read/all reader counts and execCount. The other is one person's read state inside an office,
 * with userName, readStatus and readDate. Every value, counts included, is a String, so callers
 * parse or print each one as received.
 */
package com.norridex.duke.duke_order.model;

import java.io.Serializable;

/**
 * 统计行：按机构的阅读数（read/all）和执行条数，或机构内一个人的阅读状态（1已读）和阅读时间
 */
public class CountBean implements Serializable {

    private String offId;
    private String offName;
    /**
     * read and all form a fraction such as 3 of 10 readers; both are text, so no arithmetic
     * happens here.
     */
    private String read;
    private String all;
    /**
     * Number of execution replies from this office, kept as text.
     */
    private String execCount;
    private String userName;
    private String readDate;
    private String readStatus;

    public String getOffId() {
        return offId;
    }

    public void setOffId(String offId) {
        this.offId = offId;
    }

    public String getOffName() {
        return offName;
    }

    public void setOffName(String offName) {
        this.offName = offName;
    }

    public String getRead() {
        return read;
    }

    public void setRead(String read) {
        this.read = read;
    }

    public String getAll() {
        return all;
    }

    public void setAll(String all) {
        this.all = all;
    }

    public String getExecCount() {
        return execCount;
    }

    public void setExecCount(String execCount) {
        this.execCount = execCount;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getReadDate() {
        return readDate;
    }

    public void setReadDate(String readDate) {
        this.readDate = readDate;
    }

    public String getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(String readStatus) {
        this.readStatus = readStatus;
    }
}

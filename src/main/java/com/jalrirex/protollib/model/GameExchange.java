/*
 * A serializable record of one game item exchange: who made it (userId, mobile), which item and
 * how many (itemid, changenum), the order reference uoid, and the outcome as isSuccess plus a
 * message. Every field is a String, including the count and the success flag, so callers must
 * compare or parse those strings themselves. It is filled either through the seven-argument
 * constructor or field by field through setters, and toString prints all of the fields.
 */
package com.jalrirex.protollib.model;

import java.io.Serializable;

public class GameExchange implements Serializable {

    /**
     * Keep at 1L so that stored or transmitted instances remain readable.
     */
    private static final long serialVersionUID = 1L;
    private String userId;
    private String mobile;
    private String itemid;
    private String changenum;
    private String uoid;
    /**
     * A string rather than a boolean, so its meaning depends on whatever text the producer writes.
     */
    private String isSuccess;
    private String message;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getItemid() {
        return itemid;
    }

    public void setItemid(String itemid) {
        this.itemid = itemid;
    }

    public String getChangenum() {
        return changenum;
    }

    public void setChangenum(String changenum) {
        this.changenum = changenum;
    }

    public String getUoid() {
        return uoid;
    }

    public void setUoid(String uoid) {
        this.uoid = uoid;
    }

    public String getIsSuccess() {
        return isSuccess;
    }

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Parameter order follows field declaration order. All seven are Strings, so misordered
     * arguments compile silently.
     */
    public GameExchange(String userId, String mobile, String itemid,
                        String changenum, String uoid, String isSuccess,
                        String message) {
        super();
        this.userId = userId;
        this.mobile = mobile;
        this.itemid = itemid;
        this.changenum = changenum;
        this.uoid = uoid;
        this.isSuccess = isSuccess;
        this.message = message;
    }

    /**
     * Leaves all seven fields null.
     */
    public GameExchange() {
        super();
    }

    @Override
    public String toString() {
        return "GameExchange [userId=" + userId + ", mobile=" + mobile
                + ", itemid=" + itemid + ", changenum=" + changenum + ", uoid="
                + uoid + ", isSuccess=" + isSuccess + ", message=" + message
                + "]";
    }

    public static long getSerialversionuid() {
        return serialVersionUID;
    }

}

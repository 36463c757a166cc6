/*
 * A serializable event message made of page name, triggering action, extension text, user id,
 * client click time and error information. Fields come from the six-argument constructor or from
 * setters. errorInfo can be given only through that constructor, and toString leaves it out.
 */
package com.jalrirex.protollib.model;

import java.io.Serializable;

public class SendMessageInfo implements Serializable {
    /**
     * Fixed at 1L to keep serialized messages compatible.
     */
    private static final long serialVersionUID = 1L;

    // json 值
    private String pagename; // 页面名称
    private String action; // 触发方法
    private String extendinfo; // 扩展内容
    private String userId;//用户id
    private String startTime;  // 客户端点击时间

    /**
     * This class has no getter or setter for errorInfo, so it is reached only through the
     * constructor and serialization.
     */
    private String errorInfo;

    public SendMessageInfo() {
        super();
    }

    /**
     * Arguments are taken positionally as six Strings, with startTime fifth and errorInfo last.
     */
    public SendMessageInfo(String pagename, String action, String extendinfo, String userId, String startTime, String errorInfo) {
        super();
        this.pagename = pagename;
        this.action = action;
        this.extendinfo = extendinfo;
        this.userId = userId;
        this.startTime = startTime;
        this.errorInfo = errorInfo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getPagename() {
        return pagename;
    }

    public void setPagename(String pagename) {
        this.pagename = pagename;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getExtendinfo() {
        return extendinfo;
    }

    public void setExtendinfo(String extendinfo) {
        this.extendinfo = extendinfo;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public String toString() {
        // Prints five fields; errorInfo is not part of the output.
        return "SendMessageInfo [pagename=" + pagename + ", action=" + action
                + ", extendinfo=" + extendinfo + ", userId=" + userId
                + ", startTime=" + startTime + "]";
    }

    /**
     * Returns the class constant 1L and does not depend on any instance.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }
}

/*
 * Serializable record of one execution reply to an instruction. It holds a report's title, the
 * platform it appeared on as name and code, its report time, a link and a single attached file.
 */
package com.norridex.duke.duke_order.model;

import com.norridex.duke.duke_common.model.FileItem;

import java.io.Serializable;

/**
 * 执行情况（指令回复）：报道标题、平台、时间（毫秒时间戳字符串）、链接和一个附件
 */
public class ReplyBean implements Serializable {

    private String id;
    private String title;
    /**
     * 报道平台名称和编码
     */
    private String platform;
    private String platcode;
    /**
     * Millisecond timestamp as a string; convert it to long before formatting.
     */
    private String rptDate;
    private String url;
    /**
     * A single attachment rather than a list; null when never set.
     */
    private FileItem attachment;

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

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getPlatcode() {
        return platcode;
    }

    public void setPlatcode(String platcode) {
        this.platcode = platcode;
    }

    public String getRptDate() {
        return rptDate;
    }

    public void setRptDate(String rptDate) {
        this.rptDate = rptDate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public FileItem getAttachment() {
        return attachment;
    }

    public void setAttachment(FileItem attachment) {
        this.attachment = attachment;
    }
}

/*
 * Serializable instruction model shared by list rows and the detail screen, so an instance may
 * have only part of its fields filled. Header data sits beside the body content and two flags:
 * title, type, publishing and receiving office, publisher and date. Nested lists hold the
 * attachments as FileItem, the execution replies as ReplyBean, and the per-office read and
 * execution statistics as CountBean with their summary totals. execReq and status are string codes
 * while acceptType is an int, so each comparison must match that field's type.
 */
package com.norridex.duke.duke_order.model;

import com.norridex.duke.duke_common.model.FileItem;

import java.io.Serializable;
import java.util.List;

/**
 * 指令：列表和详情共用。接收指令的id是接收记录id，发单指令的id是指令id；
 * execReq、status和pubDate是字符串（pubDate为毫秒时间戳）
 */
public class OrderEntity implements Serializable {

    /**
     * Because the id's meaning depends on which list the object came from, an equal id in the
     * received and issued lists need not refer to the same instruction.
     */
    private String id;
    private String title;
    /**
     * 指令类型编码和名称
     */
    private String type;
    private String typeName;
    /**
     * 发布单位、接收单位
     */
    private String pubOff;
    /**
     * The publishing office has an id beside its name, while rcvOff carries only a name.
     */
    private String pubOffId;
    private String rcvOff;
    private String pubUsername;
    /**
     * Millisecond timestamp kept as a string; parse it to long before formatting, e.g.
     * "1500000000000" becomes 1500000000000L.
     */
    private String pubDate;
    /**
     * 执行要求 0建议参考，1必须执行
     */
    private String execReq;
    /**
     * 状态 0草稿，1已发布
     */
    private String status;
    private String content;
    /**
     * 收件人类型 1个人，2机构，3群组
     */
    private int acceptType;
    /**
     * Read and executed flags; both are false when never set.
     */
    private boolean read;
    private boolean exec;
    /**
     * Files attached to the instruction itself; null until set.
     */
    private List<FileItem> attachments;
    /**
     * Execution replies, each with a report title, platform, link and one attachment.
     */
    private List<ReplyBean> replies;
    /**
     * 阅读统计和执行情况（按机构）
     */
    private List<CountBean> readOffs;
    /**
     * Per-office execution rows, the counterpart of readOffs; both stay null when only list fields
     * were filled.
     */
    private List<CountBean> execOffs;
    /**
     * Summary totals kept as display text: offices that read, offices that executed, and the total
     * number of execution replies.
     */
    private String readOffsCount;
    private String execOffsCount;
    private String execCount;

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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getPubOff() {
        return pubOff;
    }

    public void setPubOff(String pubOff) {
        this.pubOff = pubOff;
    }

    public String getPubOffId() {
        return pubOffId;
    }

    public void setPubOffId(String pubOffId) {
        this.pubOffId = pubOffId;
    }

    public String getRcvOff() {
        return rcvOff;
    }

    public void setRcvOff(String rcvOff) {
        this.rcvOff = rcvOff;
    }

    public String getPubUsername() {
        return pubUsername;
    }

    public void setPubUsername(String pubUsername) {
        this.pubUsername = pubUsername;
    }

    public String getPubDate() {
        return pubDate;
    }

    public void setPubDate(String pubDate) {
        this.pubDate = pubDate;
    }

    public String getExecReq() {
        return execReq;
    }

    public void setExecReq(String execReq) {
        this.execReq = execReq;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getAcceptType() {
        return acceptType;
    }

    public void setAcceptType(int acceptType) {
        this.acceptType = acceptType;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public boolean isExec() {
        return exec;
    }

    public void setExec(boolean exec) {
        this.exec = exec;
    }

    public List<FileItem> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<FileItem> attachments) {
        this.attachments = attachments;
    }

    public List<ReplyBean> getReplies() {
        return replies;
    }

    public void setReplies(List<ReplyBean> replies) {
        this.replies = replies;
    }

    public List<CountBean> getReadOffs() {
        return readOffs;
    }

    public void setReadOffs(List<CountBean> readOffs) {
        this.readOffs = readOffs;
    }

    public List<CountBean> getExecOffs() {
        return execOffs;
    }

    public void setExecOffs(List<CountBean> execOffs) {
        this.execOffs = execOffs;
    }

    public String getReadOffsCount() {
        return readOffsCount;
    }

    public void setReadOffsCount(String readOffsCount) {
        this.readOffsCount = readOffsCount;
    }

    public String getExecOffsCount() {
        return execOffsCount;
    }

    public void setExecOffsCount(String execOffsCount) {
        this.execOffsCount = execOffsCount;
    }

    public String getExecCount() {
        return execCount;
    }

    public void setExecCount(String execCount) {
        this.execCount = execCount;
    }
}

/*
 * Carries one live-broadcast application as a plain set of strings: what is planned, when, in
 * which category, how review went and who applied. Nothing is parsed or checked here. Times,
 * category ids and status codes stay as the text they were set with, and each getter returns
 * exactly what its setter stored, null included. The applicant is a nested CreateUserData object
 * that holds only a name, reached through getCreateUserData.
 */
package com.norridex.duke.duke_common.model;

import com.norridex.duke.duke_common.model.base.BaseEntity;
import java.io.Serializable;

/**
 * 直播申请：标题、简介、封面、时间、分类、状态（数字字符串，如 0 待审、10 驳回）和申请人
 */
public class LiveAuditBean extends BaseEntity {

    private String id;
    private String title;
    private String description;
    // 封面地址
    private String thumb;
    /**
     * Kept as text in whatever form it arrives; nothing here parses it or checks that it comes
     * before endTime.
     */
    private String startTime;
    private String endTime;
    private String createDate;
    /**
     * The category id and name are separate fields, and nothing here keeps them consistent with
     * each other.
     */
    private String categoryid;
    private String categoryname;
    // 上线说明
    private String online;
    /**
     * A code held as a string, so test it with the literal first, as "10".equals(status). That
     * form gives false for a null status instead of throwing.
     */
    private String status;
    // 驳回原因
    private String reason;
    // 申请部门
    private String officeName;
    // 直播状态
    private String liveBroadcast;
    /**
     * Two independent fields; setting one never changes the other.
     */
    private String liveType;
    private String type;
    // 申请人
    private CreateUserData createUserData;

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

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getCategoryid() {
        return categoryid;
    }

    public void setCategoryid(String categoryid) {
        this.categoryid = categoryid;
    }

    public String getCategoryname() {
        return categoryname;
    }

    public void setCategoryname(String categoryname) {
        this.categoryname = categoryname;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getOfficeName() {
        return officeName;
    }

    public void setOfficeName(String officeName) {
        this.officeName = officeName;
    }

    public String getLiveBroadcast() {
        return liveBroadcast;
    }

    public void setLiveBroadcast(String liveBroadcast) {
        this.liveBroadcast = liveBroadcast;
    }

    public String getLiveType() {
        return liveType;
    }

    public void setLiveType(String liveType) {
        this.liveType = liveType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Returns null when no applicant was set, so check it before calling getName.
     */
    public CreateUserData getCreateUserData() {
        return createUserData;
    }

    public void setCreateUserData(CreateUserData createUserData) {
        this.createUserData = createUserData;
    }

    /**
     * 申请人
     */
    public static class CreateUserData implements Serializable {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return "CreateUserData{" +
                    "name=" + name +
                    '}';
        }
    }

    @Override
    public String toString() {
        // createUserData prints through CreateUserData.toString, or as null when absent; all
        // values appear unquoted.
        return "LiveAuditBean{" +
                "id=" + id +
                ", title=" + title +
                ", description=" + description +
                ", thumb=" + thumb +
                ", startTime=" + startTime +
                ", endTime=" + endTime +
                ", createDate=" + createDate +
                ", categoryid=" + categoryid +
                ", categoryname=" + categoryname +
                ", online=" + online +
                ", status=" + status +
                ", reason=" + reason +
                ", officeName=" + officeName +
                ", liveBroadcast=" + liveBroadcast +
                ", liveType=" + liveType +
                ", type=" + type +
                ", createUserData=" + createUserData +
                '}';
    }
}

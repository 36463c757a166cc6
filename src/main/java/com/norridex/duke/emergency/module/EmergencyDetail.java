/*
 * Serializable model of one emergency item, filled by the detail call and read by saveEmergency.
 * Its derived helpers are a joined device-group label, a video check for each screen, an
 * open-state check and a non-null app name. The only codes it compares are "0" for a video screen
 * and "1" for the open status; any other value counts as false.
 */
package com.norridex.duke.emergency.module;

import com.evnoto.util.ObjTool;

import java.io.Serializable;
import java.util.List;

public class EmergencyDetail implements Serializable {
    private String id; //应急ID
    private String title; //应急标题
    private boolean allowClose; //是否允许关闭
    private String rcvAppId; //应用号
    private String rcvAppName; //应用名称
    private String thumbnail; //缩略图
    private String screenFirstType; //第一屏类型，"0"为视频
    private String screenFirst; //第一屏数据
    private String screenSecondType; //第二屏类型，"0"为视频
    private String screenSecond; //第二屏数据

    /**
     * Status is kept as a string code, and isStateOpen() treats only "1" as open.
     */
    private String createDate;
    private String status;
    /**
     * Duration is a string here and is sent to the server unchanged by saveEmergency.
     */
    private String duration;
    private List<EmergencyDevice> devices; //设备组列表

    /**
     * Joins the group names in list order, so groups A and B give "A、B". It returns null, not "",
     * whenever ObjTool.isNotNull rejects the list.
     */
    public String getDeviceShowString() {
        if (!ObjTool.isNotNull(devices)) {
            return null;
        }

        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < devices.size(); i++) {
            // The separator goes before every name except the first, so no trailing separator
            // appears.
            if (i > 0) {
                sb.append("、");
            }
            sb.append(devices.get(i).getGroupName());
        }

        return sb.toString();
    }

    /**
     * 第一个是否是视频
     */
    public boolean isVideoScreenFirst() {
        // Putting the literal first makes a null type give false instead of throwing.
        if ("0".equals(screenFirstType)) {
            return true;
        }
        return false;
    }

    /**
     * 第二个是否是视频
     */
    public boolean isVideoScreenSecond() {
        if ("0".equals(screenSecondType)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是开启状态
     */
    public boolean isStateOpen() {
        // The literal-first comparison gives false for a null status.
        if ("1".equals(status)) {
            return true;
        }
        return false;
    }

    public String getRcvAppName() {
        // Returns "" whenever ObjTool.isNotNull rejects the name, so callers never receive null
        // from this getter.
        if (!ObjTool.isNotNull(rcvAppName)) {
            return "";
        }
        return rcvAppName;
    }

    public void setRcvAppName(String rcvAppName) {
        this.rcvAppName = rcvAppName;
    }

    public String getRcvAppId() {
        return rcvAppId;
    }

    public void setRcvAppId(String rcvAppId) {
        this.rcvAppId = rcvAppId;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getScreenFirstType() {
        return screenFirstType;
    }

    public void setScreenFirstType(String screenFirstType) {
        this.screenFirstType = screenFirstType;
    }

    public String getScreenSecondType() {
        return screenSecondType;
    }

    public void setScreenSecondType(String screenSecondType) {
        this.screenSecondType = screenSecondType;
    }

    public List<EmergencyDevice> getDevices() {
        return devices;
    }

    public void setDevices(List<EmergencyDevice> devices) {
        this.devices = devices;
    }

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

    public boolean isAllowClose() {
        return allowClose;
    }

    public void setAllowClose(boolean allowClose) {
        this.allowClose = allowClose;
    }

    public String getScreenFirst() {
        return screenFirst;
    }

    public void setScreenFirst(String screenFirst) {
        this.screenFirst = screenFirst;
    }

    public String getScreenSecond() {
        return screenSecond;
    }

    public void setScreenSecond(String screenSecond) {
        this.screenSecond = screenSecond;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }
}

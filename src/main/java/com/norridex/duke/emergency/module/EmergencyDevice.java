/*
 * Holds a group's id and name as two strings, stored as given and null until set. The class
 * implements Serializable.
 */
package com.norridex.duke.emergency.module;

import java.io.Serializable;

/**
 * 设备组：应用下插播应急内容的一组设备
 */
public class EmergencyDevice implements Serializable {
    private String groupId;
    private String groupName;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}

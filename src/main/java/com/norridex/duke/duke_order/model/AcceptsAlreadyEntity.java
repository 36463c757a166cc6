/*
 * Serializable bean for one group recipient of a draft instruction. It holds the group's id and
 * name, a flag for the whole group, and the members as ReceiverBean entries.
 */
package com.norridex.duke.duke_order.model;

import java.io.Serializable;
import java.util.List;

/**
 * 草稿指令的群组收件人：群组，是否为所选群组，及其成员（成员的selected为是否已选）
 */
public class AcceptsAlreadyEntity implements Serializable {

    private String groupId;
    private String groupName;
    /**
     * Selection of the group as a whole; the setters here never change the members' own selected
     * flags, so the two are kept apart.
     */
    private boolean isSelected;
    private List<ReceiverBean> groupUsers;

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

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public List<ReceiverBean> getGroupUsers() {
        return groupUsers;
    }

    public void setGroupUsers(List<ReceiverBean> groupUsers) {
        this.groupUsers = groupUsers;
    }
}

/*
 * Pairs a user's id and name with a public selection flag.
 */
package com.norridex.duke.duke_common.model.topic;

import com.norridex.duke.duke_common.model.base.BaseEntity;

/**
 * 组织下的用户；isSelect is the row's selection in a user picker, not sent by the server
 */
public class OrganizationUserBean extends BaseEntity {

    private String user_id;
    private String user_name;

    /**
     * A public field with no accessor, read and written directly; it is false until set and is
     * included in toString.
     */
    public boolean isSelect;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    @Override
    public String toString() {
        return "OrganizationUserBean{" +
                "user_id=" + user_id +
                ", user_name=" + user_name +
                ", isSelect=" + isSelect +
                '}';
    }
}

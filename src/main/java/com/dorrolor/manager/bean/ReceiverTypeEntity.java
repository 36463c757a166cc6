/*
 * Serializable group of receivers with an id, a name and the users in it. Each ReceiverEntity in
 * userlist has a pId that names a group like this one.
 */
package com.dorrolor.manager.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A group of receivers.
 */
public class ReceiverTypeEntity implements Serializable {
    private String id;
    private String name;
    /**
     * The setter stores the given list reference rather than a copy, so later changes to that list
     * show here.
     */
    private List<ReceiverEntity> userlist;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ReceiverEntity> getUserlist() {
        return userlist;
    }

    public void setUserlist(List<ReceiverEntity> userlist) {
        this.userlist = userlist;
    }

}

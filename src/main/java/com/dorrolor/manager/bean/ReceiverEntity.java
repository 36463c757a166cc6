package com.dorrolor.manager.bean;

import java.io.Serializable;

/**
 * A user who can receive an instruction; pId is the receiver type it belongs to.
 */
public class ReceiverEntity implements Serializable {
    private String id;
    /**
     * Holds the id of the receiver type whose userlist contains this receiver.
     */
    private String pId;
    private String name;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPId() {
        return pId;
    }

    public void setPId(String pId) {
        this.pId = pId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}

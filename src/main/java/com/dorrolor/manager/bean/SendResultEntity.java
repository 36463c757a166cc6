package com.dorrolor.manager.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Where an item was sent: the account (name, image) and, per account, the channel paths it went
 * to, each path a list of channel names from the top down.
 */
public class SendResultEntity implements Serializable {
    private String name;
    private String image;
    /**
     * The outer list has one entry per path, and the inner list holds the channel names along that
     * path, top first. For example, [["News","Local"]] is one path two levels deep.
     */
    private List<List<String>> sendinfo;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public List<List<String>> getSendinfo() {
        return sendinfo;
    }

    public void setSendinfo(List<List<String>> sendinfo) {
        this.sendinfo = sendinfo;
    }

}

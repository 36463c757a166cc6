package com.dorrolor.manager.bean;

import java.io.Serializable;

/**
 * The creator or receiver shown beside an item: name, avatar, departments and, for a receiver,
 * its read status ("0" unread).
 */
public class SimpleUser implements Serializable {
    private String name;
    private String photo;
    /**
     * All of the user's department names come in one string, not a list.
     */
    private String officeNames;
    /**
     * The receiver's read status is held as text, and "0" means unread. Order.readFlag works the
     * other way round: "1" there marks read.
     */
    private String status;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getOfficeNames() {
        return officeNames;
    }

    public void setOfficeNames(String officeNames) {
        this.officeNames = officeNames;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}

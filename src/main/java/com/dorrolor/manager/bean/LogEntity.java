/*
 * Holds one work-log entry: its title, remarks and creation time.
 */
package com.dorrolor.manager.bean;

import java.io.Serializable;

/**
 * An entry of the user's work log.
 */
public class LogEntity implements Serializable {
    private String title;
    private String remarks;
    /**
     * Text as received from the server, not parsed into a date.
     */
    private String createDate;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

}

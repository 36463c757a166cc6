/*
 * Serializable holder for a single app_desc string, returned exactly as stored.
 */
package com.norridex.duke.duke_usercenter.model;

import java.io.Serializable;

public class VersionInfoBean implements Serializable {

    private String app_desc;

    public String getApp_desc() {
        return app_desc;
    }

    public void setApp_desc(String app_desc) {
        this.app_desc = app_desc;
    }
}

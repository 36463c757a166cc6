/*
 * Serializable holder of five strings with plain getters and setters. Values are stored and
 * returned as given, with no checks or defaults, so an unset field reads as null.
 */
package com.norridex.duke.duke_common.model.live;

import java.io.Serializable;

public class LiveCommentBean implements Serializable {

    private String app_id;
    private String org_uuid;
    private String contentid;
    private String key;
    private String module;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getOrg_uuid() {
        return org_uuid;
    }

    public void setOrg_uuid(String org_uuid) {
        this.org_uuid = org_uuid;
    }

    public String getContentid() {
        return contentid;
    }

    public void setContentid(String contentid) {
        this.contentid = contentid;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    @Override
    public String toString() {
        // Prints only contentid, key and module; app_id and org_uuid are left out of the output,
        // so two beans that differ only in those look identical in logs.
        return "LiveCommentBean{" +
                "contentid='" + contentid + '\'' +
                ", key='" + key + '\'' +
                ", module='" + module + '\'' +
                '}';
    }
}

package com.galnefen.connectevent.test.http.model;

import java.io.Serializable;

/**
 * An enterprise the live account belongs to, with the app id its token is asked for.
 */
public class EnterprisesBean implements Serializable {
    private String appid;
    private String name;

    public String getAppid() {
        return appid;
    }

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}

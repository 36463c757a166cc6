package com.galnefen.connectevent.test.http.model;

import java.io.Serializable;

/**
 * The token the live server hands out for an app id.
 */
public class TokenBean implements Serializable {
    /**
     * Null until set.
     */
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}

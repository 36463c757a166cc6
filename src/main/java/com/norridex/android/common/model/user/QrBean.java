/*
 * Serializable holder for one authorization string, with a plain getter and setter; toString wraps
 * the value in single quotes, and a null value prints as null.
 */
package com.norridex.android.common.model.user;

import java.io.Serializable;

/**
 * 扫码登录：服务端返回的授权码
 */
public class QrBean implements Serializable {

    private String authorization;

    public String getAuthorization() {
        return authorization;
    }

    public void setAuthorization(String authorization) {
        this.authorization = authorization;
    }

    @Override
    public String toString() {
        return "QrBean{" +
                "authorization='" + authorization + '\'' +
                '}';
    }
}

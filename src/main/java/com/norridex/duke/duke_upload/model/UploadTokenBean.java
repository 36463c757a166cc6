/*
 * Serializable holder for an upload token, an already-uploaded size and a slice size, exposed
 * through plain accessors and printed by toString.
 */
package com.norridex.duke.duke_upload.model;

import java.io.Serializable;

/**
 * Title: 文件上传token返回的bean
 */
public class UploadTokenBean implements Serializable {

    /**
     * These fields have no access modifier, so any class in this package can read or write them
     * directly without the setters.
     */
    String token;
    /**
     * uped_size and slice_size are boxed Longs that remain null until a setter or direct write
     * gives them a value.
     */
    Long uped_size;
    Long slice_size;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public Long getUped_size() {
        return uped_size;
    }

    public void setUped_size(Long uped_size) {
        this.uped_size = uped_size;
    }

    public Long getSlice_size() {
        return slice_size;
    }

    public void setSlice_size(Long slice_size) {
        this.slice_size = slice_size;
    }

    @Override
    public String toString() {
        return "UploadTokenBean{" +
                "token='" + token + '\'' +
                ", uped_size=" + uped_size +
                ", slice_size=" + slice_size +
                '}';
    }
}

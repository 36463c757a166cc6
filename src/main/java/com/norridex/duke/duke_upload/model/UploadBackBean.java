/*
 * Serializable result of a file upload that holds a state string, a file URL, a file path and an
 * uploaded size. Each value is set and read through plain accessors with no checks, and toString
 * prints all four.
 */
package com.norridex.duke.duke_upload.model;

import java.io.Serializable;

/**
 * Title: 文件上传返回数据bean
 */
public class UploadBackBean implements Serializable {

    private String up_state;    // 上传状态
    private String file_url;    // 上传成功后的文件地址
    private String filepath;    // 文件路径
    /**
     * A boxed Long, so it stays null until set; unboxing it into a long while it is null throws
     * NullPointerException.
     */
    private Long uped_size;

    public String getUp_state() {
        return up_state;
    }

    public void setUp_state(String up_state) {
        this.up_state = up_state;
    }

    public String getFile_url() {
        return file_url;
    }

    public void setFile_url(String file_url) {
        this.file_url = file_url;
    }

    public String getFilepath() {
        return filepath;
    }

    public void setFilepath(String filepath) {
        this.filepath = filepath;
    }

    public Long getUped_size() {
        return uped_size;
    }

    public void setUped_size(Long uped_size) {
        this.uped_size = uped_size;
    }

    /**
     * Null fields appear as the text null, for example uped_size=null.
     */
    @Override
    public String toString() {
        return "UploadBackBean{" +
                "up_state='" + up_state + '\'' +
                ", file_url='" + file_url + '\'' +
                ", filepath='" + filepath + '\'' +
                ", uped_size=" + uped_size +
                '}';
    }
}

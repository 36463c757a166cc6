/*
 * Mutable two-field bean; the url and id both stay null until set.
 */
package com.norridex.duke.duke_pictrue_library.selectvideoimage.emergency;

/**
 * 分块上传完成时服务器返回的文件：文件地址和编号。
 */
public class UploadVideoBean {
    private String url;
    private String id;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

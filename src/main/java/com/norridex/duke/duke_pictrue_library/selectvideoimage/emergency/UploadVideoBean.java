package com.norridex.duke.duke_pictrue_library.selectvideoimage.emergency;

/**
 * 分块上传完成时服务器返回的文件：文件地址。
 */
public class UploadVideoBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

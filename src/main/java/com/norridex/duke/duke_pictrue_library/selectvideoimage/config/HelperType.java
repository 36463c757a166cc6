/*
 * Two helper kinds, each carrying a string equal to its constant name.
 */
package com.norridex.duke.duke_pictrue_library.selectvideoimage.config;

public enum HelperType {
    //锐动
    ruidong("ruidong"),
    //普通方式
    nomal("nomal");
    private String type;

    HelperType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}

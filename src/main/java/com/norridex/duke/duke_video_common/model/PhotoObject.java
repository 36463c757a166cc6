/*
 * Serializable pair of an image path and a long time value, with plain accessors.
 */
package com.norridex.duke.duke_video_common.model;

import java.io.Serializable;

public class PhotoObject implements Serializable {

    private String path;
    private long time;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Prints time in quotes just like path. For example, path "a.jpg" with time 5 gives
     * PhotoObject{path='a.jpg', time='5'}.
     */
    @Override
    public String toString() {
        return "PhotoObject{" +
                "path='" + path + '\'' +
                ", time='" + time + '\'' +
                '}';
    }
}

/*
 * Serializable result of capturing a frame. It links a MediaObject.MediaPart with an integer
 * offset time. Both fields are public and are also exposed through getters and setters.
 */
package com.norridex.duke.duke_video_common.model;

import java.io.Serializable;

/**
 * 捕获帧的返回对象
 */

public class PhotoGetObject implements Serializable {

    public MediaObject.MediaPart mediaPart;
    public int offsetTime;

    public MediaObject.MediaPart getMediaPart() {
        return mediaPart;
    }

    public void setMediaPart(MediaObject.MediaPart mediaPart) {
        this.mediaPart = mediaPart;
    }

    public int getOffsetTime() {
        return offsetTime;
    }

    public void setOffsetTime(int offsetTime) {
        this.offsetTime = offsetTime;
    }
}

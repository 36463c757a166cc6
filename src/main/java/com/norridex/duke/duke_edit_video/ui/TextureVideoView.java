/*
 * Adds to the system VideoView only a release method that calls stopPlayback; both constructors
 * pass straight through.
 */
package com.norridex.duke.duke_edit_video.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 剪辑页的播放器：系统的 VideoView，release 停止播放并释放播放器。
 */
public class TextureVideoView extends VideoView {

    public TextureVideoView(Context context) {
        super(context);
    }

    public TextureVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void release() {
        stopPlayback();
    }
}

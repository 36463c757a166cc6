package com.norridex.duke.duke_pictrue_library.preview_activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the video at "path" (a local file or an address).
 */
public class FFmpegPreviewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VideoView videoView = new VideoView(this);
        setContentView(videoView);
        videoView.setMediaController(new MediaController(this));
        String path = getIntent().getStringExtra("path");
        if (path != null) {
            videoView.setVideoPath(path);
            videoView.start();
        }
    }
}

/*
 * Answers through the platform MediaMetadataRetriever, mapping only four keys, so any other key
 * gives null here, unlike the library, which also reads tags such as title.
 */
package wseemann.media;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;

/**
 * Stand-in for the native library behind FFmpegMediaMetadataRetriever, which does not load on the
 * JVM: it answers from the platform's MediaMetadataRetriever, which Robolectric serves from the
 * metadata a test gives it.
 */
@Implements(FFmpegMediaMetadataRetriever.class)
public class ShadowFFmpegMediaMetadataRetriever {
    private final MediaMetadataRetriever platform = new MediaMetadataRetriever();

    @Implementation
    protected static void __staticInitializer__() {
    }

    @Implementation
    protected void __constructor__() {
    }

    @Implementation
    protected void setDataSource(String path) {
        platform.setDataSource(path);
    }

    @Implementation
    protected String extractMetadata(String key) {
        switch (key) {
            case "video_width":
                return platform.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            case "video_height":
                return platform.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            case "rotate":
                return platform.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION);
            case "duration":
                return platform.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            default:
                return null;
        }
    }

    @Implementation
    protected Bitmap getFrameAtTime(long timeUs, int option) {
        return platform.getFrameAtTime(timeUs, option);
    }

    @Implementation
    protected void release() throws IOException {
        platform.release();
    }
}

/*
 * Carries a finished video's path, width, height and definition label as final fields. The
 * constructor sets them once, and toString prints all four.
 */
package com.norridex.duke.duke_video_common.model;

/**
 * 视频处理完成的通知：结果视频的路径、宽高和清晰度。
 */
public class VideoEvent {
    private final String path;
    private final int width;
    private final int height;
    private final String definition;

    /**
     * Values are stored as given; nothing rejects a null path or a zero size.
     */
    public VideoEvent(String path, int width, int height, String definition) {
        this.path = path;
        this.width = width;
        this.height = height;
        this.definition = definition;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getDefinition() {
        return definition;
    }

    @Override
    public String toString() {
        return "VideoEvent{path='" + path + "', width=" + width + ", height=" + height + ", definition='" + definition + "'}";
    }
}

/*
 * Fixes one media item's output locations at construction and never changes them. cancel cleans up
 * on disk in order: the directory's files, then the directory, then the video beside it.
 */
package com.norridex.duke.duke_video_common.model;

import java.io.File;
import java.io.Serializable;

/**
 * 一次拍摄或剪辑的媒体：输出目录（dir + key）、编号、类型，视频输出为目录同名的 .mp4。
 * cancel 删除输出目录及视频。
 */
public class MediaObject implements Serializable {
    private final String key;
    private final String outputDirectory;
    private final int id;
    private final int type;

    public MediaObject(String dir, String key, int id, int type) {
        this.key = key;
        // Example: dir "base/" and key "k1" give "base/k1" and a video at "base/k1.mp4". Without a
        // trailing separator on dir, the key joins onto the last folder name.
        this.outputDirectory = dir + key;
        this.id = id;
        this.type = type;
    }

    public String getOutputDirectory() {
        return outputDirectory;
    }

    /** 输出的视频路径 */
    public String getPath() {
        return outputDirectory + ".mp4";
    }

    public void cancel() {
        File dir = new File(outputDirectory);
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                // Only direct children are deleted. A non-empty subdirectory stays, and the
                // directory delete then fails too; every delete result is ignored.
                file.delete();
            }
        }
        dir.delete();
        new File(getPath()).delete();
    }

    @Override
    public String toString() {
        return "MediaObject{key='" + key + "', outputDirectory='" + outputDirectory + "', id=" + id + ", type=" + type + '}';
    }
}

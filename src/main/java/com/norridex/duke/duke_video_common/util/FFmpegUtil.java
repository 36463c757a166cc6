package com.norridex.duke.duke_video_common.util;

/**
 * ffmpeg 命令的公共部分。
 */
public class FFmpegUtil {

    /** 放在 "ffmpeg" 之后的日志参数：日志写到标准输出 */
    public static String getFFmpegPath() {
        // Returns ffmpeg options rather than a path; "-loglevel verbose" sets how much ffmpeg
        // logs.
        return "-d stdout -loglevel verbose";
    }
}

/*
 * String constants used as keys when pages pass data or return results. Sender and receiver must
 * use the same constant, because the string value is what gets matched, not the field name.
 */
package com.norridex.duke.duke_video_common.intent;

/**
 * 所有页面返回结果/传递数据的Key值
 */
public class IntentKeys {
    public static final String CUT_DURATION = "video_cut_duration";

    public static final String VIDEO_URI = "video_uri";

    public static final String TAKEN_PHOTOS = "taked_photos";

    public static final String VIDEO_WIDTH = "video_width_key";

    public static final String VIDEO_HEIGHT = "video_height_key";

    public static final String VIDEO_DEFINITION = "video_definition_key";

    public static final String VIDEO_TEMP_LIST = "video_templist_key";

    public static final String RECORDER_CONFIG = "recorder_config_key";
}
